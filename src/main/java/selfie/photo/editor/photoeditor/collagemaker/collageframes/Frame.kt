package selfie.photo.editor.photoeditor.collagemaker.collageframes

class Frame(
    val fileName: String,
    val frameAlignment: String,
    val frameImageSlots: Int,
    val isPremium: Boolean = false
)
