/*
 * View holder for a text row that finds the title and subtitle views once. A tap anywhere in the
 * row fires ActionClickListener with code 8, passing the holder itself so the listener can reach
 * the adapter and views.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.ActionClickListener;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ItemTextHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ContentAdapter adapter;

    public ItemTextHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.title_text);
        subtitleView = itemView.findViewById(R.id.subtitle_text);

        itemView.setOnClickListener(new ActionClickListener(this, 8));
    }
}
