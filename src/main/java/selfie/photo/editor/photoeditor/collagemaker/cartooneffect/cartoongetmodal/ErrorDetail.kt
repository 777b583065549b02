/*
 * Immutable error description: string code, code message and message, plus an integer status code.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal

data class ErrorDetail(
    val code: String,
    val code_message: String,
    val message: String,
    val status_code: Int
)
