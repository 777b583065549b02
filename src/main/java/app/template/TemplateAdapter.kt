/*
 * Binds template items to RecyclerView rows. Each row inflates its own ItemBinding, Glide loads
 * the item's image into its imageView, and a click passes the bound position and the whole item
 * list to FrameClickListener.
 */
package app.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ItemBinding
import listeners.FrameClickListener
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData

class TemplateAdapter(
    private val items: ArrayList<NewTemplateData.NewTemplateDataItem>,
    private val frameListener: FrameClickListener,
) : RecyclerView.Adapter<TemplateImageViewHolder>() {
    /**
     * Holds only the most recently inflated binding; each holder keeps its own, and
     * onBindViewHolder uses that one.
     */
    private var binding: ItemBinding? = null
    override fun onBindViewHolder(holder: TemplateImageViewHolder, position: Int) {
        println("HomeTemplateViewHolder.bindView images is    " + items[position].image)
        val request = Glide.with(
            holder.itemView.context
        ).load(items[holder.absoluteAdapterPosition].image)

        holder.binding?.let { itemBinding ->
            request.into(itemBinding.imageView)
            itemBinding.imageView.setOnClickListener {
                // Reports the position captured when this row was bound; it is not re-read at
                // click time.
                frameListener.onFrameClick(position,false,items)
            }
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TemplateImageViewHolder{
        binding = ItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return TemplateImageViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size
}
