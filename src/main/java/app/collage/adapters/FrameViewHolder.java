/*
 * Wraps the FrameLayout host that PuzzleAdapter refills with one cell on each bind.
 */
package app.collage.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
    Holder of puzzle layout item
 */
public final class FrameViewHolder extends RecyclerView.ViewHolder {

    public FrameViewHolder(View view) {
        super(view);
    }
}
