/*
 * Builds the Retrofit client for TemplateApiService once, lazily, on first use of api, with a
 * plain OkHttpClient and Gson conversion. Endpoint paths resolve against the base URL.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object TemplateClient {
    private val BASE_URL=System.getProperty("template.base.url", "https://templates.example/")
    val retrofitClient: Retrofit.Builder by lazy {
        Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
    }

    val api:TemplateApiService by lazy {
        retrofitClient.build().create(TemplateApiService::class.java)
    }
}
