/*
 * Sticker cell holder that keeps its image and badge views only through weak references, filled in
 * by StickerListAdapter; get() can return null once a view is collected.
 */
package app.stickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class WeakViewHolder extends RecyclerView.ViewHolder {
    public WeakReference imageRef;
    public WeakReference badgeRef;

    public WeakViewHolder(View itemView) {
        super(itemView);
    }
}
