/*
 * Receives the cropped image from the crop view and applies it to the editor of the owning
 * CropFragment. onCropped loads a bitmap from the returned Uri, hands it to the fragment's host,
 * closes the crop dialog and calls deleteCroppedImage. When instaCrop is set, it then rebuilds the
 * editor panel: the label shows the Background string, and a new sticker adapter is filled with
 * category items.
 */
package app.collage.editor

import android.app.Dialog
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.collage.adapters.CategoryItem
import app.util.ImageUtils
import app.util2.MultiHandler
import com.mikepenz.fastadapter.adapters.a_2
import com.mikepenz.fastadapter.e_2
import java.io.IOException
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.crop.CropIwaView
import selfie.photo.editor.photoeditor.collagemaker.network.data.FramesCategoryResponse

class CropCallback(val owner: CropFragment) : CropIwaView.CropListener {
    override fun onCropped(uri: Uri) {
        val editor: CropFragment = this@CropCallback.owner
        try {
            // context!! throws if the fragment has no context. An IOException from reading the Uri
            // is caught, and it skips both setMainBitmap and the dialog dismissal.
            val data = MediaStore.Images.Media.getBitmap(
                editor.context!!.contentResolver, uri
            )
            editor.host.setMainBitmap(data, true)
            val d = editor.cropHelper.dialog as Dialog?
            if (d == null) {
                // This exception is not an IOException, so it escapes the catch, and
                // deleteCroppedImage is not reached.
                throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")
            } else {
                d.dismiss()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Runs after a successful load or after a caught IOException.
        editor.deleteCroppedImage()
        if (editor.instaCrop) {
            val panel = editor.editor
            panel.labelView!!.setText(R.string.Background)
            panel.currentMode = 13
            // The graph view shows currentBitmap and sends its touches to panel. The brush, photo
            // and GL views are hidden in the steps below.
            panel.graphView!!.visibility = View.VISIBLE
            panel.graphView!!.setImageBitmap(panel.currentBitmap)
            panel.graphView!!.setOnTouchListener(panel)
            panel.brushDrawingView!!.visibility = View.GONE
            panel.brushDrawingView!!.setDrawMode(4)
            panel.brushDrawingView!!.invalidate()
            panel.brushDrawingView!!.layoutParams =
                ImageUtils.createRelativeLayoutParams(panel.photoView)
            panel.photoView!!.visibility = View.GONE
            panel.glSurfaceView!!.visibility = View.GONE
            val sticker_adapter = a_2()
            panel.adapterEffect = e_2.l(sticker_adapter)
            panel.recyclerSticker!!.visibility = View.VISIBLE
            panel.recyclerSticker!!.adapter = panel.adapterEffect
            // Items reach sticker_adapter in this order: first the entries from
            // backgroundCategory, when it is non-null, then the seven CategoryItem entries in the
            // order they are added.
            val bgList = ArrayList<Any>()
            val backgroundCategory: FramesCategoryResponse? =
                AppConfigg.instance!!.backgroundCategory
            if (backgroundCategory != null) {
                bgList.addAll(backgroundCategory.stickerCategoryToBgAdapter())
            }
            val defaultIndex = CollageActivity.defaultIndex
            val secondaryIds = ArrayList<Any>()
            secondaryIds.add(CategoryItem(39))
            secondaryIds.add(CategoryItem(38))
            secondaryIds.add(CategoryItem(34))
            secondaryIds.add(CategoryItem(33))
            secondaryIds.add(CategoryItem(36))
            secondaryIds.add(CategoryItem(37))
            secondaryIds.add(CategoryItem(32))
            bgList.addAll(secondaryIds)
            sticker_adapter.d(bgList)
            val adapterEffect: e_2? = panel.adapterEffect
            adapterEffect?.m(true)
            val adapterEffect2: e_2? = panel.adapterEffect
            adapterEffect2?.m = MultiHandler(panel, 3)
            panel.setTopPanelVisible(true)
            panel.animateBottomBar(false)
        }
    }
}
