/*
 * Bundles one settings object per makeup layer, plus a Lut, for a face.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

data class DeepArFace(
    val faceMakeup: FaceMakeup,
    val lips: Lips,
    val eyeLiner: EyeLiner,
    val eyeLashes: EyeLashes,
    val eyeShadow: EyeShadow,
    val lut: Lut,
)
