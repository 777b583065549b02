/*
 * Runs a live camera screen that sends CameraX preview frames through a DeepAR engine, draws the
 * processed picture on a SurfaceView, and lets the user pick filters and effects and take photos.
 * onStart checks permissions and calls initialize, which creates DeepAR, asks for the CameraX
 * provider and inflates the control overlay. When the provider is ready, bindImageAnalysis binds a
 * Preview whose surface comes from ARSurfaceProvider; that surface is backed by DeepAR's external
 * GL texture, and each frame is handed to DeepAR. A shutter tap, after an optional countdown,
 * calls takeScreenshot, and DeepAR returns the bitmap to DeepAREventListener, which saves it and
 * opens a preview. onStop tears the camera and DeepAR down, so each onStart rebuilds them.
 */
package selfie.photo.editor.photoeditor.collagemaker.fragments

import ai.deepar.ar.ARErrorType
import ai.deepar.ar.AREventListener
import ai.deepar.ar.CameraResolutionPreset
import ai.deepar.ar.DeepAR
import ai.deepar.ar.DeepARImageFormat
import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.Image
import android.media.MediaScannerConnection
import android.opengl.EGL14
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.ListenableFuture
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.otaliastudios.cameraview.CameraUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutionException
import org.wysaid.myUtils.FileUtil
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.CameraTimer
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.adapter.DeepArFilterItem
import selfie.photo.editor.photoeditor.collagemaker.adapter.HeaderCategoryText
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon
import selfie.photo.editor.photoeditor.collagemaker.utils.BitmapUtils
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility

/**
 * Holds the camera, the DeepAR instance and the overlay views. The view fields stay null until
 * initializeViews runs, which happens only after permissions are granted. deepAR and
 * surfaceProvider are set back to null on every onStop.
 */
class DeepArCameraFragment : Fragment() {
    /**
     * 0 equals CameraSelector.LENS_FACING_FRONT, so the screen opens on the front lens, and
     * bindImageAnalysis turns mirroring on for it.
     */
    private var defaultLensFacing: Int = 0
    private var lensFacing: Int = defaultLensFacing
    /**
     * Index of the ring slot in buffers that imageAnalyzer fills next. It cycles 0, 1, 0, 1
     * through modulo NUMBER_OF_BUFFERS.
     */
    private var currentBuffer: Int = 0
    /**
     * "none" is the sentinel value that getFilterPath turns into a null effect path.
     */
    private var currentFilter: String = "none"

    private var viewBgFilterCategory: View? = null
    private var mlStickersCategoryRecycler: HRecycler? = null
    private var recyclerViewCameraFilters: RecyclerView? = null
    private var recyclerViewCameraFiltersCategory: HRecycler? = null
    private var isOverlayAdded: Boolean = false
    private var isStickersAdded: Boolean = false
    private var activeFilterType: Int = 0
    private var stickerMenuContainer: FrameLayout? = null
    private var selectedCategoryStickersRecycler: HRecycler? = null
    private var stickerItemsRecyclerSeparator: View? = null
    private var smoothController: ImageView? = null
    private var smoothSeekbar: SeekBar? = null

    private var cameraTopOptionsContainer: ConstraintLayout? = null
    private var cameraBottomOptionsContainer: ConstraintLayout? = null

    private var imgVideoRecordingBlinking: ImageView? = null
    private var linearLayoutTimerOptions: LinearLayout? = null
    private var layoutFlashOptions: LinearLayout? = null

    private var imgCaptureBtn: ImageButton? = null
    private var cameraFlashButton: ImageButton? = null

    private var cameraTimerButton: ImageButton? = null

    /**
     * SurfaceView that DeepAR renders its output into. SurfaceViewCallback attaches and detaches
     * it.
     */
    private var arView: SurfaceView? = null
    private val surfaceViewCallback = SurfaceViewCallback()
    private var isHdrOn: Boolean = false

    /**
     * Folder where captured photos are written. showPreviewFragment also opens the preview on this
     * folder.
     */
    private var outputDirectory: File? = null
    private var recording: Boolean = false
    private var currentSwitchRecording: Boolean = false
    private var videoFileName: File? = null

    /**
     * Created the first time bindImageAnalysis runs and reused when the lens is switched, so its
     * GL texture and Surface carry over. onStop stops it and drops it, so the next start builds a
     * new one for the new DeepAR instance.
     */
    private var surfaceProvider: ARSurfaceProvider? = null

    /**
     * Set by TimerOptionsListener. The capture button reads it to choose between an immediate shot
     * and a 3 s or 10 s countdown.
     */
    private var selectedTimer: CameraTimer = CameraTimer.OFF
    private var nCounter: Int = 0

    private var container: ConstraintLayout? = null

    private var textVideoCounter: TextView? = null
    internal var textCountDown: TextView? = null

    /**
     * Assigned in setupCamera. onStop and the switch button call get() on it, which blocks until
     * the provider is ready.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    internal var deepAR: DeepAR? = null
    private val handler = Handler()

    /**
     * Ring of NUMBER_OF_BUFFERS byte buffers that imageAnalyzer fills in turn with one frame each.
     */
    private var buffers: Array<ByteBuffer?>? = null

    // determine the screen width and height.
    private var width: Int = 0
    /**
     * width and height are filled in as a side effect of getScreenOrientation. SurfaceViewCallback
     * passes them to DeepAR as the render size.
     */
    private var height: Int = 0

    /**
     * Works out the real screen orientation by combining the display rotation with whether the
     * screen is taller than it is wide. This covers devices whose natural orientation is
     * landscape. It also records the screen size in width and height. If there is no activity,
     * rotation is null and both sizes are 0. Neither condition then matches, so the method returns
     * LANDSCAPE.
     */
    private fun getScreenOrientation(): Int {
        val rotation = activity?.windowManager?.defaultDisplay?.rotation
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        width = dm.widthPixels
        height = dm.heightPixels
        val orientation: Int

        // The natural orientation is portrait when the screen is taller than wide at 0° or 180°,
        // or wider than tall at 90° or 270°. Example: a 1080x2340 phone at ROTATION_0 gives
        // PORTRAIT.
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width ||
            (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height
        ) {
            orientation = when (rotation) {
                Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            // The natural orientation is landscape here, so every rotation shifts by a quarter
            // turn. Example: a 2560x1600 tablet at ROTATION_0 gives LANDSCAPE, and at ROTATION_90
            // it gives PORTRAIT.
            orientation = when (rotation) {
                Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        return orientation
    }

    /**
     * Inflates only the layout and finds the render SurfaceView. The controls are inflated later
     * by initializeViews, once permissions allow the camera to start.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_deep_ar_camera, container, false)
        arView = view.findViewById(R.id.surface_ar_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the root of fragment_deep_ar_camera to be a ConstraintLayout.
        // initializeViews inflates the control overlay into this container.
        container = view as ConstraintLayout
        // On Android Q and later, photos go to the folder from CameraActivity.getOutputDirectory.
        // Older versions use FileUtil's storage folder.
        outputDirectory = if (Utility.isQPlus()) {
            CameraActivity.getOutputDirectory(requireContext())
        } else {
            FileUtil.getStorageFolder()
        }

    }

    /**
     * Because onStop releases DeepAR and unbinds the camera, everything is rebuilt here each time
     * the fragment becomes visible with permissions. If the fragment is detached, the `context ?:
     * return` exits early.
     */
    override fun onStart() {
        super.onStart()

        if (ContextCompat.checkSelfPermission(context ?: return, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context ?: return, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for camera, storage and audio together under request code 1.
            // onRequestPermissionsResult matches that code.
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO),
                1
            )
        } else {
            Log.d(TAG, "onStart: called and initialize")
            initialize()
        }
        super.onStart()
    }

    /**
     * Teardown order matters: unbinding the use cases first stops new frames, stopping the surface
     * provider makes its frame listener ignore late frames, and only then is DeepAR released.
     */
    override fun onStop() {
        // DeepAR Cleanup
        recording = false
        currentSwitchRecording = false

        try {
            // The NullPointerException catch covers a stop that happens before setupCamera ever
            // ran, for example while permissions are still pending.
            cameraProviderFuture!!.get().unbindAll()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        // Setting this to null makes the next bindImageAnalysis create a provider tied to the new
        // DeepAR instance instead of the released one.
        if (surfaceProvider != null) {
            surfaceProvider!!.stop()
            surfaceProvider = null
        }
        deepAR?.release()
        deepAR = null
        super.onStop()
    }

    /**
     * The event listener is cleared before release so no callback reaches a fragment that is going
     * away. After a normal onStop both fields are already null, so this block does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        surfaceProvider?.stop()
        deepAR?.let {
            it.setAREventListener(null)
            it.release()
            deepAR = null
        }
    }

    /**
     * Starts the camera only for request code 1, and only when every permission in the result but
     * storage was granted (storage is never granted from API 30). An empty result, as when the
     * dialog is dismissed, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                for ((i, grantResult) in grantResults.withIndex()) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED && permissions[i] != Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        return
                    }
                }
                // initialize when we get permissions.
                initialize()
            }
        }
    }

    /**
     * DeepAR must exist before the views are wired, because callbacks such as surfaceChanged and
     * the shutter use deepAR!!.
     */
    private fun initialize() {
        initializeDeepAR()
        initializeViews()
    }

    /**
     * Creates and initializes DeepAR with the event listener that receives screenshots. It then
     * starts the asynchronous camera setup.
     */
    private fun initializeDeepAR() {
        Log.d(TAG, "initializeDeepAR: ")
        deepAR = DeepAR(AppConfigg.getInstance())
        deepAR?.setLicenseKey("YOUR_DEEPAR_LICENSE_KEY")
        deepAR?.initialize(context, DeepAREventListener())
        setupCamera()
    }

    /**
     * Provider lookup is asynchronous. The listener runs on the main thread once the future
     * completes and then binds the preview. This method is called again on a lens switch and
     * rebinds with the updated lensFacing. If the fragment is detached, it returns before the
     * listener is added, and no camera is bound.
     */
    private fun setupCamera() {

        cameraProviderFuture = ProcessCameraProvider.getInstance(AppConfigg.getInstance()!!)
        cameraProviderFuture!!.addListener(
            {
                try {
                    val cameraProvider = cameraProviderFuture!!.get()
                    bindImageAnalysis(cameraProvider)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            },
            ContextCompat.getMainExecutor(context ?: return)
        )
    }

    // finds all views and sets needed listeners.
    private fun initializeViews() {

        arView!!.holder.removeCallback(surfaceViewCallback)
        arView!!.holder.addCallback(surfaceViewCallback)
        arView!!.visibility = View.GONE
        arView!!.visibility = View.VISIBLE

        // Removes the overlay left by an earlier initialize, so that repeated onStart calls do not
        // stack duplicate controls.
        val previous = container!!.findViewById<ConstraintLayout>(R.id.camera_ui_container)
        previous?.let {
            container!!.removeView(it)
        }
        // When View.inflate is given a root, it attaches the layout and returns that root.
        // cameraUiContainer is therefore the whole container, and the lookups below search all of
        // it.
        val cameraUiContainer: View = View.inflate(requireContext(), R.layout.camera_ui_container, container)

        imgVideoRecordingBlinking = cameraUiContainer.findViewById<View>(R.id.img_timer_display) as ImageView
        mlStickersCategoryRecycler = cameraUiContainer.findViewById<View>(R.id.ml_stickers_recycler) as HRecycler

        recyclerViewCameraFilters = cameraUiContainer.findViewById<RecyclerView>(R.id.recyclerCameraFilters)
        recyclerViewCameraFiltersCategory = cameraUiContainer.findViewById(R.id.filters_cat_recycler)
        selectedCategoryStickersRecycler = cameraUiContainer.findViewById(R.id.sticker_items)
        stickerItemsRecyclerSeparator = cameraUiContainer.findViewById(R.id.sticker_items_recycler_separator)
        cameraTopOptionsContainer = cameraUiContainer.findViewById(R.id.constraintCameraTopContainer)
        cameraBottomOptionsContainer = cameraUiContainer.findViewById(R.id.constraintCameraBottomContainer)
        viewBgFilterCategory = cameraUiContainer.findViewById<View>(R.id.view_bg_filters_cat_recycler)
        smoothSeekbar = cameraUiContainer.findViewById<SeekBar>(R.id.smoothSeekbar)
        smoothController = cameraUiContainer.findViewById<View>(R.id.smoothController) as ImageView

        // Close button finishes the activity
        val button = cameraUiContainer.findViewById<ImageButton>(R.id.camera_close_button)
        button.setImageDrawable(
            Icon.getIconColorSize(CommunityMaterial.Icon.cmd_close, resources.getColor(R.color.white), 42)
        )
        button.setOnClickListener {
            requireActivity().finish()
        }

        imgCaptureBtn = cameraUiContainer.findViewById(R.id.camera_capture_button)
        imgCaptureBtn?.setImageDrawable(
            Icon.getIconColorSize(CommunityMaterial.Icon.cmd_circle_slice_8, resources.getColor(R.color.white), 60)
        )

        // The timer chosen in the timer menu decides the path: T3 and T10 start a 3000 or 10000 ms
        // countdown, and OFF shoots immediately. The photo arrives asynchronously through
        // DeepAREventListener.screenshotTaken.
        imgCaptureBtn?.setOnClickListener {
            if (selectedTimer == CameraTimer.T3) {
                delay(3000)
            } else if (selectedTimer == CameraTimer.T10) {
                delay(10000)
            } else {
                deepAR!!.takeScreenshot()
            }
        }

        val effectsButton = cameraUiContainer.findViewById<View>(R.id.camera_effects_button) as ImageButton

        textCountDown = cameraUiContainer.findViewById(R.id.textCountDown)
        textVideoCounter = cameraUiContainer.findViewById(R.id.txt_video_timer)

        // Toggles the filter strip. Hiding it also hides the sticker and category views. Showing
        // it rebuilds the adapter from AssetsData each time.
        effectsButton.setOnClickListener {
            if (recyclerViewCameraFilters?.visibility == View.VISIBLE) {
                recyclerViewCameraFilters?.visibility = View.GONE
                selectedCategoryStickersRecycler?.visibility = View.GONE
                stickerItemsRecyclerSeparator?.visibility = View.GONE
                viewBgFilterCategory?.visibility = View.GONE
                recyclerViewCameraFiltersCategory?.visibility = View.GONE

            } else {
                recyclerViewCameraFilters?.visibility = View.VISIBLE
                val items = AssetsData.getDeepArFilters()
                items.isNotEmpty().let {
                    showCameraFilters(items)
                }
            }
        }
        // Switch camera
        cameraUiContainer.findViewById<View>(R.id.camera_switch_button).setOnClickListener {
            // Flips between the front and back lens, unbinds the current use cases and binds again
            // through setupCamera. The existing surfaceProvider is reused, and its mirror setter
            // pauses frames for a second during the switch.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
            try {
                cameraProviderFuture!!.get().unbindAll()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            setupCamera()
        }

        cameraFlashButton = cameraUiContainer.findViewById(R.id.camera_flash_button)
        layoutFlashOptions = cameraUiContainer.findViewById(R.id.layoutFlashOptions)

        val buttonFlashOn = cameraUiContainer.findViewById<ImageButton>(R.id.buttonFlashOn)
        val buttonFlashOff = cameraUiContainer.findViewById<ImageButton>(R.id.buttonFlashOff)
        val buttonFlashAuto = cameraUiContainer.findViewById<ImageButton>(R.id.buttonFlashAuto)
        // Only opens the flash panel. FlashModeListener closes it again when any of its buttons is
        // tapped.
        cameraFlashButton?.setOnClickListener {
            layoutFlashOptions?.visibility = View.VISIBLE
        }

        // Set up the listeners for the flash option buttons
        val listener = FlashModeListener()
        buttonFlashOn.setOnClickListener(listener)
        buttonFlashOff.setOnClickListener(listener)
        buttonFlashAuto.setOnClickListener(listener)

        // Set up the hdr button
        cameraUiContainer.findViewById<ImageButton>(R.id.camera_hdr_button).setOnClickListener {
        }

        // Set up the timer button clicked
        cameraTimerButton = cameraUiContainer.findViewById(R.id.camera_timer_button)
        linearLayoutTimerOptions = cameraUiContainer.findViewById(R.id.layoutTimerOptions)
        val buttonTimerOff = cameraUiContainer.findViewById<ImageButton>(R.id.buttonTimerOff)
        val buttonTimer3 = cameraUiContainer.findViewById<ImageButton>(R.id.buttonTimer3)
        val buttonTimer10 = cameraUiContainer.findViewById<ImageButton>(R.id.buttonTimer10)
        // Opens the timer panel. TimerOptionsListener handles the choice and closes the panel.
        cameraTimerButton?.setOnClickListener {
            linearLayoutTimerOptions?.visibility = View.VISIBLE

        }

        val timerFlashListener = TimerOptionsListener()
        buttonTimerOff.setOnClickListener(timerFlashListener)
        buttonTimer3.setOnClickListener(timerFlashListener)
        buttonTimer10.setOnClickListener(timerFlashListener)

        // Toggles the effects UI: the category strip, the item strip and their background. Showing
        // it loads the DeepAR effects and starts on the first category.
        cameraUiContainer.findViewById<ImageButton>(R.id.camera_stickers_button).setOnClickListener {
            if (recyclerViewCameraFiltersCategory?.visibility == View.VISIBLE) {
                recyclerViewCameraFiltersCategory?.visibility = View.GONE
                recyclerViewCameraFilters?.visibility = View.GONE
                viewBgFilterCategory?.visibility = View.GONE
                selectedCategoryStickersRecycler?.visibility = View.GONE
                stickerItemsRecyclerSeparator?.visibility = View.GONE
                smoothSeekbar?.visibility = View.GONE
            } else {
                recyclerViewCameraFiltersCategory?.visibility = View.VISIBLE
                recyclerViewCameraFilters?.visibility = View.VISIBLE
                viewBgFilterCategory?.visibility = View.VISIBLE
                val items = AssetsData.getDeepArEffects()
                showCameraDeepArEffects(items)
            }
        }

    }

    /**
     * Binds a single Preview use case to this fragment's lifecycle and routes its frames to
     * ARSurfaceProvider. unbindAll runs first so that rebinding, as on a lens switch, starts from
     * an empty camera.
     */
    private fun bindImageAnalysis(cameraProvider: ProcessCameraProvider) {

        val size: Size
        val orientation = getScreenOrientation()

        // The 1920x1080 preset is used as-is in landscape and swapped in portrait. Example: a
        // portrait phone requests Size(1080, 1920).
        val preset = CameraResolutionPreset.P1920x1080
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            size = Size(preset.width, preset.height)
        } else {
            size = Size(preset.height, preset.width)
        }

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        val preview = Preview.Builder().setTargetResolution(size).build()

        cameraProvider.unbindAll()

        // Bind use cases to camera
        cameraProvider.bindToLifecycle(this, cameraSelector, preview)

        // Reused across lens switches so the external GL texture and Surface carry over. After
        // onStop it is null again, and a new provider is built for the new DeepAR.
        if (surfaceProvider == null) {
            surfaceProvider = ARSurfaceProvider(AppConfigg.getInstance(), deepAR)
        }
        // Handing the provider to the preview is what leads CameraX to call onSurfaceRequested.
        preview.setSurfaceProvider(surfaceProvider)
        // When the provider already has a surface, as on a lens switch, the setter pauses frame
        // delivery to DeepAR for one second.
        surfaceProvider!!.mirror = lensFacing == CameraSelector.LENS_FACING_FRONT
    }

    /**
     * Bridges CameraX and DeepAR. CameraX draws into a SurfaceTexture built on DeepAR's external
     * GL texture. On every frame, the texture is updated and DeepAR is told to process it with the
     * current size, rotation and mirror flag.
     */
    inner class ARSurfaceProvider(private val context: Context?, private val deepAR: DeepAR?) : Preview.SurfaceProvider {
        /**
         * 0 means the texture has not been obtained yet. If DeepAR still returns 0, the surface
         * request is refused.
         */
        private var nativeGLTextureHandle: Int = 0
        private var surfaceTexture: SurfaceTexture? = null
        private var surface: Surface? = null
        private var frameWidth: Int = 0
        private var frameHeight: Int = 0
        /**
         * Once set, the frame listener ignores every frame. It is never reset, which is why onStop
         * discards the whole provider.
         */
        private var stop: Boolean = false
        /**
         * Rotation in degrees from CameraX's transformation info. It is passed to DeepAR with
         * every frame.
         */
        private var orientation: Int = 0
        private val tag: String = ARSurfaceProvider::class.java.simpleName

        /**
         * Read on the frame path and written by the mirror setter and its delayed main-thread
         * reset. While false, frames still update the texture but are not sent to DeepAR.
         */
        internal var isNotifyDeepar = true

        /**
         * The frame listener reads this value for each frame. The pause only starts when a surface
         * already exists, so the very first bind is not delayed.
         */
        var mirror = true
            set(value) {
                field = value
                if (surfaceTexture != null && surface != null) {
                    // Pause frame delivery for a second after the mirror changes
                    isNotifyDeepar = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        isNotifyDeepar = true
                    }, 1000)
                }
            }

        private fun printEglState() {
            Log.d(tag, "display: ${EGL14.eglGetCurrentDisplay().nativeHandle}, " + "context: ${EGL14.eglGetCurrentContext().nativeHandle}")
        }

        /**
         * Reuses the same GL texture, SurfaceTexture and Surface for every request, so a rebind
         * after a lens switch keeps feeding the same DeepAR texture.
         */
        override fun onSurfaceRequested(request: SurfaceRequest) {
            Log.d(tag, "Surface requested")

            printEglState()
            if(nativeGLTextureHandle == 0) {
                // Obtained lazily on the first request and then kept for the life of this
                // provider.
                nativeGLTextureHandle = deepAR!!.externalGlTexture
                Log.d(tag, "request new external GL texture")
                printEglState()
            }
            // Without a texture there is nothing to draw into, so CameraX is told that no surface
            // will be provided.
            if(nativeGLTextureHandle == 0) {
                request.willNotProvideSurface()
                return
            }

            val resolution = request.resolution
            frameWidth = resolution.width
            frameHeight = resolution.height
            if (surfaceTexture == null) {
                surfaceTexture = SurfaceTexture(nativeGLTextureHandle).apply {
                    this.setOnFrameAvailableListener {
                        if (!stop) {
                            // updateTexImage latches the newest camera frame into the GL texture
                            // before DeepAR reads it.
                            surfaceTexture?.updateTexImage()
                            if (isNotifyDeepar) {
                                deepAR?.receiveFrameExternalTexture(frameWidth, frameHeight, orientation, mirror, nativeGLTextureHandle)
                            }
                        }
                    }
                }
            }

            // Sizes the producer buffers to the resolution CameraX chose, so the frames match the
            // width and height given to DeepAR.
            surfaceTexture?.setDefaultBufferSize(resolution.width, resolution.height)
            if (surface == null) {
                surface = Surface(surfaceTexture)
            }

            // Rotation updates arrive on the main thread and are stored for the next frame passed
            // to DeepAR.
            request.setTransformationInfoListener(ContextCompat.getMainExecutor(context!!)) {
                orientation = it.rotationDegrees
            }

            // While the provider runs, the Surface is kept rather than released, so later
            // requests can hand out the same one. After stop, the result callback releases it.
            request.provideSurface(surface!!, ContextCompat.getMainExecutor(context)) {
                when(it.resultCode) {
                    SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED -> Log.i(tag, "RESULT_SURFACE_ALREADY_PROVIDED")
                    SurfaceRequest.Result.RESULT_INVALID_SURFACE -> Log.i(tag, "RESULT_INVALID_SURFACE")
                    SurfaceRequest.Result.RESULT_REQUEST_CANCELLED -> Log.i(tag, "RESULT_REQUEST_CANCELLED")
                    SurfaceRequest.Result.RESULT_SURFACE_USED_SUCCESSFULLY -> Log.i(tag, "RESULT_SURFACE_USED_SUCCESSFULLY")
                    SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE -> Log.i(tag, "RESULT_WILL_NOT_PROVIDE_SURFACE")
                }
                if (stop) {
                    surface?.release()
                    surface = null
                    surfaceTexture?.release()
                    surfaceTexture = null
                }
            }
        }

        fun stop() {
            stop = true
        }
    }

    /**
     * Copies the Y plane, then the V plane, then the U plane of a camera image into one array. It
     * writes that array into the current ring slot, rewinds it so DeepAR reads from the start, and
     * passes it on with the U plane's pixel stride. The slot then advances, and the image is
     * closed.
     */
    private val imageAnalyzer = ImageAnalysis.Analyzer { image ->

        val yBuffer = image.planes[0].buffer // Y
        val uBuffer = image.planes[1].buffer // U
        val vBuffer = image.planes[2].buffer // V

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val nv21 = ByteArray(ySize + uSize + vSize)

        // Y first, then V, then U
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)
        buffers!![currentBuffer]!!.put(nv21)
        buffers!![currentBuffer]!!.position(0)
        deepAR?.receiveFrame(
            buffers!![currentBuffer],
            image.width,
            image.height,
            image.imageInfo.rotationDegrees,
            lensFacing == CameraSelector.LENS_FACING_FRONT,
            DeepARImageFormat.YUV_420_888,
            image.planes[1].pixelStride
        )
        // With two buffers the slot alternates: slot 1 becomes (1 + 1) % 2 = 0.
        currentBuffer = (currentBuffer + 1) % NUMBER_OF_BUFFERS
        // Closing the image lets CameraX deliver the next frame to the analyzer.
        image.close()
    }

    private fun getFilterPath(filterName: String): String? {
        if (filterName == "none") {
            return null
        }
        return "file:///android_asset/$filterName"
    }

    /**
     * Only screenshotTaken does real work, saving the photo. Errors and effect switches are
     * logged, and every other event is ignored.
     */
    private inner class DeepAREventListener : AREventListener {
        override fun screenshotTaken(bitmap: Bitmap) {
            savePicture(bitmap)
        }

        override fun videoRecordingStarted() {

        }

        override fun videoRecordingFinished() {

        }

        override fun videoRecordingFailed() {

        }

        override fun videoRecordingPrepared() {

        }

        override fun shutdownFinished() {

        }

        override fun initialized() {
        }

        override fun faceVisibilityChanged(b: Boolean) {

        }

        override fun imageVisibilityChanged(s: String, b: Boolean) {

        }

        override fun frameAvailable(image: Image) {

        }

        override fun error(arErrorType: ARErrorType, s: String) {
            Log.d(TAG, "error: " + arErrorType.type + "  " + s)
        }

        override fun effectSwitched(s: String) {
            Log.d(TAG, "effectSwitched: $s")
        }
    }

    /**
     * Stores the choice under "timerEnum" in TinyDB, sets selectedTimer, closes the panel and
     * updates the timer icon. Taps on other views do nothing.
     */
    private inner class TimerOptionsListener : View.OnClickListener {

        override fun onClick(v: View) {
            val tdb: TinyDB? = AppConfigg.getTDB()
            when (v.id) {
                R.id.buttonTimerOff -> {
                    closeTimerAndSelect(CameraTimer.OFF)
                    tdb!!.putEnum("timerEnum", CameraTimer.OFF)
                }
                R.id.buttonTimer3 -> {
                    tdb!!.putEnum("timerEnum", CameraTimer.T3)
                    closeTimerAndSelect(CameraTimer.T3)
                }
                R.id.buttonTimer10 -> {
                    tdb!!.putEnum("timerEnum", CameraTimer.T10)
                    closeTimerAndSelect(CameraTimer.T10)
                }
            }
        }
    }

    /**
     * Flash choices only close the panel. No flash mode is applied.
     */
    private inner class FlashModeListener : View.OnClickListener {

        override fun onClick(v: View) {
            layoutFlashOptions!!.visibility = View.GONE
        }
    }

    /**
     * Hides the timer panel, records the choice for the shutter and swaps the button icon to
     * match.
     */
    private fun closeTimerAndSelect(cameraTimer: CameraTimer) {
        linearLayoutTimerOptions!!.visibility = View.GONE
        selectedTimer = cameraTimer
        setCorrectTimerResource(cameraTimer)
    }

    /**
     * Maps 0 to auto, 1 to on and 2 to off. Any other value leaves the icon unchanged.
     */
    private fun setFlashImageResource(flashMode: Int) {
        when (flashMode) {
            0 -> cameraFlashButton!!.setImageResource(R.drawable.ic_flash_auto)
            1 -> cameraFlashButton!!.setImageResource(R.drawable.ic_flash_on)
            2 -> cameraFlashButton!!.setImageResource(R.drawable.ic_flash_off)
        }
    }

    private fun setCorrectTimerResource(cameraTimer: CameraTimer) {
        when (cameraTimer) {
            CameraTimer.OFF -> cameraTimerButton!!.setImageResource(R.drawable.ic_timer_off)
            CameraTimer.T3 -> cameraTimerButton!!.setImageResource(R.drawable.ic_timer_3)
            CameraTimer.T10 -> cameraTimerButton!!.setImageResource(R.drawable.ic_timer_10)
        }
    }

    /**
     * Builds a new adapter on every call, replacing the previous list and its selection. Selection
     * is single-choice, and deselection is turned off, so tapping the selected item keeps it
     * selected.
     */
    private fun showCameraFilters(deepArFilterItems: List<DeepArFilterItem>) {
        val itemAdapter = ItemAdapter<DeepArFilterItem>()
        val fastAdapter = FastAdapter.with<DeepArFilterItem, ItemAdapter<DeepArFilterItem>>(itemAdapter)
        recyclerViewCameraFilters!!.adapter = fastAdapter
        itemAdapter.add(deepArFilterItems)
        fastAdapter.withSelectable(true)
        fastAdapter.withSelectWithItemUpdate(true)
        fastAdapter.withAllowDeselection(false)

        fastAdapter.withOnClickListener { _, _, item, pos: Int ->
            if (item.isSelected) {
                if (pos == 0) {
                    isOverlayAdded = false
                }
                isOverlayAdded = true
                // All items share the "filter" slot, so choosing a new one replaces the effect
                // already on screen.
                deepAR!!.switchEffect("filter", getFilterPath(item.filter))
                deepAR!!.setFaceDetectionSensitivity(3)
                currentFilter = item.filter
            }
            true
        }
    }

    /**
     * Splits the effect list under two headers. "Looks" shows items 0 to 4, and "Eyes" shows item
     * 0 followed by items 5 to the end. Example: with 12 items, Looks is [0..4] and Eyes is [0,
     * 5..11]. The list must hold at least five items, or subList throws.
     */
    private fun showCameraDeepArEffects(deepArFilterItems: ArrayList<DeepArFilterItem>) {

        val headerCategoryAdapter = ItemAdapter<HeaderCategoryText>()
        val headerFastAdapter = FastAdapter.with<HeaderCategoryText, ItemAdapter<HeaderCategoryText>>(headerCategoryAdapter)
        recyclerViewCameraFiltersCategory!!.adapter = headerFastAdapter

        val headerItems = ArrayList<HeaderCategoryText>()

        val headerCategory1 = HeaderCategoryText()
        headerCategory1.titleHeader = "Looks"
        val headerCategory2 = HeaderCategoryText()
        headerCategory2.titleHeader = "Eyes"
        headerItems.add(headerCategory1)
        headerItems.add(headerCategory2)

        headerCategoryAdapter.add(headerItems)

        headerFastAdapter.withSelectable(true)
        headerFastAdapter.withSelectWithItemUpdate(true)
        headerFastAdapter.withAllowDeselection(false)

        // effects is a view of deepArFilterItems, so the add below inserts item 0 into the
        // underlying list at index 5. The Looks range 0 to 4 does not include that index.
        val effects = deepArFilterItems.subList(5, deepArFilterItems.size)
        effects.add(0, deepArFilterItems[0])

        headerFastAdapter.withOnClickListener { _, _, _, pos: Int ->

            when (pos) {
                0 -> {
                    val sublist = deepArFilterItems.subList(0, 5)
                    showCameraFilters(sublist)
                }
                1 -> {
                    showCameraFilters(effects)
                }
            }
            true
        }

        // The Looks category is shown first, before any header is tapped.
        val sublist = deepArFilterItems.subList(0, 5)
        showCameraFilters(sublist)

        // Toggles the smoothing slider.
        smoothController!!.setOnClickListener {
            if (smoothSeekbar!!.visibility == View.VISIBLE) {
                smoothSeekbar!!.visibility = View.GONE
            } else {
                smoothSeekbar!!.visibility = View.VISIBLE
            }
        }

        smoothSeekbar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Sent only when the drag ends, scaled down by ten. Example: progress 7 becomes
                // 0.7 for smoothingAmount on the MeshRenderer of "face_makeup".
                val progressFloat: Float = seekBar.progress / 10.toFloat()
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.progress + progressFloat)
                deepAR!!.changeParameterFloat("face_makeup", "MeshRenderer", "smoothingAmount", progressFloat)
            }

        })

    }

    /**
     * Writes the screenshot bytes to a new timestamped .jpg. The callback receives the written
     * file, or null on failure, in which case it skips the media scan and the preview.
     */
    private fun savePicture(bitmap: Bitmap) {
        val photoFile = getNewFile(".jpg")
        CameraUtils.writeToFile(BitmapUtils.bitmapTobytesNoCompress(bitmap), photoFile) {
            it?.let {

                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg")
                // If the folder selected is an external media directory, this is
                // unnecessary but otherwise other apps will not be able to access our
                // images unless we scan them using [MediaScannerConnection]
                MediaScannerConnection.scanFile(
                    requireContext(), arrayOf(it.absolutePath), arrayOf(mimeType)
                ) { _, _ ->
                    Log.d(TAG, "onFileReady: Image capture scanned into media store: " + it.absolutePath)
                }

                // The preview opens right away; it does not wait for the media scan to finish.
                showPreviewFragment()
            }
        }
    }

    /**
     * Opens ImagePreviewFragment on the output folder in place of the camera and adds it to the
     * back stack, so Back returns here. Nothing happens when the folder is empty.
     */
    private fun showPreviewFragment() {
        if (outputDirectory!!.listFiles().size > 0) {
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, ImagePreviewFragment.newInstance(outputDirectory!!.absolutePath))
                .addToBackStack(SelfieXFragment::class.java.getName())
                .commit()
        }
    }

    /**
     * Saves at JPEG quality 100, scans the file so other apps can see it and shows a toast. Any
     * failure is caught and shown as an error toast.
     */
    private fun savePictureToBuffer(bitmap: Bitmap) {
        try {
            val picture = getNewFile(".jpg")
            val out = BufferedOutputStream(FileOutputStream(picture))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            MediaScannerConnection.scanFile(context, arrayOf(picture.toString()), null, null)
            Toast.makeText(context, "Screenshot " + picture.name + " saved.", Toast.LENGTH_SHORT).show()
        } catch (e: Throwable) {
            e.printStackTrace()
            Toast.makeText(context, "error " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gives DeepAR the view's surface with the screen size recorded by getScreenOrientation, not
     * the size passed to surfaceChanged. When the surface is destroyed, DeepAR is detached with a
     * null surface and zero size.
     */
    private inner class SurfaceViewCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {}

        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
            getScreenOrientation()
            deepAR!!.setRenderSurface(surfaceHolder.surface, this@DeepArCameraFragment.width, this@DeepArCameraFragment.height)
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            if (deepAR != null) {
                deepAR!!.setRenderSurface(null, 0, 0)
            }
        }
    }

    /**
     * Disables the shutter and hides the controls for the countdown. It then takes the screenshot
     * when the timer finishes. Each tick shows the remaining whole seconds, truncated: 2950 ms
     * left shows "2".
     */
    private fun delay(time: Long) {
        imgCaptureBtn!!.isEnabled = false
        hideCameraControls()
        object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textCountDown!!.text = "" + (millisUntilFinished * 0.001f).toInt()
            }

            override fun onFinish() {
                textCountDown!!.text = ""
                imgCaptureBtn!!.isEnabled = true
                deepAR?.takeScreenshot()
            }
        }.start()
    }

    /**
     * Hides the top and bottom control bars, but only those currently visible.
     */
    private fun hideCameraControls() {
        cameraTopOptionsContainer!!.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }

        cameraBottomOptionsContainer!!.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Names the file by the current time down to the millisecond, followed by the given extension.
     * Locale.ENGLISH keeps the digits ASCII on every device locale. Two calls in the same
     * millisecond would produce the same name.
     */
    private fun getNewFile(fileExtension: String): File {
        val fileNameSdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.ENGLISH)
        return File(outputDirectory, (fileNameSdf.format(System.currentTimeMillis()) + fileExtension))
    }

    companion object {

        private const val TAG = "DeepAR"
        /**
         * Size of the frame buffer ring that imageAnalyzer cycles through.
         */
        private const val NUMBER_OF_BUFFERS = 2
        private const val useExternalCameraTexture = true
    }
}
