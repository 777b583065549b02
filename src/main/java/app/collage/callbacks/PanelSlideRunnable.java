/*
 * Runnable that manages the frames screen's seek bar view by mode. Mode 0 removes the view from
 * frameContainer and clears the field. Any other mode makes the view visible and slides it up into
 * place over 300 ms.
 */
package app.collage.callbacks;

import android.view.View;
import android.view.animation.TranslateAnimation;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class PanelSlideRunnable implements Runnable {
    public final int mode;
    public final CollageFramesActivity activity;

    public PanelSlideRunnable(CollageFramesActivity collageFramesActivity, int i) {
        this.mode = i;
        this.activity = collageFramesActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CollageFramesActivity collageFramesActivity = this.activity;
        switch (i) {
            case 0:
                collageFramesActivity.frameContainer.removeView(collageFramesActivity.seekBarView);
                // Other modes dereference seekBarView, so after this runs a new view must be
                // assigned before a non-zero mode runs.
                collageFramesActivity.seekBarView = null;
                return;
            default:
                collageFramesActivity.seekBarView.setVisibility(View.VISIBLE);
                // The Y offset goes from the view's current height to 0, so it starts one full
                // height lower. getHeight is 0 before layout, and then no slide shows.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, collageFramesActivity.seekBarView.getHeight(), 0.0f);
                translateAnimation.setDuration(300L);
                collageFramesActivity.seekBarView.startAnimation(translateAnimation);
                return;
        }
    }
}
