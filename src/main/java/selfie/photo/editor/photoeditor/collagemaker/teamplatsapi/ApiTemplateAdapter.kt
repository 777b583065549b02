/*
 * Shows template images from a list of NewTemplateDataItem in a RecyclerView and reports taps to a
 * ClickListener. onCreateViewHolder inflates a SingleTemplateLayputBinding and hands it to a new
 * holder. onBindViewHolder passes the whole list, the listener and the position to that holder,
 * which loads the image with Glide and sets the click handler.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import selfie.photo.editor.photoeditor.collagemaker.databinding.SingleTemplateLayputBinding
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.listener.ClickListener
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData

class ApiTemplateAdapter(
    val list: ArrayList<NewTemplateData.NewTemplateDataItem>,
    val frameListener: ClickListener
) :RecyclerView.Adapter<ApiTemplateAdapter.HomeTemplateViewHolder>(){

    /**
     * Holds the binding inflated most recently. Each holder keeps its own reference, so this field
     * only carries the binding from inflate to the holder constructor.
     */
    private var binding : SingleTemplateLayputBinding?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTemplateViewHolder {
         binding=
            SingleTemplateLayputBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return HomeTemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeTemplateViewHolder, position: Int) {
        holder.bindView(list,frameListener,position)
    }

    override fun getItemCount() = list.size

    class HomeTemplateViewHolder(val view: SingleTemplateLayputBinding?) :
        RecyclerView.ViewHolder(
            view!!.root
        ) {
        fun bindView(list: ArrayList<NewTemplateData.NewTemplateDataItem>, frameListener: ClickListener, pos: Int) {
           println("HomeTemplateViewHolder.bindView images is    " + list[pos].image)
            val builder: RequestBuilder<Drawable> = Glide.with(itemView.context)
                 .load(list[absoluteAdapterPosition].image)
            view?.templateImage?.let { templateImage ->
                builder.into(templateImage)
                view.templateImage.setOnClickListener {
                    // The position and image sent are the ones captured when this row was bound,
                    // not read again at click time.
                    frameListener.FrameClick(pos, list[pos].image!!)
                    println("HomeTemplateViewHolder.bindView ${list[pos].image!!}")
                }
            }
        }
    }
}
