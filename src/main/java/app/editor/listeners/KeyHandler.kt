/*
 * Handles the back key for a PhotoEditFragment in two modes. Mode 0 asks the host MainActivity to
 * show its rationale dialog. Any other mode first collapses an expanded bottom sheet, and
 * otherwise resets the editor and hides its panels.
 */
package app.editor.listeners

import android.view.KeyEvent
import android.view.View
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class KeyHandler(
    val mode: Int,
    val sheet: PhotoEditFragment
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (mode) {
            0 -> {
                // Only the release of the back key (KEYCODE_BACK 4, ACTION_UP 1) is consumed. The
                // press and all other keys return false, so the view handles them as usual.
                if (keyCode != 4 || event.action != 1) return false
                val mainActivity = (sheet.appContext as MainActivity)
                mainActivity.showRationaleDialog()
                return true
            }

            else -> {
                if (keyCode != 4 || event.action != 1) return false
                val appCompatActivity = sheet
                val sheet = appCompatActivity.bottomSheet!!
                // A sheet in state 3 is moved to state 6 at a 0.2 ratio, and that back press ends
                // there. The next press finds state 6 and takes the else branch.
                if (sheet.state == 3) {
                    sheet.halfExpandedRatio = 0.2f
                    sheet.state = 6
                } else {
                    // resetEditor runs only when a sticker view exists.
                    if (appCompatActivity.stickerView != null) {
                        appCompatActivity.resetEditor()
                    }
                    appCompatActivity.setTopPanelVisible(false)
                    appCompatActivity.setBottomBarVisible(true)
                    // These views are dereferenced with !!, so each must be set whenever back can
                    // be pressed in this mode.
                    appCompatActivity.frameContainer!!.visibility = View.GONE
                    appCompatActivity.filterContainer!!.visibility = View.GONE
                    appCompatActivity.layoutRecycler!!.visibility = View.GONE
                    appCompatActivity.compareButton!!.visibility = View.GONE
                }
                return true
            }
        }
    }
}
