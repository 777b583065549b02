/*
 * Extends LinearLayoutManager for a ViewPager2. It sizes the extra layout space from the pager's
 * offscreen page limit and reports each page's index as accessibility item info. It also returns
 * false from requestChildRectangleOnScreen, so it never scrolls to bring a child rectangle into
 * view.
 */
package pager;

import accessibility.ItemInfo;
import accessibility.NodeInfo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.h0_2;
import androidx.recyclerview.widget.l0_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager
{
    public final ViewPager2 viewPager;
    
    public PagerLayoutManager(final ViewPager2 viewPager) {
        super(1);
        this.viewPager = viewPager;
    }
    
    @Override
    public final void D0(final l0_2 state, final int[] array) {
        final ViewPager2 pager = this.viewPager;
        final int offscreenPageLimit = pager.getOffscreenPageLimit();
        // -1 is ViewPager2's default limit, so in that case the superclass computes the extra
        // space.
        if (offscreenPageLimit == -1) {
            super.D0(state, array);
            return;
        }
        // Both slots of the array get one page size per offscreen page: a 1080-pixel page with
        // limit 2 gives 2160 pixels at each end.
        final int extraSpace = pager.getPageSize()*offscreenPageLimit;
        array[1] = extraSpace;
        array[0] = extraSpace;
    }
    
    @Override
    public final void V(final h0_2 recycler, final l0_2 state, final NodeInfo nodeInfo) {
        super.V(recycler, state, nodeInfo);
        this.viewPager.t.getClass();
    }
    
    @Override
    public final void X(final h0_2 recycler, final l0_2 state, final View view, final NodeInfo nodeInfo) {
        // Orientation and the child index come from the ViewPager2 held in t.d, which this cast
        // requires.
        final ViewPager2 viewPager2 = (ViewPager2)this.viewPager.t.d;
        // The item's position is reported as row in vertical and as column in horizontal orientation.
        int rowIndex;
        int columnIndex = 0;
        if (viewPager2.getOrientation()==1) {
            viewPager2.g.getClass();
            // The index comes from the static H on the view, while the other axis stays 0.
            rowIndex = b0_2.H(view);
        }
        else {
            rowIndex = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            viewPager2.g.getClass();
            columnIndex = b0_2.H(view);
        }
        // Each page spans one row and one column with both flags false; a vertical page at index 3
        // gets row 3 and column 0.
        nodeInfo.setItemInfo(ItemInfo.create(rowIndex, 1, columnIndex, 1, false, false));
    }
    
    @Override
    public final boolean i0(final h0_2 recycler, final l0_2 state, final int action, final Bundle bundle) {
        this.viewPager.t.getClass();
        return super.i0(recycler, state, action, bundle);
    }
    
    @Override
    public final boolean requestChildRectangleOnScreen(final RecyclerView recyclerView, final View view, final Rect rect, final boolean b, final boolean b2) {
        return false;
    }
}
