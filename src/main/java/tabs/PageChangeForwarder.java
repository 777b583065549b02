/*
 * Listens to a classic ViewPager and keeps a CustomTabSliding strip in step with it. While
 * scrolling, it records the position and offset on the strip, scrolls the strip and redraws it.
 * When scrolling settles, it snaps the strip to the current item. Each event is then passed on to
 * the strip's own pageChangeListener when one is set.
 */
package tabs;

import androidx.viewpager.widget.ViewPager;

import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

public final class PageChangeForwarder implements ViewPager.OnPageChangeListener {

    public final CustomTabSliding tabSliding;

    public PageChangeForwarder(final CustomTabSliding tabSliding) {
        this.tabSliding = tabSliding;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // State 0 is ViewPager's idle state, and an offset of 0 places the current tab exactly.
        if (state == 0) {
            final CustomTabSliding sliding = this.tabSliding;
            CustomTabSliding.scrollToTab(sliding, sliding.viewPager.getCurrentItem(), 0);
        }
        if (this.tabSliding.pageChangeListener != null) {
            this.tabSliding.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(final int selectedPosition, final float positionOffset, final int positionOffsetPixels) {
        this.tabSliding.selectedPosition = selectedPosition;
        this.tabSliding.positionOffset = positionOffset;
        // The pixel offset is the fraction times the width of the previous tab, or of tab 0 at
        // position 0: a 0.5 offset with a 200-pixel tab scrolls 100 pixels.
        CustomTabSliding.scrollToTab(this.tabSliding, selectedPosition, (int) (positionOffset * this.tabSliding.tabsContainer.getChildAt((selectedPosition != 0) ? (selectedPosition - 1) : selectedPosition).getWidth()));
        this.tabSliding.invalidate();
        if (this.tabSliding.pageChangeListener != null) {
            this.tabSliding.pageChangeListener.onPageScrolled(selectedPosition, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        if (this.tabSliding.pageChangeListener != null) {
            this.tabSliding.pageChangeListener.onPageSelected(position);
        }
    }
}
