/*
 * Keeps the ViewPager2 it was built with. Its e override passes the layout manager straight to the
 * superclass and returns that view unchanged.
 */
package pager;

import android.view.View;

import androidx.recyclerview.widget.I_2;
import androidx.recyclerview.widget.b0_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerAccessibilityDelegate extends I_2 {
    public final ViewPager2 viewPager;

    public PagerAccessibilityDelegate(final ViewPager2 viewPager) {
        super();
        this.viewPager = viewPager;
    }
    
    @Override
    public final View e(final b0_2 layoutManager) {
        final Object value = this.viewPager.n.b;
        return super.e(layoutManager);
    }
}
