/*
 * Provides a notification-permission flow for activities that extend this class. The public
 * notificationPermissionLauncher is registered when the activity is constructed. Its callback
 * stores every result in EngineConstant.hasNotificationPermissionGranted. On a denial on Android
 * 13 or later, it picks one of two dialogs. The rationale dialog's Ok handler passes
 * POST_NOTIFICATIONS back to the same launcher, while the settings dialog's Ok handler opens this
 * app's system details screen.
 */
package com.renmerel.adengine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.renmerel.adengine.utils.EngineConstant
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import selfie.photo.editor.photoeditor.collagemaker.R

open class EngineBaseActivitiy:AppCompatActivity() {
    private fun showNotificationPermissionRationale() {
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            .setTitle("Alert")
        // Dialog message
        builder.setMessage("Notification permission is required, to show notification")
        builder.setPositiveButton("Ok") { dialog, which ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The version is checked again because the POST_NOTIFICATIONS constant exists only
                // from API 33.
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

    /**
     * This is a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED; registering later throws.
     */
    val notificationPermissionLauncher = registerForActivityResult<String, Boolean>(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        EngineConstant.hasNotificationPermissionGranted = isGranted
        if (!isGranted) {
            // Below API 33 a denial is only recorded and no dialog appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This returns false once the user has permanently denied, so that case goes to
                // the settings screen instead of asking again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotificationPermissionRationale()
                } else {
                    showSettingDialog()
                }
            }
        }
    }

    private fun showSettingDialog() {
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            .setTitle("Notification Permission")
        // Dialog message
        builder.setMessage("Notification permission is required, Please allow notification permission from setting")
        builder.setPositiveButton("Ok") { dialog, which ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI opens the details screen for this app rather than a generic list.
            intent.data = Uri.parse("package:" + packageName)
            startActivity(intent)
        }
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }
}
