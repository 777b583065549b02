/*
 * Builds one shared Retrofit service for the text-to-image endpoint, created lazily the first time
 * `api` is read. That Retrofit instance uses an OkHttp client with one-minute timeouts and an
 * interceptor that adds the RapidAPI key, host and JSON content-type headers to every outgoing
 * request. The base URL comes from the system property "aiimage.base.url", with a built-in
 * fallback, and Gson converts request and response bodies.
 */
package selfie.photo.editor.photoeditor.collagemaker.aiimage

import com.renmerel.adengine.utils.EngineConstant
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Built once, on first access, so `api` and any later `provideApi` call share the same client
     * and interceptor.
     */
    private val retrofit: Retrofit by lazy { provideRetrofit() }

    val api: ApiInterface by lazy { provideApi() }

    /**
     * Each direct call builds a fresh Retrofit and OkHttp client; only the lazy `retrofit` field
     * reuses one.
     */
    fun provideRetrofit(): Retrofit =
        Retrofit.Builder().baseUrl(System.getProperty("aiimage.base.url", "https://open-ai21.p.rapidapi.com/"))
            .client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build()

    fun provideApi(): ApiInterface = retrofit.create(ApiInterface::class.java)

    private fun getOkHttpClient(): OkHttpClient {
        val okHttpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)

        addHeader (okHttpClient)
        return okHttpClient.build()
    }

    private fun addHeader(okHttpClient: OkHttpClient.Builder) {
        System.out.println("ApiClient.addHeade... . // ") ;
        // Application interceptor, so it runs once per call, before any retry or redirect handling
        // inside OkHttp.
        val headerInterceptor = Interceptor { chain -> interceptAddHeaders(chain) }
        okHttpClient.interceptors().add(headerInterceptor)

    }

    /**
     * `addHeader` appends rather than replaces, so a request that already carries one of these
     * headers sends it twice.
     */
    fun interceptAddHeaders(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("x-rapidapi-key", EngineConstant.OPEN_AI_KEY)
                .addHeader("x-rapidapi-host", "open-ai21.p.rapidapi.com")
                .addHeader("content-type","application/json")
                .build()
        )



    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()
}
