/*
 * Reacts to two kinds of selection in the photo editor: onItemSelected applies a chosen filter
 * resource to PhotoEditFragment, and o forwards a tapped mode item to MainActivity. A filter
 * choice clears the old filter when index 0 is chosen, stores the settings, and starts Animations
 * with FilterAnimationCallback. For any non-zero item it also makes sure an intensity bar exists
 * whose progress drives seekFilter.
 */
package app.editor.listeners

import android.view.View
import app.animation.Animations
import app.filter.ui.FilterSelectionListener
import app.filter.ui.SeekBarView
import app.modes.ModeItem
import app.resources.StickerItem
import app.settings.ImageSettings
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.o
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class FilterListener(val fragment: PhotoEditFragment) :
    FilterSelectionListener, com.mikepenz.fastadapter.listeners.d_2<o> {

    override fun onItemSelected(res: StickerItem, groupIndex: Int, itemIndex: Int) {
        println("FilterView.resourceFilterChanged .... $res /// $groupIndex /// $itemIndex")
        val photoFragment = fragment

        // Index 0 clears first but still stores res and animates; res must be an ImageSettings, or
        // the cast throws.
        if (itemIndex == 0) {
            photoFragment.clearFilter()
        }

        photoFragment.editState = res as ImageSettings

        val crop = itemIndex

        val context = photoFragment.context
        val orgin = photoFragment.currentIndex
        val option = FilterAnimationCallback(photoFragment, itemIndex)

        Animations.start(context, orgin, 200, option)

        if (crop != 0) {
            // The intensity bar is created lazily the first time a non-empty filter is chosen.
            if (photoFragment.bottomPanel == null) {
                // Built once and added invisible; later selections reuse it.
                // changeTranslateAnimation is posted to run after addView returns.
                photoFragment.bottomPanel = SeekBarView(photoFragment.requireContext()).apply { visibility = View.INVISIBLE }
                photoFragment.panelContainer!!.addView(photoFragment.bottomPanel)

                photoFragment.uiHandler.postDelayed({ photoFragment.changeTranslateAnimation()
                }, 10L)

                photoFragment.bottomPanel!!.setOnProgressChangeListener(object : SeekBarView.ProgressChangeListener {
                    override fun onProgressChanged(v: Float) {
                        photoFragment.seekFilter(v)
                    }
                })
            }
        }
    }

    override fun o(view: View?, adapter: f_2<o>, item: o, position: Int): Boolean {
        with(item as ModeItem) {
            // Disabled items and a missing activity are ignored, yet the click still returns true.
            if (enabled) {
                val activity = fragment.appContext as MainActivity?
                if (activity != null) {
                    activity.applyFilterMode(mode)
                }
            }
        }
        return true
    }
}
