package app.collage.adapters;

import android.view.View;

import androidx.recyclerview.widget.p0_2;

/*
    Holder of puzzle layout item
 */
public final class FrameViewHolder extends p0_2 {

    /**
     * Its item view is an empty FrameLayout that gets a prebuilt cell view on each bind.
     */
    public FrameViewHolder(View view) {
        super(view);
    }
}
