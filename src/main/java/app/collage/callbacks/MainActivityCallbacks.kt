/*
 * Serves MainActivity as both window-insets listener and activity-result callback. A result with
 * code -1 logs a FIT_ME_DOWNLOAD analytics event, and any other code is ignored.
 */
package app.collage.callbacks

import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.analytics.FirebaseAnalytics
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

class MainActivityCallbacks(val activity: MainActivity) : OnApplyWindowInsetsListener,
 ActivityResultCallback<ActivityResult>
{

   override fun onActivityResult(p0: ActivityResult) {

    if (p0.resultCode != -1) {
     return
    }

    FirebaseAnalytics.getInstance(activity).logEvent("FIT_ME_DOWNLOAD", null)
   }

   /**
    * The inset bottom becomes the ad container's bottom margin, and its top becomes the view's top
    * padding. The insets are returned as they came, so child views still receive them.
    */
   override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {

    val navigationBarInsets = insets.getInsets(7)
    // If adContainer is absent or its params are not RelativeLayout params, no margin is set.
    val params = activity.adContainer?.layoutParams as? RelativeLayout.LayoutParams

    params?.bottomMargin = navigationBarInsets.bottom

    activity.adContainer?.layoutParams = params
    view.setPadding(0, navigationBarInsets.top, 0, 0)

    return insets
   }
  }
