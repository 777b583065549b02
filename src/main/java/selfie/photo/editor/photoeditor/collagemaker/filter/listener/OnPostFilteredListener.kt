/*
 * Receives the bitmap that an asynchronous GPU filter run produced.
 */
package selfie.photo.editor.photoeditor.collagemaker.filter.listener

import android.graphics.Bitmap

interface OnPostFilteredListener {
    fun postFiltered(result: Bitmap)
}
