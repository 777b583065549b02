/*
 * Turns clicks from the main fragment's controls into one of several actions, chosen by the
 * integer action code. The actions are hiding the banner, navigating through the activity's
 * mainHandler, showing a full-screen ad, logging analytics events, opening InAppActivity, or
 * picking a single image. Most branches cast owner.activityContext to MainActivity, so the owner
 * must be attached to that activity when a click arrives. Code 9 either starts the album picker at
 * once or first shows a dialog whose buttons get their own listeners. Any code outside 0 to 9
 * slides in EditImagesFragment.
 */
package app.editor.listeners

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.webkit.internal.n_2
import app.collage.callbacks.EffectType
import app.util.CallbackDelegate
import app.util.ImageUtils
import com.bumptech.glide.Glide
import com.renmerel.adengine.MainActivityEngine
import com.google.firebase.analytics.FirebaseAnalytics
import java.sql.DriverManager
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity

/**
 * Click listener shared by the main fragment's controls; [action] selects the handled control.
 */
class MainClickListener(
    val owner: MainFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // bannerLayout may be null; then this click has no effect.
            0 -> owner.bannerLayout?.setVisibility(View.GONE)
            1 -> {
                // This cast is not nullable, so a null or non-MainActivity context throws here.
                val activity = owner.activityContext as MainActivity
                activity.mainHandler.showMainFragment()
            }
            // The nullable cast lets a null context end the click quietly, but a context of
            // another type still throws.
            2 -> {
                (owner.activityContext as MainActivity?)?.mainHandler?.showMainFragment()
            }
            3 -> {
                val activity = owner.activityContext as MainActivity
                // CallbackDelegate wraps owner as the callback handed over with the full ad.
                MainActivityEngine.showFullAd(activity, CallbackDelegate(owner))
            }
            4 -> {
                val activity = owner.activityContext as MainActivity
                activity.mainHandler.showDashboard(EffectType.RICH_COLOR_EFFECT)
            }
            5 -> {
                // The event is logged before the ad is requested, so it is recorded even if no ad
                // shows.
                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(
                    "BOTTOM_AICAMERA",
                    null
                )
                val fragmentActivity = owner.requireActivity()
                val listener = n_2(owner, 2)
                MainActivityEngine.showFullAd(fragmentActivity, listener)
            }
            // Uses the same nullable cast as code 2; false is passed to openCamera as given.
            6 -> {
                (owner.activityContext as MainActivity?)?.mainHandler?.openCamera(false)
            }
            7 -> {
                // The MainActivity serves as the intent's context, and the fragment starts the
                // activity.
                owner.startActivity(
                    Intent(
                        owner.activityContext as MainActivity,
                        InAppActivity::class.java
                    )
                )
            }
            8 -> {
                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(
                    "PHOTO_EDIT",
                    null
                )
                val activity = owner.activityContext as MainActivity
                activity.mainHandler.showDashboard(EffectType.PHOTO_EDIT)
            }
            9 -> {
                // When advanced features are free, the picker opens directly; otherwise the dialog
                // below is shown instead.
                if (ImageUtils.isAdvanceFeaturesFree()) {
                    val intent = Intent(owner.activity, AlbumActivity::class.java)
                    intent.putExtra("limit", 1)
                    intent.putExtra("minimum", 1)
                    // The result returns to owner's onActivityResult with request code 2001.
                    owner.startActivityForResult(intent, 2001)
                    DriverManager.println("CartoonFragment.onViewCreated  is premimum")
                } else {
                    DriverManager.println("CartoonFragment.onViewCreated  is not premimum")
                    val alertDialog = AlertDialog.Builder(owner.requireContext()).apply {
                        setView(owner.layoutInflater.inflate(R.layout.edit_image_native, null))
                    }
                    val cagePlayAgainDialog: AlertDialog = alertDialog.create()
                    // A transparent window background leaves only the inflated layout visible.
                    cagePlayAgainDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The dialog's content views exist only after show(), so show() must come
                    // before the findViewById calls below.
                    cagePlayAgainDialog.show()
                    cagePlayAgainDialog.setCanceledOnTouchOutside(false)

                    val btnGo: Button? =
                        cagePlayAgainDialog.findViewById(R.id.btnGo)
                    val btnCancel: Button? =
                        cagePlayAgainDialog.findViewById(R.id.btnCancel)

                    val imgDeleteG: ImageView? = cagePlayAgainDialog.findViewById(R.id.imgDeleteG)
                    // imgDeleteG is forced non-null, so the inflated layout must contain it.
                    imgDeleteG!!.setOnClickListener(DialogDismissListener(cagePlayAgainDialog, 0))

                    val imgTemp: ImageView? = cagePlayAgainDialog.findViewById(R.id.imgTemp)

                    // imgTemp is optional; without it no image is loaded.
                    if (imgTemp!= null) {
                        Glide.with(owner.requireContext()).load(R.drawable.ic_collage_maker_texture_icon)
                            .into(imgTemp)
                    }
                    // Cancel and Go each get the dialog, so their listeners can act on it.
                    btnCancel!!.setOnClickListener(
                        ActionClickListener(
                            1,
                            owner,
                            cagePlayAgainDialog
                        )
                    )
                    btnGo!!.setOnClickListener(ClickHandler(btnGo, owner, cagePlayAgainDialog, 0))
                }
            }
            else -> {
                // Replaces the bottomFragment container with a new EditImagesFragment. Slide
                // animations apply to entering, exiting and popping. The back stack entry lets
                // Back restore the previous fragment.
                val activity = owner.activityContext as MainActivity
                val fm = activity.mainHandler.activity.supportFragmentManager
                val fragmentTransaction = fm.beginTransaction()
                val framesFragment = EditImagesFragment()
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                fragmentTransaction.replace(R.id.bottomFragment, framesFragment)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()
            }
        }

    }
}
