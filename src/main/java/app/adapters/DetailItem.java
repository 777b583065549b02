package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Row with a title, an icon resource and an optional filter resource action that supplies artwork.
 */
public final class DetailItem extends AbstractItem {
    public final int iconRes;
    public final String title;
    public GPUFilterRes action;

    public DetailItem(String title, int iconRes, GPUFilterRes action) {
        this.title = title; this.iconRes = iconRes; this.action = action;
    }

    // without an action the holder hides the icon, container and divider
    public DetailItem(String title, int iconRes) {
        this.title = title; this.iconRes = iconRes;
    }

    @Override public final int getType() { return R.id.root_portrait; }
    @Override public final int getLayoutRes() { return R.layout.subedit_attach_item_layout; }

    @Override public final RecyclerView.ViewHolder getViewHolder(View view) {
        // Each view field must be found here, because DetailHolder.bindView uses them all without
        // null checks.
        DetailHolder vh = new DetailHolder(view);
        vh.rootFrame = (FrameLayout) view.findViewById(R.id.root_portrait);
        vh.titleView = (TextView) view.findViewById(R.id.txt_title);
        vh.iconView = (ImageView) view.findViewById(R.id.txt_desc);
        vh.container = (LinearLayout) view.findViewById(R.id.container);
        vh.divider = view.findViewById(R.id.preview);
        vh.badgeContainer = (FrameLayout) view.findViewById(R.id.context_button);
        return vh;
    }
}
