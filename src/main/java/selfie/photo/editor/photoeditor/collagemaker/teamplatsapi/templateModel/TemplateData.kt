/*
 * Holds one template's fields. Because frameImageSlots is declared in the body, starting at -1, it
 * is left out of equals, hashCode and copy.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

data class TemplateData(
    val id: Int?,
    var image: String?,
    val platform: String?,
    val pricing: String?,
    var type: String?,
    val url: Any?,
    val icon: String,
    val color_code: String
) {
    var frameImageSlots=-1

}
