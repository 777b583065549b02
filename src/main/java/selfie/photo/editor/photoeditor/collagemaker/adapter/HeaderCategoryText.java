/*
 * Provides a category heading row for a FastAdapter list, showing titleHeader in
 * layout_header_category. Callers fill the public title fields after the no-argument constructor.
 * Binding reads only titleHeader and switches between a highlighted and a plain look based on the
 * item's selection state.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class HeaderCategoryText extends AbstractItem<HeaderCategoryText, HeaderCategoryText.ViewHolder> {

    public String titleHeader;
    public String titleSize;

    public HeaderCategoryText() {

    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        // A view type of its own keeps headings from sharing recycled holders with other kinds of
        // item in the same list.
        return R.id.header_id;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.layout_header_category;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends FastAdapter.ViewHolder<HeaderCategoryText> {

        protected View view;

        TextView headerTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.headerTitle = (TextView) view.findViewById(R.id.header_title);
        }

        @Override
        public void bindView(HeaderCategoryText item, List<Object> payloads) {


            headerTitle.setText(item.titleHeader);
            // Both branches set background and text color, so a recycled holder never keeps a
            // previous heading's highlight; selected shows the #CC5500 text on black, unselected
            // shows white text on a transparent background.
            if (item.isSelected()) {
                headerTitle.setBackgroundColor(Color.BLACK);
                headerTitle.setTextColor(Color.parseColor("#CC5500"));
            } else {
                headerTitle.setBackgroundColor(Color.TRANSPARENT);
                headerTitle.setTextColor(Color.WHITE);
            }

        }

        @Override
        public void unbindView(HeaderCategoryText item) {

        }


    }

}
