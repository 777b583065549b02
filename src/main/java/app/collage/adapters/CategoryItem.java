package app.collage.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import app.adapters.PreferenceItem;
import app.ui.adapter.MultiTypeViewHolder;

import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;

/**
 * List entry for a sticker category; the category and index are read elsewhere, this class only
 * supplies its layout and holder.
 */
public final class CategoryItem extends PreferenceItem {

    public StickersCategory category;

    public int index;

    public CategoryItem(int i) {
        this.index = i;
    }

    public CategoryItem() {
    }

    @Override
    public final int layoutRes() {
        return 2131558447;
    }

    @Override
    public final int typeRes() {
        return 2131361953;
    }

    @Override
    public final p0_2 createHolder(View view) {
        // The holder is built with type 3 and gets the image, label and second image views of the
        // row.
        MultiTypeViewHolder vh3 = new MultiTypeViewHolder(view, 3);
        vh3.primaryView = (ImageView) view.findViewById(2131362008);
        vh3.secondaryView = (TextView) view.findViewById(2131362009);
        vh3.tertiaryView = (ImageView) view.findViewById(2131362409);
        return vh3;
    }

}
