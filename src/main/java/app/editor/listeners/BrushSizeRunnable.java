/*
 * Runs one of three deferred actions chosen by the kind code given at construction, applying the
 * int argument to the target object cast to the type that kind expects. Kind 0 pushes a brush size
 * to an edit fragment's drawing view, kind 1 hands the argument to the target's h method, and any
 * other kind passes it with the sheet view to the side sheet behavior's u method.
 */
package app.editor.listeners;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

public final class BrushSizeRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    public BrushSizeRunnable(Object target, int arg, int kind) {
        super();
        this.kind =kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The target's runtime type must match the kind, because a mismatched pair throws
        // ClassCastException when run.
        switch (kind) {
            case 0:
                PhotoEditFragment fragment = (PhotoEditFragment)target;
                BrushDrawingView currentDrawingView = fragment.brushDrawingView;
                if (currentDrawingView != null) {
                    currentDrawingView.setBrushSize(arg);

                }
                // Each step re-reads the field and null-checks it, so a fragment without a drawing
                // view ends this case with no effect.
                currentDrawingView = fragment.brushDrawingView;
                if (currentDrawingView != null) {
                    currentDrawingView.setBrushDrawingEMode(false);
                }
                View brushDrawingView = (View) fragment.brushDrawingView;
                if (brushDrawingView != null) {
                    brushDrawingView.invalidate();
                }

                break;

                case 1:
                    Q.b_2 v = (Q.b_2)target;
        v.h(arg);
                    break;
                    default:
        // The sheet view is read from the behavior's p field, and the call is skipped when that
        // reference yields no view.
        SideSheetBehavior behavior = (SideSheetBehavior)target;
        View sheet = (View)behavior.p.get();
        if (sheet != null) {
            behavior.u(sheet, arg, false);
        }
        }
    }
}
