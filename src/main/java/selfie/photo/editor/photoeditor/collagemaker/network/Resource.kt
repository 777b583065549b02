/*
 * Sealed result type for API calls: Success holds the value, Failure describes the error, and
 * Loading marks a request in progress.
 */
package selfie.photo.editor.photoeditor.collagemaker.network

import okhttp3.ResponseBody

sealed class Resource<out T : Any> {
    data class Success<out T : Any>(val value: T) : Resource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?,
        val message: String? = "Server Error"
    ) : Resource<Nothing>()

    object Loading : Resource<Nothing>()
}
