/*
 * JSON body of the text-to-image call; Gson writes `text` as is.
 */
package selfie.photo.editor.photoeditor.collagemaker.aiimage

data class TextToImageRequest( val text : String)
