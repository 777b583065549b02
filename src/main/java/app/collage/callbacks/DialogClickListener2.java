package app.collage.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.collections.MapIterator;
import app.collections.MapValues;
import app.messaging.DismissCallback;
import app.messaging.DismissType;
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
     * Selects the handler: 0 and 1 open the purchase screen from each activity, 2 dismisses the
     * in-app message, 3 or any other value dispatches an item click.
     */
    public final int mode;
    public final Object context;
    public final Object holder;

    public DialogClickListener2(int mode, Object context, Object holder) {
        this.mode = mode;
        this.context = context;
        this.holder = holder;
    }

    /** Item click constructor for a view holder (mode 3) */
    public DialogClickListener2(RecyclerView.ViewHolder holder, com.mikepenz.fastadapter.listeners.a_2 context) {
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
                // The dismiss callback is optional, but the message is removed and the fields are
                // cleared either way.
                if (ctx != null) {
                    ((DismissCallback) ctx).onDismiss(DismissType.CLICK);
                }
                FiamManager fiamManager = (FiamManager) this.context;
                Activity activity = (Activity) this.holder;
                Logger2.debug("Dismissing fiam");
                fiamManager.removeDisplayedMessage(activity);
                // Clearing the message and callbacks stops a second click from reporting the
                // dismissal again.
                fiamManager.message = null;
                fiamManager.callbacks = null;
                return;

            default:
                // Item click: notify the adapter extensions, then the click listener
                final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.holder;
                // Only views tagged with a FastAdapter are handled; other views are ignored.
                Object fastAdapterProp = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                if (fastAdapterProp instanceof com.mikepenz.fastadapter.e_2) {
                    com.mikepenz.fastadapter.e_2 fastAdapter = (com.mikepenz.fastadapter.e_2) fastAdapterProp;
                    int position = viewHolder.getAdapterPosition();
                    // A position of -1 means the holder is no longer bound, so nothing is
                    // dispatched.
                    if (position != -1) {
                        com.mikepenz.fastadapter.o item = fastAdapter.c(position);
                        if (item != null) {
                            ((com.mikepenz.fastadapter.a_2) this.context).getClass();
                            com.mikepenz.fastadapter.f_2 eventHook;
                            if (position >= 0 && position < fastAdapter.h) {
                                SparseArray adapterOffsets = fastAdapter.g;
                                int indexOfKey = adapterOffsets.indexOfKey(position);
                                // Finds the entry with the largest key not above position; a
                                // negative indexOfKey holds the insertion point as ~index, so
                                // ~index - 1 is the key just before it.
                                eventHook = (com.mikepenz.fastadapter.f_2) adapterOffsets.valueAt(indexOfKey < 0 ? ~indexOfKey - 1
                                        : indexOfKey);
                            } else {
                                eventHook = null;
                            }
                            if (eventHook != null) {
                                boolean itemMatches = item instanceof com.mikepenz.fastadapter.i_2;
                                if (itemMatches) {
                                    com.mikepenz.fastadapter.i_2 typedItem = (com.mikepenz.fastadapter.i_2) item;
                                }
                                // Every extension is told about the click before the adapter's
                                // click listener runs.
                                Iterator it = ((MapValues) fastAdapter.j.values()).iterator();
                                while (true) {
                                    MapIterator extensions = (MapIterator) it;
                                    if (!extensions.hasNext()) {
                                        break;
                                    }
                                    ((com.mikepenz.fastadapter.g_2) extensions.next()).a(view, position, item);
                                }
                                if (itemMatches) {
                                    com.mikepenz.fastadapter.i_2 typedItem2 = (com.mikepenz.fastadapter.i_2) item;
                                }
                                com.mikepenz.fastadapter.listeners.d_2 onClickListener = fastAdapter.m;
                                if (onClickListener != null) {
                                    onClickListener.o(view, eventHook, item, position);
                                }
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
