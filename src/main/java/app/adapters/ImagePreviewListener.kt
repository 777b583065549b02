/*
 * Two callbacks, each given an image File and an ImageView.
 */
package app.adapters

import android.widget.ImageView
import java.io.File

interface ImagePreviewListener {
    fun thumbnailLoad(file: File, thumbnailCard: ImageView)

    fun showPreview(file: File, thumbnailCard: ImageView)
}
