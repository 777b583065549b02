/*
 * Swaps the screens shown in the activity's mainContentFrame and starts the camera activity. Most
 * screen methods build a replace transaction, usually with enter and exit animations and a
 * back-stack entry. They store it in the activity's pending_fragmentTransaction and then call
 * commitPending, so the field holds a transaction only until that call clears it. showMainFragment
 * is the exception and commits directly. Arguments reach PhotoEditFragment through a Bundle, while
 * GalleryFragment gets its feature through a static field.
 */
package app.collage.callbacks

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.imaging.AppSettingsProvider
import app.editor.listeners.GalleryFragment
import app.editor.listeners.ImagePreviewFragment
import app.editor.listeners.MainFragment
import app.editor.listeners.PhotoEditFragment
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.FramesFragment
import java.io.File

class FragmentNavigator(val activity: BaseActivity) {

  /**
   * Commits with state loss allowed, so a commit after the activity saved its state does not
   * throw. The field is then cleared so the same transaction is not committed a second time.
   */
  fun commitPending() {
   activity.pending_fragmentTransaction?.let {
    it.commitAllowingStateLoss()
    activity.pending_fragmentTransaction = null
   }
  }

  fun openCamera(openFrag: Boolean?) {
   val intent = Intent(activity, CameraActivity::class.java)

   intent.putExtra("openFrag", openFrag)
   activity.startActivity(
    intent
   )
  }

  fun showDashboard(feature: FeatureRequest) {

   activity.appBarLayout.setBackgroundColor(AppSettingsProvider.getAppContext().getColor(R.color.colorPrimaryDark))

   println("MainHandler.showDashBoard   main handler..")

   val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

   // The feature goes to the new fragment through a shared static field, not through arguments, so
   // it must be set before the fragment reads it.
   GalleryFragment.instance = feature
   ft.replace(R.id.mainContentFrame, GalleryFragment())
   ft.addToBackStack(GalleryFragment::class.java.name)

   activity.pending_fragmentTransaction = ft
   commitPending()
  }

  fun showPreview(mFile: File) {

   val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

   val fragment: ImagePreviewFragment = ImagePreviewFragment(mFile)
   ft.setCustomAnimations(
    R.anim.enter, R.anim.exit,
    R.anim.enter, R.anim.exit
   )

   ft.replace(R.id.mainContentFrame, fragment)
   // The back-stack entry lets Back return to the fragment that was replaced.
   ft.addToBackStack(MainFragment::class.java.name)

   activity.pending_fragmentTransaction = ft
   commitPending()
  }

  fun showWebPage(url: String?) {

   val bundle = Bundle()
   bundle.putString("URL", url)

   val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
   val fragment: PhotoEditFragment = PhotoEditFragment()
   fragment.arguments = bundle
   ft.setCustomAnimations(
    R.anim.enter, R.anim.exit,
    R.anim.enter, R.anim.exit
   )

   ft.replace(R.id.mainContentFrame, fragment)
   ft.addToBackStack(PhotoEditFragment::class.java.name)

   activity.pending_fragmentTransaction = ft
   commitPending()
  }

  fun openFeature(url: String?, openFeatureRequest: FeatureRequest) {

   val bundle = Bundle()
   bundle.putString("URL", url)
   // The feature is sent as its enum ordinal, so the receiver must read it back by the same enum
   // order; reordering FeatureRequest changes what a stored number means.
   bundle.putInt("OPEN_FEATURE", openFeatureRequest.ordinal)

    val ft =
     activity.supportFragmentManager.beginTransaction()
    val fragment = PhotoEditFragment()
    fragment.arguments = bundle
   ft.setCustomAnimations(
    R.anim.enter, R.anim.exit,
    R.anim.enter, R.anim.exit
   )

   ft.replace(R.id.mainContentFrame, fragment)
   ft.addToBackStack(PhotoEditFragment::class.java.name)

   activity.pending_fragmentTransaction = ft
   commitPending()
  }


  /**
   * Replacing without a back-stack entry means Back cannot undo this change; the pending field is
   * not touched here.
   */
  fun showMainFragment() {

   val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()

   ft.replace(R.id.mainContentFrame, MainFragment())
   ft.commitAllowingStateLoss()
  }

  fun showFramesFragment() {

   val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
   val fragment: FramesFragment = FramesFragment()

   ft.setCustomAnimations(
    R.anim.enter, R.anim.exit,
    R.anim.enter, R.anim.exit
   )

   ft.replace(R.id.mainContentFrame, fragment)
   ft.addToBackStack(MainFragment::class.java.name)

   activity.pending_fragmentTransaction = ft
   commitPending()
  }
 }
