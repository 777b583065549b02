/*
 * Shows the filters held by a FilterArtManager as a RecyclerView strip and tracks one selected
 * position. Each bind gets the filter's GPUFilterRes by adapter position, loads its icon
 * asynchronously, and marks the selected row with a mask and an adjust panel. A click reports the
 * position through an AdapterView.OnItemClickListener and then moves the selection, so the old row
 * and the new row both redraw. Every holder ever created is kept, so dispose can release their
 * icon bitmaps before it disposes the manager.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.UtilsBitmap;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.FilterArtManager;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterHolder> {
    private Context mContext;
    private FilterArtManager manager;
    /**
     * Holds every holder created, not only those on screen, so dispose can reach each icon; the
     * shown code only ever adds to this list.
     */
    private List<FilterHolder> holders = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * A value of -1 means nothing is selected, so no row position matches until selectFilter runs.
     */
    private int selectPos = -1;

    public FilterListAdapter(Context context, FilterArtManager filterRes) {
        this.mContext = context;
        this.manager = filterRes;
    }

    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its layout params are set by hand on the next
        // line: wrap width and the full height of the strip.
        View view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_filter_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        FilterHolder holder = new FilterHolder(view);
        this.holders.add(holder);
        return holder;
    }

    public void onBindViewHolder(final FilterHolder holder, int position) {
        // Reads the holder's adapter position instead of the position parameter; the two are the
        // same during a normal bind.
        final GPUFilterRes res = (GPUFilterRes) this.manager.getRes(holder.getAdapterPosition());
        holder.icon.setTag(res);
        // The icon comes back through a callback, and a null or already recycled bitmap, or one
        // arriving after the row was rebound to another filter, is ignored, which leaves the
        // current image in place.
        res.getAsyncIconBitmap(bmp -> {
            if (holder.icon.getTag() == res && bmp != null && !bmp.isRecycled()) {
                holder.icon.setImageBitmap(bmp);
            }
        });
        if (res.getIsShowText()) {
            holder.name.setText(res.getShowText());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            holder.name.setVisibility(View.INVISIBLE);
        }
        // For example, with selectPos at 3, row 3 shows the mask and the adjust panel, and every
        // other row hides both.
        if (position == this.selectPos) {
            holder.img_selected.setVisibility(View.VISIBLE);
            holder.imgAdjsut.setVisibility(View.VISIBLE);
        } else {
            holder.img_selected.setVisibility(View.INVISIBLE);
            holder.imgAdjsut.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FilterListAdapter.this.itemClickListener != null) {
                    // The listener gets null for the parent and the view and 0 for the id, so only
                    // the position carries meaning.
                    FilterListAdapter.this.itemClickListener.onItemClick(null, null, holder.getAdapterPosition(), 0);
                    // The selection only moves when a listener is set, and only after that
                    // listener has been told about the click.
                    FilterListAdapter.this.selectFilter(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Redraws both affected rows: for example, moving from 2 to 5 sets selectPos to 5 and
     * refreshes rows 5 and 2, so the old mark clears.
     */
    public void selectFilter(int position) {
        int beforePos = this.selectPos;
        this.selectPos = position;
        notifyItemChanged(position);
        notifyItemChanged(beforePos);
    }

    public int getItemCount() {
        return this.manager.getCount();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Releases each holder's icon through UtilsBitmap and then disposes the manager if there is
     * one; the holder list itself is left as it is.
     */
    public void dispose() {
        for (FilterHolder holder : this.holders) {
            UtilsBitmap.RecycleImageView(holder.icon);
        }
        if (this.manager != null) {
            this.manager.dispose();
        }
    }

    protected class FilterHolder extends RecyclerView.ViewHolder {
        private LinearLayout imgAdjsut;
        private ImageView icon;
        private TextView name;
        private View img_selected;
        private ImageView iconicsImageView;

        private FilterHolder(View itemView) {
            super(itemView);
            this.imgAdjsut = itemView.findViewById(R.id.adjsut_item_image);
            this.icon = itemView.findViewById(R.id.list_item_image);
            this.name = itemView.findViewById(R.id.filter_item_name_text);
            this.img_selected = itemView.findViewById(R.id.bg_icon_image_mask);
            iconicsImageView = itemView.findViewById(R.id.adjust_icon);
            iconicsImageView.setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon.cmd_filter_variant, R.color.white));

        }
    }

}
