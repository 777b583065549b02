/*
 * Runs the app's main screen. On a first launch onCreate sends the user to the intro screen and
 * finishes; otherwise it inflates the layout, wires the toolbar, shows the main fragment, starts
 * fetching in-app update info and fills the banner slot for non-premium users. The editing-tool
 * methods find the current editor through getEditFragment and need it to be a PhotoEditFragment.
 * Update info is read in two places: checkForUpdates uses the task started in onCreate, and
 * onResume fetches fresh info; both pass it to UpdateResultHandler. Rating state lives in
 * ratingManager's preferences: onStop counts visits and records the first-use time, and onResume
 * shows the rating dialog when the helper asks for it.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.collage.callbacks.BaseActivity
import app.collage.callbacks.DialogClickListener
import app.collage.callbacks.InstallStateListener
import app.collage.callbacks.MainActivityCallbacks
import app.collage.callbacks.ModeOrdinalMap
import app.collage.callbacks.UpdateResultHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.renmerel.adengine.admobpack.AdmobBannerAd
import com.renmerel.adengine.inmobipack.InMobiBannerAd
import com.renmerel.adengine.metapack.MetaBannerAds
import com.renmerel.adengine.unitypack.UnityBannerAds
import com.renmerel.adengine.utils.EngineConstant
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.Enum.FreeHandEnum
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.db.CVDatabaseHandler
import selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment
import selfie.photo.editor.photoeditor.collagemaker.intro.IntroActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.EventMsg
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility
import util.PrefsHelper
import java.util.Date

@Suppress("DEPRECATION")
class MainActivity : BaseActivity() {

    /**
     * Built in initRatingAndIntent. While it is null, onResume and onStop skip all rating work.
     */
    var ratingManager: PrefsHelper? = null
    var isSetUp: Boolean? = null
    /**
     * Set in onCreate, and carries the window-insets listener. It stays null when onCreate leaves
     * early for the intro.
     */
    var rootLayout: RelativeLayout? = null
    /**
     * Holds the banner. It is visible with one banner view added for non-premium users, and gone
     * for premium users.
     */
    var adContainer: RelativeLayout? = null
    /**
     * Set only on the non-intro path of onCreate. onResume dereferences it with !!, and the
     * flexible branch of startUpdateFlow registers its listener on it.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * The update-info task started in onCreate and read later by checkForUpdates. It stays null
     * when onCreate went to the intro.
     */
    var updateTask: Task<*>? = null
    /**
     * Keeps the install-state listener registered in the flexible branch of startUpdateFlow; each
     * such call replaces it.
     */
    var flexibleUpdateListener: InstallStateListener? = null

    init {
        // AndroidX requires registration before the activity is started, which construction time
        // satisfies. The same MainActivityCallbacks type also serves as the insets listener in
        // onCreate.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this))
    }

    /**
     * Asks for camera, image-read and storage-write access under request code 200, and
     * onRequestPermissionsResult handles the answer. From Android 13 (TIRAMISU) the image
     * permission is READ_MEDIA_IMAGES; before that it is READ_EXTERNAL_STORAGE.
     */
    @AfterPermissionGranted(200)
    private fun permissionTask() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val cameraPermission = Manifest.permission.CAMERA
            val readImagesPermission = Manifest.permission.READ_MEDIA_IMAGES
            val writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            // Array order matters: grantResults follows it, and onRequestPermissionsResult checks
            // only index 0, the camera entry.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(cameraPermission, readImagesPermission, writeStoragePermission),
                200
            )
        } else {
            val cameraPermission = Manifest.permission.CAMERA
            val readImagePermission = Manifest.permission.READ_EXTERNAL_STORAGE
            val writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            ActivityCompat.requestPermissions(
                this,
                arrayOf(cameraPermission, readImagePermission, writeStoragePermission),
                200
            )
        }
    }

    /**
     * Function to show dialog for inAppUpdate
     */
    @SuppressLint("SuspiciousIndentation")
    fun showUpdateDialog(updateManager: AppUpdateManager?, updateInfo: AppUpdateInfo) {
        // Both "Update Now" and "Update In Background" call startUpdateFlow the same way. Whether
        // the flow is immediate or flexible comes from AppConfigg.updateType, not from the button
        // pressed.
        val alertDialog: Dialog =
            AlertDialog.Builder(this)
                .setTitle("App Update")
                .setMessage("New update with bug fixes and exciting Features")
                .setPositiveButton("Update Now") { _, _ ->
                    startUpdateFlow(updateManager, updateInfo)
                }
                .setNegativeButton("Update In Background") { _, _ ->
                    startUpdateFlow(updateManager, updateInfo)
                }
                .setNeutralButton("Cancel") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .create()
        // Once the activity is finishing, the built dialog is dropped without being shown.
        if (!isFinishing) {
            alertDialog.show()
        }
    }

    /**
     * This function checks whether fragments are attached or not. If fragments are
     * attached it will clear fragments
     * */
    fun clearFragments() {

        // Each removal is its own transaction with no back-stack entry. commit only schedules the
        // removal, so the fragment list keeps its size while the loop runs and the indices stay
        // valid.
        if (supportFragmentManager.fragments.size > 0) {
            for (i in supportFragmentManager.fragments.indices) {
                val fragment = supportFragmentManager.fragments[i]
                if (fragment != null) {
                    supportFragmentManager.beginTransaction().remove(fragment)
                        .commit()
                }
            }
        }
    }

    /**
     * Pops the whole fragment back stack at once, so Back brings none of the earlier screens back.
     */
    fun clearStack() {
        // The call returns after the pops have run. It returns false and changes nothing when the
        // stack is already empty.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The photo editor: opened here in edit_fragment, or by MainHandler in fragment_placeholder.
     */
    fun getEditFragment(): Fragment? {
        // edit_fragment is checked first, and fragment_placeholder only when that slot is empty.
        // The result is null when neither holds a fragment. Most callers below cast it to
        // PhotoEditFragment with no check, so they need that type attached.
        return supportFragmentManager.findFragmentById(R.id.edit_fragment)
            ?: supportFragmentManager.findFragmentById(R.id.fragment_placeholder)
    }

    /**
     * For screens that draw their own header: the shared toolbar goes away.
     */
    fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    /**
     * Shows the title on the shared toolbar; an empty string clears it.
     */
    fun setCustomTitle(title: String?) {
        toolbar.title = title
    }

    /**
     * Reads the update info fetched in onCreate: a finished download offers the install, an
     * available update offers the update dialog. A failed fetch is only logged. Throws if onCreate
     * left early for the intro, since updateTask is then unset.
     */
    fun checkForUpdates() {
        // The cast restores the element type that the Task<*> field erases. appUpdateInfo yields a
        // Task<AppUpdateInfo>.
        @Suppress("UNCHECKED_CAST")
        val infoTask = updateTask!! as Task<AppUpdateInfo>
        val resultHandler = UpdateResultHandler(this, 1)
        // Success is delivered on the main thread to a handler built with mode 1; onResume builds
        // the same handler type with mode 0.
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { resultHandler(it) }
        infoTask.addOnFailureListener { Log.i("UPDATE_REQ_CODE", "Update Availability: " + it.message) }
    }

    /**
     * InAppUpdate updateFlow, immediate (type 1) or flexible (type 0)
     * */
    fun startUpdateFlow(updateManager: AppUpdateManager?, updateInfo: AppUpdateInfo) {
        // Only updateType 1 or 0 does anything; any other value returns without starting a flow.
        if (AppConfigg.updateType == 1) {
            // Availability 2 starts the immediate flow at once. Availability 3 starts it only if
            // the info still allows type 1. Any other value returns quietly.
            when (updateInfo.updateAvailability()) {
                2 -> {
                    try {
                        // A null manager throws a NullPointerException through the !!; only
                        // SendIntentException is caught and printed.
                        updateManager!!.startUpdateFlow(updateInfo, this, AppUpdateOptions.defaultOptions(1))
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }

                }

                3 -> {
                    if (!updateInfo.isUpdateTypeAllowed(1)) {
                        return
                    }
                    try {
                        updateManager!!.startUpdateFlow(updateInfo, this, AppUpdateOptions.defaultOptions(1))
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    return
                }
            }
        } else if (AppConfigg.updateType == 0) {
            val availability = updateInfo.updateAvailability()
            // Worked cases: availability 2 always passes; availability 3 passes only when type 0
            // is allowed; availability 1 shows the toast and returns.
            if (availability != 2 && (availability != 3 || !updateInfo.isUpdateTypeAllowed(0))) {
                Toast.makeText(this, "Flexi Update Not Available", Toast.LENGTH_SHORT).show()
                return
            }

            // The listener goes on the appUpdateManager field, not on the updateManager argument,
            // and ?. skips registration when the field is null. Registration happens before the
            // flow starts.
            val inAppUpdateListener = InstallStateListener(this)
            this@MainActivity.flexibleUpdateListener = inAppUpdateListener
            appUpdateManager?.registerListener(inAppUpdateListener)
            try {
                updateManager!!.startUpdateFlow(updateInfo, this, AppUpdateOptions.defaultOptions(0))
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Function to show dialog for installing the downloaded update
     */
    fun showInstallDialog() {

        // Not cancelable, so Back and outside taps leave it open. The positive button, handled by
        // DialogClickListener with code 0, is its only exit.
        AlertDialog.Builder(this)
            .setTitle("App Update")
            .setMessage("Application Downloaded Successfully, Install Now")
            .setCancelable(false)
            .setPositiveButton("INSTALL NOW", DialogClickListener(this, 0))
            .show()
    }

    /**
     * Shows the main fragment and binds a new rating helper to this activity and the private
     * "ES_rating" preferences. It then opens the editor when the launch intent carries an
     * "openEdit" path. onCreate calls it, and onRequestPermissionsResult calls it again, so each
     * call rebuilds the helper and shows the main fragment again.
     */
    fun initRatingAndIntent() {
        mainHandler.showMainFragment()
        // Rating dialog first
        val ratingMgr = PrefsHelper(0)
        ratingMgr.activity = this@MainActivity
        ratingMgr.prefs = getSharedPreferences("ES_rating", MODE_PRIVATE)
        ratingManager = ratingMgr

        if (intent != null) {
            val openEditPath = intent.getStringExtra("openEdit")
            openEditPath?.let { mainHandler.showImageEditFragment(it) }
        }
    }


    @SuppressLint("ResourceAsColor")
    fun showRationaleDialog() {
        // A non-cancelable notice that storage access is needed. Confirm goes to
        // DialogClickListener with code 1, and Cancel only dismisses.
        val builder: AppCompatAlertDialog.Builder = AppCompatAlertDialog.Builder(this)

        builder.setTitle(R.string.permission_necessary)
        builder.setMessage(R.string.storage_permission_is_encessary_to_load_photo)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.confirm, DialogClickListener(this, 1))
        builder.setNeutralButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val alert: Dialog = builder.create()
        alert.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appConfig = AppConfigg.instance
        val prefStore = AppConfigg.tinyDB
        // With no settings store, introFirst stays false and the intro is skipped. A stored flag
        // that was never written reads as true, so a fresh install goes to the intro.
        var introFirst = false

        if (prefStore != null) {
            introFirst = prefStore.getBoolean("FIRST_TIME_INTRO", true)
        }

        if (introFirst) {
            val intent = Intent(this, IntroActivity::class.java)
            startActivity(intent)
            // Everything below is skipped on this path, so appUpdateManager, updateTask,
            // rootLayout, adContainer and ratingManager all stay null.
            finish()

        } else {
            setContentView(R.layout.activity_main)

            appBarLayout = findViewById(R.id.appBarLayout)
            rootLayout = findViewById(R.id.rootLayout)
            adContainer = findViewById(R.id.adContainer)
            toolbar = findViewById(R.id.toolbar)
            // The !! requires the inflated layout to contain R.id.rootLayout.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout!!, MainActivityCallbacks(this))
            setSupportActionBar(toolbar)
            // The toolbar's navigation icon follows the same back path as the system Back key.
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            initRatingAndIntent()

            // The factory keeps one update component per process, so repeated creates share it.
            val taskClient = AppUpdateManagerFactory.create(applicationContext ?: this)
            this.appUpdateManager = taskClient
            // onResume depends on appUpdateManager being non-null.
            this.updateTask = taskClient.appUpdateInfo

            // Premium users get the container hidden. Everyone else gets exactly one banner view,
            // chosen by the network name in EngineConstant.AD_TYPE. An unknown name falls back to
            // the same banner as the first case.
            if (!Utility.isPremium()) {
                adContainer?.visibility = View.VISIBLE
                if (adContainer != null) {
                    val adLayout: ViewGroup
                    val network = EngineConstant.AD_TYPE
                    if (network == "Admob") {
                        adLayout = AdmobBannerAd.showBanner(this) as com.google.android.gms.ads.AdView
                    } else if (network == "Meta") {
                        // Builds the banner and requests an ad
                        adLayout = MetaBannerAds.loadMetaBannerAd(this)
                    } else if (network == "InMobi") {
                        val layoutParams = RelativeLayout.LayoutParams(300, 50)
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        // If the banner constructor throws, the engine keeps its earlier banner;
                        // loading then uses that one, or fails if there is none.
                        adLayout = InMobiBannerAd.inMobiBannerAd(this)
                    } else if (network == "Unity") {
                        adLayout = UnityBannerAds.unityBannerAds(this)
                    } else {
                        adLayout = AdmobBannerAd.showBanner(this) as com.google.android.gms.ads.AdView
                    }
                    adContainer!!.addView(adLayout)

                }
            } else {
                adContainer?.visibility = View.GONE
            }

            // On Android 13 and later, the notification permission is requested each time onCreate
            // reaches this point.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            println("MainActivity.onCreate....")

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Also runs when the activity is recreated, for example on rotation. The shared handler is
        // closed and its static reference cleared, and any exception is swallowed so destruction
        // completes.
        try {
            val helper = CVDatabaseHandler.cvDatabaseHandler
            if (helper != null) {
                helper.close()
                CVDatabaseHandler.cvDatabaseHandler = null
            }
        } catch (exception: Exception) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageAdRefresh(adRefreshEvent: EventMsg.RefreshAd?) {
        // Sticky delivery hands the last posted event to this method as soon as onStart registers.
        // Removing it stops it from being delivered again on the next onStart; no other action is
        // taken.
        EventBus.getDefault().removeStickyEvent(adRefreshEvent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageAdRefreshGoogleAd(googleAdRefreshEvent: EventMsg.RefreshAdGoogle?) {
        // Same one-time consumption as onMessageAdRefresh, for the other sticky ad event type.
        EventBus.getDefault().removeStickyEvent(googleAdRefreshEvent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 200 is handled; any other code falls through untouched.
        when (requestCode) {
            200 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    // Both branches test only grantResults[0], the camera entry. Granting camera
                    // alone re-runs initRatingAndIntent, and the other results are ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val mediaPermissionsAllowed =
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                        if (mediaPermissionsAllowed) {
                            initRatingAndIntent()
                        }
                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        initRatingAndIntent()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        println("MainActivity.onResume......")

        val intent = intent
        // Extras come from the activity's current intent. When "path" equals
        // "openEditPhotoFragment", the editor opens on "imagePath".
        val path = intent.getStringExtra("path")
        val imagePath = intent.getStringExtra("imagePath")

        if (path == "openEditPhotoFragment") {
            println("MainActivity123.onResume  ai..with in if..$path")

            openEditPhotoFragment(imagePath)
            // Removing "path" keeps the next resume from opening the editor again; "imagePath"
            // stays. The return also skips the rating dialog and the update check for this resume.
            intent.removeExtra("path")
            return

        } else {
            println("MainActivity123.onResume  elso e block .$path")
            val ratingMgr = ratingManager
            if (ratingMgr != null) {
                println("RatingDialog.showIfNeeded....null")
                // A new dialog is created only when none is held or the held one is no longer
                // showing, and it replaces the old one in ratingMgr.value. A failure in creating
                // or showing it is logged, not rethrown.
                if (ratingMgr.shouldShow()) {
                    println("RatingDialog.showIfNeeded..else condition.." + ratingMgr.shouldShow())
                    // The cast holds because initRatingAndIntent sets activity to this
                    // MainActivity.
                    val context = ratingMgr.activity as MainActivity
                    val dialogObj = ratingMgr.value as Dialog?

                    // Only show when no dialog is already showing
                    if (dialogObj == null || !dialogObj.isShowing) {
                        try {

                            ratingMgr.value = null // Release previous dialog
                            val dialog = ratingMgr.createDialog(context)
                            ratingMgr.value = dialog

                            // Show dialog...
                            dialog.show()
                        } catch (e: Exception) {
                            Log.e(PrefsHelper::class.java.getSimpleName(), e.message ?: e.toString())
                        }
                    }
                }
            }
        }
        // Each resume that gets this far fetches fresh update info and passes it to a handler with
        // mode 0. The !! needs onCreate to have taken the non-intro path.
        val updateManager = appUpdateManager!!
        val infoTask = updateManager.appUpdateInfo
        val resultHandler = UpdateResultHandler(this, 0)
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { resultHandler(it) }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with unregister in onStop. Registering also triggers delivery of any pending
        // sticky events to the two subscribers above.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Unregistering comes before the early returns below, so it always pairs with onStart.
        EventBus.getDefault().unregister(this)

        val ratingMgr = ratingManager

        // No rating helper yet? Leave it
        if (ratingMgr == null) return

        // The cast needs prefs to hold the SharedPreferences set in initRatingAndIntent.
        val prefs = ratingMgr.prefs as SharedPreferences

        // Already rated? No need to continue...
        if (prefs.getBoolean("ES_KEY_WAS_RATED", false)) return

        // Check for never ask again
        if (prefs.getBoolean("ES_KEY_NEVER_REMINDER", false)) return

        // Counting happens on every onStop, so each time the screen leaves the foreground counts
        // as one. Worked example: the first stop with empty preferences reads count 0 and first
        // hit -1, stores the current time and writes 1. The next stop writes 2 and keeps the
        // stored time.
        var launchTimes = prefs.getInt("ES_KEY_LAUNCH_TIMES", 0)
        val millisFirstHit =
            prefs.getLong("ES_KEY_FIRST_HIT_DATE", -1)

        // First hit date not assigned yet? Do it now...
        if (millisFirstHit == -1L) {
            val firstHit = Date()
            (ratingMgr.prefs as SharedPreferences).edit()
                .putLong("ES_KEY_FIRST_HIT_DATE", firstHit.time)
                .apply()
        }
        // Increment launch times
        launchTimes++
        (ratingMgr.prefs as SharedPreferences).edit()
            .putInt("ES_KEY_LAUNCH_TIMES", Math.min(launchTimes, Int.MAX_VALUE))
            .apply()


    }

    /**
     * Opens filter category [mode] (a layouttype of AssetsData.getAllFilters) in the edit
     * fragment's filter strip, previewed on a compressed copy of its picture.
     */
    fun applyFilterMode(mode: Int) {
        // Needs the editor to be a PhotoEditFragment with mainBit set. The compressed copy only
        // feeds the previews.
        changeFilterCategory(mode, BitmapUtils.compress((getEditFragment() as PhotoEditFragment).mainBit))
    }

    /**
     * Opens the edit fragment's tool for a bottom-bar action (a BottomEnum ordinal plus one, 0 for
     * none); RICH_COLOR maps to no case.
     */
    fun handleEditAction(action: Int) {
        // 0 means no action; others map through their ordinal
        val mapped = if (action == 0) -1
        else ModeOrdinalMap.ordinalMap[action - 1]

        // Worked example: action 3 reads ordinalMap[2]; if that entry is 4, cropView(false) opens
        // the plain crop. Action 0 maps to -1, and any mapped value outside 1 to 16 opens no tool.
        when (mapped) {
            1 -> (getEditFragment() as PhotoEditFragment).editFilters()
            2 -> (getEditFragment() as PhotoEditFragment).addStickerSelect()
            3 -> (getEditFragment() as PhotoEditFragment).clickBrushView()
            4 -> (getEditFragment() as PhotoEditFragment).cropView(false)
            5 -> (getEditFragment() as PhotoEditFragment).editRotateMode()
            6 -> (getEditFragment() as PhotoEditFragment).editText()
            7 -> (getEditFragment() as PhotoEditFragment).editImage()
            8 -> (getEditFragment() as PhotoEditFragment).editLooks()
            9 -> (getEditFragment() as PhotoEditFragment).editBlur()
            10 -> (getEditFragment() as PhotoEditFragment).editFreeHand()
            11 -> (getEditFragment() as PhotoEditFragment).editAutoRemoveBg()
            12 -> (getEditFragment() as PhotoEditFragment).squareImage()
            13 -> (getEditFragment() as PhotoEditFragment).editOverlay()
            14 -> (getEditFragment() as PhotoEditFragment).mirrorImage()
            // Frames start with the one-ratio crop, which then opens the frame list.
            15 -> (getEditFragment() as PhotoEditFragment).cropView(true)
            16 -> (getEditFragment() as PhotoEditFragment).editBgRemoveOptions()
        }
    }

    /** Leaves the editor: the same as the toolbar's back arrow. */
    fun onBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * True only the first time it is read, so the free-hand tip shows once; remembered in the app
     * settings.
     */
    val isFirstTime: Boolean?
        get() {
            // Reading has a side effect: the first true result writes the flag, so every later
            // read returns false. With no settings store it returns false and stores nothing.
            val prefs = AppConfigg.tinyDB ?: return false
            val first = !prefs.getBoolean("FREEHAND_TIP_SHOWN", false)
            if (first) prefs.putBoolean("FREEHAND_TIP_SHOWN", true)
            return first
        }

    /** Shows the filters of category [layouttype] (AssetsData.getAllFilters) previewed on [icon]. */
    fun changeFilterCategory(layouttype: Int, icon: Bitmap) {
        // A null filter list returns early and leaves the strip unchanged.
        val filters = AssetsData.getFilters(this, layouttype) ?: return
        (getEditFragment() as PhotoEditFragment).changeFilters(icon, filters)
    }

    /** Shows the configs of look [layouttype] (AssetsData.allLooks) rendered on [bitmap]. */
    fun setBGModeClick(layouttype: Int, bitmap: Bitmap) {
        // A null list of looks returns early and leaves the editor unchanged.
        val looks = AssetsData.getLooks(layouttype, bitmap) ?: return
        (getEditFragment() as PhotoEditFragment).clickLookMode(looks)
    }

    /** Looks chosen in the selfie screen's filter list: the same looks job as setBGModeClick. */
    fun setFilterModeClick(layouttype: Int, bitmap: Bitmap) {
        setBGModeClick(layouttype, bitmap)
    }

    /**
     * Square background category: GALLERY picks a photo, BLUR shows the blur slider, STICKERS the
     * sticker picker, any other the category's pictures.
     */
    fun setBGModeClick(mode: BGenum) {
        // The cast comes before the when, so even GALLERY, which does not use the fragment here,
        // needs a PhotoEditFragment attached.
        val fragment = getEditFragment() as PhotoEditFragment
        when (mode) {
            BGenum.GALLERY -> ReplaceBackGround()
            BGenum.BLUR -> fragment.setBlurBackground()
            BGenum.STICKERS -> fragment.clickBGMode(null)
            else -> fragment.clickBGMode(AssetsData.getBGImages(this, mode))
        }
    }

    /** Picks one photo from the album; the edit fragment makes it the square background (2001). */
    fun ReplaceBackGround() {
        val intent = Intent(this, AlbumActivity::class.java)
        intent.putExtra("limit", 1)
        intent.putExtra("minimum", 1)
        // Started from the fragment rather than the activity, so the 2001 result goes to the edit
        // fragment. The !! requires an editor to be attached.
        getEditFragment()!!.startActivityForResult(intent, 2001)
    }

    /** Frame category: its frames in the edit fragment's frame list. */
    fun setFrameClick(mode: BGenum) {
        (getEditFragment() as PhotoEditFragment).editFrames(AssetsData.getBGImages(this, mode))
    }

    /**
     * Free-hand background: BGIMAGE picks a photo, BGCOLOR lists colours, the others the pictures
     * of the background category of the same name.
     */
    fun setFreeHandModeClick(mode: FreeHandEnum) {
        val fragment = getEditFragment() as PhotoEditFragment
        when (mode) {
            FreeHandEnum.BGIMAGE -> fragment.clickFreeHandMode(null)
            FreeHandEnum.BGCOLOR -> fragment.clickFreeHandMode(AssetsData.getBGImages(this, BGenum.COLOR))
            else -> fragment.clickFreeHandMode(AssetsData.getBGImages(this, BGenum.valueOf(mode.toString())))
        }
    }

    /** Overlay category: TYPE toggles the blend types, any other lists its pictures. */
    fun setOverlayModeClick(mode: BGenum) {
        val fragment = getEditFragment() as PhotoEditFragment
        // TYPE passes the fixed list of overlay types instead of a category's pictures.
        if (mode == BGenum.TYPE) fragment.clickOverlayModeType(AssetsData.getOverlayTypes())
        else fragment.clickOverlayMode(AssetsData.getBGImages(this, mode))
    }

    /**
     * The selfie editor's dispatcher: opens the tool of the edit fragment that the bottom-bar
     * entry names. BG_REMOVE lists the freehand and automatic choices; a fragment that is not the
     * selfie editor is left alone.
     */
    fun setOnClickbottomMode(bottomEnum: selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum) {
        val fragment = getEditFragment()
                // A safe cast, unlike the other dispatchers here: when the editor is missing or of
                // another type, the call does nothing.
                as? selfie.photo.editor.photoeditor.collagemaker.fragments.PhotoEditFragment ?: return
        when (bottomEnum) {
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.FILTER -> fragment.editFilters()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.ADJUST -> fragment.editImage()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.LOOKS -> fragment.editLooks()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.STICKER -> fragment.addStickerSelect()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.BRUSH -> fragment.clickBrushView()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.TEXT -> fragment.editText()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.ROTATE -> fragment.editRotateMode()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.CROP -> fragment.cropView(false)
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.BLUR -> fragment.editBlur()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.FREEHAND -> fragment.editFreeHand()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.AUTO_BG_REMOVE -> fragment.editAutoRemoveBg()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.SQUARE -> fragment.squareImage()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.MIRROR -> fragment.mirrorImage()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.OVERLAY -> fragment.editOverlay()
            // FRAMES goes straight to setFrameList here, while handleEditAction reaches frames
            // through cropView(true).
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.FRAMES -> fragment.setFrameList()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.RICH_COLOR -> fragment.openRichColor()
            selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum.BG_REMOVE -> fragment.editBgRemoveOptions()
        }
    }

    companion object {
        @JvmField
        val NONE = 0
    }


    /**
     * Puts the image path, null when absent, under "URL" and replaces edit_fragment's content with
     * a new PhotoEditFragment. The same enter and exit animations apply to push and pop. The
     * transaction is stored on the handler's activity as pending_fragmentTransaction and committed
     * through commitPending rather than directly.
     */
    private fun openEditPhotoFragment(path: String?) {
        val handler = mainHandler
        val data = Bundle()
        data.putString("URL", path)
        val activity = handler.activity
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = PhotoEditFragment()
        fragment.arguments = data
        transaction.setCustomAnimations(
            R.anim.enter,
            R.anim.exit,
            R.anim.enter,
            R.anim.exit
        )
        transaction.replace(R.id.edit_fragment, fragment)
        activity.pending_fragmentTransaction = transaction
        handler.commitPending()
    }
}
