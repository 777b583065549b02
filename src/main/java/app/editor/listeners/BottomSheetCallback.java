package app.editor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

/**
 * Sheet callback of the sticker pager. A drag puts the sheet back to expanded, so the pager stays
 * open until it is closed by its back button or by Back.
 */
public final class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CollageFramesActivity activity;
    public final int mode;

    public BottomSheetCallback(CollageFramesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            activity.collageView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
