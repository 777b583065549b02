/*
 * Undo and redo of the photo editor's main bitmap. switchMainBit records each change; the undo
 * and redo buttons found in the panel step back and forth through the recorded bitmaps and show
 * the one reached in the editor without recording it again. mEditCache stays null until the first
 * change is recorded.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment;

public class RedoUndoControl {
    public ArrayList<Bitmap> mEditCache;
    private int position;
    private final PhotoEditFragment editor;
    private final View undoButton;
    private final View redoButton;

    public RedoUndoControl(PhotoEditFragment editor, View panel, int undoId, int redoId) {
        this.editor = editor;
        undoButton = panel.findViewById(undoId);
        redoButton = panel.findViewById(redoId);
        undoButton.setOnClickListener(v -> undo());
        redoButton.setOnClickListener(v -> redo());
        updateButtons();
    }

    /**
     * Records that oldBit was replaced by newBit; any steps that had been undone are dropped.
     */
    public void switchMainBit(Bitmap oldBit, Bitmap newBit) {
        if (mEditCache == null) {
            mEditCache = new ArrayList<>();
            mEditCache.add(oldBit);
            position = 0;
        }
        while (mEditCache.size() > position + 1) {
            mEditCache.remove(mEditCache.size() - 1);
        }
        mEditCache.add(newBit);
        position = mEditCache.size() - 1;
        updateButtons();
    }

    private void undo() {
        if (mEditCache != null && position > 0) {
            position--;
            editor.changeMainBitmap(mEditCache.get(position), false);
            updateButtons();
        }
    }

    private void redo() {
        if (mEditCache != null && position < mEditCache.size() - 1) {
            position++;
            editor.changeMainBitmap(mEditCache.get(position), false);
            updateButtons();
        }
    }

    private void updateButtons() {
        undoButton.setEnabled(mEditCache != null && position > 0);
        redoButton.setEnabled(mEditCache != null && position < mEditCache.size() - 1);
    }

    public void onDestroy() {
        mEditCache = null;
        position = 0;
    }
}
