/*
 * Immutable record nesting this package's Data and ErrorDetail with an error code, log, request
 * and task ids, and a task type string.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal

data class CartoonData(
    val `data`: Data,
    val error_code: Int,
    val error_detail: ErrorDetail,
    val log_id: String,
    val request_id: String,
    val task_id: String,
    val task_type: String
)
