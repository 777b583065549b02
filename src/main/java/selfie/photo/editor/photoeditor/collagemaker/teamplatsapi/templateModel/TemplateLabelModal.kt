package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

/**
 * The template categories, matching the JSON array of get_all_template. color_code may hold the
 * text "null" when a category has no tint.
 */
class TemplateLabelModal : ArrayList<TemplateLabelModal.TemplateLabelModalItem>() {
    data class TemplateLabelModalItem(
        val color_code: String?,
        val icon: String?,
        val id: Int?,
        val platform: String?
    )
}
