/*
 * Hands a scaling request to whichever Scaling strategy it was built with, passing the view,
 * index, collage view and selection root along unchanged.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget;

import android.view.View;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

public class DoChangeScale {
    private Scaling scaling;

    public DoChangeScale(Scaling scaling) {
        this.scaling = scaling;
    }

    public void operate(View view, int i, CollageView collageView, View selectRootLayout) {
        scaling.operate(view, i, collageView, selectRootLayout);
    }
}
