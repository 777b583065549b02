/*
 * Click listener for the edit preview screen. It shares the stored image Uri through
 * ImageUtils.shareImageFromContext, passing a target app package chosen by mode. Any mode outside
 * 0 to 2 passes null instead of a package.
 */
package app.collage.callbacks;

import android.net.Uri;
import android.view.View;

import app.util.ImageUtils;

import selfie.photo.editor.photoeditor.collagemaker.activities.EditImagePreviewActivity;

/**
 * Multi-mode share click listener.
 * Mode 0: Facebook share
 * Mode 1: Instagram share
 * Mode 2: WhatsApp share
 * Other modes: General share (no package)
 */
public final class ShareClickListener implements View.OnClickListener {

    /**
     * Modes 0, 1 and 2 map to fixed package names; any other value maps to a null package.
     */
    public final int mode;
    public final EditImagePreviewActivity activity;
    /**
     * Fixed at construction, so every click shares this same Uri.
     */
    public final Uri shareUri;

    public ShareClickListener(EditImagePreviewActivity activity, Uri uri, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.shareUri = uri;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = this.shareUri;
        EditImagePreviewActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int i = EditImagePreviewActivity.DEFAULT;
                ImageUtils.shareImageFromContext(activity, uri, "com.facebook.katana");
                break;
            }
            case 1: {
                int i = EditImagePreviewActivity.DEFAULT;
                ImageUtils.shareImageFromContext(activity, uri, "com.instagram.android");
                break;
            }
            case 2: {
                int i = EditImagePreviewActivity.DEFAULT;
                ImageUtils.shareImageFromContext(activity, uri, "com.whatsapp");
                break;
            }
            default: {
                int i = EditImagePreviewActivity.DEFAULT;
                // A null package leaves the choice of receiving app to shareImageFromContext.
                ImageUtils.shareImageFromContext(activity, uri, null);
                break;
            }
        }
    }
}
