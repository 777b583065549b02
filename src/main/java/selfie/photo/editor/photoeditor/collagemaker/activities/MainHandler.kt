/*
 * Drives navigation for a BaseActivity by swapping fragments into R.id.fragment_placeholder or by
 * starting other activities. Most fragment methods build a transaction with arguments in a Bundle,
 * store it in mainActivity.pending_fragmentTransaction and then call commitTransaction. That
 * method commits with state loss allowed and clears the field. Enum choices travel as
 * NEXT_FRAGMENT ordinals, so receiving fragments must decode them against the same enum order.
 * Some methods first call setFrameLayoutHeight to recolour the activity's app bar.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

import app.collage.callbacks.BaseActivity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import java.io.File

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.collageframes.FrameSelectionFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.DashBoardFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.DripEffectFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.EditImagePreViewFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.EditImagesFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.GalleryFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.MainFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.RecentFileFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.RichColorFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.SelfieFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.WallpaperFragment
import selfie.photo.editor.photoeditor.collagemaker.proapp.ProAdFragment
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.FramesFragment
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils

class MainHandler(private val mainActivity: BaseActivity) {
    val activity: BaseActivity
        get() = mainActivity

    fun commitPending() = commitTransaction()


    /**
     * Adds no back-stack entry and skips the pending field, so MainFragment takes the placeholder
     * with no back step to the previous screen.
     */
    fun showMainFragment() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_placeholder, MainFragment())
                .commitAllowingStateLoss()
    }

    /**
     * Committing with state loss allowed avoids the IllegalStateException thrown after
     * onSaveInstanceState, but this change can be lost if the activity is later restored. The
     * field is cleared because a transaction can be committed only once. With nothing pending, the
     * method does nothing.
     */
    private fun commitTransaction() {
        if (mainActivity.pending_fragmentTransaction != null) {
            mainActivity.pending_fragmentTransaction!!.commitAllowingStateLoss()
            mainActivity.pending_fragmentTransaction = null
        }
    }

    fun showDashBoard(nextFragment: NEXT_FRAGMENT?) {
        setFrameLayoutHeight()
        println("MainHandler.showDashBoard   main handler..")
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // nextFragment may be null and is passed to DashBoardFragment.newInstance unchanged.
        fragmentTransaction.replace(R.id.fragment_placeholder, DashBoardFragment.newInstance(nextFragment))
        fragmentTransaction.addToBackStack(DashBoardFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun showCartoon(imagetocartoon: java.util.ArrayList<String>) {
        val cartoonIntent = Intent(mainActivity, CartoonActivity::class.java)
        // ArrayList is not Parcelable, so this goes through the Serializable putExtra overload,
        // and the receiver must read it back as a serializable extra under "imagetocartoon".
        cartoonIntent.putExtra("imagetocartoon", imagetocartoon)
        mainActivity.startActivity(cartoonIntent)
    }

    fun showGallery(position: Int, nextFragment: NEXT_FRAGMENT) {
        setFrameLayoutHeight()
        val bundle = Bundle()
        bundle.putInt("GALLERY_ID", position)
        // Stores the enum ordinal, not the name, so GalleryFragment must map it back with the same
        // enum order. For example, PHOTO_EDIT becomes 0 and AI_IMAGE becomes 7.
        bundle.putInt("NEXT_ID", nextFragment.ordinal)
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val galleryFragment = GalleryFragment()
        galleryFragment.arguments = bundle
        fragmentTransaction.replace(R.id.fragment_placeholder, galleryFragment)
        fragmentTransaction.addToBackStack(GalleryFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun showImageEditFragment(photoPath: String?) {
        val b = Bundle()
        b.putString("URL", photoPath)
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val photoEditFragment = PhotoEditFragment()
        photoEditFragment.arguments = b
        // The four fade resources cover enter, exit, pop-enter and pop-exit, so the same fade also
        // plays when this entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, photoEditFragment)
        fragmentTransaction.addToBackStack(PhotoEditFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    /**
     * Same as showImageEditFragment but without addToBackStack, so Back does not bring back the
     * fragment this replaces.
     */
    fun showAiImageEditFragment(photoPath: String?) {
        val b = Bundle()
        b.putString("URL", photoPath)
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val photoEditFragment = PhotoEditFragment()
        photoEditFragment.arguments = b
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, photoEditFragment)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun showWallpaper() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val wallpaperFragment = WallpaperFragment()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, wallpaperFragment)
        // The entry is recorded under PhotoEditFragment's class name, so a pop by that name can
        // also match this wallpaper entry.
        fragmentTransaction.addToBackStack(PhotoEditFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }


    fun showImageEditFragment(photoPath: String?, openFeatureRequest: NEXT_FRAGMENT) {
        val b = Bundle()
        b.putString("URL", photoPath)
        // The ordinal tells PhotoEditFragment which feature to open. For example, DRIP_EFFECT is
        // sent as 1.
        b.putInt("OPEN_FEATURE", openFeatureRequest.ordinal)
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val photoEditFragment = PhotoEditFragment()
        photoEditFragment.arguments = b
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, photoEditFragment)
        fragmentTransaction.addToBackStack(PhotoEditFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    /**
     * Ordinals of these constants are written into Bundles ("NEXT_ID", "OPEN_FEATURE"), so
     * inserting or reordering constants changes what already-built arguments mean.
     */
    enum class NEXT_FRAGMENT {
        PHOTO_EDIT, DRIP_EFFECT, BRUSH_EFFECT, BLUR_EFFECT, OVERLAY_EFFECT, MIRROR_EFFECT, RICH_COLOR_EFFECT,AI_IMAGE
    }

    fun showCameraFragment() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_placeholder, SelfieFragment())
        // Tagged with SelfieFragment's name, which showDripFragment also uses for its entry.
        fragmentTransaction.addToBackStack(SelfieFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }
    fun showCameraXActivity(openFrag:Boolean?) {
        val activityIntent = Intent(mainActivity, CameraActivity::class.java)
        // Only the flag is passed; how CameraActivity uses it is up to that activity.
        activityIntent.putExtra("openFrag",openFrag)
        mainActivity.startActivity(activityIntent)
    }

    fun showDripFragment(imagePath: String?) {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_placeholder, DripEffectFragment.newInstance(imagePath))
        // The back-stack entry reuses SelfieFragment's name, so pops by that name can reach this
        // drip entry.
        fragmentTransaction.addToBackStack(SelfieFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun openRichColorFeature(mainImage: Bitmap?) {
        // The bitmap is serialised to bytes without compression and handed over with a null URL.
        // The String overload below does the reverse, so RichColorFragment always receives exactly
        // one image source from these two methods.
        val mainImgBytes = BitmapUtils.bitmapTobytesNoCompress(mainImage)
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val richColorFragment = RichColorFragment.newInstance(mainImgBytes, null)
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, richColorFragment)
        fragmentTransaction.addToBackStack(RichColorFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun openRichColorFeature(mainImgUrl: String?) {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // The URL is passed through unchanged, even when null.
        val richColorFragment = RichColorFragment.newInstance(null, mainImgUrl)
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, richColorFragment)
        fragmentTransaction.addToBackStack(RichColorFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun showCollageFramesFragment() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val frameSelectionFragment = FrameSelectionFragment()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, frameSelectionFragment)
        // The back-stack entry is named after RichColorFragment, not FrameSelectionFragment.
        fragmentTransaction.addToBackStack(RichColorFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }

    fun showTemplateFragment() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val framesFragment = FramesFragment()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, framesFragment)
        // Entries from this method and showEditImagePreViewFragment are both named after
        // MainFragment.
        fragmentTransaction.addToBackStack(MainFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }
    fun showEditImagePreViewFragment(imagepath: File) {

        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The constructor keeps the file in the fragment's arguments Bundle.
        val framesFragment = EditImagePreViewFragment(imagepath)
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, framesFragment)
        fragmentTransaction.addToBackStack(MainFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }
    fun showSavedImagesFragment() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val editImagesFragment = EditImagesFragment()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, editImagesFragment)
        fragmentTransaction.addToBackStack(null)
        // Plain commit() bypasses the pending field and throws IllegalStateException if the
        // activity has already saved its state, so this must run while the activity is active. The
        // back-stack entry has no name, so it can be popped only by position.
        fragmentTransaction.commit()
    }

    fun showRecentFile() {
        // Recolours the app bar before the swap, as showDashBoard and showGallery do.
        setFrameLayoutHeight()
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_placeholder, RecentFileFragment())
        fragmentTransaction.addToBackStack(RecentFileFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }


    /**
     * Only sets the app bar background to colorPrimaryDark. It throws a NullPointerException if
     * AppConfigg.appResources has not been set.
     */
    private fun setFrameLayoutHeight() {
        mainActivity.appBarLayout.setBackgroundColor(AppConfigg.appResources!!.getColor(R.color.colorPrimaryDark))
    }

    fun openPremiumFeature() {
        val fragmentManager = mainActivity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The flag is passed straight to ProAdFragment.getInstance. Its meaning lies in that
        // class.
        val proAdFragment = ProAdFragment.getInstance(true)
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.fragment_placeholder, proAdFragment)
        fragmentTransaction.addToBackStack(ProAdFragment::class.java.name)
        mainActivity.pending_fragmentTransaction = fragmentTransaction
        commitTransaction()
    }


}
