/*
 * Declares the two cartoon API calls: a multipart upload that starts an effect task, and a query
 * that fetches that task's result by its id.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal.CartoonData

interface CartoonInterface {

    /**
     * Both arguments are sent as ready-made multipart parts, so callers set each part's name and
     * body themselves.
     */
    @Multipart
    @POST("image/effects/generate_cartoonized_image")
    fun uploadAttachment(@Part file: MultipartBody.Part,@Part apiFilePart: MultipartBody.Part): Call<CartoonData>

    /**
     * Retrofit leaves a query parameter out when its value is null, so a null taskId sends no
     * task_id at all.
     */
    @GET("api/rapidapi/query-async-task-result")
    fun getCartoonByTaskId(@Query("task_id") taskId: String?): Call<CartoonGetData>

}
