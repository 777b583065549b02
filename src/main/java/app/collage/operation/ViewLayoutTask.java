package app.collage.operation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;

/**
 * Deferred layout step for an OperationCollageView. The selector picks the inline square layout,
 * one of four adjusters, or a padding reset.
 */
public final class ViewLayoutTask implements Runnable {
    public final int selector;

    public final OperationCollageView parent;
    public ViewLayoutTask(OperationCollageView parent, int selector) {
        this. selector=selector;
        this. parent = parent;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0 -> {
                OperationCollageView discretebar = this.parent;
                int i = discretebar.screenWidth;
                View view = discretebar.backgroundView;
                CollageView collageView = discretebar.collageView;
                // The cast assumes the background view sits in a RelativeLayout. Any other parent
                // throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = i;
                layoutParams.height = i;
                float height = i;
                // The scale is the target size over the content size plus padding on both sides.
                // For example, screenWidth 1000, height 900 and padding 50 give 1000/1000 = 1.0. A
                // zero denominator yields Infinity, not an exception.
                float paddingLayout = collageView.getHeight() + (collageView.getPaddingLayout() * 2.0f);
                height /= paddingLayout;
                collageView.scaleHeight(height);
                float width = layoutParams.width;
                float paddingLayout2 = collageView.getWidth() + (collageView.getPaddingLayout() * 2.0f);
                width /= paddingLayout2;
                collageView.scaleWidth(width);
                // The parent itself must sit in a FrameLayout. It is set to the same square size i
                // as the background.
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) discretebar.getLayoutParams();
                layoutParams2.width = i;
                layoutParams2.height = i;
                // requestLayout is needed because changing the LayoutParams fields alone does not
                // trigger a new layout pass.
                discretebar.requestLayout();
            }
            // Cases 1 to 4 fit the background, the collage and the parent to one ratio inside the
            // square of screenWidth: 4:5, 5:4, 3:4 and 4:3 (width:height).
            case 1 -> adjustLayout(4, 5);
            case 2 -> adjustLayout(5, 4);
            case 3 -> adjustLayout(3, 4);
            case 4 -> adjustLayout(4, 3);
            // Any other selector reapplies the parent's current padding value.
            default -> {
                OperationCollageView discretebar = this.parent;
                discretebar.setAllpadding(discretebar.paddingLayout);
            }
        }
    }

    /**
     * The longer side gets screenWidth, e.g. 4:3 with screenWidth 800 gives 800x600. The collage is
     * scaled to the new size counting its padding on both sides.
     */
    private void adjustLayout(int ratioWidth, int ratioHeight) {
        OperationCollageView discretebar = this.parent;
        int size = discretebar.screenWidth;
        int width = ratioWidth >= ratioHeight ? size : size * ratioWidth / ratioHeight;
        int height = ratioHeight >= ratioWidth ? size : size * ratioHeight / ratioWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discretebar.backgroundView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        CollageView collageView = discretebar.collageView;
        collageView.scaleHeight(height / (collageView.getHeight() + collageView.getPaddingLayout() * 2.0f));
        collageView.scaleWidth(width / (collageView.getWidth() + collageView.getPaddingLayout() * 2.0f));
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) discretebar.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = height;
        discretebar.requestLayout();
    }
}
