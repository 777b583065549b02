/*
 * Turns seek bar changes into settings on the photo edit fragment, with kind choosing which brush,
 * sticker, shadow or blur setting an instance drives. Most kinds act on each change. Kinds 4 and
 * 10 act only on release, and kind 2 stores its value while dragging and applies it on release.
 * Blurs read tempBitmap when it is set and currentBitmap otherwise.
 */
package app.editor.listeners

import android.view.View
import android.widget.SeekBar
import app.imaging.BitmapUtils
import brush.BrushMode
import sticker.DrawableSticker2

class SeekBarListener(
    private val kind: Int,
    private val target: PhotoEditFragment
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                target.brushMaxSize = progress
                // Shift the brush by the change in offset since the last update.
                val offset = progress - target.brushImageView!!.lastValue
                target.brushImageView!!.centerY += offset
                // lastValue keeps the new progress so the next change is measured from it; moving
                // from 30 to 45 shifts centerY by 15.
                target.brushImageView!!.lastValue = target.brushMaxSize.toFloat()
                target.brushImageView!!.invalidate()
            }
            1 -> {
                // Size is progress plus 20, and the drawn radius is half of it: progress 0 gives
                // size 20 and radius 10.
                target.brushDefaultSize = progress + 20.0f
                target.brushImageView!!.radius = target.brushDefaultSize / 2.0f
                target.brushImageView!!.invalidate()
            }
            2 -> target.currentIndex = progress
            3 -> {
                // Opacity runs against the bar: with max 100, progress 30 gives 70.
                val op = seekBar.max - progress
                target.brushDrawingView!!.setmOpacity(op)
            }
            4 -> {}
            5 -> target.brushDrawingView?.setmOpacity(progress * 2)
            // The shadow change is posted to the UI thread, and it is skipped when the fragment
            // has no activity.
            6 -> target.activity?.runOnUiThread(
                Runnable {
                    target.setCardShadow(progress)
                }
            )
            7 -> {
                target.brushDrawingView?.setOpacity(progress)
                // Progress also becomes one colour channel chosen by brush mode: softness sets
                // red, exclude-bg sets green and alpha-manual sets blue.
                when (target.brushMode) {
                    BrushMode.MODE_SOFTNESS -> target.brushColorR = progress
                    BrushMode.MODE_EXCLUDE_BG -> target.brushColorG = progress
                    BrushMode.MODE_ALPHA_MANUAL -> target.brushColorB = progress
                    else -> {}
                }
            }
            // The three named modes store progress as their own default and use it as brush size;
            // eraser mode adds 20, so progress 0 gives eraser size 20.
            8 -> when (target.brushMode) {
                BrushMode.MODE_SOFTNESS -> {
                    target.brushAlphaDefault = progress
                    target.brushDrawingView?.setBrushSize(progress)
                }
                BrushMode.MODE_EXCLUDE_BG -> {
                    target.brushSizeDefault = progress
                    target.brushDrawingView?.setBrushSize(progress)
                }
                BrushMode.MODE_ALPHA_MANUAL -> {
                    target.brushHardnessDefault = progress
                    target.brushDrawingView?.setBrushSize(progress)
                }
                BrushMode.MODE_ERASER -> target.brushDrawingView?.setBrushEraserSize(progress + 20)
                else -> {}
            }
            9 -> {
                val currentSticker = target.stickerView?.getCurrentSticker()
                // Alpha changes only for a DrawableSticker2 and only above 10, so this bar cannot
                // fade a sticker below 11.
                if (currentSticker is DrawableSticker2 && target.stickerView != null && progress > 10) {
                    target.alphaValue = progress
                    (target.stickerView!!.getCurrentSticker() as DrawableSticker2).drawable.setAlpha(progress)
                    target.stickerView!!.invalidate()
                }
            }
            10 -> {}
            11 -> {
                // Blur size follows only above 25, while a visible splash view gets progress plus
                // 25; progress 10 leaves the blur size alone and sets the splash size to 35.
                if (progress > 25) {
                    target.brushDrawingView?.setBrushBlurSize(seekBar.progress)
                }
                if (target.splashView != null && target.splashView!!.visibility == View.VISIBLE) {
                    target.splashView?.setBrushBitmapSize(seekBar.progress + 25)
                }
            }
            else -> if (seekBar.progress > 0) {
                if (target.tempBitmap == null) {
                    target.squareLayout!!.background = BitmapUtils.blurToDrawable(target.context, target.currentBitmap, progress)
                } else {
                    target.squareLayout!!.background = BitmapUtils.blurToDrawable(target.context, target.tempBitmap, progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            // Applies the strength stored during the drag once, on release.
            2 -> PhotoEditFragment.applyFilterStrength(target.currentIndex, target)
            4 -> if (seekBar.progress > 0) {
                if (target.tempBitmap == null) {
                    target.squareLayout?.background = BitmapUtils.blurToDrawable(target.context, target.currentBitmap, seekBar.progress)
                } else {
                    target.squareLayout?.background = BitmapUtils.blurToDrawable(target.context, target.tempBitmap, seekBar.progress)
                }
            }
            // Release behaviour depends on currentMode: mode 9 blurs the splash preview for values
            // 0 to 25, mode 10 blurs the background for positive values, and other modes do
            // nothing.
            10 -> when (target.currentMode) {
                9 -> if (seekBar.progress >= 0 && seekBar.progress <= 25) {
                    target.previewBitmap = BitmapUtils.blurBitmap(target.context, target.currentBitmap, seekBar.progress)
                    target.splashView?.setImageBitmap(target.previewBitmap)
                }
                10 -> if (seekBar.progress > 0) {
                    if (target.tempBitmap == null) {
                        target.squareLayout?.background = BitmapUtils.blurToDrawable(target.context, target.currentBitmap, seekBar.progress)
                    } else {
                        target.squareLayout?.background = BitmapUtils.blurToDrawable(target.context, target.tempBitmap, seekBar.progress)
                    }
                }
            }
        }
    }
}
