/*
 * Response body of the aiImage call, where generated_image is the URL that
 * AiImageGeneratorActivity loads and downloads.
 */
package selfie.photo.editor.photoeditor.collagemaker.aiimage

data class AiData(val generated_image: String)
