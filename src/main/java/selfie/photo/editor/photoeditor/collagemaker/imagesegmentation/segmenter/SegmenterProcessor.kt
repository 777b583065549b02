/*
 * Cuts the person out of a photo with ML Kit selfie segmentation and returns a bitmap that keeps
 * only foreground pixels. analyse passes the bitmap to processBitmap, which starts the segmenter
 * task. setUpListener sends the mask back through the executor to a callback that caches the mask
 * buffer, its size and the source pixels before building the cut-out. extractObjectFromByteBuffer
 * reads those cached dimensions, so its output follows the last successful analyse.
 */
package selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.segmenter

import android.graphics.Bitmap
import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.Segmenter
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.callback.ImageSegmentationResultCallBack
import selfie.photo.editor.photoeditor.collagemaker.imagesegmentation.util.ScopedExecutor

class SegmenterProcessor {
    /**
     * Per-pixel float confidences of the last mask, exposed by getSegmentedImageByteBuffer; null
     * until the first success.
     */
    private var byteBuffer: ByteBuffer? = null
    /**
     * Last mask size, used by extractObjectFromByteBuffer as both loop bound and output bitmap
     * size.
     */
    private var maskWidth: Int = 0
    private var maskHeight: Int = 0


    /**
     * Success and failure listeners are dispatched through this wrapper around the main-thread
     * executor.
     */
    private val executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)
    private var isShutdown = false
    /**
     * Row-major ARGB copy of the source bitmap taken during the last successful analyse.
     */
    private var originalBitmapPixels: IntArray? = null
    fun getSegmentedImageByteBuffer(): ByteBuffer? {
        return byteBuffer
    }

    fun getOriginalBitmapPixels(): IntArray? {
        return originalBitmapPixels
    }
    private val segmenter: Segmenter

    init {
        val options = SelfieSegmenterOptions.Builder()
            .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
            .build()
        // SINGLE_IMAGE_MODE treats each call as an unrelated still image rather than a video
        // stream.
        segmenter = Segmentation.getClient(options)
    }

    // Process the bitmap using SelfieSegmentation
    fun processBitmap(bitmap: Bitmap?, imageSegmentationResultCallBack: ImageSegmentationResultCallBack) {
        // A null bitmap throws NullPointerException here; rotation 0 takes the bitmap as already
        // upright.
        val inputImage = InputImage.fromBitmap(bitmap!!, 0)
        setUpListener(segmenter.process(inputImage), imageSegmentationResultCallBack)
    }

    // Set up the segmentation listener and handle success and failure callbacks
    private fun setUpListener(
        task: Task<SegmentationMask>,
        imageSegmentationResultCallBack: ImageSegmentationResultCallBack
    ): Task<SegmentationMask> {
        SystemClock.elapsedRealtime()
        return task.addOnSuccessListener(executor) { results ->
            imageSegmentationResultCallBack.onSuccess(results)
        }.addOnFailureListener(executor) { e ->
            imageSegmentationResultCallBack.onFailure(e)
        }

    }

    fun analyse(bitmap: Bitmap,
                callback: (Bitmap?) -> Unit) {
        processBitmap(bitmap, object :
            ImageSegmentationResultCallBack {
            override fun onSuccess(results: SegmentationMask) {
                byteBuffer = results.buffer
                maskWidth = results.width
                maskHeight = results.height
                // Stride equals width, so index y*width+x lines up with the mask's row-major order
                // when the mask has the bitmap's size.
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                originalBitmapPixels = pixels
                val resultBitmap = extractObjectFromByteBuffer(pixels, byteBuffer!!)
                callback(resultBitmap)
            }
            override fun onFailure(e: Exception) {
                // A failed segmentation gives the caller no cut-out.
                callback(null)
            }
        })
    }
    // Extract the object from the original bitmap using the ByteBuffer mask obtained from segmentation
    fun extractObjectFromByteBuffer(
        originalPixels: IntArray,
        byteBuffer: ByteBuffer
    ): Bitmap {
        val width = maskWidth
        val height = maskHeight
        val pixels = IntArray(width * height)

        // Each float read advances the buffer by four bytes, so one pass consumes the mask in
        // order. Pixels with confidence of 0.45 or less stay 0, which is fully transparent in
        // ARGB_8888: 0.6 copies the source pixel, 0.3 leaves it clear.
        for (maskIndex in 0 until width * height) {
            val confidence = byteBuffer.float
            if (confidence > 0.45) {
                pixels[maskIndex] = originalPixels[maskIndex]
            }
        }

        return Bitmap.createBitmap(pixels, maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
    }

    // Stop the segmentation process and shutdown the executor
    fun stop() {
        executor.shutdown()
        segmenter.close()
        isShutdown = true
    }
}
