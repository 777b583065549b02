/*
 * Holds the argument key for the preview folder path and the uppercase extensions the preview
 * accepts.
 */
@file:JvmName("ImagePreviewFragmentKt")

package selfie.photo.editor.photoeditor.collagemaker.fragments

internal const val ARG_PARAM_IMAGE_PATH = "imagePathToPreview"

/** Image file extensions shown in the preview */
val EXTENSION_WHITELIST = arrayOf("JPG")
