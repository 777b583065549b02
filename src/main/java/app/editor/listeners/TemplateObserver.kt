/*
 * Fills the main fragment's recyclers from LiveData updates, chosen by type. Type 0 shows the
 * labels and asks templateViewModel to load the templates for the first label's platform. Every
 * other type shows the list in the second recycler.
 */
package app.editor.listeners

import androidx.lifecycle.Observer
import app.template.TemplateAdapter
import app.templates.TemplateLabelAdapter
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal

class TemplateObserver(
    val owner: MainFragment,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(modal: Any?) {
        val list = modal as ArrayList<Any>?
        when (type) {
            0 -> {
                owner.firstRecycler?.adapter = TemplateLabelAdapter(list as ArrayList<TemplateLabelModal.TemplateLabelModalItem>, owner)
                // The list must be non-empty and its first label must have a platform; otherwise
                // this line throws.
                owner.templateViewModel.loadTemplates((list!![0] as TemplateLabelModal.TemplateLabelModalItem).platform!!)

            }
            1 -> {
                // A null list throws here.
                owner.secondRecycler?.adapter =
                    TemplateAdapter(list!!, owner)
            }
            else -> {
                owner.secondRecycler?.adapter =
                    TemplateAdapter(list!!, owner)
                println("FramesFragment.onViewCreated...api data clicks....templats..$list")
            }
        }
    }
}
