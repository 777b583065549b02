/*
 * Where a crop is saved: the destination Uri, set through the Builder.
 */
package selfie.photo.editor.photoeditor.collagemaker.crop.config;

import android.net.Uri;

public class CropIwaSaveConfig {
    private final Uri dstUri;

    private CropIwaSaveConfig(Uri dstUri) {
        this.dstUri = dstUri;
    }

    public Uri getDstUri() {
        return dstUri;
    }

    public static class Builder {
        private final Uri dstUri;

        public Builder(Uri dstUri) {
            this.dstUri = dstUri;
        }

        public CropIwaSaveConfig build() {
            return new CropIwaSaveConfig(dstUri);
        }
    }
}
