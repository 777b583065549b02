/*
 * RecyclerView adapter that lists the filter thumbnails held in data.images and highlights the one
 * at selectedPosition. Binding loads each item's image through that item's own loadImage call.
 * Every created holder is kept in holders, so releaseBitmaps can later recycle each thumbnail view
 * and each ImageSettings bitmap. data and context must be set before the list asks for items or
 * holders, since neither is checked for null there.
 */
package app.collage.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.N_2;
import androidx.recyclerview.widget.c0_2;
import androidx.recyclerview.widget.p0_2;

import app.imaging.IconUtils;

import app.editor.BitmapUtils;

import app.filter.ui.FilterItemClickListener;

import clicks.AdapterClickListener;

import filters.ImageSettings;

import holder.ImageSettingsHolder;

import icons.MaterialIcon;

import java.util.ArrayList;
import java.util.List;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FilterListAdapter extends N_2 {


    public FilterItemClickListener listener;

    public Context context;

    public int selectedPosition;

    public ImageSettingsHolder data;

    /**
     * onCreateViewHolder appends every holder it makes and none is removed here, so releaseBitmaps
     * reaches all of them.
     */
    public ArrayList holders;

    public final void releaseBitmaps() {
        for (FilterListViewHolder holder : (ArrayList<FilterListViewHolder>) this.holders) {
            ImageView image = holder.thumbnail;
            BitmapUtils.recycleImageView(image);
        }
        if (this.data != null) {
            List list = (List) this.data.images;
            if (list != null) {
                for (ImageSettings item : (List<ImageSettings>) list) {
                    Bitmap bitmap = item.bitmap;
                    // Bitmaps that are absent or already recycled are skipped. Each recycled
                    // bitmap is set to null, so a second call finds nothing left to recycle.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        item.bitmap.recycle();
                        item.bitmap = null;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return ((List) this.data.images).size();
    }

    @Override
    public final void onBindViewHolder(p0_2 viewHolder, int i) {
        FilterListViewHolder holder = (FilterListViewHolder) viewHolder;
        int adapterPosition = holder.getAdapterPosition();
        ImageSettings itemInfo = (ImageSettings) ((List) this.data.images).get(adapterPosition);
        itemInfo.loadImage(new com.unity3d.ads.core.data.datasource.a_2(holder, 9));

        if (itemInfo.hasLabel) {
            holder.label.setText(itemInfo.label);
            holder.label.setVisibility(View.VISIBLE);
        } else {
            // The label is hidden here and shown again when a later item bound to this holder
            // has one.
            holder.label.setVisibility(View.INVISIBLE);
        }

        // The selected row shows both its indicator and its container. Other rows keep the
        // indicator's space by using INVISIBLE but drop the container entirely with GONE.
        if (i == this.selectedPosition) {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIndicator.setVisibility(View.INVISIBLE);
            holder.container.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new AdapterClickListener(6, this, holder));
    }

    @Override
    public final p0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent leaves the root without layout params, so they are set
        // next. The values -2 and -1 are Android's wrap-content width and match-parent height.
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.view_filter_item, null);
        inflate.setLayoutParams(new c0_2(-2, -1));
        FilterListViewHolder holder = new FilterListViewHolder(inflate);
        holder.container = (LinearLayout) inflate.findViewById(R.id.adjsut_item_image);
        holder.thumbnail = (ImageView) inflate.findViewById(R.id.list_item_image);
        holder.label = (TextView) inflate.findViewById(R.id.filter_item_name_text);
        holder.selectionIndicator = inflate.findViewById(R.id.bg_icon_image_mask);
        ((ImageView) inflate.findViewById(R.id.adjust_icon)).setImageDrawable(IconUtils.getIcon(MaterialIcon.cmd_filter_variant, R.color.white));
        this.holders.add(holder);
        return holder;
    }
}
