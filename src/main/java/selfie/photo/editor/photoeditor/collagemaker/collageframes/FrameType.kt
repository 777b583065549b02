/*
 * Pairs a frame category's display name with its image count text.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

data class FrameType(
    val categoryName : String,
    val numberOfImages : String
)
