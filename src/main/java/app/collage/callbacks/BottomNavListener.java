package app.collage.callbacks;

import android.view.MenuItem;

import app.menu.SizeOptionItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;

public final class BottomNavListener implements BottomNavigationView.b_2 {

    public final CollageFramesActivity activity;

    public BottomNavListener(CollageFramesActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the menu adapter each time the size item is chosen. Option 7 has its c flag
     * cleared, and click handling goes to CollageFramesCallbacks mode 1.
     */
    @Override
    public final void a(MenuItem item) {
        if (item.getItemId() == R.id.navSize) {
            CollageFramesActivity activity = this.activity;
            ArrayList arrayList = new ArrayList();
            arrayList.add(new SizeOptionItem(1));
            arrayList.add(new SizeOptionItem(6));
            com.mikepenz.fastadapter.items.a_2 optionItem = new SizeOptionItem(7);
            optionItem.c = false;
            arrayList.add(optionItem);
            arrayList.add(new SizeOptionItem(8));

            com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
            com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
            activity.menuAdapter = fastAdapter;
            activity.menuRecycler.setAdapter(fastAdapter);
            itemAdapter.d(arrayList);
            activity.menuAdapter.m(true);
            activity.menuAdapter.m = new CollageFramesCallbacks(activity, 1);
            item.setChecked(true);
        }
    }
}
