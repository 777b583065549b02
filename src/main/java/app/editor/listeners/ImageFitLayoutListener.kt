/*
 * A one-shot layout listener that sizes the right container to the largest box that keeps the
 * bitmap's aspect ratio and fits inside the measured left container, centered in its parent.
 */
package app.editor.listeners

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

class ImageFitLayoutListener(
    private val owner: PhotoEditFragment,
    private val bitmap: Bitmap
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        owner.layoutLeft!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val vw = owner.layoutLeft!!.width
        val vh = owner.layoutLeft!!.height
        val imgW = bitmap.width.toFloat()
        val imgH = bitmap.height.toFloat()
        val imgRatio = imgW / imgH
        val vr = vw / imgRatio

        // Fit the bitmap's aspect ratio inside the container
        var nw = vw
        var nh = vh
        // For example, a 1000x800 container and a 1000x2000 bitmap give a ratio of 0.5 and a vr of
        // 2000, which exceeds 800, so the box becomes 400x800.
        if (vr.toInt() > vh) nw = (vh * imgRatio).toInt() else nh = vr.toInt()

        owner.layoutRight!!.layoutParams = (owner.layoutRight!!.layoutParams as RelativeLayout.LayoutParams).apply {
            width = nw
            height = nh
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }
}
