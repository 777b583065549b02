package app.collage.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import app.adapters.MultiHolder;

/**
 * List entry showing a title and subtitle pair; both are fixed at construction.
 */
public final class LabelItem extends com.mikepenz.fastadapter.items.a_2 {

    public final String title;
    public final String subtitle;

    public LabelItem(String str, String str2) {
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final int a() {
        return 2131558449;
    }

    @Override
    public final int getType() {
        return 2131362371;
    }

    @Override
    public final p0_2 j(View view) {
        // The holder is created with type 7 and given the item's image and text views.
        MultiHolder vh3 = new MultiHolder(view, 7);
        vh3.imageView = (ImageView) vh3.itemView.findViewById(2131361963);
        vh3.textView = (TextView) vh3.itemView.findViewById(2131361965);
        return vh3;
    }
}
