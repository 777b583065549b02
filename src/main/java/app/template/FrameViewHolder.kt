/*
 * Row holder that looks up the ivThumbnail ImageView once, when the row is created.
 */
package app.template

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import selfie.photo.editor.photoeditor.collagemaker.R

class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.ivThumbnail)
}
