/*
 * Feeds a banner slider. Each page loads a drawable from images through Glide and shows a title
 * and description pair. The page count follows images alone.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.R

class ImageBannerAdapter(
    val images: List<Int>,
    val contentTextList: List<Pair<String, String>>,
    val context: Context
) : RecyclerView.Adapter<ImageBannerAdapter.MyViewHolder>() {
    private val newImages = images
    private val newTextList = contentTextList
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_slider_view_pager,parent,false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Each entry is a drawable resource id, and Glide loads it the same way it loads a URL.
        val url = newImages[position]
        Glide.with(context).load(url).into(holder.imageView)

        // When contentTextList is shorter than images, pages past its end reuse the first pair.
        // For example, with 3 images and 1 pair, pages 1 and 2 repeat pair 0.
        try {
            holder.txtTitle.text = newTextList[position].first
            holder.txtDesc.text = newTextList[position].second
        } catch (e: IndexOutOfBoundsException) {
            holder.txtTitle.text = newTextList[0].first
            holder.txtDesc.text = newTextList[0].second
        }
    }

    override fun getItemCount(): Int {
        return newImages.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view.findViewById(R.id.itemSliderImage)
        var txtTitle: TextView = view.findViewById(R.id.itemSliderTitle)
        var txtDesc: TextView = view.findViewById(R.id.itemSliderText)
    }
}
