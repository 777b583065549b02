/*
 * Adds request headers chosen by mode before passing each request on down the OkHttp chain. Modes
 * 0 and 1 attach the key from provider and a fixed host header. Mode 1 also forces a multipart
 * content-type with a fixed boundary, and every other mode is handled by
 * ApiClient.interceptRequest.
 */
package cartoon.app

import okhttp3.Interceptor
import okhttp3.Response
import selfie.photo.editor.photoeditor.collagemaker.aiimage.ApiClient

class RapidApiInterceptor(val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 -> {
                val request = chain.request().newBuilder()
                    .addHeader("X-RapidAPI-Key", provider.apiKey)
                    .addHeader("X-RapidAPI-Host", "ai-cartoon-generator.p.rapidapi.com")
                    .build()
                chain.proceed(request)
            }
            1 -> {
                // The content-type header is only added here; the body's real boundary is whatever
                // the request already carries.
                val request = chain.request().newBuilder()
                    .addHeader("X-RapidAPI-Key", provider.apiKey)
                    .addHeader("X-RapidAPI-Host", "ai-cartoon-generator.p.rapidapi.com")
                    .addHeader("content-type", "multipart/form-data; boundary=---011000010111000001101001")
                    .build()
                chain.proceed(request)
            }
            // Any other mode uses the interceptor of the shared API client
            else -> ApiClient.interceptRequest(chain)
        }
    }
}
