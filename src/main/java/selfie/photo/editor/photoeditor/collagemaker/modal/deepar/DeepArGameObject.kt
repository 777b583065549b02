/*
 * Common contract: each makeup layer names the game object it targets.
 */
package selfie.photo.editor.photoeditor.collagemaker.modal.deepar

interface DeepArGameObject {
    val gameObject: String
}
