/*
 * Contract used by DoChangeScale: one call applies an operation to the given collage view.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

public interface Scaling {
    void operate(View view, int i, CollageView collageView, View selectRootLayout);
}
