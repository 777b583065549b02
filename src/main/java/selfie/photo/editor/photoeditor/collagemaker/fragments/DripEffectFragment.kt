/*
 * Shows one image in a DrawView for clearing parts of it, either automatically or by hand, with
 * undo, redo and an adjustable stroke width. newInstance stores the image path in the fragment
 * arguments, and onCreate reads it back. onCreateView finds the views and sets the stroke SeekBar
 * range. onViewCreated loads a downsampled bitmap into the DrawView and connects every control to
 * it.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.bgremover.DrawView
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils

class DripEffectFragment : Fragment() {
    private var btnRemoveBg: Button? = null
    private var btnUndo: Button? = null
    private var btnRedo: Button? = null
    private var btnRemoveBgManual: Button? = null
    private var drawView : DrawView?= null
    private var strokeBar:SeekBar?=null

    /**
     * Read from arguments in onCreate; it is null when no path was given, and is passed as is to
     * BitmapUtils.getSampledBitmap.
     */
    private var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString(ARG_IMAGE_PATH)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.fragment_drip_effect, container, false)
        drawView = view.findViewById(R.id.drawView_dripEffect)
        btnRemoveBg = view.findViewById(R.id.remove_bg)
        btnRemoveBgManual = view.findViewById(R.id.remove_bg_manual)
        btnUndo = view.findViewById(R.id.btnUndo)
        btnRedo = view.findViewById(R.id.btnRedo)
        strokeBar = view.findViewById(R.id.strokeBar)
        // Gives a stroke range of 0 to 150 with 50 as the starting width; onViewCreated reads this
        // progress for the initial stroke.
        strokeBar?.max = MAX_ERASER_SIZE.toInt()
        strokeBar?.progress = 50
        return view
    }

    companion object {

        private const val ARG_IMAGE_PATH = "param1"
        private const val MAX_ERASER_SIZE : Short = 150

        /**
         * Keeping the path in arguments lets it be restored when the fragment is recreated.
         */
        fun newInstance(path: String?) =
            DripEffectFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_PATH, path)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawView!!.isDrawingCacheEnabled =true
            drawView!!.setLayerType(View.LAYER_TYPE_HARDWARE,null)
        drawView!!.setStrokeWidth(strokeBar!!.progress)
        // DrawView receives the undo and redo buttons themselves, in addition to the click
        // handlers set below.
        drawView!!.setButtons(btnUndo,btnRedo)
        val displayMatrices = resources.displayMetrics
        // The limits passed are half the screen in each dimension; for example, a 1080 by 2340
        // display gives 540 by 1170.
        val screenSize_maxWidth: Int = displayMatrices.widthPixels / 2
        val screenSize_maxHeight: Int = displayMatrices.heightPixels / 2
   val     bitmap = BitmapUtils.getSampledBitmap(
            imagePath, screenSize_maxWidth, screenSize_maxHeight
        )

        drawView!!.setBitmap(bitmap)
        // Auto clearing starts at once only when DrawView reports a current bitmap, so a bitmap
        // that failed to load does not trigger it.
        if (drawView!!.getCurrentBitmap() != null) {
            drawView!!.setAction(DrawView.DrawViewAction.AUTO_CLEAR)
        }
        btnRemoveBg!!.setOnClickListener {

            drawView!!.setAction(DrawView.DrawViewAction.AUTO_CLEAR)
        }
        btnRemoveBgManual!!.setOnClickListener {

            drawView!!.setAction(DrawView.DrawViewAction.MANUAL_CLEAR)
        }
        btnUndo!!.setOnClickListener {

            drawView!!.undo()
        }
        btnRedo!!.setOnClickListener {

            drawView!!.redo()
        }
        strokeBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // The width is applied only when the drag ends, not on every progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                drawView!!.setStrokeWidth(seekBar.progress)
            }
        })
    }

}
