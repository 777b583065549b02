/*
 * Gives repositories safeApiCall, which runs a request on the IO dispatcher and wraps its outcome
 * in Resource so that exceptions never escape.
 */
package selfie.photo.editor.photoeditor.collagemaker.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

abstract class BaseRepository {
    suspend fun <T : Any> safeApiCall(apicall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apicall.invoke())
            } catch (throwable: Throwable) {
                // HTTP error statuses keep their code and error body; any other throwable,
                // including parse errors, counts as a network error.
                if (throwable is HttpException) {
                    Resource.Failure(false, throwable.code(), throwable.response()?.errorBody())
                } else {
                    Resource.Failure(true, null, null)
                }
            }
        }
    }
}
