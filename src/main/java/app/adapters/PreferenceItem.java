/*
 * Base for preference rows. FastAdapter's type, layout and holder hooks are final here and forward
 * to the subclass's typeRes, layoutRes and createHolder. consumeFlag sets the shared enabled flag
 * from stored preferences.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.imaging.AppSettingsProvider;

import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public abstract class PreferenceItem extends AbstractItem {
    public Boolean enabled = Boolean.FALSE;

    @Override
    public final int getType() {
        return typeRes();
    }

    @Override
    public final int getLayoutRes() {
        return layoutRes();
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        return createHolder(view);
    }

    public abstract int layoutRes();

    public abstract int typeRes();

    public abstract RecyclerView.ViewHolder createHolder(View view);

    public final void consumeFlag(String key) {
        AppConfigg app = AppConfigg.instance;
        // The preference is read with default true, so a key never written counts as on. In that
        // case TRUE is written back under the key.
        if (AppSettingsProvider.getSharedPrefs().getBoolean(key, true)) {
            this.enabled = Boolean.TRUE;
            AppSettingsProvider.getSharedPrefs().putBoolean(key, this.enabled);
        }
    }
}
