/*
 * Drives the editor's background, overlay, blur and opacity panels. Each click method fills the
 * shared horizontal list with a fresh single-selection adapter of BGImageAdapterMode items. Taps
 * on those items change the square background, add a sticker or load an overlay into the brush
 * view. The chosen background bitmap is kept in squareBgImage so that the blur slider built by
 * setBlurBackground can blur it again later, falling back to mainBit when nothing has been chosen.
 * setBlurBackground and applySeekBarForFrames share one lazily created FilterAdjustView, and every
 * view field is dereferenced with !!, so those fields must be assigned before any of these methods
 * run.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import java.util.ArrayList
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView
import selfie.photo.editor.photoeditor.collagemaker.view.SquareRelativeLayout

class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener, View.OnTouchListener, FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener, FreeHandCropView.ImageCropListener, OperationCollageView.TouchView {
    private var rootView: View? = null
    private var squareBAckground: SquareRelativeLayout? = null
    /**
     * Last bitmap picked as a background, either a color bitmap or an image. It stays null until a
     * non-sticker item is tapped; after that the blur slider blurs it instead of mainBit.
     */
    private var squareBgImage: Bitmap? = null
    private var checkpremium = false

    private var featuresInnerOptionsList: HRecycler? = null
    private lateinit var context: Context

    private var stickerView1: StickerView? = null

    private var filterSeekFrameContainer: FrameLayout? = null
    private var txtCurrentEditSection: TextView? = null


    private var brushDrawingView: BrushDrawingView? = null

    private var brush_image: GraphImageView? = null
    private var eraserFliper: ViewFlipper? = null
    private var topRelayContainer: RelativeLayout? = null
    private var blur_brush_Id: LinearLayout? = null
    private var overlay_id: LinearLayout? = null
    private var blurBar: SeekBar? = null
    /**
     * Created by whichever of setBlurBackground or applySeekBarForFrames runs first. Because it
     * then stays non-null, later calls to either method do nothing, and the first caller's range
     * and listener remain in force.
     */
    private var filterAdjustView: FilterAdjustView? = null
    /**
     * Used only to delay the slide-in animation of the adjust view.
     */
    private val handler = Handler()

    fun clickBGMode(data: ArrayList<BGImageAdapterMode>?) {

        // A null list skips the list setup entirely and passes the sticker view to
        // Utility.alertDialog instead.
        if (data == null) {
            stickerView1 = rootView!!.findViewById(R.id.sticker_square) as StickerView?

            Utility.alertDialog(a as Activity, stickerView1 as StickerView?)
        } else {


            topRelayContainer!!.visibility = View.VISIBLE
            featuresInnerOptionsList!!.visibility = View.VISIBLE
            // A new adapter pair is built on every call and replaces whatever the list showed
            // before, so the previous click listener goes with it.
            val adapter = ItemAdapter<BGImageAdapterMode>()
            val fastAdapter = FastAdapter.with(adapter)
            featuresInnerOptionsList!!.setAdapter(fastAdapter as RecyclerView.Adapter<*>)
            blur_brush_Id!!.visibility = View.GONE

            adapter.add(data)


            // At most one item stays selected, and tapping the selected item again does not clear
            // it.
            fastAdapter.withSelectable(true)
            fastAdapter.withSelectWithItemUpdate(true)
            fastAdapter.withAllowDeselection(false)

            fastAdapter.withOnClickListener(object : OnClickListener<BGImageAdapterMode> {
                override fun onClick(v: View?, adapter: IAdapter<BGImageAdapterMode>, item: BGImageAdapterMode, position: Int): Boolean {


                    // Sticker items add a new sticker on every tap and return early, so
                    // squareBgImage and the square background are left untouched.
                    if (item.mode === BGenum.STICKERS) {
                        stickerView1 = rootView!!.findViewById(R.id.sticker_square) as StickerView?
                        if (stickerView1 != null) {
                            stickerView1!!.setVisibility(View.VISIBLE)
                            stickerView1!!.addSticker(DrawableSticker(BitmapDrawable(resources, item.localImageBitmap)))
                        }
                        return true
                    }
                    var backgroundBitmap: Bitmap?
                    if (item.mode === BGenum.COLOR) {

                        backgroundBitmap = item.localImageColorBitmap
                        squareBgImage = item.localImageColorBitmap
                    } else {
                        backgroundBitmap = item.localImageBitmap

                        squareBgImage = backgroundBitmap

                    }

                    var background: Drawable? = BitmapDrawable(requireContext().resources, backgroundBitmap as Bitmap?)
                    println("PhotoEditFragment.bgmode " + item.isPremium.toString() + " // " + Utility.isAdvanceFeatureSubscribed().toString())
                    if (item.isSelected) {
                        if (!item.isPremium) {
                            checkpremium = item.isPremium

                            showPremiumDialogg()
                        } else {
                            checkpremium = false
                            // When blurBar is above 0, the new bitmap is blurred with blurBar's
                            // progress before it is set, so the current blur level carries over to
                            // the newly tapped background. At 0 the plain drawable is used.
                            if (blurBar!!.progress > 0) {

                                background = BitmapUtils.blur(getContext(), backgroundBitmap as Bitmap?, blurBar!!.progress)
                            }
                            squareBAckground!!.setBackground(background)
                        }
                    }

                    return true
                }
            })

        }
    }

    fun clickOverlayMode(data: ArrayList<BGImageAdapterMode>?) {

        // The overlay panel is hidden while the list is rebuilt and is shown again by the check at
        // the end of the click handler.
        overlay_id!!.visibility = View.GONE
        topRelayContainer!!.visibility = View.VISIBLE
        featuresInnerOptionsList!!.visibility = View.VISIBLE
        val adapter = ItemAdapter<BGImageAdapterMode>()
        val fastAdapter = FastAdapter.with(adapter)
        featuresInnerOptionsList!!.setAdapter(fastAdapter as RecyclerView.Adapter<*>)
        blur_brush_Id!!.visibility = View.GONE
        // The brush size is reset to 50 each time overlay mode opens.
        brushDrawingView!!.setBrushSize(50f)

        adapter.add(data)


        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)
        fastAdapter.withOnClickListener(object : OnClickListener<BGImageAdapterMode> {
            override fun onClick(v: View?, adapter: IAdapter<BGImageAdapterMode>, item: BGImageAdapterMode, position: Int): Boolean {

                println("PhotoEditFragment.clickOverlayMode " + item.isPremium.toString() + " // " + Utility.isAdvanceFeatureSubscribed().toString())
                if (item.isSelected) {

                    if (!item.isPremium) {
                        checkpremium = item.isPremium

                        showPremiumDialogg()
                    } else {
                        checkpremium = false
                        // clearAll runs before the new base image and overlay bitmap are loaded.
                        brushDrawingView!!.clearAll()
                        eraserFliper!!.visibility = View.VISIBLE
                        brushDrawingView!!.setDrawMode(4)
                        txtCurrentEditSection!!.visibility = View.INVISIBLE
                        if (item.mode === BGenum.COLOR) {
                            // Both branches load the current brush_image bitmap as the base image.
                            // They differ only in which item bitmap is passed to removeAndSet.
                            brushDrawingView!!.setImage(brush_image!!.imageBitmap, "Overlay")
                            brushDrawingView!!.removeAndSet(item.localImageColorBitmap)


                        } else {

                            brushDrawingView!!.setImage(brush_image!!.imageBitmap, "Overlay")
                            brushDrawingView!!.removeAndSet(item.localImageBitmap)
                        }
                    }


                }
                // The redraw and the panel reveal happen on every tap, whether or not the item is
                // selected.
                brushDrawingView!!.invalidate()
                if (overlay_id!!.visibility == View.GONE) {
                    overlay_id!!.visibility = View.VISIBLE
                }
                return true
            }
        })
    }


    fun setBlurBackground() {
        // The setup runs only while no adjust view exists yet. This guard is shared with
        // applySeekBarForFrames.
        if (filterAdjustView == null) {
            filterAdjustView = FilterAdjustView(requireContext())
            filterAdjustView!!.visibility = View.INVISIBLE
            filterSeekFrameContainer!!.visibility = View.VISIBLE
            filterSeekFrameContainer!!.addView(filterAdjustView)
            // Posted 10 ms later so that the newly added view's height is read after it has had a
            // chance to lay out. The slide starts one full height below its final position: a 120
            // px tall view begins 120 px down and moves to 0 over 300 ms.
            handler.postDelayed({
                filterAdjustView!!.visibility = View.VISIBLE
                val animate = TranslateAnimation(
                        0f, 0f, filterAdjustView!!.height.toFloat(), 0f
                )
                animate.duration = 300
                filterAdjustView!!.startAnimation(animate)
            }, 10)
            // Blur strength runs from 0 to 25.
            filterAdjustView!!.setMaxValue(25)
            filterAdjustView!!.setOnProgressChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only positive positions apply a blur. Dragging back to 0 leaves the
                    // background as it last was.
                    if (seekBar.progress > 0) {
                        // With no background chosen yet, mainBit is blurred; otherwise the stored
                        // squareBgImage is used, so each change starts from the unblurred bitmap
                        // rather than stacking blurs.
                        if (squareBgImage == null) {
                            squareBAckground!!.background = BitmapUtils.blur(getContext(), mainBit, progress)
                        } else {
                            squareBAckground!!.background = BitmapUtils.blur(getContext(), squareBgImage, progress)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

    }

    /**
     * Builds the opacity slider for the brush view, but only if no adjust view exists yet.
     * Otherwise the existing view and its listener are kept.
     */
    private fun applySeekBarForFrames() {
        if (filterAdjustView == null) {
            filterAdjustView = FilterAdjustView(requireContext())
            filterAdjustView!!.visibility = View.INVISIBLE
            filterSeekFrameContainer!!.visibility = View.VISIBLE
            filterSeekFrameContainer!!.addView(filterAdjustView)
            handler.postDelayed({
                filterAdjustView!!.visibility = View.VISIBLE
                val animate = TranslateAnimation(
                        0f, 0f, filterAdjustView!!.height.toFloat(), 0f
                )
                animate.duration = 300
                filterAdjustView!!.startAnimation(animate)
            }, 10)
            // Opacity uses the full 0 to 255 range.
            filterAdjustView!!.setMaxValue(255)
            filterAdjustView!!.setOnProgressChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    var progress = progress

                    // Opacity is the inverse of the seek position
                    progress = seekBar.max - progress
                    // For example, a seek position of 55 on a max of 255 gives an opacity of 200,
                    // and a position of 0 gives the full 255.
                    brushDrawingView!!.setmOpacity(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }

    }

}
