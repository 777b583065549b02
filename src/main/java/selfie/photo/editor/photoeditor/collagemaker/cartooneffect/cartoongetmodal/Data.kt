/*
 * Immutable pair of a result URL string and a status string, both non-null.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal

data class Data(
    val result_url: String,
    val status: String
)
