/*
 * Immutable record nesting this package's Data and ErrorDetail with an integer error code, log and
 * request ids, and an integer task status.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal

data class CartoonGetData(
    val `data`: Data,
    val error_code: Int,
    val error_detail: ErrorDetail,
    val log_id: String,
    val request_id: String,
    val task_status: Int
)
