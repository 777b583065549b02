/*
 * Base class for FastAdapter items that can show a "new feature" badge. The flag is kept as a
 * boolean in the store returned by AppConfigg.getTDB(), under a string key. Subclasses supply the
 * key and, through the abstract hooks, the view holder, type and layout; the FastAdapter overrides
 * only forward to those hooks. setNewFeature turns the flag on and persists it, resetNewFeature
 * turns it off and persists false, and refreshNewFeature reloads it from the store.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IClickable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public abstract class BaseAdapter<Item extends IItem & IClickable, VH extends RecyclerView.ViewHolder> extends AbstractItem<Item, VH> {

    /**
     * Starts false, so an item that never gets a key never shows the badge.
     */
    private Boolean newFeature = false;

    /* Use in case of new feature, need to add key */
    public abstract String getNewFeatureKey();

    public void refreshNewFeature()
    {
        // A null key leaves the flag unchanged. Here a missing stored value reads as false,
        // whereas setNewFeature treats a missing value as true.
        if (getNewFeatureKey() != null) {
            newFeature = AppConfigg.getTDB().getBoolean(getNewFeatureKey(), false);
        }
    }

    /* Marks the item as new unless the key was already stored as false */
    public void setNewFeature(String key) {
        // default new feature is shown
        if (AppConfigg.getTDB().getBoolean(key, true))
        {
            // Writing true back creates the key, so later refreshNewFeature calls read true
            // instead of falling back to false.
            this.newFeature = true;
            AppConfigg.getTDB().putBoolean(key, this.newFeature);
        }
    }

    /**
     * Once false is stored under a key, setNewFeature no longer turns the badge on for that key.
     */
    public void resetNewFeature(String key) {
         this.newFeature = false;
        AppConfigg.getTDB().putBoolean(key, this.newFeature);
    };

    public Boolean isNewFeature() { return this.newFeature; }

    /**
     * sets the ViewHolder for this item
     */
    @Override
    public VH getViewHolder(View v) {
        return getAbstractViewHolder(v);
    }

    /**
     * Return the Type of this Item
     */
    @Override
    public int getType() {
        return getAbstractType();
    }

    /**
     * @return The layout ResourceID to display the Item
     */
    @Override
    public int getLayoutRes() {
        return getAbstractLayoutRes();
    }


    protected abstract VH getAbstractViewHolder(View v);

    protected abstract int getAbstractType();

    protected abstract int getAbstractLayoutRes();

}
