/*
 * A date heading row of the recent-images grid as a FastAdapter item: titleHeader shows the
 * formatted date and titleSize the photo count ("12 Photos"). Callers fill the public fields after
 * the no-argument constructor. Its type is R.id.header_id, which the grid's span lookup makes span
 * a whole row.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class HeaderText extends AbstractItem<HeaderText, HeaderText.ViewHolder> {

    public String titleHeader;
    public String titleSize;

    @Override
    public int getType() {
        return R.id.header_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_header;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<HeaderText> {

        TextView headerTitle;
        TextView photoSize;

        public ViewHolder(View view) {
            super(view);
            this.headerTitle = view.findViewById(R.id.header_title);
            this.photoSize = view.findViewById(R.id.photo_size);
        }

        @Override
        public void bindView(HeaderText item, List<Object> payloads) {
            headerTitle.setText(item.titleHeader);
            photoSize.setText(item.titleSize);
        }

        @Override
        public void unbindView(HeaderText item) {
            headerTitle.setText(null);
            photoSize.setText(null);
        }
    }
}
