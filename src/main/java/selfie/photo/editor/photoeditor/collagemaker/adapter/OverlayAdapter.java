/*
 * Represents one overlay or filter choice in a FastAdapter list, labeled with its mode string and
 * optionally showing a preview icon from a GPUFilterRes. Binding has two independent steps. With a
 * GPUFilterRes the icon is loaded asynchronously, and without one the image, adjust and mask views
 * are hidden. Then editMode chooses between a compact text-only style and the framed style with a
 * grey background. editMode starts at -1 and must be set through setEditMode before binding for it
 * to take effect.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;

public class OverlayAdapter extends AbstractItem<OverlayAdapter, OverlayAdapter.ViewHolder> {

    private String mode;
    private GPUFilterRes gpuFilterRes;
    /**
     * -1 gives the framed style; only the value 11 switches binding to the text-only style.
     */
    private int editMode = -1;
    private int layouttype;

    public OverlayAdapter(String mode, int layoutType) {
        this.mode = mode;
        this.layouttype = layoutType;
    }

    public int getLayouttype() {
        return layouttype;
    }

    /**
     * Used when a preview icon exists; the two-argument constructor leaves gpuFilterRes null,
     * which makes binding hide the image views.
     */
    public OverlayAdapter(String mode, int layoutType, GPUFilterRes gpuFilterRes) {
        this.mode = mode;
        this.layouttype = layoutType;
        this.gpuFilterRes = gpuFilterRes;
    }

    public String getMode() {
        return mode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        return R.id.root_layout;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.view_filter_item;
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<OverlayAdapter> {
        private FrameLayout rootLayout;
        private TextView name;
        private ImageView filterCover;
        private LinearLayout imgAdjust;
        private View img_selected;
        private FrameLayout frameLayoutImageContainer;

        public ViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root_layout);
            name = view.findViewById(R.id.filter_item_name_text);
            filterCover = view.findViewById(R.id.list_item_image);
            imgAdjust = view.findViewById(R.id.adjsut_item_image);
            img_selected = view.findViewById(R.id.bg_icon_image_mask);
            frameLayoutImageContainer = view.findViewById(R.id.frame_container);


        }

        @Override
        public void bindView(OverlayAdapter item, List<Object> payloads) {

            name.setText(item.mode);
            filterCover.setTag(item);

            if (item.gpuFilterRes != null) {
                filterCover.setVisibility(View.VISIBLE);
                imgAdjust.setVisibility(View.VISIBLE);
                img_selected.setVisibility(View.VISIBLE);
                filterCover.setImageDrawable(null);
                // The icon arrives later through the callback; a null or recycled bitmap, or one
                // arriving after the view was rebound to another item, is skipped.
                item.gpuFilterRes.getAsyncIconBitmap(bitmap -> {
                    if (filterCover.getTag() == item && null != bitmap && !bitmap.isRecycled()) {
                        filterCover.setImageBitmap(bitmap);
                    }
                });
            } else {
                // Without a resource there is nothing to preview, so the cover, adjust and mask
                // views are hidden.
                filterCover.setVisibility(View.GONE);
                imgAdjust.setVisibility(View.GONE);
                img_selected.setVisibility(View.GONE);
            }
            // With editMode 11 the text fills the whole cell: the background is transparent, the
            // text is 14sp and shows selection by color, and the image container is gone.
            if (item.editMode == 11) {
                rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.transparent));
                name.setTextSize(14);
                if (item.isSelected()) {
                    name.setTextColor(name.getResources().getColor(R.color.colorAccent));
                } else {
                    name.setTextColor(name.getResources().getColor(R.color.black));
                }
                frameLayoutImageContainer.setVisibility(View.GONE);
            } else {
                // Any other editMode shows the image container again and restores the grey
                // background.
                frameLayoutImageContainer.setVisibility(View.VISIBLE);
                rootLayout.setBackgroundColor(rootLayout.getResources().getColor(R.color.grey_material));

            }

        }

        @Override
        public void unbindView(OverlayAdapter item) {

        }
    }

}
