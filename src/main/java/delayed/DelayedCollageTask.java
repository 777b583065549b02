package delayed;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * Posted a few seconds after a collage is set: hides the hint controls shown on loading, unless a
 * cell has been selected meanwhile.
 */
public final class DelayedCollageTask implements Runnable {
    public final CollageView collageView;

    public DelayedCollageTask(CollageView collageView) {
        this.collageView = collageView;
    }

    @Override
    public void run() {
        CollageView view = collageView;
        if (view.hintControlView != null
                && (view.selectedLayout == null || view.selectedLayout.getVisibility() != View.VISIBLE)) {
            view.hintControlView.setVisibility(View.INVISIBLE);
        }
    }
}
