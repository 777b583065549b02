/*
 * Declares an empty interface with no members to implement.
 */
package selfie.photo.editor.photoeditor.collagemaker

interface CartoonClickLister {
}
