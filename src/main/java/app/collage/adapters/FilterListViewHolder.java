/*
 * Holds the four views that FilterListAdapter looks up once when a row is created and then updates
 * on every bind.
 */
package app.collage.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

public final class FilterListViewHolder extends p0_2 {


    public TextView label;

    public LinearLayout container;

    public View selectionIndicator;

    public ImageView thumbnail;

    public FilterListViewHolder(View view) {
        super(view);
    }
}
