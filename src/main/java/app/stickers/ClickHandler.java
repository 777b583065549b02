/*
 * Click listener shared by three adapters; action picks how owner is cast and what the tap does,
 * and position is the adapter position captured when the listener was made. Action 0 treats owner
 * as StickerListAdapter and asks the drag presenter to select the tapped sticker against the
 * current page's items. Action 1 treats owner as the calendar's YearGridAdapter and moves the
 * calendar to a month clamped to its constraints. Any other value treats owner as PuzzleAdapter
 * and reports the position to its listener.
 */
package app.stickers;

import app.drag.DragController;
import app.drag.DragPresenter;
import app.drag.DragState;
import app.drag.DragView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmaps.AssetBitmapSource;
import app.bitmaps.ItemsProvider;

import app.ui.model.TaggedHolder;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import app.listeners.ListenerRef;

import java.util.Calendar;
import java.util.List;

import app.items.StickerItem;

import app.collage.adapters.OnItemSelectListener;
import app.collage.adapters.PuzzleAdapter;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Must match the owner's class; a mismatched pair throws ClassCastException on the first tap.
     */
    public final int action;
    public final RecyclerView.Adapter owner;

    public final int position;

    public ClickHandler(RecyclerView.Adapter owner, int position, int value) {
        this.action = value;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                StickerListAdapter adapter = (StickerListAdapter) owner;
                DragController controller = adapter.controller;
                // Without a controller, the tap does nothing.
                if (controller != null) {
                    TaggedHolder data = adapter.dataSource;
                    List imageSources = ((ItemsProvider) data).getItems();
                    // The sticker comes from this adapter's own list, while select later receives
                    // the drag view's list.
                    StickerItem item = (StickerItem) imageSources.get(this.position);

                    DragView dragView = controller.view;
                    // Nothing happens unless a presenter is attached. When one is, the clicked
                    // cell is refreshed in the drag view's adapter first.
                    if (dragView.presenter != null) {
                        dragView.adapter.notifyItemChanged(this.position);
                        if (((ItemsProvider) dragView.data).getItems() != null && ((ItemsProvider) dragView.data).getItems().size() > 0) {
                            DragPresenter presenter = dragView.presenter;
                            List items = ((ItemsProvider) dragView.data).getItems();

                            DragState state = presenter.state;
                            // The pager's current page is copied into state before selecting, so
                            // select receives the page now on screen.
                            int pageIndex = state.pager.getCurrentItem();
                            state.currentItem = pageIndex;
                            if (items != null && !items.isEmpty()) {
                                // Assumes every sticker in the list is an AssetBitmapSource.
                                AssetBitmapSource assetSource = (AssetBitmapSource) item;
                                int currentItem = state.currentItem;
                                presenter.selector.select(assetSource, currentItem, items);
                            }
                        }
                    }
                }
                break;
            }

            case 1: {
                YearGridAdapter dialog = (YearGridAdapter) owner;
                MaterialCalendar selector = dialog.e;
                int month = dialog.e.e.b;
                Month monthToShow = Month.h(this.position, month);
                CalendarConstraints constraints = selector.d;
                Month startMonth = constraints.a;
                Calendar startCalendar = startMonth.a;
                Calendar targetCalendar = monthToShow.a;
                // Clamps the target: a month before the start of the constraints becomes the start
                // month, one after the end becomes the end month, and anything in range is kept.
                if (targetCalendar.compareTo(startCalendar) < 0) {
                    monthToShow = startMonth;
                } else {
                    Month endMonth = constraints.b;
                    if (targetCalendar.compareTo(endMonth.a) > 0) {
                        monthToShow = endMonth;
                    }
                }
                selector.w(monthToShow);
                selector.x(1);
                break;
            }
            default:

                ListenerRef listenerRef = ((PuzzleAdapter) owner).listener;
                if (listenerRef != null) {
                    // The stored ListenerRef must also implement OnItemSelectListener; a null
                    // listener makes the tap a no-op.
                    OnItemSelectListener listener = (OnItemSelectListener) listenerRef;
                    listener.onItemSelected(position);
                }
        }

    }
}
