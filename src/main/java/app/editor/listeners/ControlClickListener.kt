/*
 * Handles clicks on the camera screen's controls, with kind choosing the action. The actions are:
 * toggling the intensity bar, closing the activity, capturing now or after a timer, toggling the
 * filter panel, toggling flash, opening the tools or gallery panel, and, for every other kind,
 * toggling the looks/eyes menu. The filter and menu branches build IconItem lists from parallel
 * arrays of drawables, asset paths and labels, then pass them to showFilterItems. The menu branch
 * also wires a two-tab adapter through CallbackDispatcher, a confirm button using this class with
 * kind 0, and a seek-bar listener.
 */
package app.editor.listeners

import android.view.View
import app.adapters.IconItem
import app.adapters.TitleItem
import app.camera.TimerMode
import com.mikepenz.fastadapter.o
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import selfie.photo.editor.photoeditor.collagemaker.R

/**
 * kind is fixed per instance; values 0 to 6 pick specific actions, and any other value falls
 * through to the menu toggle.
 */
class ControlClickListener(val target: CameraScreen, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cm = target
        when (kind) {
            0 -> {
                // filterView must be non-null here, or the !! throws.
                if (cm.filterView!!.visibility == View.VISIBLE) {
                    cm.filterView!!.visibility = View.GONE
                } else {
                    cm.filterView!!.visibility = View.VISIBLE
                }
            }
            1 -> cm.requireActivity().finish()
            2 -> {
                // TimerMode.T3 waits 3000 ms and T10 waits 10000 ms before capture; any other mode
                // takes the screenshot at once, which needs deepAR to be non-null.
                if (cm.timerMode == TimerMode.T3) {
                    cm.startTimer(3000L)
                } else if (cm.timerMode == TimerMode.T10) {
                    cm.startTimer(10000L)
                } else {
                    cm.deepAR!!.takeScreenshot()
                }
            }
            3 -> {
                // A null filterPanel also takes the show branch: the ?. makes the visibility
                // change a no-op, but the items are still built and shown on every click.
                if (cm.filterPanel == null || cm.filterPanel!!.visibility != View.VISIBLE) {
                    cm.filterPanel?.visibility = View.VISIBLE
                    val filterItems = ArrayList<IconItem>()
                    // The three arrays are read by the same index over icons.indices, so they must
                    // stay the same length. For example, i = 1 gives
                    // IconItem(camera_filter_auto_fix, "deep_ar_effects/filmcolorperfection",
                    // "FILM").
                    var icons = intArrayOf(R.drawable.ic_none, R.drawable.camera_filter_auto_fix, R.drawable.camera_filter_bw, R.drawable.camera_filter_bw)
                    var stIcons = arrayOf("None", "FILM", "TV", "NashVille")
                    var stPaths = arrayOf("None", "deep_ar_effects/filmcolorperfection", "deep_ar_effects/tv80", "deep_ar_effects/lut_nashville")
                    for (i in icons.indices) {
                        filterItems.add(IconItem(icons[i], stPaths[i], stIcons[i]))
                    }
                    cm.showFilterItems(filterItems)
                } else {
                    // Hiding closes the tab, shelf, seek and menu panels together with the filter
                    // panel.
                    cm.filterPanel?.visibility = View.GONE
                    cm.tabPanel?.visibility = View.GONE
                    cm.shelfPanel?.visibility = View.GONE
                    cm.seekPanel?.visibility = View.GONE
                    cm.menuPanel?.visibility = View.GONE
                }
            }
            4 -> {
                // Any non-zero state becomes 0, and 0 becomes 1.
                cm.flashState = if (cm.flashState != 0) 0 else 1
                try {
                    // get() waits for the camera future; a failure is only printed, and updateUi
                    // still runs.
                    val camera = cm.cameraFuture!!.get() as androidx.camera.lifecycle.g_2
                    camera.a()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                cm.updateUi()
            }
            5 -> cm.toolsPanel?.visibility = View.VISIBLE
            6 -> cm.galleryPanel?.visibility = View.VISIBLE
            else -> if (cm.menuPanel == null || cm.menuPanel!!.visibility != View.VISIBLE) {
                cm.menuPanel?.visibility = View.VISIBLE
                cm.filterPanel?.visibility = View.VISIBLE
                cm.seekPanel?.visibility = View.VISIBLE
                val filterItems = ArrayList<IconItem>()
                // All three arrays hold 12 entries, with "None" at index 0, looks at 1–4 and the
                // eye effects at 5–11.
                var icons = intArrayOf(R.drawable.ic_none, R.drawable.preview_look_8, R.drawable.preview_look_10, R.drawable.preview_look_12, R.drawable.preview_look_1, R.drawable.preview_cute,
                    R.drawable.preview_gorgeous, R.drawable.preview_goth_basic, R.drawable.preview_goth_luxe, R.drawable.preview_goth_pinup, R.drawable.preview_natural, R.drawable.preview_beauty)
                val stIcons = arrayOf("None", "Charm 1", "Charm 2", "Charm 3", "Charm 4", "Cute", "Gorgeous", "Goth", "Delight", "Fruity", "Natural", "Smooth")
                val stPaths = arrayOf("None", "deep_ar_effects/looks/look8", "deep_ar_effects/looks/look10",
                    "deep_ar_effects/looks/look12",
                    "deep_ar_effects/looks/look1_new",
                    "deep_ar_effects/eyelashes/cute_full",
                    "deep_ar_effects/eyelashes/gorgeous_full",
                    "deep_ar_effects/eyelashes/goth_basic",
                    "deep_ar_effects/eyelashes/goth_luxe",
                    "deep_ar_effects/eyelashes/goth_pinup",
                    "deep_ar_effects/eyelashes/natural_luxe",
                    "deep_ar_effects/beauty2")
                for (i in icons.indices) {
                    filterItems.add(IconItem(icons[i], stPaths[i], stIcons[i]))
                }
                // The two TitleItem tabs are added in the order "Looks", "Eyes", matching
                // positions 0 and 1 in the dispatcher's click handler.
                val sModel = com.mikepenz.fastadapter.adapters.a_2<o>()
                val sAdapter = com.mikepenz.fastadapter.e_2.l<o>(sModel)
                cm.menuPanel!!.adapter = sAdapter

                val corner = ArrayList<TitleItem>()
                val dip_8 = TitleItem()
                dip_8.title = "Looks"
                val circleparams = TitleItem()
                circleparams.title = "Eyes"
                corner.add(dip_8)
                corner.add(circleparams)
                sModel.d(corner)
                sAdapter.m(true)
                val selectExtension = sAdapter.k
                selectExtension.b = true
                selectExtension.d = false
                // Inserting through the sub-list also inserts into filterItems, so "None" heads both groups.
                val params = filterItems.subList(5, filterItems.size)
                // filterItems grows from 12 to 13: [None, Charm 1–4, None, Cute … Smooth]. params
                // is then "None" plus seven eye items. Any later structural change made directly
                // to filterItems invalidates params.
                params.add(0, filterItems[0])
                // The tab listener gets the whole list as payload and params as extra, so tapping
                // "Looks" shows the first five entries and tapping "Eyes" shows params.
                sAdapter.m = CallbackDispatcher(cm, filterItems, params, 0)
                cm.showFilterItems(filterItems.subList(0, 5))
                // kind 0 makes the confirm button toggle the intensity bar.
                cm.confirmButton!!.setOnClickListener(ControlClickListener(cm, 0))
                cm.filterView!!.setOnSeekBarChangeListener(SeekBarListener2(cm, 0))
            } else {
                // Unlike the filter-panel toggle, closing the menu also hides filterView.
                cm.menuPanel?.visibility = View.GONE
                cm.filterPanel?.visibility = View.GONE
                cm.seekPanel?.visibility = View.GONE
                cm.tabPanel?.visibility = View.GONE
                cm.shelfPanel?.visibility = View.GONE
                cm.filterView?.visibility = View.GONE
            }
        }
    }
}
