/*
 * Declares two Retrofit endpoints for a cartoon effect. A multipart POST sends an image part and
 * an index part and yields CartoonData, while a GET fetches a finished result by its task id as
 * CartoonGetData.
 */
package cartoon.app

import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal.CartoonData

interface CartoonApi {

    @Multipart
    @POST("image/effects/generate_cartoonized_image")
    fun uploadAttachment(
        @Part filePart: MultipartBody.Part?,
        @Part index: MultipartBody.Part?
    ): retrofit2.Call<CartoonData>

    /**
     * The task id goes in the query string as task_id. It is the id used to look up an earlier
     * upload's result.
     */
    @GET("api/rapidapi/query-async-task-result")
    fun getCartoonByTaskId(
        @Query("task_id") taskId: String,
    ): retrofit2.Call<CartoonGetData>
}
