/*
 * Wraps one Typeface as a FastAdapter list row so a picker can preview the same sample word in
 * each font. The adapter calls getLayoutRes and getType to inflate and group rows, getViewHolder
 * to build a holder, and bindView each time a row is shown. The selection flag kept by
 * AbstractItem decides whether the sample is drawn highlighted.
 */
package selfie.photo.editor.photoeditor.collagemaker.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class FontPickerModel extends AbstractItem<FontPickerModel, FontPickerModel.ViewHolder> {

    /**
     * The typeface this row previews, read directly by bindView; despite the field name it holds
     * no color.
     */
    public Typeface color;

    public FontPickerModel(Typeface type) {
        this.color = type;
    }

    @Override
    public FontPickerModel.ViewHolder getViewHolder(View v) {
        return new FontPickerModel.ViewHolder(v);
    }

    /**
     * defines the layout which will be used for this item in the list
     */
    @Override
    public int getLayoutRes() {
        return R.layout.font_picker_tem_list;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id as the row's view type, so rows sharing it also share recycled
        // holders built from the same layout.
        return R.id.color_picker_id;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<FontPickerModel> {

        TextView colorPickerView;

        public ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = (TextView) itemView.findViewById(R.id.color_picker_view);
        }

        @Override
        public void bindView(FontPickerModel item, List<Object> payloads) {
            // Every row shows the same string, so only the typeface tells one entry from another.
            colorPickerView.setText(AppConfigg.getAppResources().getString(R.string.font));
            colorPickerView.setTypeface(item.color);
            // Selected rows get the accent color at 16 sp and others white at 14 sp. Both branches
            // set both values because holders are recycled and would otherwise keep a previous
            // row's styling.
            if (item.isSelected()) {
                colorPickerView.setTextColor(AppConfigg.getAppResources().getColor(R.color.colorAccent));
                colorPickerView.setTextSize(16);
            } else {
                colorPickerView.setTextColor(AppConfigg.getAppResources().getColor(R.color.white));
                colorPickerView.setTextSize(14);
            }
        }

        @Override
        public void unbindView(FontPickerModel item) {
        }
    }
}
