/*
 * A list type whose elements each hold one template's nullable fields: id, image, icon, platform,
 * pricing, type, colour code and url.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

class NewTemplateData : ArrayList<NewTemplateData.NewTemplateDataItem>() {
    data class NewTemplateDataItem(
        val color_code: String?,
        val icon: String?,
        val id: Int?,
        val image: String?,
        val platform: String?,
        val pricing: String?,
        val type: String?,
        val url: Any?
    )
}
