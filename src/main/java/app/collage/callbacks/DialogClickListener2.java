/*
 * Handles a click in one of several ways picked by mode, with context and holder meaning different
 * things in each. Modes 0 and 1 take a CollageActivity or CollageFramesActivity and a Dialog: they
 * open the purchase screen and dismiss the dialog. Mode 2 takes a FiamManager and the Activity
 * showing its message: it reports a click dismissal and tears the message down. Every other mode
 * takes a ClickEventHook and a RecyclerView.ViewHolder, and forwards the click through the
 * holder's FastAdapter to its extensions and click listener.
 */
package app.collage.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.events.DismissCallback;
import app.events.DismissType;
import app.messaging.display.FiamManager;
import app.messaging.log.Logger2;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity;

/**
 * Click handlers that open the purchase screen and close a dialog, dismiss an
 * in-app message, or dispatch an item click to a FastAdapter.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value above 2 takes the item-click branch.
     */
    public final int mode;
    /**
     * The meaning of context and holder depends on mode; the casts in onClick throw
     * ClassCastException when the objects do not fit the chosen branch.
     */
    public final Object context;
    public final Object holder;

    public DialogClickListener2(int mode, Object context, Object holder) {
        this.mode = mode;
        this.context = context;
        this.holder = holder;
    }

    /** Item click constructor for a view holder (mode 3) */
    public DialogClickListener2(RecyclerView.ViewHolder holder, com.mikepenz.fastadapter.listeners.ClickEventHook context) {
        // Fixed to 3, so this listener takes the item-click branch.
        this.mode = 3;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Object ctx;
        switch (mode) {
            case 0:
                // Send to app-purchases
                ctx = this.context;
                ((CollageActivity) ctx).startActivity(new Intent(((CollageActivity) ctx), (Class<?>) InAppActivity.class));
                ((Dialog) this.holder).dismiss();
                return;

            case 1:
                // Same as above but for the collage-frames activity
                ctx = this.context;
                ((CollageFramesActivity) ctx).startActivity(new Intent(((CollageFramesActivity) ctx), (Class<?>) InAppActivity.class));
                ((Dialog) this.holder).dismiss();
                return;

            case 2:
                // Reports the click and dismisses the in-app message
                ctx = ((FiamManager) this.context).callbacks;
                // callbacks may be null; then no dismissal is reported, but the message is still
                // removed.
                if (ctx != null) {
                    ((DismissCallback) ctx).reportDismissal(DismissType.CLICK);
                }
                // The report is made before callbacks is cleared below; in the reverse order it
                // could never reach the callback.
                FiamManager fiamManager = (FiamManager) this.context;
                Activity activity = (Activity) this.holder;
                Logger2.debug("Dismissing fiam");
                fiamManager.removeDisplayedMessage(activity);
                // Both fields are cleared after removal, so the manager no longer refers to the
                // dismissed message or its callback.
                fiamManager.message = null;
                fiamManager.callbacks = null;
                return;

            default:
                // Item click: notify the adapter extensions, then the click listener
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.holder;
                // The adapter is read from the item view's tag; a view with no FastAdapter under
                // that key ignores the click.
                Object fastAdapterProp = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                if (fastAdapterProp instanceof com.mikepenz.fastadapter.FastAdapter) {
                    com.mikepenz.fastadapter.FastAdapter fastAdapter = (com.mikepenz.fastadapter.FastAdapter) fastAdapterProp;
                    int position = viewHolder.getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, returned when the holder has no current
                    // adapter position; such clicks are dropped.
                    if (position != -1) {
                        com.mikepenz.fastadapter.IItem item = fastAdapter.getItem(position);
                        if (item != null) {
                            ((com.mikepenz.fastadapter.listeners.ClickEventHook) this.context).getClass();
                            com.mikepenz.fastadapter.IAdapter eventHook;
                            // A position outside 0 to itemCount - 1 yields no sub-adapter, which
                            // ends the click without notifying anyone.
                            if (position >= 0 && position < fastAdapter.getItemCount()) {
                                // The adapter whose range holds position: the one starting at the
                                // largest offset not above it.
                                eventHook = fastAdapter.getAdapter(position);
                            } else {
                                eventHook = null;
                            }
                            if (eventHook != null) {
                                boolean itemMatches = item instanceof com.mikepenz.fastadapter.IClickable;
                                if (itemMatches) {
                                    com.mikepenz.fastadapter.IClickable typedItem = (com.mikepenz.fastadapter.IClickable) item;
                                }
                                // Every registered extension is told of the click, in the
                                // adapter's order, before the adapter's own listener runs.
                                Iterator it = fastAdapter.getExtensions().iterator();
                                while (true) {
                                    Iterator extensions = it;
                                    if (!extensions.hasNext()) {
                                        break;
                                    }
                                    ((com.mikepenz.fastadapter.IAdapterExtension) extensions.next()).onClick(view, position, fastAdapter, item);
                                }
                                if (itemMatches) {
                                    com.mikepenz.fastadapter.IClickable typedItem2 = (com.mikepenz.fastadapter.IClickable) item;
                                }
                                com.mikepenz.fastadapter.listeners.OnClickListener onClickListener = fastAdapter.getOnClickListener();
                                if (onClickListener != null) {
                                    // The listener receives the sub-adapter found above, not the
                                    // outer FastAdapter, together with the overall position.
                                    onClickListener.onClick(view, eventHook, item, position);
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached when the tag, position, item or sub-adapter lookup fails; the click is
                // dropped without notice.
                return;
        }
    }
}
