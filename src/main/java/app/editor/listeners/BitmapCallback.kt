/*
 * Takes a delivered bitmap and, when it differs from the bitmap already shown, puts it in the
 * editor's photo view, sizes the GL surface to match and keeps a quarter-size copy. For a non-zero
 * step it also opens the tool that step selects.
 */
package app.editor.listeners

import android.graphics.Bitmap
import app.util.ImageUtils
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class BitmapCallback(val step: Int, val editor: PhotoEditFragment) :
    Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {

        // A null bitmap, or one equal to the current bitmap, leaves the editor unchanged.
        if (bitmap == null) {
            editor.javaClass
        } else if (editor.currentBitmap == null || !editor.currentBitmap!!.equals(bitmap)) {
            editor.currentBitmap = bitmap
            editor.photoView!!.setImageBitmap(editor.currentBitmap)
            editor.glSurfaceView!!.setLayoutParams(
                ImageUtils.createCenteredLayoutParams(
                    editor.photoView
                )
            )
            // Integer division: a 1200x800 bitmap gives 300x200, and each side must be at least 4
            // pixels, since createScaledBitmap rejects a zero size.
            editor.originalBitmap = Bitmap.createScaledBitmap(
                editor.currentBitmap!!,
                editor.currentBitmap!!.width / 4,
                editor.currentBitmap!!.height / 4,
                true
            )

            // Step 0 only swaps the image. Any other step shows the top panel and calls
            // animateBottomBar(false), and only steps 2 to 6 also open a tool and set the label.
            if (step != 0) {
                editor.setTopPanelVisible(true)
                editor.animateBottomBar(false)

                when (step) {
                    2 -> {
                        editor.showBrushPanel()
                        editor.labelView!!.setText(R.string.brush_edit)
                    }

                    3 -> {
                        editor.showAdjustPanel()
                        editor.labelView!!.setText(R.string.adjust)
                    }

                    5 -> {
                        editor.showPuzzleLayouts()
                        editor.labelView!!.setText(R.string.adaptive_template)
                    }

                    4 -> {
                        editor.showCollageMode()
                        editor.labelView!!.setText(R.string.collage)
                    }

                    6 -> {
                        // appContext must be a MainActivity; the brush screen starts there with
                        // the new current bitmap and no second argument.
                        val baseActivity = (editor.appContext as MainActivity?)!!
                        val fragmentNavigator = baseActivity.getMainHandler()
                        val bitmap = editor.currentBitmap

                        fragmentNavigator.startBrushFragment(
                            bitmap, null
                        )

                        editor.labelView!!.setText(R.string.enhancee)
                    }

                    else -> Unit

                }
            }
        }
    }
}
