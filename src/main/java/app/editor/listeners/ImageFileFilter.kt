/*
 * Accepts a file when its upper-cased extension appears in ImageFormats.SUPPORTED_EXTENSIONS.
 */
package app.editor.listeners

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(path: File): Boolean =
        ImageFormats.SUPPORTED_EXTENSIONS.contains(path.extension.uppercase())
}
