/*
 * Lists image files as thumbnails loaded with Glide and passes taps and long presses on each row
 * to a PreviewLister, together with that row's select icon. When type equals "dashboard", the
 * count is capped so only the first files of allEditImages appear; any other type shows the whole
 * list. Each holder reads its file by absoluteAdapterPosition, both when bound and again inside
 * its click handlers, so the list must still match that position when a tap arrives.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.databinding.EditImageItemBinding
import java.io.File

class EditImageAdapter(
    private val allEditImages: ArrayList<File>,
    var type: String,
    private val previewLister: PreviewLister
) : RecyclerView.Adapter<EditImageAdapter.EditImageVideHolder>() {
    /**
     * Overwritten on every onCreateViewHolder, so it only refers to the latest inflated row. Each
     * holder works from the binding passed into its constructor.
     */
    private var binding: EditImageItemBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditImageVideHolder {
        binding = EditImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditImageVideHolder(binding)
    }

    override fun onBindViewHolder(holder: EditImageVideHolder, position: Int) {
        holder.bindView(allEditImages, previewLister)
    }

    override fun getItemCount(): Int {
        // The dashboard shows at most six images
        if (type == "dashboard") {
            // For example, eight files give a count of 6, and four files give 4.
            return if (allEditImages.size <= 6) {
                allEditImages.size
            } else {
                6
            }

        } else {
            return allEditImages.size
        }
    }

    class EditImageVideHolder(val view: EditImageItemBinding?) :
        RecyclerView.ViewHolder(view!!.root) {

        /**
         * Looks up the file by the holder's current absoluteAdapterPosition rather than by a
         * passed position, so it relies on the holder being attached to this adapter.
         */
        fun bindView(allEditImages: ArrayList<File>, previewLister: PreviewLister) {
            if (view?.editImage != null) {
                Glide.with(itemView.context).load(allEditImages[absoluteAdapterPosition])
                    .into(view?.editImage!!)
            }
            itemView.setOnClickListener {
                if (absoluteAdapterPosition < 0) return@setOnClickListener
                previewLister.previewListener(allEditImages[absoluteAdapterPosition], view!!.selectIcon)
                println("EditImageVideHolder.bindView.......click....." + absoluteAdapterPosition)
            }
            // Returning true consumes the long press, so the plain click listener does not also
            // fire for it.
            itemView.setOnLongClickListener {
                if (absoluteAdapterPosition < 0) return@setOnLongClickListener false
                previewLister.deleteImageListener(allEditImages[absoluteAdapterPosition], view!!.selectIcon)
                return@setOnLongClickListener true
            }

        }

    }

    interface PreviewLister {
        /**
         * Both callbacks receive the row's File, despite the parameter name, and the row's
         * selectIcon view.
         */
        fun deleteImageListener(absoluteAdapterPosition: File, editImage: ImageView)
        fun previewListener(absoluteAdapterPosition: File, selectIcon: ImageView)
    }
}
