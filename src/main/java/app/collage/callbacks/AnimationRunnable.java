package app.collage.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;

/**
 * Runs a step of the activity's strength bar (seekBarView): mode 0 slides it in, any other mode
 * removes it.
 */
public final class AnimationRunnable implements Runnable {
    public final int mode;
    public final CollageActivity activity;

    public AnimationRunnable(CollageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void run() {
        CollageActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // slide the panel in from below
                activity.seekBarView.setVisibility(View.VISIBLE);
                // Starts one panel height below its final place and moves up to zero over 300 ms;
                // the height is read at run time, so the panel must already be laid out.
                Animation animation = new TranslateAnimation(0.0f, 0.0f, (float) activity.seekBarView.getHeight(), 0.0f);
                animation.setDuration(300);
                activity.seekBarView.startAnimation(animation);
                return;
            }

            default:
                // detach the panel from its parent
                activity.seekBarContainer.removeView(activity.seekBarView);
                // Later code must not touch seekBarView after this branch runs, because the field
                // is now null.
                activity.seekBarView = null;
        }
    }
}
