/*
 * Response holding a nullable list of entries, each with an optional id and key string.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

data class ApiKeyData(
    val `data`: List<Data?>?
) {
    data class Data(
        val id: Int?,
        val keys: String?
    )
}
