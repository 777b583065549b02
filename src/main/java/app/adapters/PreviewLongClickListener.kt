package app.adapters

import android.view.View
import android.widget.ImageView
import java.io.File
import java.util.ArrayList

class PreviewLongClickListener(@JvmField val previewListener: ImagePreviewListener, @JvmField val files: ArrayList<*>, @JvmField val holder: EditImageViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The current adapter position is read at the moment of the click, so the file matches the
        // row even after items have moved; a holder no longer bound reports -1 and is ignored.
        if (holder.absoluteAdapterPosition < 0) return false
        files[holder.absoluteAdapterPosition].let {
            previewListener.showPreview(it as File, holder.binding!!.secondaryView as ImageView)
            return true
        }
    }
}
