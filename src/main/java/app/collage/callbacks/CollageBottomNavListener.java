package app.collage.callbacks;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import tools.ToolItem;

public final class CollageBottomNavListener implements BottomNavigationView.b_2 {
    public final CollageActivity activity;

    public CollageBottomNavListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    /**
     * Only the two known menu ids react; any other item is left unchecked and changes nothing.
     */
    @Override
    public final void a(MenuItem item) {
        int itemId = item.getItemId();
        CollageActivity collageActivity = this.activity;
        if (itemId == R.id.fragment_main) {
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new ToolItem(3));
            arrayList.add(new ToolItem(1));
            arrayList.add(new ToolItem(2));
            // This tool is added with its c flag cleared, unlike the three tools before it.
            com.mikepenz.fastadapter.items.a_2 toolItem = new ToolItem(4);
            toolItem.c = false;
            arrayList.add(toolItem);
            // The tool list is swapped first, then the tools container is hidden and the action
            // and panel are turned off, so no tool from the old tab stays open.
            collageActivity.setItems(arrayList);
            collageActivity.toolsContainer.setVisibility(View.GONE);
            collageActivity.setActionEnabled(false);
            item.setChecked(true);
            collageActivity.setPanelVisible(false);
            return;
        }
        if (item.getItemId() == R.id.fragment_recommendation) {
            ArrayList arrayList2 = new ArrayList<>();
            arrayList2.add(new ToolItem(6));
            // As in the main tab, one tool has its c flag cleared before it is listed.
            com.mikepenz.fastadapter.items.a_2 toolItem2 = new ToolItem(7);
            toolItem2.c = false;
            arrayList2.add(toolItem2);
            arrayList2.add(new ToolItem(8));
            arrayList2.add(new ToolItem(10));
            collageActivity.setItems(arrayList2);
            collageActivity.toolsContainer.setVisibility(View.GONE);
            item.setChecked(true);
            collageActivity.setActionEnabled(false);
            collageActivity.setPanelVisible(false);
        }
    }
}
