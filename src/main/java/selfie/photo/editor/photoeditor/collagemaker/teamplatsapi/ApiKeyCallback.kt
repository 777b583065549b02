/*
 * Receives the API key response and publishes it to TemplateViewModel.apiKeyLivedata.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.ApiKeyData

class ApiKeyCallback(
    private val viewModel: TemplateViewModel
) : Callback<ApiKeyData> {

    override fun onResponse(call: Call<ApiKeyData>, response: Response<ApiKeyData>) {
        // Only a 2xx response with a parsed body is published.
        val body = response.body()
        if (response.isSuccessful && body != null) {
            viewModel.apiKeyLivedata.postValue(body)
        }
    }

    override fun onFailure(call: Call<ApiKeyData>, t: Throwable) {
        // Network or parsing failures are only printed, so observers receive nothing.
        println("TemplateViewModel.onFailure...api key.....${t.message}")
    }
}
