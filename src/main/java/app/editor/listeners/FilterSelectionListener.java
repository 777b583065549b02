/*
 * Serves two pickers of a CameraFragment. As a SelectionCallback, it turns a chosen asset bitmap
 * into a DrawableSticker on the fragment's stickerView and then calls clearCurrentSticker. Through
 * o, it builds the selected item's FilterType renderer and sets it on cameraView.
 */
package app.editor.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.otaliastudios.cameraview.CameraView;

import app.adapters.ImageItem;

import app.bitmaps.AssetBitmapSource;

import app.render.gl.FilterType;
import app.render.gl.NullRenderer;
import app.render.gl.Renderer;

import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;

import tabs.SelectionCallback;

import java.util.List;

public final class FilterSelectionListener implements SelectionCallback, com.mikepenz.fastadapter.listeners.d_2 {
    public final CameraFragment owner;

    public FilterSelectionListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(AssetBitmapSource assetBitmapSource, int i, List list) {
        CameraFragment cameraFragment = this.owner;
        // The bitmap is wrapped with the fragment's resources. The sticker is added before
        // clearCurrentSticker runs, so the new sticker is already on stickerView when the pager is
        // cleared.
        DrawableSticker drawableSticker = new DrawableSticker(new BitmapDrawable(cameraFragment.getResources(), assetBitmapSource.loadBitmap()));
        cameraFragment.stickerView.addSticker(drawableSticker);
        cameraFragment.clearCurrentSticker();
    }

    @Override
    public boolean o(View view, com.mikepenz.fastadapter.f_2 adapter, com.mikepenz.fastadapter.o item, int i) {
        ImageItem selectionValue = (ImageItem) item;
        CameraFragment owner = this.owner;
        // Nothing changes when the item is not marked selected, yet the method still returns true.
        if (selectionValue.selected) {
            // takingSnapshot is false only when i is 0; any other value sets it true.
            if (i == 0) {
                owner.takingSnapshot = false;
            } else {
                owner.takingSnapshot = true;
            }
            CameraView cameraView = owner.cameraView;
            FilterType filterType = selectionValue.colorInfo;
            Renderer renderer;
            try {
                // The filter is built by reflection, so each filterClass needs an accessible
                // no-argument constructor.
                renderer = (Renderer) filterType.filterClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                // Falls back to an empty filter when the filter class cannot be created
                renderer = new NullRenderer();
            }
            cameraView.setFilter(renderer);
        }
        return true;
    }
}
