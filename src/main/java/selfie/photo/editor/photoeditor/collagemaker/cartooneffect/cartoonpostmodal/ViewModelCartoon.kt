/*
 * Exposes two cartoon API requests to observers through LiveData. Each suspend method gets a
 * Retrofit Call from cartoonApi on the IO dispatcher, then posts it with postValue, which may be
 * called from any thread. Only hitGet catches exceptions; hitPostCartoon lets them reach its
 * caller.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.viewModel.BaseViewModel

class ViewModelCartoon : BaseViewModel() {

    var responseCartoonData = MutableLiveData<Call<CartoonData>>()
    var responseGetCartoonData = MutableLiveData<Call<CartoonGetData>>()
    var progress = MutableLiveData<Boolean>()
    var error = MutableLiveData<Exception?>()


    suspend fun hitPostCartoon(filePart: MultipartBody.Part, index: MultipartBody.Part) {
        responseCartoonData.postValue(
            withContext(Dispatchers.IO) {
                return@withContext cartoonApi.uploadAttachment(filePart, index)
            }
        )
    }

    /**
     * An exception raised while getting the call is posted to error and not rethrown. In that case
     * responseGetCartoonData keeps its previous value.
     */
    suspend fun hitGet(taskId: String) {
        try {
            responseGetCartoonData.postValue(
                withContext(Dispatchers.IO) {
                    return@withContext cartoonApi.getCartoonByTaskId(taskId)
                }
            )
        } catch (e: Exception) {
            error.postValue(e)
        }
    }
}
