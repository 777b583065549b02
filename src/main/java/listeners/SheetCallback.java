package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Bottom sheet callback of the collage screens; mode picks the host. Mode 1: once the
 * CollageActivity sticker sheet is hidden, its sticker panel is removed with it.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Object host;
    public final int mode;

    public SheetCallback(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (mode == 1 && newState == BottomSheetBehavior.STATE_HIDDEN) {
            ((CollageActivity) host).hideStickerPanel();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
