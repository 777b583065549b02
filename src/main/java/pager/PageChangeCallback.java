/*
 * Reacts to ViewPager2 page events, and the integer variant chosen at construction decides what
 * each instance does. In variant 0, reaching the idle scroll state (0) calls d() on the pager.
 * Selecting a different position in variant 0 stores it in the pager's d field and then calls n()
 * on its t member. Other variants ignore scroll state and, on selection, only move focus away from
 * the pager.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeCallback extends PageCallback {
    public final int variant;
    public final ViewPager2 viewPager;

    public PageChangeCallback(final ViewPager2 viewPager, final int variant) {
        super();
        this.variant = variant;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        switch (this.variant) {
            case 0: {
                if (state == 0) {
                    viewPager.d();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        switch (this.variant) {
            case 0: {
                final ViewPager2 pager = this.viewPager;
                // Re-selecting the stored position does nothing, so n() runs only on a real
                // change.
                if (pager.d != position) {
                    pager.d = position;
                    pager.t.n();
                    break;
                }
                break;
            }
            default: {
                final ViewPager2 pager = this.viewPager;
                pager.clearFocus();
                // If the pager still holds focus after clearFocus, focus is requested on its j
                // member with direction 2.
                if (pager.hasFocus()) {
                    pager.j.requestFocus(2);
                    break;
                }
                break;
            }
        }
    }
}
