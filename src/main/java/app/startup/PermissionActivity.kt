package app.startup

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ItemWrapper
import app.collage.callbacks.BaseActivity

abstract class PermissionActivity : AppCompatActivity() {
  /**
   * Registered while the activity is being constructed, since launchers must be registered before
   * it starts. A subclass that is not a BaseActivity fails here with ClassCastException.
   */
  val notificationPermissionLauncher: ActivityResultLauncher<String> =
    registerForActivityResult(
      ActivityResultContracts.RequestPermission(),
      ItemWrapper(this as BaseActivity, 2)
    )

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
