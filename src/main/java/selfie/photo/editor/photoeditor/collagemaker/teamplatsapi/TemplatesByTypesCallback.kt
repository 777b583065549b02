/*
 * Receives the templates-by-type response and publishes the list to
 * TemplateViewModel.templatesByTypeMutable.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData

class TemplatesByTypesCallback(
    private val viewModel: TemplateViewModel
) : Callback<ArrayList<NewTemplateData.NewTemplateDataItem>> {

    override fun onResponse(
        call: Call<ArrayList<NewTemplateData.NewTemplateDataItem>>,
        response: Response<ArrayList<NewTemplateData.NewTemplateDataItem>>
    ) {
        // Only a 2xx response with a parsed body is published; an error status or a null body
        // leaves the LiveData unchanged.
        if (response.isSuccessful && response.body() != null) {

            // postValue can be called from any thread and delivers the value on the main thread.
            viewModel.templatesByTypeMutable.postValue(response.body())
            System.out.println("TemplateViewModel.onResponse  templates are   ${response.body()}")
        }

    }

    override fun onFailure(
        call: Call<ArrayList<NewTemplateData.NewTemplateDataItem>>,
        t: Throwable
    ) {
        // Network or parsing failures are printed and an empty list is published so observers stop loading.
        System.out.println("TemplateViewModel.onFailure...templates.....${t.message}")
        viewModel.templatesByTypeMutable.postValue(ArrayList())
    }
}
