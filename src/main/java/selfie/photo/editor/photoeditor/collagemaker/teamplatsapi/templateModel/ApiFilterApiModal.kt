/*
 * Nested response shape in which the image link sits at
 * edited_image.original.image_full_path_link; every level may be null, so each step needs a null
 * check.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel

data class ApiFilterApiModal(
    val edited_image: EditedImage?
) {
    data class EditedImage(
        val exception: Any?,
        val headers: Headers?,
        val original: Original?
    ) {
        class Headers

        data class Original(
            var image_full_path_link: String?

        )
    }
}
