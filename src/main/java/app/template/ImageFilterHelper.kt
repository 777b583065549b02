/*
 * Image effects for the template filter list and the brush editor. a, b, c and d hold the
 * RenderScript context, the input and output allocations and the output bitmap of the last
 * RenderScript pass; the template filter coroutine fills them for its own passes. blackAndWhite
 * and purpleEmboss draw their effect with the Canvas and plain pixel math instead, and return a
 * new ARGB_8888 bitmap of the source's size, leaving the source unchanged.
 */
package app.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.RenderScript

class ImageFilterHelper {
    var a: RenderScript? = null
    var b: Allocation? = null
    var c: Allocation? = null
    var d: Bitmap? = null

    /**
     * Black and white: each pixel becomes its luminance with the contrast raised by half around
     * mid grey, so 64 becomes 32 and 192 becomes 224. Alpha is kept.
     */
    fun blackAndWhite(context: Context?, bitmap: Bitmap): Bitmap {
        val grey = ColorMatrix().apply { setSaturation(0f) }
        val contrast = ColorMatrix(
            floatArrayOf(
                1.5f, 0f, 0f, 0f, -64f,
                0f, 1.5f, 0f, 0f, -64f,
                0f, 0f, 1.5f, 0f, -64f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        grey.postConcat(contrast)
        return drawWith(bitmap, grey)
    }

    /**
     * Purple emboss: a 3x3 emboss kernel (-2 -1 0 / -1 1 1 / 0 1 2) over each colour channel,
     * edge pixels reading their nearest neighbour inside the image, then red and blue kept and
     * green halved. Alpha is kept.
     */
    fun purpleEmboss(context: Context?, bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val src = IntArray(width * height)
        bitmap.getPixels(src, 0, width, 0, 0, width, height)
        val out = IntArray(width * height)
        val kernel = intArrayOf(-2, -1, 0, -1, 1, 1, 0, 1, 2)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0
                var g = 0
                var bl = 0
                for (ky in -1..1) {
                    val sy = (y + ky).coerceIn(0, height - 1)
                    for (kx in -1..1) {
                        val sx = (x + kx).coerceIn(0, width - 1)
                        val p = src[sy * width + sx]
                        val k = kernel[(ky + 1) * 3 + kx + 1]
                        r += k * ((p shr 16) and 0xff)
                        g += k * ((p shr 8) and 0xff)
                        bl += k * (p and 0xff)
                    }
                }
                val alpha = src[y * width + x] ushr 24
                out[y * width + x] = (alpha shl 24) or
                    (r.coerceIn(0, 255) shl 16) or
                    ((g / 2).coerceIn(0, 255) shl 8) or
                    bl.coerceIn(0, 255)
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun drawWith(bitmap: Bitmap, matrix: ColorMatrix): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }
}
