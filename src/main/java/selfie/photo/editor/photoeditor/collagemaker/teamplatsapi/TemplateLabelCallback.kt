/*
 * Receives the template label response and publishes it to TemplateViewModel.labelsMutable.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateLabelModal

class TemplateLabelCallback(
    private val viewModel: TemplateViewModel
) : Callback<ArrayList<TemplateLabelModal.TemplateLabelModalItem>> {

    override fun onResponse(
        call: Call<ArrayList<TemplateLabelModal.TemplateLabelModalItem>>,
        response: Response<ArrayList<TemplateLabelModal.TemplateLabelModalItem>>
    ) {
        // Only a 2xx response with a parsed body is published.
        val body = response.body()
        if (response.isSuccessful && body != null) {
            viewModel.labelsMutable.postValue(TemplateLabelModal().apply { addAll(body) })
        }
    }

    override fun onFailure(
        call: Call<ArrayList<TemplateLabelModal.TemplateLabelModalItem>>,
        t: Throwable
    ) {
        // Network or parsing failures are only printed, so observers receive nothing.
        println("TemplateViewModel.onFailure...labels.....${t.message}")
    }
}
