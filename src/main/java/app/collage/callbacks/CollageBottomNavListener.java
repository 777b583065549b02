package app.collage.callbacks;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import tools.ToolItem;

/**
 * Bottom navigation of the collage screen: each tab fills the tool list with the modes it offers
 * (CollageActivity.onModeSelected numbers).
 */
public final class CollageBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final CollageActivity activity;

    public CollageBottomNavListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    /**
     * Only the two known menu ids react; any other item is left unchecked and changes nothing.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        CollageActivity collageActivity = this.activity;
        if (itemId == R.id.bottom_tools) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new ToolItem(3));
            arrayList.add(new ToolItem(1));
            arrayList.add(new ToolItem(2));
            // The shadow toggle is not selectable, unlike the three tools before it.
            arrayList.add(new ToolItem(4).withSelectable(false));
            // The tool list is swapped first, then the options container is hidden and the edit
            // bar and panels are closed, so no tool from the old tab stays open.
            collageActivity.showColorList(arrayList);
            collageActivity.optionContainer.setVisibility(View.GONE);
            collageActivity.setEditLayoutVisible(false);
            collageActivity.clearOverlays(false);
            return true;
        }
        if (item.getItemId() == R.id.bottom_effects) {
            ArrayList arrayList2 = new ArrayList<>();
            arrayList2.add(new ToolItem(6));
            // As in the main tab, one tool (stickers) is not selectable.
            arrayList2.add(new ToolItem(7).withSelectable(false));
            arrayList2.add(new ToolItem(8));
            arrayList2.add(new ToolItem(10));
            collageActivity.showColorList(arrayList2);
            collageActivity.optionContainer.setVisibility(View.GONE);
            collageActivity.setEditLayoutVisible(false);
            collageActivity.clearOverlays(false);
            return true;
        }
        return false;
    }
}
