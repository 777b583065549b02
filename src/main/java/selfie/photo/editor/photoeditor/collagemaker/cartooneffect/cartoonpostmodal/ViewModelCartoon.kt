package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal

import androidx.lifecycle.I_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import viewmodel.BaseViewModel

/**
 * Holds the cartoon upload and lookup results, a progress flag and the last error from a lookup.
 */
class ViewModelCartoon : BaseViewModel() {

    var responseCartoonData = I_2<Call<CartoonData>>()
    var responseGetCartoonData = I_2<Call<CartoonGetData>>()
    var progress = I_2<Boolean>()
    var error = I_2<Exception?>()


    @e.a_2
    suspend fun hitPostCartoon(filePart: MultipartBody.Part, index: MultipartBody.Part) {
        // No try here, so a failing upload throws to the caller and is not passed to error.
        responseCartoonData.e(
            withContext(Dispatchers.IO) {
                return@withContext cartoonApi.uploadAttachment(filePart, index)
            }
        )
    }

    /**
     * Any exception from the lookup goes to error and responseGetCartoonData gets nothing for that
     * call.
     */
    suspend fun hitGet(taskId: String) {
        try {
            responseGetCartoonData.e(
                withContext(Dispatchers.IO) {
                    return@withContext cartoonApi.getCartoonByTaskId(taskId)
                }
            )
        } catch (e: Exception) {
            error.e(e)
        }
    }
}
