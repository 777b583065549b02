/*
 * Runs the selected GPU filter on a cropped bitmap and hands the result back to the owning
 * PhotoEditFragment. It stores the result in res and either shows it directly or re-applies the
 * filters at the current progress.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.graphics.Bitmap
import android.util.Log
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.OnBitmapCropListener
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter
import selfie.photo.editor.photoeditor.collagemaker.filter.listener.OnPostFilteredListener

class ResourceFilterCropListener(
    private val fragment: PhotoEditFragment, private val pos: Int
) :
    OnBitmapCropListener {
    inner class FilterResultListener : OnPostFilteredListener {
        override fun postFiltered(result: Bitmap) {
            fragment.res = result
            // The result is shown as-is when the progress is 0 or pos is 0. Otherwise, for example
            // with progress 50 and pos 3, adjustAllFilter(50, false) recomputes the blended image.
            if (fragment.filterProgress == 0 || pos == 0) {
                // Clearing the image first makes the ImageView drop its old bitmap before the new
                // one is set.
                fragment.mainImage!!.setImageBitmap(null)
                fragment.mainImage!!.setImageBitmap(result)
            } else {
                if (pos != 0) {
                    Log.d(
                        "filterTest",
                        "postFiltered: prog: " + fragment.filterProgress
                    )
                    fragment.adjustAllFilter(fragment.filterProgress, false)
                }
            }
        }
    }

    override fun onBitmapCropFinish(bmp: Bitmap) {
        GPUFilter.asyncFilterForType(
            fragment.context, bmp, fragment.gpuFilterRes!!.filterType,
            FilterResultListener()
        )
    }
}
