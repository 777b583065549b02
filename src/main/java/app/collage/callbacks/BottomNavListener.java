/*
 * Handles bottom-navigation selection on the collage frames screen, acting only on the size item.
 * Choosing it builds a fresh FastAdapter holding four tool items and puts it into the activity's
 * row recycler. The new adapter is stored on the activity, so the click listener it installs and
 * other code that reads frameAdapter all work with this same instance.
 */
package app.collage.callbacks;

import android.view.MenuItem;

import tools.ToolItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final CollageFramesActivity activity;

    public BottomNavListener(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the menu adapter each time the size item is chosen. Option 7 is not
     * selectable, and click handling goes to CollageFramesCallbacks mode 1.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navSize) {
            CollageFramesActivity activity = this.activity;
            ArrayList arrayList = new ArrayList();
            arrayList.add(new ToolItem(1));
            arrayList.add(new ToolItem(6));
            // Tool 7 is listed but cannot be selected. Tools 1, 6 and 8 can.
            arrayList.add(new ToolItem(7).withSelectable(false));
            arrayList.add(new ToolItem(8));

            ItemAdapter itemAdapter = new ItemAdapter();
            FastAdapter fastAdapter = FastAdapter.with(itemAdapter);
            // The adapter is assigned before the withSelectable and withOnClickListener calls
            // below, which go through the activity field, so they configure this new adapter
            // rather than a previous one.
            activity.frameAdapter = fastAdapter;
            activity.rowRecycler.setAdapter(fastAdapter);
            itemAdapter.add(arrayList);
            activity.frameAdapter.withSelectable(true);
            activity.frameAdapter.withOnClickListener(new CollageFramesCallbacks(activity, 1));
            item.setChecked(true);
            return true;
        }
        // Returning false tells the navigation view not to show any other item as selected.
        return false;
    }
}
