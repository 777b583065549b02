/*
 * Acts on a PhotoEditFragment, with the caseId chosen at construction deciding how the single
 * argument is read. Cases 0, 4 and 6 only show the loading dialog, case 1 reports a save result
 * and case 2 shows a save-error toast. Case 3 turns a bitmap into a fresh brush-overlay session,
 * case 5 sets a frame overlay, and every other caseId adds the bitmap as a sticker. The argument
 * must be a Boolean for case 1 and a Bitmap or null for case 3, case 5 and the rest, or the cast
 * throws.
 */
package app.editor.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import app.util.ImageUtils
import java.util.ArrayList
import java.util.Vector

class PhotoEditCallback(
    private val caseId: Int,
    private val fragment: PhotoEditFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit {
        when (caseId) {
            0 -> {
                fragment.loadingDialog!!.show()
            }
            1 -> {
                // A null argument throws here, because the cast is to a non-null Boolean. Success
                // asks for an in-app review; failure shows the save_error string.
                val result = p1 as Boolean
                println("PhotoEditFragment.onSaveTaskDone result..... $result")
                if (result) {
                    println("PhotoEditFragment.onSaveTaskDone  $result")
                    ImageUtils.requestInAppReview(fragment.requireActivity())
                } else {
                    ImageUtils.showToast(R.string.save_error)
                }
            }
            2 -> {
                Toast.makeText ( fragment.appContext, "save error in loew device" , Toast.LENGTH_SHORT ).show ( )
            }
            3 -> {
                val b = p1 as Bitmap?
                fragment.loadingDialog!!.dismiss()
                if ( b != null )
                {
                    fragment . currentMode = 16
                    fragment . recyclerTool !! . visibility = View.GONE
                    fragment . layoutLeft !! . visibility = View.VISIBLE
                    fragment . layoutTool !! . visibility = View.GONE
                    fragment . layoutOptions !! . visibility = View.VISIBLE
                    fragment . layoutRecycler !! . visibility = View.GONE
                    fragment . layoutLeft !! . viewTreeObserver . addOnGlobalLayoutListener ( ImageFitLayoutListener ( fragment, b ) )
                    // The path history, widths, colors and index restart empty for the new
                    // session; they are cleared again further down.
                    fragment.paths = ArrayList()
                    fragment.pathList = ArrayList()
                    fragment.pathWidths = Vector()
                    fragment.pathColors = Vector()
                    fragment.pathIndex = 0
                    fragment.drawPath = Path()
                    val displaySize = Point()
                    // The same Point is stored before getSize fills it, so overlayLauncher ends up
                    // holding the display size.
                    fragment.overlayLauncher = displaySize
                    fragment.requireActivity().windowManager.defaultDisplay.getSize(displaySize)
                    fragment.imageStart!!.setOnClickListener(PhotoEditClickListener(3, fragment))
                    fragment.imageEnd!!.setOnClickListener(PhotoEditClickListener(4, fragment))
                    fragment.touchImageView!!.setOnTouchListener ( OverlayTouchHandler ( fragment, 0 ) )
                    fragment . seekBarHue !! . max = 150
                    // Progress is brushDefaultSize minus 20, truncated, so a default of 45.5f
                    // gives 25.
                    fragment . seekBarHue !! . progress = ( fragment . brushDefaultSize - 20.0f ).toInt()
                    fragment . seekBarHue !! . setOnSeekBarChangeListener ( SeekBarListener ( 1, fragment ) )
                    fragment.seekBarSaturation!!.max = 350
                    fragment.seekBarSaturation!!.progress = fragment.brushMaxSize
                    fragment.seekBarSaturation!!.setOnSeekBarChangeListener(SeekBarListener( 0, fragment))
                    fragment.overlayBitmap = b
                    // Any previous drawing bitmap is recycled before a new one replaces it.
                    if ( fragment . drawBitmap != null )
                    {
                        fragment . drawBitmap !! . recycle ( )
                        fragment . drawBitmap = null
                    }
                    fragment . drawCanvas = null
                    // drawBitmap is cut from a mutable ARGB_8888 copy of the overlay, and
                    // baseBitmap is drawn onto it again. Drawing through drawCanvas therefore
                    // changes drawBitmap, not overlayBitmap.
                    fragment.baseBitmap = fragment.overlayBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
                    if ( fragment . baseBitmap != null )
                    {
                        fragment . drawBitmap = Bitmap . createBitmap ( fragment . baseBitmap !!, 0, 0, fragment . baseBitmap !! . width, fragment . baseBitmap !! . height )
                    }
                    val internalBitmap = fragment.drawBitmap!!
                    fragment.drawCanvas = Canvas(internalBitmap)
                    if ( fragment.baseBitmap != null )
                    {
                        fragment . drawCanvas !! . drawBitmap ( fragment . baseBitmap !!, 0.0f, 0.0f, null )
                    }
                    fragment . touchImageView !! . setImageBitmap ( fragment . drawBitmap )
                    // imageStart and imageEnd start disabled, and panning is turned off.
                    fragment.imageStart!!.isEnabled = false
                    fragment.imageEnd!!.isEnabled = false
                    fragment.paths!!.clear()
                    fragment.pathWidths!!.clear()
                    fragment.pathList!!.clear()
                    fragment.pathColors!!.clear()
                    fragment.touchImageView!!.setPan(false)
                    fragment.brushImageView!!.invalidate()
                    fragment.touchImageView!!.invalidate()
                    fragment . compareButton !! . visibility = View . VISIBLE
                    val canvas = fragment.overlayLauncher!!
                    // The brush starts at the display centre, with integer halving before
                    // conversion: a 1080 by 2340 display gives 540.0f and 1170.0f.
                    fragment . updateBrushPosition ( ( canvas.x / 2 ).toFloat() , ( canvas.y / 2 ).toFloat() )
                }
            }
            4 -> {
                fragment.loadingDialog!!.show()
            }
            5 -> {
                val resultBitmap = p1 as Bitmap?
                if (resultBitmap != null) {
                    val brushDrawingView = fragment.brushDrawingView!!
                    // The bitmap becomes the drawing view's overlay, tagged as a Frame; a null
                    // bitmap shows load_error instead.
                    brushDrawingView.overlayBitmap = resultBitmap
                    brushDrawingView.overlayType = "Frame"
                } else {
                    ImageUtils.showToast(R.string.load_error)
                }
            }
            6 -> {
                fragment.loadingDialog!!.show()
            }
            else -> {
                // Any caseId not matched above lands here and wraps the bitmap in a
                // DrawableSticker on the sticker view.
                val result = p1 as Bitmap?
                if (result != null) {
                    val stickerView = fragment.stickerView!!
                    val drawable = BitmapDrawable(fragment.resources, result)
                    val sticker = DrawableSticker(drawable)
                    stickerView.addSticker(sticker)
                } else {
                    ImageUtils.showToast(R.string.load_error)
                }
            }
        }
    }
}
