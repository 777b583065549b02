/*
 * Gives subclasses a TemplateViewModel from a ViewModelProvider scoped to this fragment. It is
 * created on first access and then cached by the lazy delegate.
 */
package selfie.photo.editor.photoeditor.collagemaker

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.TemplateViewModel

open class BaseFragment : Fragment() {

    val templateViewModel: TemplateViewModel by lazy {
        ViewModelProvider(this).get(TemplateViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
}
