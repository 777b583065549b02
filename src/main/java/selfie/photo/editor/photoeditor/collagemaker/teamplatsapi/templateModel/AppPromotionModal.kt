/*
 * Response listing promoted apps, each entry with optional icon, name, features, id and url
 * values.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

data class AppPromotionModal(
    val `data`: List<Data>?
) {
    data class Data(
        val app_icon: String?,
        val app_name: String?,
        val features: String?,
        val id: Int?,
        val url: String?
    )
}
