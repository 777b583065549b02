/*
 * Taps from the template lists: a category chip reports its position and platform, and a template
 * image reports its position and image URL.
 */
package selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.listener

interface ClickListener {
    fun onTemplateTypeClick(position: Int, platform: String?)

    fun FrameClick(position: Int, image: String)
}
