/*
 * Routes clicks from many unrelated screens through one listener. The mode fixed at construction
 * selects both the branch and the type that target is cast to, so a mode paired with the wrong
 * target throws ClassCastException. Branches add asset stickers to an editor, re-apply a blend
 * mode, handle menu and navigation selection, toggle a picker, select tracks, open links, email
 * and images, close screens and popups, and clear filters. Any mode not listed, including
 * negatives, falls to the last branch and treats target as a FilterView.
 */
package app.editor.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.webkit.internal.n_2
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.material.datepicker.m_2
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.t_2
import java.util.ArrayList
import app.adapters.ActionHolder
import app.adapters.ThumbnailHolder
import app.bitmaps.AssetBitmapSource
import app.bottomnav.BottomMenuView
import app.callbacks.ItemWrapper
import app.collage.editor.ItemListFragment
import app.filter.ui.FilterView
import app.flow.ActivityFlow
import app.navigation.NavItemView
import app.share.ActionCallbacks
import app.share.BottomSheetHost
import app.share.ConfirmFragment
import app.share.ShareFragment
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import app.subscription.OnboardingAdapter
import app.subscription.SubscriptionFragment
import app.util.ImageUtils
import selfie.photo.editor.photoeditor.collagemaker.fragments.AboutFragment
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity

class MultiClickListener(private val target: Any, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            5 -> {
                val holder = target as ThumbnailHolder
                // Nothing happens when the adapter's items are null. Otherwise
                // holder.adapterPosition must be a valid index into data, because it picks which
                // asset bitmap is loaded and wrapped as a DrawableSticker on the editor's sticker
                // view.
                val adapter = holder.callback as OnboardingAdapter?
                val result = adapter!!.items as ItemWrapper?
                if (result != null) {
                    val assetPath = (adapter.data as List<*>)[holder.adapterPosition] as AssetBitmapSource<*>
                    val itemListFragment = result.fragment as ItemListFragment?

                    val editor = itemListFragment!!.editor
                    val sticker = DrawableSticker(BitmapDrawable(itemListFragment.resources, assetPath.loadBitmap()))

                    editor.stickerView!!.addSticker(sticker)

                }
            }
            8 -> {
                val itemView = view as NavigationMenuItemView
                val navigationMenu = target as t_2
                // e.g is set before the selection and reset afterwards, each time guarded against
                // a null e. updateChildren keeps q's result only when the item is non-null and
                // checkable; in that case e.b receives the item and c(false) is called at the end.
                if (navigationMenu.e != null) {
                    navigationMenu.e!!.g = true
                }
                val menuItem = itemView.itemData
                var updateChildren = navigationMenu.c.q(menuItem, navigationMenu, 0)
                if (menuItem != null && menuItem.isCheckable && updateChildren) {
                    navigationMenu.e!!.b(menuItem)
                } else {
                    updateChildren = false
                }
                if (navigationMenu.e != null) {
                    navigationMenu.e!!.g = false
                }
                if (updateChildren) {
                    navigationMenu.c(false)
                }
            }
            7 -> {
                val monthAdapter = target as m_2
                val navigator_mode = monthAdapter.f
                // f toggles between 2 and 1 through x; any other value leaves it unchanged.
                if (navigator_mode == 2) {
                    monthAdapter.x(1)
                } else if (navigator_mode == 1) {
                    monthAdapter.x(2)
                }
            }
            6 -> {
                val selectionView = target as TrackSelectionView
                val tracks = selectionView.d
                // Views a and b both clear d before a() is called; a sets i and b clears it.
                val isCheckedList = view == selectionView.a
                if (isCheckedList) {
                    selectionView.i = true
                    tracks.clear()
                } else if (view == selectionView.b) {
                    selectionView.i = false
                    tracks.clear()
                } else {
                    selectionView.i = false
                    // a track view's tag never has the type expected here
                    view!!.tag!!
                    throw ClassCastException()
                }
                selectionView.a()
            }
            4 -> {
                val holder = target as ActionHolder
                val wrapper = holder.callback as OnboardingAdapter?
                val result = wrapper!!.data as ImageHolder?
                if (result != null) { // Handle Blend Mode Selection
                    val blendMode = (wrapper.items as ArrayList<*>)[holder.adapterPosition] as Int
                    result.editor!!.blendMode = blendMode

                    // Refresh the Image
                    val editor = result.editor!!
                    // A missing or recycled bitmap is rebuilt at once on this thread, while a live
                    // one is recycled and rebuilt by an ImageTask. Each path clears the other
                    // flag, so multiplyMode and overlayMode are not both left set. When neither
                    // flag is set, no rebuild happens, and workingBitmap stays as it was or stays
                    // null after a recycle.
                    if (editor.workingBitmap == null || editor.workingBitmap!!.isRecycled) {
                        if (editor.multiplyMode) {
                            editor.overlayMode = false
                            editor.workingBitmap = BrushEditorFragment.applyMultiplyFilter(
                                BrushEditorFragment.originalBitmap,
                                blendMode
                            )
                        } else if (editor.overlayMode) {
                            editor.multiplyMode = false
                            editor.workingBitmap = BrushEditorFragment.applyOverlayFilter(
                                BrushEditorFragment.originalBitmap,
                                blendMode
                            )
                        }
                    } else {
                        // Recycle the old bitmap and rebuild it in the background
                        editor.workingBitmap!!.recycle()
                        // Nulled before the task starts, so the field does not point at the
                        // recycled bitmap while the task runs.
                        editor.workingBitmap = null
                        if (editor.multiplyMode) {
                            editor.overlayMode = false
                            ImageTask(editor, blendMode, BrushEditorFragment.originalBitmap)
                                .execute()
                        } else if (editor.overlayMode) {
                            editor.multiplyMode = false
                            ImageTask(editor, blendMode, BrushEditorFragment.originalBitmap)
                                .execute()
                        }
                    }
                }
            }
            3 -> {
                val subscriptionFragment = target as SubscriptionFragment
                val url =
                    Uri.parse("http://studio.example/privacy-policy-b623/")
                val intent =
                    Intent(Intent.ACTION_VIEW, url)
                // The link opens only when some installed activity can handle the view intent;
                // otherwise the click does nothing.
                if (intent.resolveActivity(subscriptionFragment.requireActivity().packageManager) != null) {
                    subscriptionFragment.startActivity(intent)
                }
            }
            2 -> (target as InAppActivity).onBackPressed()
            1 -> {
                val menuItem = view as NavItemView
                val item = menuItem.itemData
                val activity = target as BottomMenuView
                // The item is checked here only when q returns false.
                val isCheckable = activity.menu.q(item, activity.presenter, 0)
                if (!isCheckable) {
                    item!!.isChecked = true
                }
            }
            0 -> {
                val fragment = target as AboutFragment
                val recipients =
                    arrayOf("contact@studio.example")
                val intent = Intent(Intent.ACTION_SEND)
                intent.data = Uri.parse("mailto:")
                intent.type = "text/plain"

                intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
                // If starting the chooser throws ActivityNotFoundException, a short toast is shown
                // instead.
                try {
                    fragment.startActivity(
                        Intent.createChooser(
                            intent,
                            "Send mail..."
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        fragment,
                        "There is no email client installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            11 ->{
                val shareFragment = (target as ShareFragment)
                val uri = shareFragment . imageUri
                // Opens the share fragment's imageUri through ImageUtils.viewImage, passing the
                // fragment's context as it is.
                ImageUtils . viewImage(shareFragment.context,uri)
            }
            10 ->{
                val fragment = target as ConfirmFragment
                // This cast throws before any dismissal if callbacks is not an ActionCallbacks.
                // The confirm fragment from dialogHolder is then closed with N() on its fragment
                // manager when addedToBackStack is set, and through dismissDialog(false, false)
                // otherwise.
                fragment.callbacks as ActionCallbacks
                val confirmFragment = fragment.dialogHolder.fragment as ConfirmFragment
                if (confirmFragment.addedToBackStack)
                {
                    confirmFragment.fragmentManager!!.N()
                }
                else
                {
                    confirmFragment.dismissDialog(false,false)
                }
            }
            9 -> {
                (target as BottomSheetHost).handleClick()
            }
            13 ->{
                val flow = target as ActivityFlow
                // state is set to 2 before the activity finishes.
                flow.state = 2
                flow.activity.finish()
            }
            // b must hold a PopupWindow, which is dismissed.
            12 -> {
                ((target as n_2).b as PopupWindow).dismiss()
            }

            else -> {
               ( target as FilterView ) . removeAllViews ( )
               ( target as FilterView ) . removeFiltersListener ?. onRemoveFilters ( )
            }
        }
    }
}
