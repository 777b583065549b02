/*
 * Handles a click on one row, either for the cartoon style screen or for the template frame list,
 * depending on kind. In kind 0 it gets the CartoonActivity from the adapter. For positions 1 to 8
 * it either uploads the image with a style index or shows a result dialog, depending on a feature
 * flag, and then gives the clicked thumbnail a yellow 1-pixel stroke. In every other kind it
 * passes the position and that item's image to FrameClick and logs the same image.
 */
package app.adapters

import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import config.FeatureFlags
import java.util.ArrayList
import screens.CartoonStyleAdapter
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.NewTemplateData
import templates.TemplateClickListener

/**
 * In kind 0, owner is a CartoonStyleAdapter and items is the clicked holder. In every other kind,
 * owner is a TemplateClickListener and items is the template list.
 */
class ItemClickListener(@JvmField val owner: Any?, @JvmField val position: Int, @JvmField val items: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The four constructor fields are the only state used here, so position is the value captured
     * when the listener was created, not the row's current adapter position.
     */
    override fun onClick(view: View) {
        // Every kind other than 0 takes the template branch. There, a position outside the list
        // throws before FrameClick is called, and an item with a null image throws at the !!.
        when (kind) {
            0 -> {
                // This cast happens before the position is checked, so a hostActivity that is not
                // a CartoonActivity throws even for positions that would do nothing.
                val cartoonActivity = (owner as CartoonStyleAdapter).hostActivity as CartoonActivity
                // Positions 1 to 8 map to style indices 0 to 7; for example, position 3 uses style
                // 2. Any other position does nothing but still updates the stroke.
                when (position) {
                    1 -> {
                        // The flag is read again on every click, so the branch taken follows its
                        // value at the moment of the tap.
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            // Only this branch uses !!, so a null imagePath throws here, while the
                            // other positions pass the string "null".
                            cartoonActivity.uploadImage(0, cartoonActivity.imagePath!!)
                        } else {
                            // Without advanced features, the same style index goes to
                            // showResultDialog instead of uploadImage; for example, position 1
                            // shows dialog 0.
                            cartoonActivity.showResultDialog(0)
                        }
                    }
                    2 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(1, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(1)
                        }
                    }
                    3 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(2, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(2)
                        }
                    }
                    4 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(3, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(3)
                        }
                    }
                    5 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(4, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(4)
                        }
                    }
                    6 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(5, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(5)
                        }
                    }
                    7 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(6, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(6)
                        }
                    }
                    // Position 8 is the last mapped case. Position 0 or 9 skips the whole when
                    // block and goes straight to the stroke update.
                    8 -> {
                        if (FeatureFlags.hasAdvancedFeatures()) {
                            cartoonActivity.uploadImage(7, cartoonActivity.imagePath.toString())
                        } else {
                            cartoonActivity.showResultDialog(7)
                        }
                    }
                }
                (items as CartoonStyleHolder).binding.primaryView as ShapeableImageView
                (items.binding.primaryView as ShapeableImageView).setStrokeWidth(1f)
                (items.binding.primaryView as ShapeableImageView).setStrokeColor(androidx.core.content.h_2.c(items.itemView.context, R.color.yellow_700))
            }
            else -> {
                (owner as TemplateClickListener).FrameClick(position, (items as ArrayList<NewTemplateData.NewTemplateDataItem>)[position].image!!)
                // Indexing by position assumes the list did not change after the listener was
                // bound.
                println("HomeTemplateViewHolder.bindView " + (items as ArrayList<NewTemplateData.NewTemplateDataItem>)[position].image!!)
            }
        }
    }
}
