package selfie.photo.editor.photoeditor.collagemaker.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import selfie.photo.editor.photoeditor.collagemaker.collageframes.FramesRes
import selfie.photo.editor.photoeditor.collagemaker.databinding.HomeTemplateItemBinding

class HomeTemplateAdapter(
    val newYearFramesList: List<FramesRes>,
    val frameListener : onFrameItemClick
) : RecyclerView.Adapter<HomeTemplateAdapter.HomeTemplateViewHolder>() {
    /**
     * Replaced on each onCreateViewHolder; holders keep the binding they were created with.
     */
    private var binding: HomeTemplateItemBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTemplateViewHolder {
        binding = HomeTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeTemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeTemplateViewHolder, position: Int) {
        holder.bindView(newYearFramesList,frameListener)
    }

    override fun getItemCount(): Int {
        return newYearFramesList.size
    }

    class HomeTemplateViewHolder(val view: HomeTemplateItemBinding?) :
        RecyclerView.ViewHolder(view!!.root) {

        fun bindView(newYearFramesList: List<FramesRes>,frameListener : onFrameItemClick) {
            println(
                "HomeTemplateViewHolder.bindView ${newYearFramesList[absoluteAdapterPosition].iconFileName}"
            )
            Glide.with(itemView.context).load(Uri.parse("file:///android_asset/${newYearFramesList[absoluteAdapterPosition].iconFileName}")).into(view?.imageTemplate!!)
            // Rounds all corners by 8dp converted to pixels. The shape is set again on every bind,
            // so a recycled view always ends up with the same corners.
            val model = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED,dpToPx(8).toFloat()).build()
            view?.imageTemplate!!.shapeAppearanceModel = model
            view?.imageTemplate!!.setOnClickListener {
                // Sends the tapped position together with that frame's frameImageSlots.
                frameListener.onFrameSelect(absoluteAdapterPosition,newYearFramesList[absoluteAdapterPosition].frameImageSlots)

            }

        }

        private fun dpToPx(dp: Int): Int {
            val r = itemView.resources
            // Adding 0.5f before truncating rounds to the nearest pixel: at density 1.5, 3dp is
            // 4.5, which becomes 5 rather than 4.
            val px = dp * r.displayMetrics.density + 0.5f
            return px.toInt()
        }

    }

    interface onFrameItemClick{
        fun onFrameSelect(pos : Int, frameImageSlots : Int)
    }

}
