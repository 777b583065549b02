/*
 * Builds a set of filtered previews from one source bitmap and hands them to the activity. Fifteen
 * filters run one after another. Most use a RenderScript color-matrix or 3x3 convolution
 * intrinsic, and two use methods on the activity's helper. Each RenderScript pass parks its
 * context, allocations and output bitmap in the helper's a, b, c and d fields, then its result is
 * copied into a local. When all have run, the source and every output are appended to
 * activity.filterList in a fixed order, and control passes to TemplateBitmapLoader on the main
 * dispatcher.
 */
package app.template

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.BaseObj
import android.renderscript.Element
import android.renderscript.Matrix4f
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicColorMatrix
import android.renderscript.ScriptIntrinsicConvolve3x3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity

/**
 * Precondition: activity.imageFilterHelper is non-null, because every result is later asserted with
 * !!. With a null helper all blocks are skipped, and the first assertion throws a
 * NullPointerException after only the source has reached the list. The intrinsics are built for
 * U8_4, four 8-bit channels per pixel, so the source is expected in ARGB_8888.
 */
suspend fun templateFilterCoroutine(activity: APITemplateActivity, bitmap: Bitmap) {

    // --- Filter 1 ---
    var warmBitmap: Bitmap? = null
    // Every RenderScript block below follows these steps: a new context goes in a, an empty bitmap
    // d gets the source's width, height and config, input allocation b wraps the source, and
    // output allocation c has the same type. Each block reassigns all four fields, but d is a
    // fresh bitmap each time, so bitmaps captured by earlier blocks are not overwritten.
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        // U8_4 matches the four 8-bit channels of the allocations. Each output channel is the
        // matrix-weighted sum of the input channels, clamped to 0..255, so any sum below 0 becomes
        // 0 and any above 255 becomes 255.
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        val matrix4f = Matrix4f(
            floatArrayOf(
                -0.33f, -0.33f, -0.33f, 1f,
                -0.59f, -0.59f, -0.59f, 1f,
                -0.11f, -0.11f, -0.11f, 1f,
                1f, 1f, 1f, 1f
            )
        )
        colorMatrix.setColorMatrix(matrix4f)
        // Reads every pixel of b and writes c, so the source bitmap is never modified; copyTo then
        // moves c's pixels into d.
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        // Captured at once because the next block replaces d with its own bitmap.
        warmBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 2: Greyscale ---
    var greyBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        // Uses the intrinsic's built-in greyscale weights instead of a hand-written matrix, so the
        // three colour channels come out equal.
        colorMatrix.setGreyscale()
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        greyBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 3 ---
    val helper = activity.imageFilterHelper
    // Comes from the helper rather than an intrinsic. It is null when the helper is null, and the
    // assertion before the list append turns that into an exception.
    val blackWhiteBitmap = helper?.blackAndWhite(activity, bitmap)

    // --- Filter 4 ---
    var redBlueBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        val matrix4f = Matrix4f(
            floatArrayOf(
                0.3f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.65f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.49f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        // With only the diagonal set, red, green and blue are each scaled by their own factor and
        // alpha by 1. For example, a channel value of 200 gives 60, 130 and 98 respectively.
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        redBlueBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 5 ---
    var sepiaBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val matrix = Matrix4f(
            floatArrayOf(
                -0.3597053f, 0.37725273f, 0.66384166f, 0.0f,
                1.5668082f, 0.4566682f, 1.1261392f, 0.0f,
                -0.14710288f, 0.22607906f, -0.7299808f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(matrix)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        sepiaBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 6 ---
    val purpleEmbossBitmap = activity.imageFilterHelper?.purpleEmboss(activity, bitmap)

    // --- Filter 7 ---
    var colorMixBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        // Only the first 16 values are used by Matrix4f
        val matrix4f = Matrix4f(
            floatArrayOf(
                1.229946f, 0.020952377f, 0.38324407f, 0.0f,
                0.4501389f, 1.1873742f, -0.10693325f, -0.34008488f,
                0.13167344f, 1.0636892f, 0.0f, 0.0f,
                0.0f, 0.0f, 11.91f, 11.91f,
                11.91f, 0.0f
            )
        )
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        colorMixBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 8 ---
    var redEmbossBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        // With only the diagonal set, each colour channel is multiplied by 1.44 and alpha by 1. A
        // channel of 100 becomes 144, while 200 would become 288 and clamps to 255.
        val filterMatrix = Matrix4f(
            floatArrayOf(
                1.44f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.44f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.44f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(filterMatrix)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        redEmbossBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 9 ---
    var greenBlueEmbossBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        val matrix4f = Matrix4f(
            floatArrayOf(
                -2.0f, -1.0f, 1.0f, -2.0f,
                0.0f, -2.0f, 0.0f, 1.0f,
                0.0f, 0.0f, -1.0f, 1.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        greenBlueEmbossBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 10 ---
    var greenTintBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val matrix4f = Matrix4f(
            floatArrayOf(
                1.0f, 0.0f, 0.1f, -0.1f,
                0.0f, 1.0f, 0.2f, 0.0f,
                0.0f, 0.0f, 1.3f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        greenTintBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 11 ---
    var redTintBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val matrix4f = Matrix4f(
            floatArrayOf(
                1.728147f, -0.412105f, 0.541145f, 0.0f,
                0.28937826f, 1.1883553f, -1.1763717f, 0.0f,
                -1.0175253f, 0.22374965f, 1.6352267f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        redTintBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 12 ---
    var sepiaBitmap2: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val matrix4f = Matrix4f(
            floatArrayOf(
                0.309f, 0.409f, 0.309f, 0.0f,
                0.609f, 0.309f, 0.409f, 0.0f,
                0.42f, 0.42f, 0.2f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        sepiaBitmap2 = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // --- Filter 13: 3x3 convolution ---
    var sketchBitmap: Bitmap? = null
    // Same steps as the other blocks, written with let, so the helper's fields are reached through
    // it.
    activity.imageFilterHelper?.let {
        it.a = RenderScript.create(activity)
        it.d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        it.b = Allocation.createFromBitmap(it.a as RenderScript, bitmap)
        it.c = Allocation.createTyped(it.a as RenderScript, (it.b as Allocation).type)
        val convolve3x3 = ScriptIntrinsicConvolve3x3.create(it.a as RenderScript, Element.U8_4(it.a as RenderScript))
        // The convolution reads each pixel's neighbours, so the input is bound here and forEach
        // below names only the output allocation.
        convolve3x3.setInput(it.b as Allocation)
        // Nine weights for the 3x3 neighbourhood, row by row. They sum to 1 (-2-1+0-1+1+1+0+1+2),
        // so an evenly coloured area keeps its value and only pixels whose neighbours differ
        // change.
        convolve3x3.setCoefficients(floatArrayOf(-2.0f, -1.0f, 0.0f, -1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 2.0f))
        convolve3x3.forEach(it.c as Allocation)
        (it.c as Allocation).copyTo(it.d as Bitmap)
        sketchBitmap = it.d as Bitmap
        releaseRenderScript(it.a, convolve3x3, it.b, it.c)
    }

    // --- Filter 14: 3x3 convolution ---
    var blurBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val convolve3x3 = ScriptIntrinsicConvolve3x3.create(a as RenderScript, Element.U8_4(a as RenderScript))
        convolve3x3.setInput(b as Allocation)
        // These weights are all positive and sum to 1.7. An evenly coloured area with channel
        // value 100 comes out at 170, and any channel above 150 clamps to 255, so the result is
        // brighter as well as smoothed.
        convolve3x3.setCoefficients(floatArrayOf(0.2f, 0.3f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f, 0.3f, 0.2f))
        convolve3x3.forEach(c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        blurBitmap = d as Bitmap
        releaseRenderScript(a, convolve3x3, b, c)
    }

    // --- Filter 15 ---
    var curveBitmap: Bitmap? = null
    activity.imageFilterHelper?.apply {
        a = RenderScript.create(activity)
        d = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        b = Allocation.createFromBitmap(a as RenderScript, bitmap)
        c = Allocation.createTyped(a as RenderScript, (b as Allocation).type)
        val matrix4f = Matrix4f(
            floatArrayOf(
                2.1027913f, -0.29821262f, 0.42128146f, 0.0f,
                0.22289757f, 1.687012f, -0.8834213f, 0.0f,
                -0.7656889f, 0.17120072f, 2.0221398f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
            )
        )
        val colorMatrix = ScriptIntrinsicColorMatrix.create(a as RenderScript, Element.U8_4(a as RenderScript))
        colorMatrix.setColorMatrix(matrix4f)
        colorMatrix.forEach(b as Allocation, c as Allocation)
        (c as Allocation).copyTo(d as Bitmap)
        curveBitmap = d as Bitmap
        releaseRenderScript(a, colorMatrix, b, c)
    }

    // Add the original and all filtered bitmaps to filterList
    activity.filterList.add(bitmap)
    // Each !! throws a NullPointerException if its block was skipped, leaving filterList holding
    // only the entries added before it.
    activity.filterList.add(curveBitmap!!)
    activity.filterList.add(warmBitmap!!)
    activity.filterList.add(greyBitmap!!)
    activity.filterList.add(blackWhiteBitmap!!)
    activity.filterList.add(redBlueBitmap!!)
    activity.filterList.add(sepiaBitmap!!)
    activity.filterList.add(purpleEmbossBitmap!!)
    activity.filterList.add(colorMixBitmap!!)
    activity.filterList.add(redEmbossBitmap!!)
    activity.filterList.add(greenBlueEmbossBitmap!!)
    activity.filterList.add(greenTintBitmap!!)
    activity.filterList.add(redTintBitmap!!)
    activity.filterList.add(sepiaBitmap2!!)
    activity.filterList.add(sketchBitmap!!)
    // Only after this final append does the function switch to the main dispatcher and suspend
    // until TemplateBitmapLoader finishes, so the loader sees all sixteen entries.
    activity.filterList.add(blurBitmap!!)

    // Continue on the main thread
    withContext(Dispatchers.Main) { TemplateBitmapLoader(activity, bitmap).load() }
}

private fun releaseRenderScript(rs: Any?, script: BaseObj, input: Any?, output: Any?) {
    script.destroy()
    (input as Allocation).destroy()
    (output as Allocation).destroy()
    (rs as RenderScript).destroy()
}
