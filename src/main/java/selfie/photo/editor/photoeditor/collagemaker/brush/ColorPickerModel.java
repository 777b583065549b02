/*
 * Represents one swatch in a color picker list as a FastAdapter item: either a solid color tinted
 * onto a white circle, or a drawable resource shown untinted. FastAdapter inflates the circle
 * layout, creates a ViewHolder that caches the three child views once, and then calls bindView for
 * each bind. The item's selection state decides the size, padding and outline of color swatches.
 */
package selfie.photo.editor.photoeditor.collagemaker.brush;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;

public class ColorPickerModel extends AbstractItem<ColorPickerModel, ColorPickerModel.ViewHolder> {

    public static final int TYPE_COLOR = 0;
    public static final int TYPE_DRAWABLE = 1;
    /**
     * Holds an ARGB color for TYPE_COLOR, but a drawable resource id for TYPE_DRAWABLE; the
     * ViewHolder reads it differently depending on type.
     */
    public int color;
    public int type;

    public ColorPickerModel(int color) {
        this.color = color;
        type = TYPE_COLOR;
    }
    public ColorPickerModel(int colorId, int type) {
        this.color = colorId;
        this.type = type;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.color_picker_item_list_circle;
    }

    @Override
    public int getType() {
        // Every instance returns the same view id as its type, so FastAdapter treats all swatches
        // as one view type and recycles their views among each other.
        return R.id.color_picker_container;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<ColorPickerModel> {

        ImageView colorPickerView;
        FrameLayout frameLayoutColorPickerContainer;
        View viewCircleOutline;

        public ViewHolder(View view) {
            super(view);
            colorPickerView = (ImageView) itemView.findViewById(R.id.img_color_picker_circle);
            frameLayoutColorPickerContainer = (FrameLayout) itemView.findViewById(R.id.color_picker_container);
            viewCircleOutline = itemView.findViewById(R.id.view_circle_outline);
        }

        @Override
        public void bindView(ColorPickerModel item, List<Object> list) {
            // MULTIPLY over a white circle yields exactly the item color, because white times any
            // channel value leaves that value unchanged.
            if(item.type == ColorPickerModel.TYPE_COLOR) {
                colorPickerView.setImageResource(R.drawable.circle_shape_white);
                colorPickerView.setColorFilter(item.color, PorterDuff.Mode.MULTIPLY);
                // Recycled views keep their old size, padding and outline, so both branches must
                // set all three. A selected swatch grows from 40 to 45 and gains 2 of padding and
                // a visible outline.
                if (item.isSelected()) {
                    Utility.changeImageViewSize(colorPickerView, 45, 45);
                    frameLayoutColorPickerContainer.setPadding(2, 2, 2, 2);
                    viewCircleOutline.setVisibility(View.VISIBLE);
                } else {
                    Utility.changeImageViewSize(colorPickerView, 40, 40);
                    frameLayoutColorPickerContainer.setPadding(0,0,0,0);
                    viewCircleOutline.setVisibility(View.INVISIBLE);
                }
            } else if (item.type == ColorPickerModel.TYPE_DRAWABLE) {
                // A view recycled from a color swatch may still carry that tint, so the filter is
                // cleared here. Size, padding and outline are reset to the unselected state.
                colorPickerView.setImageResource(item.color);
                colorPickerView.setColorFilter(null);
                Utility.changeImageViewSize(colorPickerView, 40, 40);
                frameLayoutColorPickerContainer.setPadding(0,0,0,0);
                viewCircleOutline.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void unbindView(ColorPickerModel item) {

        }
    }
}
