/*
 * Pairs a display name with an integer image value for one drawer entry.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal

data class DrawerItem(
    val name: String,
    val image: Int,
)
