/*
 * Lists frame categories in a RecyclerView, showing each category's name and image count in the
 * gallery folder row layout. A tapped row's adapter position is passed to the shared gallery
 * folder listener, so that listener's owner must map the index back to categoryList.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.GalleryRecyclerAdapter

class FramesCategoryAdapter(val categoryList : ArrayList<FrameType>,
    val onSelectGalleryFolderListener: GalleryRecyclerAdapter.OnSelectGalleryFolderListener
) :
    RecyclerView.Adapter<FramesCategoryAdapter.FramesCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FramesCategoryViewHolder {
        // With a null parent, the layout_width and layout_height attributes on the row's root view
        // are not applied when inflating.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_galleryfolder,null,false)
        return FramesCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: FramesCategoryViewHolder, position: Int) {
        holder.folderName.text = categoryList[position].categoryName
        // numberOfImages is already a String, so it is shown as text and never read as a string
        // resource id the way an Int passed to setText would be.
        holder.folderSize.text = categoryList[position].numberOfImages
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class FramesCategoryViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var folderName : TextView
        var folderSize : TextView
        init{
            folderName = itemView.findViewById(R.id.tv_folder)
            folderSize = itemView.findViewById(R.id.tv_folder2)
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at tap time, so it reflects moves since binding;
                // it is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
                onSelectGalleryFolderListener.onFrameCategorySelect(bindingAdapterPosition)
            }
        }
    }
}
