package app.collage.operation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.adjust.LayoutAdjuster;
import app.bridge.ServiceBridge;
import app.details.ProductDetailsListener;
import app.purchases.PurchasesQueryListener;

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
                int i = discretebar.viewSize;
                View view = discretebar.backgroundView;
                CollageView collageView = discretebar.collageView;
                // The cast assumes the background view sits in a RelativeLayout. Any other parent
                // throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = i;
                layoutParams.height = i;
                float height = i;
                // The scale is the target size over the content size plus padding on both sides.
                // For example, viewSize 1000, height 900 and padding 50 give 1000/1000 = 1.0. A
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
            // Cases 1 to 4 hand the same four arguments to different adjuster classes. Cases 2 to
            // 4 pass 24 to their constructors.
            case 1 -> {
                OperationCollageView discretebar = this.parent;
                ProductDetailsListener v = new ProductDetailsListener();
                v.adjustLayout(discretebar.backgroundView, discretebar.viewSize, discretebar.collageView, discretebar);
            }
            case 2 -> {
                OperationCollageView discretebar = this.parent;
                PurchasesQueryListener v = new PurchasesQueryListener(24);
                v.adjustLayout(discretebar.backgroundView, discretebar.viewSize, discretebar.collageView, discretebar);
            }
            case 3 -> {
                OperationCollageView discretebar = this.parent;
                LayoutAdjuster v = new LayoutAdjuster(24);
                v.adjustLayout(discretebar.backgroundView, discretebar.viewSize, discretebar.collageView, discretebar);
            }
            case 4 -> {
                OperationCollageView discretebar = this.parent;
                ServiceBridge v = new ServiceBridge(24);
                v.adjustLayout(discretebar.backgroundView, discretebar.viewSize, discretebar.collageView, discretebar);
            }
            // Any other selector reapplies the parent's current padding value.
            default -> {
                OperationCollageView discretebar = this.parent;
                discretebar.setAllpadding(discretebar.padding);
            }
        }
    }
}
