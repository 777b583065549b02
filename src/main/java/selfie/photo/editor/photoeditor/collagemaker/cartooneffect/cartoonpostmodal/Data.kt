/*
 * Holds only a status string, without the result URL kept by the other package's Data.
 */
package selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal

data class Data(
    val status: String
)
