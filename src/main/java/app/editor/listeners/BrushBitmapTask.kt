/*
 * Filters a bitmap with the chosen color off the main thread and stores the result in the
 * fragment's workingBitmap. Then, on the main thread, it shows the color and pushes the bitmap
 * into the brush view, sized to the canvas container.
 */
package app.editor.listeners

import android.graphics.Bitmap
import android.os.AsyncTask

/** Recomputes the filtered bitmap of [owner] in the background and applies it to the brush view. */
class BrushBitmapTask(
    private val owner: BrushFragment,
    private val color: Int,
    private val bitmap: Bitmap
) : AsyncTask<Void?, Void?, Bitmap?>() {
    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: Void?): Bitmap? {
        // Multiply takes priority over overlay; with neither enabled, the current workingBitmap is
        // returned unchanged.
        if (owner.multiplyEnabled) {
            owner.workingBitmap = BrushFragment.applyMultiplyFilter(bitmap, color)
        } else if (owner.overlayEnabled) {
            owner.workingBitmap = BrushFragment.applyOverlayFilter(bitmap, color)
        }

        return owner.workingBitmap
    }

    override fun onPostExecute(b: Bitmap?) {
        super.onPostExecute(b)
        owner.colorPreview!!.setBackgroundColor(color)

        owner.brushDrawingView!!.setSourceBitmap(b, owner.canvasContainer!!.width, owner.canvasContainer!!.height)

        // Size and opacity are reapplied from the two sliders, so the new bitmap keeps their
        // current values.
        owner.brushDrawingView!!.updateBrushSize(owner.brushSizeBar!!.progress.toFloat(),
            b, owner.canvasContainer!!.width, owner.canvasContainer!!.height)
        owner.brushDrawingView!!.updateOpacity(owner.opacityBar!!.progress,
            b, owner.canvasContainer!!.width, owner.canvasContainer!!.height)
    }
}
