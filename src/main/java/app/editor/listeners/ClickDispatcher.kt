/*
 * Routes a click to one action chosen by kind, casting mTarget to the type that action expects, so
 * a mismatched target throws ClassCastException. Most branches close or go back from a screen,
 * toggle or clear a text field, open a gallery folder, or set a crop ratio. Kind 10 and the
 * fallback only call into members of their targets.
 */
package app.editor.listeners

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.collage.editor.CropFragment
import app.adapters.ItemTextHolder
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.EditImagePreviewActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.FramesFragment
import textfield.EventProcessor
import textfield.PasswordFieldController
import textfield.TextInputController

/** Click listener whose action is chosen by [kind]. */
class ClickDispatcher(
    private val mTarget: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            10 -> {
                val dialog = mTarget as com.google.android.material.datepicker.p_2<*>
                dialog.P.isEnabled = dialog.x().J()
                dialog.N.toggle()
                // 1 becomes 0 and any other value becomes 1.
                dialog.C = if (dialog.C != 1) 1 else 0
                dialog.B(dialog.N)
                dialog.A()
            }
            9 -> {
                FramesFragment.onBackButtonClick(mTarget as FramesFragment, v)
            }

            8 -> {
                mTarget as ItemTextHolder
                // With no owning gallery fragment the click does nothing; otherwise the top list
                // is hidden and the folder at this row's position opens.
                val galleryFragment = mTarget.adapter.owner as GalleryFragment?
                if (galleryFragment != null) {
                    val pos = mTarget.adapterPosition
                    galleryFragment.topRecycler!!.visibility = View.GONE
                    galleryFragment.showFolder(pos)
                }
            }

            7 -> {
                (mTarget as MainActivity).onBackPressed()
            }

            6 -> {
                mTarget as EditImagePreviewActivity
                mTarget.finish()
            }

            5 -> {
                mTarget as PasswordFieldController
                val textField = mTarget.editText
                if (textField != null) {
                    // The cursor end is saved because swapping the transformation method can move
                    // it; -1, meaning no selection, is not restored.
                    val cursorPos = textField.selectionEnd
                    // A masked field becomes plain text and any other field becomes masked, so
                    // each click flips the visibility.
                    if (mTarget.editText?.transformationMethod is PasswordTransformationMethod) mTarget.editText!!.setTransformationMethod(
                        null
                    ) else mTarget.editText!!.setTransformationMethod(
                        PasswordTransformationMethod.getInstance()
                    )
                    if (cursorPos >= 0) mTarget.editText!!.setSelection(cursorPos)
                    mTarget.refreshIconState()
                }
            }

            4 -> {
                (mTarget as EventProcessor).handleClick()
            }

            3 -> {
                mTarget as TextInputController
                // Without an attached EditText there is nothing to clear, and the icon is not
                // refreshed.
                val editText = mTarget.editText ?: return
                editText.text?.clear()
                mTarget.refreshIconState()
            }

            2 -> {
                mTarget as CropFragment
                mTarget.cropView.cropOverlay.let {
                    // refresh runs after each of the two changes, the 16:9 ratio and then the
                    // lock, so the overlay reflects both.
                    it.aspectRatio = CropSize(16, 9)
                    it.refresh()

                    it.ratioLocked = true
                    it.refresh()

                }

                // The ratio item chosen earlier is deselected, since 16:9 now applies instead.
                mTarget.ratioAdapter.selectedView.setSelected(false)
                mTarget.applyButton.setTextColor(mTarget.resources.getColor(R.color.text_color))
            }

            1 -> {
                (mTarget as Dialog).dismiss()
            }

            0 -> {
                (mTarget as PreviewFragment).requireActivity().onBackPressed()
            }

            else -> {
                // A null fragment ends the click here; the activity is then forced non-null before
                // send(false).
                val fragment = mTarget as GalleryFragment? ?: return
                (fragment.activity as MainActivity?)!!.mainHandler.send(false)
            }
        }
    }
}
