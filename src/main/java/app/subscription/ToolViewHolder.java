/*
 * RecyclerView holder whose three view fields start null, since the constructor only hands the
 * item view to the superclass.
 */
package app.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView subtitle;
    public TextView title;

    public ToolViewHolder(View view) {
        super(view);
    }
}
