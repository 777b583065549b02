/*
 * Shows a list of image files as thumbnails. Each row is inflated from edit_image, its two child
 * views are looked up and wrapped in an EditImageBinding, and that binding is held by an
 * EditImageViewHolder. On bind, the File at the holder's position is requested from Glide as a
 * Drawable and put into the thumbnail. Click and long-click handlers are then attached, and both
 * receive the preview listener, the file list and the holder. When source is "dashboard", at most
 * six rows are shown.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.N_2
import androidx.recyclerview.widget.p0_2
import bindings.EditImageBinding
import com.google.android.material.imageview.ShapeableImageView
import common.ViewLookup
import java.io.File
import java.util.ArrayList
import listeners.PreviewClickHandler
import selfie.photo.editor.photoeditor.collagemaker.R

class EditImageAdapter(val allImages: ArrayList<*>, val source: String?, val previewListener: ImagePreviewListener?) : N_2() {
    /**
     * Overwritten each time a row is created, so it refers only to the most recently inflated row;
     * each holder keeps its own binding.
     */
    lateinit var binding: EditImageBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): p0_2 {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.edit_image, parent, false)
        // Tracks which lookup is pending, so the exception names the first missing child:
        // edit_image if the thumbnail is absent, otherwise select_icon.
        var missingId = R.id.edit_image
        val thumbnail: ShapeableImageView? = ViewLookup.findChildViewById(itemView, R.id.edit_image)
        if (thumbnail != null) {
            missingId = R.id.select_icon
            val preview: ImageView? = ViewLookup.findChildViewById(itemView, R.id.select_icon)
            if (preview != null) {
                binding = EditImageBinding(itemView as ConstraintLayout, thumbnail, preview, 22, false)
                return EditImageViewHolder(binding)
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        // A null source compares unequal here and shows the full list.
        return if (source.equals("dashboard")) {
            // Caps the dashboard at six rows, e.g. 10 images give 6 rows and 4 images give 4.
            if (allImages.size > 6) 6
            else allImages.size
        } else allImages.size
    }

    override fun onBindViewHolder(holder: p0_2, position: Int) {
        val editHolder = holder as EditImageViewHolder
        val allEditImages = allImages
        // The adapter must be built with a non-null listener; a null one throws here on the first
        // bind.
        val previewLister = previewListener!!
        val binding = editHolder.binding
        if (binding != null) {
            val thumbnail = binding.primaryView as ShapeableImageView
            val requests = com.bumptech.glide.c_2.d(editHolder.itemView.context)
            // Uses the holder's absoluteAdapterPosition instead of the position argument; the
            // entry must be a File.
            val file = allEditImages[editHolder.absoluteAdapterPosition] as File
            requests.i(Drawable::class.java).K(file).I(thumbnail)
        }
        // Both handlers keep the holder instead of a fixed index, so they can resolve the row's
        // position when the click happens.
        editHolder.itemView.setOnClickListener(PreviewClickHandler(previewLister, allEditImages, editHolder, 1))
        editHolder.itemView.setOnLongClickListener(PreviewLongClickListener(previewLister, allEditImages, editHolder))
    }
}
