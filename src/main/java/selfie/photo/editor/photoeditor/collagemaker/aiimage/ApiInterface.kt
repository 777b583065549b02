/*
 * Declares the single POST call that sends a prompt and returns `AiData`.
 */
package selfie.photo.editor.photoeditor.collagemaker.aiimage

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiInterface {

    /**
     * The leading slash resolves the path against the host root, replacing any path in the base
     * URL.
     */
    @POST("/texttoimage2")
    fun aiImage(
       @Body textToImageRequest: TextToImageRequest
    ):Call<AiData>
}
