/*
 * Reacts to a dialog click by showing the fragment's top panel and hiding its bottom bar. It then
 * passes an edit action to the MainActivity that the fragment's appContext must be, since the cast
 * throws otherwise, and finally dismisses the dialog.
 */
package app.editor.listeners

import android.view.View
import androidx.appcompat.app.p_2
import app.imaging.AppSettingsProvider
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

/**
 * Mode 0 turns off the one-time animation hint and runs edit action 11 (automatic background
 * removal); every other mode runs edit action 10 (free-hand cut-out).
 */
class DialogClickListener(private val fragment: PhotoEditFragment, private val dialog: p_2, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {

                val helper = fragment.animationHelper
                if (helper != null && helper.key != null)
                {
                    val key =  helper . key !!
                    // enabled is cleared before it is saved, so the value stored under the
                    // helper's key is always false; nothing is stored when the helper or its key
                    // is null.
                    helper . enabled = false
                    AppSettingsProvider . getInstance ( ) . putBoolean ( key, helper .   enabled )
                }
                fragment . setTopPanelVisible ( true )
                fragment . animateBottomBar ( false )
                ( fragment . appContext as MainActivity ) . handleEditAction ( 11 )
                fragment . animateBottomBar ( false )
                // Dismiss dialog
                dialog . dismiss ( )

            }
            else -> {
                fragment . setTopPanelVisible ( true )
                fragment . animateBottomBar ( false )
                ( fragment . appContext as MainActivity ) . handleEditAction ( 10 )
                fragment . animateBottomBar ( false )
                dialog . dismiss ( )
            }
        }
    }
}
