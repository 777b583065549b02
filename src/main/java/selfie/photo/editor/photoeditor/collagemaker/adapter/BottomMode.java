/*
 * Bottom toolbar entry that wraps a BottomEnum and builds on BaseAdapter so it can show a
 * persisted new-feature badge. The two-argument constructor stores the key and then calls
 * setNewFeature, so the badge starts on unless that key already holds false. The one-argument
 * constructor leaves the key null and the badge off. bindView draws the icon, tints both icon and
 * label with the accent colour when the item is selected and white otherwise, and shows or hides
 * the badge image.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public class BottomMode extends BaseAdapter<BottomMode, BottomMode.ViewHolder> {
    public BottomEnum mode;
    private String newFeatureKey = null;

    public BottomMode(BottomEnum _mode, String newFeatureKey) {
        this.mode = _mode;
        this.newFeatureKey = newFeatureKey;
        // The key is assigned first, so later getNewFeatureKey and refreshNewFeature calls use the
        // same key that setNewFeature just wrote.
        setNewFeature(newFeatureKey);
    }

    /**
     * Without a key, getNewFeatureKey returns null, refreshNewFeature does nothing and the badge
     * stays hidden.
     */
    public BottomMode(BottomEnum _mode) {
        this.mode = _mode;
    }

    @Override
    public String getNewFeatureKey() {
        return newFeatureKey;
    }

    @Override
    protected ViewHolder getAbstractViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected int getAbstractLayoutRes() {
        return R.layout.bottom_mode;
    }

    @Override
    protected int getAbstractType() {
        return R.id.bottom_id;
    }

    /**
     * our ViewHolder
     */
    public static class ViewHolder extends FastAdapter.ViewHolder<BottomMode> {
        protected View view;
        protected ImageView imageView;
        protected ImageView imgNewFeature;
        protected TextView iconName;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.imageView = (ImageView) view.findViewById(R.id.bottom_icon);
            this.imgNewFeature = (ImageView) view.findViewById(R.id.img_new_feature);
            this.iconName = (TextView) view.findViewById(R.id.bottom_icon_name);
        }

        @Override
        public void bindView(BottomMode item, List<Object> payloads) {
            if (item.mode.isDrawable){
                imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), item.mode.getDrawableRes(), null));
            } else {
                imageView.setImageDrawable(Icon.getToolIcon(item.mode.getIcon()));
            }

            iconName.setText(item.mode.getName());

            // Both branches set the icon filter and the text colour because a recycled holder
            // keeps the tint from its previous item. SRC_IN replaces the icon's colours with the
            // single tint.
            if (item.isSelected()) {
                imageView.setColorFilter(AppConfigg.getAppResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                iconName.setTextColor(AppConfigg.getAppResources().getColor(R.color.colorAccent));
            } else {
                imageView.setColorFilter(AppConfigg.getAppResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                iconName.setTextColor(AppConfigg.getAppResources().getColor(R.color.white));
            }

            // This reads only the cached flag, not the store, so the badge reflects the last set,
            // reset or refresh on this item.
            if (item.isNewFeature()) {
                imgNewFeature.setVisibility(View.VISIBLE);
            }
            else {
                imgNewFeature.setVisibility(View.GONE);
            }
        }

        /**
         * Called when the View is recycled
         */
        @Override
        public void unbindView(BottomMode item) {

        }
    }

}
