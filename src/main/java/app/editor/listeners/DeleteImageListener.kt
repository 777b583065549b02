/*
 * Deletes the confirmed file, tells the media scanner about its path and removes the pager's
 * current page from the preview list; when no images remain it leaves the preview.
 */
package app.editor.listeners

import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.io.File

class DeleteImageListener(
    val file: File,
    val view: View,
    val fragment: PreviewFragment,
    val pager: ViewPager
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        file.delete()
        MediaScannerConnection.scanFile(view.context, arrayOf(file.absolutePath), null, null)
        // The index comes from the pager's current page, so mediaList and the pager must keep the
        // same order.
        fragment.mediaList.removeAt(pager.currentItem)
        pager.adapter?.notifyDataSetChanged()
        if (fragment.mediaList.isEmpty()) {
            fragment.requireActivity().onBackPressed()
        }
    }
}
