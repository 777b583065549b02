package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

/**
 * A list of templates, matching a JSON array response of the template server. Every field is
 * nullable, so missing keys do not fail parsing.
 */
class TemplateModal : ArrayList<TemplateModal.TemplateModalItem>() {
    data class TemplateModalItem(
        val id: Int?,
        val image: String?,
        val platform: String?,
        val pricing: String?,
        val type: String?,
        val url: Any?
    )
}
