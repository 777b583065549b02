/*
 * Gates app start on ad loading and runtime permissions, then hands off to TranslaunchActivity.
 * onCreate fetches a value from Firebase, asks MainActivityEngine to load ads, and waits for its
 * callback. The callback checks permissions and either opens the next screen or requests them.
 * Permission results either open the next screen or show a dialog that asks again or sends the
 * user to the app's settings. Returning from settings re-runs the same check, so the flow loops
 * until permission is granted or the user cancels.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdLoaded
import com.renmerel.adengine.utils.EngineConstant
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adsActivity.TranslaunchActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

class SplashActivity : AppCompatActivity() {
    /*firebase*/
    val firebaseDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    /**
     * Kept so onDestroy can dismiss a still-visible dialog and avoid leaking the window.
     */
    private var permissionDialog: AlertDialog? = null

    internal var isMainActivityOpened = false

    companion object {
        private const val LOG_TAG = "newad"
        private const val COUNTER_TIME = 5L
        const val TAG = "SplashActivity"
        /**
         * tinyDB key; when missing, getBoolean defaults to true, so a fresh install takes the
         * permission branch.
         */
        const val FIRST_TIME_INTRO = "FIRST_TIME_INTRO"
    }
    /**
     * Starts three independent jobs: the one-shot Firebase read, ad loading with the subscription
     * flag, and the engine's FCM token fetch. None waits for another.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val mDatabase: DatabaseReference =
            firebaseDatabase.getReference("Advancefeatures").child("openai_key")
        mDatabase.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    println("SplashActivity.onDataChange ... key received")
                    // Stores the value as a string only when the node exists; on cancel or a
                    // missing node, EngineConstant.OPEN_AI_KEY keeps its previous value.
                    EngineConstant.OPEN_AI_KEY = snapshot.value.toString()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                println("SplashActivity.onCancelled ..... $error")
            }

        })
        // Navigation happens only inside this callback, so the splash stays up until the engine
        // reports back.
        MainActivityEngine.loadAdsProvider(
            this,
            Utility.isAdvanceFeatureSubscribed(),
            object : OnAdLoaded {
                override fun adLoadedCheck(check: Boolean) {
                    println("cviengine.SplashActivity.adLoadedCheck.... $check")
                    if (check) {
                        // A null tinyDB makes the comparison false and skips straight to
                        // showMainAct.
                        if (AppConfigg.tinyDB?.getBoolean(FIRST_TIME_INTRO, true) == true) {
                            // Because && binds tighter than ||, this passes when camera and audio
                            // are both granted, or when either storage-read permission is granted
                            // on its own.
                            if (checkCameraPermissions() && checkRecordAudio() || checkReadImagesPermission13() ||
                                this@SplashActivity.checkReadExternalPermission()
                            ) {
                                showMainAct()
                            } else {
                                permissionTask()
                            }
                        } else {
                            showMainAct()
                        }
                    }
                    // Runs for every callback, whether check was true or false, and repeats the
                    // same decision after 10 seconds, once the activity is resumed and no
                    // rationale dialog is showing. lifecycleScope cancels it if the activity is
                    // destroyed first, for example after showMainAct calls finish.
                    lifecycleScope.launch {
                        delay(10000)
                        whenResumed {
                        if (permissionDialog?.isShowing == true) return@whenResumed
                        println("cviengine.SplashActivity.adLoadedCheck.delayrun")
                        if (AppConfigg.tinyDB?.getBoolean(FIRST_TIME_INTRO, true) == true) {
                            if (checkCameraPermissions() && checkRecordAudio() || checkReadImagesPermission13() ||
                                this@SplashActivity.checkReadExternalPermission()
                            ) {
                                showMainAct()
                            } else {
                                permissionTask()
                            }
                        } else {
                            showMainAct()
                        }
                        }
                    }
                }
            })
        MainActivityEngine.getFCMToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here prevents a dialog from outliving the activity when finish or
        // finishAffinity runs while it is shown.
        permissionDialog?.dismiss()
    }

    /**
     * Fades into TranslaunchActivity and finishes the splash, so Back does not return here.
     */
    internal fun showMainAct() {
        val mainActivityInt = Intent(this@SplashActivity, TranslaunchActivity::class.java)
        startActivity(mainActivityInt)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        isMainActivityOpened = true
        finish()
    }
    /**
     * Requests three permissions under request code 200, which onRequestPermissionsResult matches.
     * On Android 13 and later, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE.
     */
    @AfterPermissionGranted(122)
    internal fun permissionTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                200
            )
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ),
                200
            )
        }
    }

    /**
     * Reports true only when the system has granted the permission.
     */
    internal fun checkReadImagesPermission13(): Boolean =
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED

    internal fun checkReadExternalPermission(): Boolean {
        val readExternalPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return readExternalPermission == PackageManager.PERMISSION_GRANTED
    }


    internal fun checkCameraPermissions(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        return cameraPermission == PackageManager.PERMISSION_GRANTED
    }

    internal fun checkRecordAudio(): Boolean {
        val recordpermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        return recordpermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Handles only code 200. An empty grantResults, which happens when the request is interrupted,
     * is ignored, and the splash stays open.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 200) {
            if (grantResults.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // All three results are ANDed, so a different permission order between the two
                    // branches does not change the outcome.
                    val camerapermission: Boolean = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val recordpermission: Boolean = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    val storagePermission: Boolean = grantResults[2] == PackageManager.PERMISSION_GRANTED
                    if (camerapermission && recordpermission && storagePermission) {
                        showMainAct()
                    } else {
                        // A false rationale after a denial typically means "don't ask again", so
                        // type 2 sends the user to settings. Otherwise type 1 asks again.
                        if (!shouldRequestContactsPermissionRationale(permissions))
                            showPermissionRationaleDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                2
                            )
                        else
                            showPermissionRationaleDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                1
                            )
                    }

                } else {
                    val camerapermission: Boolean = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val recordpermission: Boolean = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    val storagePermission: Boolean = grantResults[2] == PackageManager.PERMISSION_GRANTED
                    if (camerapermission && recordpermission && storagePermission) {
                        showMainAct()
                    } else {
                        if (!shouldRequestContactsPermissionRationale(permissions))
                            showPermissionRationaleDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                2
                            )
                        else
                            showPermissionRationaleDialog(
                                R.string.permissions,
                                R.string.permissions_message,
                                1
                            )
                    }

                }
            }
        }
    }

    /**
     * Built once per denial and stored in permissionDialog. The Cancel button closes every
     * activity in the task.
     */
    private fun showPermissionRationaleDialog(
        title: Int, messageResId: Int, type: Int
    ) {
        println("HERE2")
        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(messageResId)
            .setPositiveButton(
                "OK"
            ) { _, _ ->
                // Type 1 asks again; otherwise open the app's settings screen.
                if (type == 1) {
                    permissionTask()
                } else {
                    // Opens this package's App info screen. Its result arrives in onActivityResult
                    // under code 200.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, 200)
                }
            }
            .setNegativeButton(
                "Cancel"
            ) { _, _ -> finishAffinity() }
        permissionDialog?.dismiss()
        permissionDialog = builder.create()
        permissionDialog!!.show()
    }

    /**
     * Returns true as soon as any requested permission should show a rationale. An empty array
     * gives false.
     */
    private fun shouldRequestContactsPermissionRationale(permissions: Array<out String>): Boolean {
        var showRational = false
        for (item in permissions) {
            showRational = ActivityCompat.shouldShowRequestPermissionRationale(this, item)
            if (showRational)
                break
        }
        return showRational
    }

    /**
     * Ignores requestCode and resultCode, so any returning activity result triggers the same
     * permission check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same precedence as the launch check: camera plus audio, or either storage
        // permission, opens the next screen. Otherwise it requests again, which can bring back the
        // rationale dialog.
        if (checkCameraPermissions() && checkRecordAudio() || checkReadImagesPermission13() ||
            this@SplashActivity.checkReadExternalPermission()
        ) {
            showMainAct()
        } else {
            permissionTask()
        }

    }

}
