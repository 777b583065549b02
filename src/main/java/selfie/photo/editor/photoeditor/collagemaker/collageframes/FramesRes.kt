/*
 * Carries one frame's category and layout data, plus its image slot count.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import selfie.photo.editor.photoeditor.collagemaker.Enum.FramesEnum
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes

data class FramesRes(
    val framesEnum: FramesEnum,
    val frameData: String
) : PESRes() {
    /**
     * Stays -1 until FramesManager sets the real slot count.
     */
    var frameImageSlots: Int = -1
}
