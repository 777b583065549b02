/*
 * Stand-in for the device's media store picture decoding (Robolectric's MediaStore.Images.Media
 * shadow hands back a blank 100x100 bitmap). A shadow of MediaStore.Images.Media, registered in
 * src/test/resources/robolectric.properties: getBitmap decodes the picture behind the URI, read
 * through the content resolver, as on a device.
 */
package media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class HostMediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
