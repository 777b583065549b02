/*
 * Builds the Retrofit instance that sends ApiInterface requests to BASE_URL through an OkHttp
 * client with a logging interceptor, decoding JSON with Gson.
 */
package selfie.photo.editor.photoeditor.collagemaker.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object{

        val BASE_URL = System.getProperty("network.base.url", "https://api.example/b623/api/")
    }
    /**
     * Every read of this property builds a new Retrofit and OkHttp client.
     */
    val client: Retrofit
    get() {
        var client= Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return client
    }

}
