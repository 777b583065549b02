/*
 * Builds Retrofit access to the cartoon-generation web API and adds the RapidAPI key and host
 * headers to every request through OkHttp interceptors. The two OkHttp clients differ only in
 * their interceptor: the upload one also forces a multipart content-type header with a fixed
 * boundary. Both Retrofit instances are created lazily on first use, and cartoonApi is bound to
 * the upload client.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import selfie.photo.editor.photoeditor.collagemaker.utils.Constants

object CartoonClient {

    private val BASEURL = System.getProperty("cartoon.base.url", "https://ai-cartoon-generator.p.rapidapi.com/")

    /**
     * Read once when the object initializes; both interceptors copy this value into the key header
     * of every request.
     */
    private val APIKEY = Constants.CartoonApiKey.toString()

    val retrofitPost: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASEURL)
            .client(okHttpClientCartoon)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Same base URL and converter as retrofitPost, but on the client whose interceptor adds no
     * content-type header.
     */
    private val retrofitGet: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASEURL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val cartoonApi: CartoonInterface by lazy {
        retrofitPost.create(CartoonInterface::class.java)
    }

    /**
     * This is a getter, not a stored value, so each read builds a new client with 20-second
     * timeouts; the lazy Retrofit reads it only once.
     */
    private val okHttpClientCartoon: OkHttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
            addHeaderAllCartoon(okHttpClient)
            return okHttpClient.build()
        }

    private val okHttpClient: OkHttpClient
        get() {
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
            addHeaderGetCartoon(okHttpClient)
            return okHttpClient.build()
        }

    private fun addHeaderAllCartoon(okHttpClient: OkHttpClient.Builder) {
        okHttpClient!!.interceptors().add(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-RapidAPI-Key", APIKEY)
                .addHeader("X-RapidAPI-Host", "ai-cartoon-generator.p.rapidapi.com")
                .addHeader("content-type", "multipart/form-data; boundary=---011000010111000001101001")
                .build()
            // chain.proceed sends the rebuilt copy onward, so the headers apply to this call
            // without altering the caller's request object.
            chain.proceed(request)
        })
    }

    private fun addHeaderGetCartoon(okHttpClient: OkHttpClient.Builder) {
        okHttpClient!!.interceptors().add(Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-RapidAPI-Key", APIKEY)
                .addHeader("X-RapidAPI-Host", "ai-cartoon-generator.p.rapidapi.com")
                .build()
            chain.proceed(request)
        })
    }


}
