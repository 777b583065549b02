package app.startup

import android.Manifest
import android.os.Build
import app.collage.callbacks.BaseActivity
import com.renmerel.adengine.EngineBaseActivitiy

/**
 * The notification-permission launcher and its denial dialogs are EngineBaseActivitiy's: it is
 * registered while the activity is being constructed, since launchers must be registered before
 * it starts.
 */
abstract class PermissionActivity : EngineBaseActivitiy() {

  companion object {
    @JvmStatic
    fun requestNotificationPermission(activity: BaseActivity) {
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions do nothing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        (activity as PermissionActivity)
          .notificationPermissionLauncher
          .launch(Manifest.permission.POST_NOTIFICATIONS)
      }
    }
  }
}
