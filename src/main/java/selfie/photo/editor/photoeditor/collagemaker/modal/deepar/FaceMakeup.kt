/*
 * Smoothing setting kept as a parameter name and integer value, defaulting to 0, for face_makeup.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

data class FaceMakeup(
    val smoothingAmountPair: Pair<String, Int> = Pair("smoothingAmount", 0),
    override val gameObject: String = "face_makeup"
) : DeepArGameObject
