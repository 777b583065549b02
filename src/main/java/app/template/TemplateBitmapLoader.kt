/*
 * Shows a finished template result: it hides the template image and layout, shows the result
 * layout with the given bitmap, closes the activity's progress dialog and, when the activity has
 * filters, fills the filter list.
 */
package app.template

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.APITemplateActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.FrameFilterAdapter

class TemplateBitmapLoader(private val activity: APITemplateActivity,   private val bitmap: Bitmap) {
    /**
     * Changes view visibility and adapters, so it must run on the main thread.
     */
    fun load() {
        val binding = activity.binding
        val imageView = binding.resultIcon as ImageView
        imageView.visibility = View.VISIBLE
        val imageView2 = binding.templateIcon as ImageView
        imageView2.visibility = View.GONE
        val constraintLayout = binding.resultLayout as ConstraintLayout
        constraintLayout.visibility = View.VISIBLE
        val constraintLayout2 = binding.templateLayout as ConstraintLayout
        constraintLayout2.visibility = View.GONE
        activity.progressDialog?.dismiss()
        val imageView3 = binding.resultImage as ImageView
        imageView3.setImageBitmap(bitmap)
        val s = "APITemplateActivity.onCreate 222  " + activity.filterList
        println(s)
        // With an empty filter list, the filter RecyclerView keeps whatever adapter it already
        // had, if any.
        if (!activity.filterList.isEmpty()) {
            activity.progressDialog?.dismiss()
            val templeteFilterAdapter = FrameFilterAdapter(activity.filterList, activity::onItemClick)
            val recyclerView = binding.filterRecyclerView as RecyclerView
            recyclerView.setAdapter(templeteFilterAdapter)
        }
    }
}
