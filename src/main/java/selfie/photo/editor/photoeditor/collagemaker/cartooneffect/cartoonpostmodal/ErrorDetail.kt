/*
 * Same fields as the other package's ErrorDetail, but a separate type, so the two are not
 * interchangeable.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal

data class ErrorDetail(
    val code: String,
    val code_message: String,
    val message: String,
    val status_code: Int
)
