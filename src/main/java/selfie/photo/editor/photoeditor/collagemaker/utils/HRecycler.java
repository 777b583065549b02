/*
 * A RecyclerView that, from construction on, lays its items out in one horizontal row and holds a
 * PlaceholderAdapter, so it has a layout manager and an adapter until a caller sets another
 * adapter.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

import app.adapters.PlaceholderAdapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HRecycler extends RecyclerView {


    public HRecycler(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setAdapter(new PlaceholderAdapter());

    }

}
