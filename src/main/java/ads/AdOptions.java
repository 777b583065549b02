/*
 * Holds native ad request settings as mutable public fields. The no-argument constructor fills in
 * defaults. The copy constructor assigns each of the seven fields from the source, and
 * videoOptions ends up as the same VideoOptions reference as the source's.
 */
package ads;

import com.google.android.gms.ads.VideoOptions;

public final class AdOptions {
    public int adChoicesPlacement;
    public boolean customControlsRequested;
    public int imageOrientation;
    public int mediaAspectRatio;
    public boolean requestMultipleImages;
    public boolean returnUrlsForImageAssets;
    public VideoOptions videoOptions;

    public AdOptions() {
        this.requestMultipleImages = false;
        // The stored defaults are -1 for placement and 1 for orientation, and videoOptions stays
        // null until something assigns it.
        this.adChoicesPlacement = -1;
        this.mediaAspectRatio = 0;
        this.returnUrlsForImageAssets = false;
        this.imageOrientation = 1;
        this.customControlsRequested = false;
    }

    public AdOptions(AdOptions options) {
        this.requestMultipleImages = options.requestMultipleImages;
        this.adChoicesPlacement = options.adChoicesPlacement;
        this.mediaAspectRatio = options.mediaAspectRatio;
        this.returnUrlsForImageAssets = options.returnUrlsForImageAssets;
        this.imageOrientation = options.imageOrientation;
        this.videoOptions = options.videoOptions;
        this.customControlsRequested = options.customControlsRequested;
    }
}
