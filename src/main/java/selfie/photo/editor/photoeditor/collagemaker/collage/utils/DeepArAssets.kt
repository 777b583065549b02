/*
 * An empty singleton object that declares no members or state.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils

object DeepArAssets
