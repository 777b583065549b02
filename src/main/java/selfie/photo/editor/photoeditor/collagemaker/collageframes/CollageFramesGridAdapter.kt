/*
 * Shows frame thumbnails in a RecyclerView grid, reading each item from a FramesManager by
 * position and loading its icon from the app's assets with Glide. Tapping a thumbnail reports the
 * item's position and photo slot count to the click listener, which decides what happens next.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter
import selfie.photo.editor.photoeditor.collagemaker.viewholder.MyViewHolder

class CollageFramesGridAdapter(
    val assetManager: FramesManager,
    val clickListener: GridViewAdapter.RecyclerViewClickListener
) : RecyclerView.Adapter<MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_galleryfolder, parent, false)
        return MyViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val localRes = assetManager.getRes(position)
        holder.iv_image.visibility = View.VISIBLE
        // Clears the recycled view first so an old thumbnail does not show while Glide loads the
        // new one.
        holder.iv_image.setImageBitmap(null)
        Glide.with(holder.iv_image.context).load(Uri.parse("file:///android_asset/" + localRes.iconFileName)).into(holder.iv_image)
        holder.iv_image.setOnClickListener {
            // The position captured at bind time is passed, so the listener can index the same
            // FramesManager list.
            clickListener.onFrameSelect(position, localRes.frameImageSlots)
        }
    }

    override fun getItemCount(): Int {
        return assetManager.resList.size
    }
}
