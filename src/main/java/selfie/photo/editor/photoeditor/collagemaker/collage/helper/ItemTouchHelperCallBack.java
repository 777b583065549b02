/*
 * Connects RecyclerView drag and swipe gestures to an ItemTouchHelperAdapter. The ItemTouchHelper
 * asks getMovementFlags which moves are allowed, then reports drags through onMove and swipes
 * through onSwiped, which pass adapter positions on to the adapter. While a row is swiped it fades
 * with distance. When a gesture starts the holder gets onItemSelected, and clearView later
 * restores full opacity and calls onItemClear.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import selfie.photo.editor.photoeditor.collagemaker.collage.ItemTouchHelperAdapter;
import selfie.photo.editor.photoeditor.collagemaker.collage.ItemTouchHelperViewHolder;

public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    public ItemTouchHelperCallBack(ItemTouchHelperAdapter touchHelperAdapter) {
        this.mAdapter = touchHelperAdapter;
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Grid layouts allow dragging in all four directions with swiping disabled, so only linear
     * lists can be swiped away, and only horizontally.
     */
    public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int gridFlags  = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(gridFlags , 0);
        }
        else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

            return makeMovementFlags(dragFlags, swipeFlags);

        }
    }

    public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder viewHolder1) {
        // Dropping onto a holder of another view type is refused, so items only reorder among
        // holders of their own type.
        if (viewHolder.getItemViewType() != viewHolder1.getItemViewType()) {
            return false;
        }
        this.mAdapter.onItemMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
        return true;
    }


    public void onSwiped(ViewHolder viewHolder, int i) {
        this.mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        if (i == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with swipe distance: a dx of 270 on a 1080-pixel row gives 1
            // - 0.25 = 0.75, reaching 0 at a full-width swipe.
            float abs = 1.0f - (Math.abs(f) / ((float) viewHolder.itemView.getWidth()));
            viewHolder.itemView.setAlpha(abs);
            viewHolder.itemView.setTranslationX(f);
            return;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    public void onSelectedChanged(ViewHolder viewHolder, int i) {
        if (!(i == ItemTouchHelper.ACTION_STATE_IDLE || !(viewHolder instanceof ItemTouchHelperViewHolder))) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, i);
    }

    public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The swipe branch of onChildDraw sets alpha directly, so it must be reset here or a
        // reused view would stay faded.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
