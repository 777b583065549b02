/*
 * Handles a click in one of three ways, chosen by the constructor's type. In each branch holder,
 * data and extra are cast to different types, so a caller must pass the kinds that branch expects
 * or the cast throws ClassCastException. Type 0 works from a MainFragment, type 1 opens a preview
 * of a saved file, and any other type forwards a template position and platform to a
 * TemplateClickListener.
 */
package app.editor.listeners

import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.adapters.EditImageViewHolder
import app.adapters.ImagePreviewListener
import app.template.TemplateTypeHolder
import app.templatetypes.TemplateClickListener
import dialogs.ProgressDialog2
import com.renmerel.adengine.MainActivityEngine
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal
import java.io.File

class ClickHandler(
    val holder: Any,
    val data: Any,
    val extra: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val listS = MainFragment.templateList
                val button = (holder as Button)

                // The button is made unclickable before the ad request, which blocks repeat taps;
                // nothing in this branch makes it clickable again.
                button.isClickable = false
                val displayer = MainActivityEngine.Companion
                val fragment = data as MainFragment
                val act = fragment.activity
                // A detached fragment has a null activity, so no ad is shown and the extra dialog
                // stays open.
                if (act != null) {
                    val dialog = ProgressDialog2(fragment, 1)
                    displayer.showRewardedAd(act, dialog)
                    val dialogBackup = extra as androidx.appcompat.app.p_2
                    dialogBackup.dismiss()
                }
            }

            1 -> {
                val viewHolder = extra as EditImageViewHolder
                // The position is read at click time, not bind time, so it stays right after items
                // move; a holder no longer bound reports -1 and the click is ignored.
                val position = viewHolder.absoluteAdapterPosition
                if (position < 0) return
                // The list is indexed by adapter position, so data must be the adapter's own list.
                // Any other list can throw IndexOutOfBoundsException or fail the File cast.
                val item = (data as ArrayList<*>)[position] as File
                val preview = (holder as ImagePreviewListener)
                val image = viewHolder.binding!!.thumbnailView as ImageView
                preview.loadThumbnail(item, image)
                println("EditImageVideHolder.bindView.......click....." + viewHolder.absoluteAdapterPosition)
            }

            else -> {
                val itemData = (data as TemplateTypeHolder)
                val itemPos = itemData.position
                val itemDotPos = (extra as TemplateLabelModal.TemplateLabelModalItem)
                // The label item's platform string, not its own position, is sent along with the
                // holder's position.
                val typePos = itemDotPos.platform
                val listener = (holder as TemplateClickListener)
                listener.onTemplateTypeClick(itemPos, typePos)
            }
        }
    }
}
