/*
 * Preference row with a resource id and an optional preference key. It is shown through a
 * MultiViewHolder built with 1 that receives the row view, a check image, a tutorial image and a
 * label.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holders.MultiViewHolder;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class PreferenceFlagItem extends PreferenceItem {
    public final int resId;
    public final String key;

    /**
     * Without a key, no preference is read and enabled stays FALSE.
     */
    public PreferenceFlagItem(int resId) { this.key = null; this.resId = resId; }

    public PreferenceFlagItem(int resId, String key) {
        this.resId = resId;
        this.key = key;
        // With a key, enabled becomes TRUE while the stored value for it is true or missing. A
        // stored false leaves enabled at FALSE.
        consumeFlag(key);
    }

    @Override public final int layoutRes() { return R.layout.preference_item; }
    @Override public final int typeRes() { return R.id.preference_root_lay; }

    @Override public final RecyclerView.ViewHolder createHolder(View view) {
        MultiViewHolder vh = new MultiViewHolder(view, 1);
        vh.rootView = view;
        vh.checkImage = (ImageView) view.findViewById(R.id.check_img);
        vh.tutorialImage = (ImageView) view.findViewById(R.id.tutorial_iv);
        vh.labelView = (TextView) view.findViewById(R.id.check_icon_txt);
        return vh;
    }
}
