/*
 * A single share option in the list: it holds an int type, a title and an icon, binds the
 * item_text_img layout, and wraps the share icon and text views in a MultiHolder.
 */
package app.share;

import app.adapters.MultiHolder;

import drawables.IconDrawable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ShareOptionItem extends com.mikepenz.fastadapter.items.a_2 {

    /**
     * Returned by getType; the share dialog gives each option its own value so options can be told
     * apart.
     */
    public final int type;

    public final String title;
    public final IconDrawable icon;

    public ShareOptionItem(int type, String title, IconDrawable icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int a() {
        return R.layout.item_text_img;
    }

    @Override
    public p0_2 j(View v) {
        MultiHolder holder = new MultiHolder(v, 3);
        // The view ids must exist in item_text_img, or the holder gets null views.
        holder.imageView = (ImageView) v.findViewById(R.id.share_icon);
        holder.textView = (TextView) v.findViewById(R.id.share_text);
        return holder;
    }


}
