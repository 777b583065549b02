/*
 * Edits a photo in two ways: filters picked from a filter bar are applied to the image, and the
 * touch handler lets one finger draw strokes while gestures with more fingers go to a
 * TouchImageView. The touch listener, the drawing helpers and the seek-bar listeners share the
 * fields declared below, chiefly MODEE, initialDrawingCount, drawingPath, brushSize and offset.
 * Each gesture starts by resetting this state on ACTION_DOWN and clears MODEE when a finger lifts.
 * Saving opens a dialog only after at least one operation has been counted.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.collage.dialog.FullScreenDialogFragment
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AsyncBitmapCropExecute
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterAdjustView
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.FilterView
import selfie.photo.editor.photoeditor.collagemaker.crop.image.CropIwaResultReceiver
import selfie.photo.editor.photoeditor.collagemaker.imageeraser.TouchImageView
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes
import selfie.photo.editor.photoeditor.collagemaker.view.FreeHandCropView

class PhotoEditFragment : Fragment(), CropIwaResultReceiver.Listener,
  FullScreenDialogFragment.OnConfirmListener, FullScreenDialogFragment.OnDiscardListener,
  FreeHandCropView.ImageCropListener, OperationCollageView.TouchView, View.OnTouchListener {


  private var drawingPath: Path? = null
  private var context: Context? = null
  internal var gpuFilterRes: GPUFilterRes? = null
  private var offset: Int = 0
  private var filterAdjustView: FilterAdjustView? = null
  private var brushSize: Float = 0.toFloat()

  private var initialDrawingCount: Int = 0
  private var bitmapMaster: Bitmap? = null
  private var currentx: Float = 0.toFloat()
  private var currenty: Float = 0.toFloat()
  private var MODEE: Int = 0

  internal var res: Bitmap? = null

  private var touchImageView: TouchImageView? = null

  private var isTouchOnBitmap: Boolean = false

  private var isMultipleTouchErasing: Boolean = false

  inner class OnFilterAllListener : FilterView.OnFilterBarViewListener {
    override fun resourceFilterChanged(res: PESRes, count: Int, pos: Int) {
      println("FilterView.resourceFilterChanged .... $res /// $count /// $pos")
      // Position 0 removes the seek-bar container, and the adjust layout below is added only for
      // other positions when none exists yet.
      if (pos == 0) {
        removeSeekBarContainerLayout()
      }
      // The cast throws ClassCastException if the bar passes any PESRes that is not a
      // GPUFilterRes.
      gpuFilterRes = res as GPUFilterRes
      // mainBit is processed asynchronously, so the filter result reaches
      // ResourceFilterChangedCrop with the chosen position after this method has returned.
      AsyncBitmapCropExecute.asyncBitCrop(
        getContext(),
        mainBit,
        200, ResourceFilterChangedCrop(this@PhotoEditFragment, pos)
      )
      if (pos != 0 && filterAdjustView == null) {
        addAdjustLayout()
      }

    }

    override fun onFilterBarDisappear() {
    }
  }


  // MODEE: 1 = single-finger drawing, 2 = multi-touch passed to the image view, 0 = idle
  private inner class OnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
      val action = event.action
      // A gesture already flagged as multi-touch erasing stays in the drawing branch even when it
      // has more than one pointer.
      if (event.pointerCount == 1 || isMultipleTouchErasing) {
        if (action == MotionEvent.ACTION_DOWN) {
          // Every new gesture clears the stroke state and still forwards the down event to the
          // image view.
          isTouchOnBitmap = false
          touchImageView!!.onTouchEvent(event)
          MODEE = 1
          initialDrawingCount = 0
          isMultipleTouchErasing = false
          moveTopoint(event.x, event.y)
          updateBrush(event.x, event.y)

        } else if (action == MotionEvent.ACTION_MOVE) {
          if (MODEE == 1) {
            currentx = event.x
            currenty = event.y
            updateBrush(currentx, currenty)

            lineTopoint(bitmapMaster, currentx, currenty)
            drawOnTouchMove()

          }

        } else if (action == MotionEvent.ACTION_UP
            || action == MotionEvent.ACTION_POINTER_UP
        ) {
          // The path is stored only for a drawing stroke where isTouchOnBitmap became true, since
          // ACTION_DOWN always clears that flag.
          if (MODEE == 1 && isTouchOnBitmap) {

            addDrawingPathToArrayList()

          }
          isMultipleTouchErasing = false
          initialDrawingCount = 0
          MODEE = 0

        }

      } else {
        // When a second finger joins after drawing has begun, the pending stroke is flushed to the
        // canvas and the path is reset before zoom or pan takes over, so no partial line stays
        // pending.
        if (initialDrawingCount > 0) {

          UpdateCanvas()

          drawingPath!!.reset()
          initialDrawingCount = 0
        }
        touchImageView!!.onTouchEvent(event)
        MODEE = 2
      }
      // Lifting any finger ends the mode in both branches.
      if (action == MotionEvent.ACTION_UP
          || action == MotionEvent.ACTION_POINTER_UP
      ) {
        MODEE = 0
      }
      // All events are consumed so that the later MOVE and UP events keep coming to this listener.
      return true
    }
  }

  private inner class OnWidthSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      // The brush width never drops below 20: for example, progress 0 gives 20 and progress 30
      // gives 50.
      brushSize = (progress + 20).toFloat()
      updateBrushWidth()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
  }

  private inner class OnOffsetSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      offset = progress
      updateBrushOffset()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
  }

  private inner class SaveBtnClick : View.OnClickListener {
    override fun onClick(v: View) {
      // With no recorded operations, a toast is shown and the save dialog is skipped.
      if (numberOfOperations <= 0) {
        Toast.makeText(context, resources.getString(R.string.editImage), Toast.LENGTH_SHORT).show()
        return
      }
      showSaveDialog()
    }
  }

}
