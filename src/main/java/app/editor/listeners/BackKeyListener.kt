/*
 * Forwards the hardware back key from a fragment's view. When nativeHandle is 0 the fragment must
 * be a BrushEditorFragment, and the press goes to its MainActivity's onBackPressed. Any other
 * value means a CameraFragment, whose handleBackPress is called. Only key-up is consumed; key-down
 * returns false.
 */
package app.editor.listeners

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class BackKeyListener(private val type: Fragment, private val nativeHandle: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (nativeHandle) {
            0 -> {
                if (keyCode == 4) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        val context = (this.type as BrushEditorFragment).context as MainActivity?
                        context?.onBackPressed()
                        return true
                    }
                }
            }
            else -> {
                // The cast runs before the key check, so any key throws here if the fragment is
                // not a CameraFragment.
                val v_fragment = this.type as CameraFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        v_fragment.handleBackPress()
                        return true
                    }
                }
            }
        }
        return false
    }
}
