/*
 * Routes a view click to one action chosen by kind, casting host and target to the types that
 * action needs, so a wrong pairing throws ClassCastException on click. Kinds 1, 2 and 5 start
 * InAppActivity and then dismiss the dialog given as target. Kind 6 moves the selection in a
 * filter list, and kinds 3 and 4 drive a camera fragment's capture button and HDR toggle. Kind 0
 * reopens MainActivity with the current preview item, and any other kind cancels the AI image
 * download.
 */
package app.editor.listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import cameracontrols.CameraMode
import cameracontrols.HdrMode
import filters.FilterAdapter
import app.collage.adapters.FilterListViewHolder
import iconfont.IconResource
import app.imaging.IconUtils
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.aiimage.AiImageGeneratorActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity
import app.editor.tools.DelayMode

/** Click listener whose action on [host] and [target] is chosen by [kind]. */
class ActionClickListener(
    private val kind: Int,
    private val host: Any,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> {
                (host as FilterAdapter).let {
                    // With no listener set, the click is ignored and the selection stays where it
                    // was.
                    val listener = it.listener
                    if (listener != null) {
                        target as FilterListViewHolder
                        // The listener runs before selectedPosition changes, so it still sees the
                        // old selection.
                        listener.onItemClick(null, null, target.adapterPosition, 0)
                        val preIndex = it.selectedPosition
                        it.selectedPosition = target.adapterPosition
                        // Both the new and the old row are redrawn so the highlight moves;
                        // clicking the already selected row notifies the same position twice.
                        it.notifyItemChanged(it.selectedPosition)
                        it.notifyItemChanged(preIndex)
                    }
                }
            }

            5 -> {
                host as CartoonActivity
                host.startActivity(Intent(host, InAppActivity::class.java))
                (target as androidx.appcompat.app.p_2).dismiss()
            }

            4 -> {
                host as CameraFragment
                target as ImageButton

                // busy true means HDR is off before the click: HDR turns on, the hdrset icon shows
                // and busy is cleared; otherwise the reverse happens, so each click flips the
                // state.
                if (host.busy) {
                    host.cameraView.setHdr(HdrMode.ON)
                    target.setImageResource(R.drawable.hdrset)
                    host.busy = false
                } else {
                    host.cameraView.setHdr(HdrMode.OFF)
                    target.setImageResource(R.drawable.hdroff)
                    host.busy = true
                }
            }

            3 -> {
                host as CameraFragment
                // In video mode a click ends the recording and restores the picture controls; in
                // picture mode it takes a photo.
                if (host.cameraView.mode === CameraMode.VIDEO) {
                    host.cameraView.stopVideo()
                    val view = target as View
                    val timeLayout = view.findViewById<RelativeLayout>(R.id.time_layout)
                    val rSg = view.findViewById<ImageButton>(R.id.reset_button)
                    val sSg = view.findViewById<ImageButton>(R.id.shuttter_button)

                    host.controlsLayout.visibility = View.VISIBLE
                    timeLayout.visibility = View.GONE
                    rSg.visibility = View.VISIBLE
                    sSg.visibility = View.VISIBLE

                    // The capture button is reset to a gray circle icon of size 60 before the mode
                    // returns to picture.
                    host.captureButton.setImageDrawable(
                        IconUtils.createIcon(
                            IconResource.cmd_circle_slice_8,
                            host.resources.getColor(R.color.gray), 60
                        )
                    )
                    host.cameraView.mode = CameraMode.PICTURE
                } else {
                    // Timer T3 waits 3000 ms and T10 waits 10000 ms before capturing; any other
                    // timer mode captures at once.
                    when (host.timerMode) {
                        DelayMode.T3 -> host.captureWithDelay(3000)
                        DelayMode.T10 -> host.captureWithDelay(10000)
                        else -> host.capture()
                    }
                }
            }

            2 -> {
                (host as PhotoEditFragment).startActivity(
                    Intent(
                        host.activity,
                        InAppActivity::class.java
                    )
                )
                (target as Dialog).dismiss()
            }

            1 -> {
                host as MainFragment
                val context = host.hostActivity as MainActivity
                host.startActivity(
                    Intent(
                        context, InAppActivity::class.java
                    )
                )
                (target as androidx.appcompat.app.p_2).dismiss()
            }

            0 -> {
                host as PreviewFragment
                // getOrNull gives null for an empty list or an out-of-range page, and then the
                // click does nothing.
                val uri = host.mediaList.getOrNull((target as ViewPager).currentItem) ?: return
                // getUriForFile throws IllegalArgumentException unless a provider with the package
                // name plus .provider authority covers the file.
                val path = FileProvider.getUriForFile(
                    host.requireContext(),
                    host.requireContext().applicationContext.packageName + ".provider",
                    uri
                ).toString()

                // CLEAR_TASK together with NEW_TASK clears the current task, so MainActivity
                // starts as its new root, with the content URI string in the openEdit extra.
                host.startActivity(Intent(host.requireContext(), MainActivity::class.java)
                        .putExtra("openEdit", path)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
            }

            else -> {
                // Every kind outside 0 to 6 lands here, including negative values.
                AiImageGeneratorActivity.cancelDownload(
                    host as AiImageGeneratorActivity,
                    target as androidx.appcompat.app.p_2,
                    v
                )
            }
        }
    }
}
