/*
 * Carries a title and subtitle for a FastAdapter row laid out with blur_bg_image_mode. Its j
 * method builds a MultiHolder and looks up the row's image and text views once, when the holder is
 * made.
 */
package app.collage.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import app.adapters.MultiHolder;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class LabelItem extends com.mikepenz.fastadapter.items.a_2 {

    public final String title;
    public final String subtitle;

    public LabelItem(String str, String str2) {
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final int a() {
        return R.layout.blur_bg_image_mode;
    }

    @Override
    public final int getType() {
        return R.id.id_blur_header;
    }

    @Override
    public final p0_2 j(View view) {
        MultiHolder vh3 = new MultiHolder(view, 7);
        vh3.imageView = (ImageView) vh3.itemView.findViewById(R.id.blur_icon_image);
        vh3.textView = (TextView) vh3.itemView.findViewById(R.id.blur_item_name);
        return vh3;
    }
}
