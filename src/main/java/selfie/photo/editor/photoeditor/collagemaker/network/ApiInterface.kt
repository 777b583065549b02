/*
 * Declares two GET endpoints, resolved against ApiClient.BASE_URL, returning Gson-decoded frame
 * and sticker category lists as Call objects for callers to execute.
 */
package selfie.photo.editor.photoeditor.collagemaker.network

import retrofit2.Call
import retrofit2.http.GET
import selfie.photo.editor.photoeditor.collagemaker.network.data.CategoryResponse
import selfie.photo.editor.photoeditor.collagemaker.network.data.FramesCategoryResponse

interface ApiInterface {

    @GET("documentlist_frames")
    fun getFrames(): Call<FramesCategoryResponse>

    @GET("documentlist_stickers")
    fun getStickers(): Call<CategoryResponse>

}
