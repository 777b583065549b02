/*
 * Click listener for one tab of a CustomTabSliding strip. A click moves the strip's ViewPager to
 * the position stored at construction, so each tab needs its own listener, and the variant never
 * changes the page that is chosen.
 */
package tabs;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.stickers.view.CustomTabSliding;

public final class TabClickListener implements View.OnClickListener {

    public final int variant;
    public final CustomTabSliding tabSliding;
    public final int position;

    public TabClickListener(final CustomTabSliding customTabSliding, final int position, final int variant) {
        this.variant = variant;
        this.tabSliding = customTabSliding;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Both variants select the page of the clicked tab.
        switch (this.variant) {
            case 0: {
                this.tabSliding.viewPager.setCurrentItem(this.position);
                break;
            }
            default: {
                this.tabSliding.viewPager.setCurrentItem(this.position);
                break;
            }
        }
    }
}
