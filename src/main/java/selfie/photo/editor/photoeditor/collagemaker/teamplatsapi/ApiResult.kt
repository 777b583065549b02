/*
 * Wraps a response value with a SUCCESS, ERROR or LOADING status. The companion factories fill in
 * the fields, and only error sets a message, so message is null otherwise.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi

data class ApiResult<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): ApiResult<T> {
            return ApiResult(Status.SUCCESS, data, null)
        }

        fun <T> error(message: String, data: T?): ApiResult<T> {
            return ApiResult(Status.ERROR, data, message)
        }

        fun <T> loading(data: T?): ApiResult<T> {
            return ApiResult(Status.LOADING, data, null)
        }
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
}
