/*
 * Turns every item-range callback into a single call to a(), and the variant given at construction
 * decides what that call does. Variant 0 treats the target as a ViewPager2 and sets both its e
 * flag and the l flag on its l member to true. Any other variant casts the target to h_2 and calls
 * its n(). The range arguments are never read, so a one-item insert and a full change behave the
 * same.
 */
package pager;

import androidx.recyclerview.widget.P_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerDataObserver extends P_2 {
    public final int variant;
    public final Object target;
    
    public PagerDataObserver(final Object target, final int variant) {
        super();
        this.variant = variant;
        this.target = target;
    }
    
    // Every data change event ends up here.
    @Override
    public final void a() {
        switch (variant) {
            case 0: {
                // A variant-0 observer needs a ViewPager2 target; with any other target this cast
                // throws ClassCastException.
                final ViewPager2 viewPager = (ViewPager2) target;
                viewPager.e = true;
                viewPager.l.l = true;
                return;
            }
            default:
                ((androidx.work.impl.constraints.trackers.h_2) target).n();
                return;
        }
    }

    @Override
    public final void b(final int positionStart, final int itemCount, final Object payload) {
        a();
    }

    @Override
    public final void c(final int positionStart, final int itemCount) {
        a();
    }

    @Override
    public final void d(final int positionStart, final int itemCount) {
        a();
    }

    @Override
    public final void e(final int positionStart, final int itemCount) {
        a();
    }
}
