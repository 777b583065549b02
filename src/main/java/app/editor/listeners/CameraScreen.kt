/*
 * Runs an AR camera screen. Once camera and audio permissions are granted, it creates a DeepAR
 * instance, asks CameraX for a camera provider, and rebuilds the camera controls over a
 * SurfaceView. bindCameraUseCases binds a Preview for the selected lens and feeds it to a reused
 * DeepArRenderer, picking a 1920x1080 or 1080x1920 target from the display rotation and size.
 * onStart either initializes or requests permissions, and the answer comes back through
 * onRequestPermissionsResult. onStop unbinds the camera and releases the renderer and DeepAR, so
 * every start builds them again. Button taps go to listener objects that carry this fragment and
 * an integer code, and the chosen delay is kept in flashMode.
 */
package app.editor.listeners

import ai.deepar.media.DeepAR
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiListener
import app.editor.tools.DelayMode
import app.effects.EffectCatalog
import app.icons.IconResource
import app.imaging.IconUtils
import app.imaging.StorageUtils
import app.startup.TaskRunner
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.Timer
import java.util.concurrent.ExecutionException
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler

class CameraScreen : Fragment() {

    /**
     * Created once in bindCameraUseCases while null and reused after that. onStop marks it
     * released and clears it, so the next bind creates a new one.
     */
    var renderer: DeepArRenderer? = null
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     * bindCameraUseCases posts its delayed FlagResetTask on it.
     */
    private var mainHandler = Handler()

    /**
     * Set by initializeCameraX before the listener is attached. onStop reads it with !!, so a stop
     * before any initialization lands in the NullPointerException catch.
     */
    var cameraFuture: ListenableFuture<ProcessCameraProvider>? = null
    var deepAR: DeepAR? = null
    var surfaceView: SurfaceView? = null
    private var surfaceCallback: SurfaceHolderCallback? = null
    var screenWidth = 0
    var screenHeight = 0
    var rootLayout: ConstraintLayout? = null
    var captureButton: ImageButton? = null
    var flashButton: ImageButton? = null
    var recordButton: ImageButton? = null
    var filterPanel: LinearLayout? = null
    var flashMenu: LinearLayout? = null
    var filterRecycler: HRecycler? = null
    var maskRecycler: HRecycler? = null
    var effectsRecycler: RecyclerView? = null
    var overlayView: View? = null
    var progressView: View? = null
    var countdownText: TextView? = null
    var shutterLayout: ConstraintLayout? = null
    var recordingLayout: ConstraintLayout? = null
    var seekBar: SeekBar? = null
    var thumbnailView: ImageView? = null
    var outputDir: File? = null

    /**
     * Passed to requireLensFacing on every bind. It also decides renderer.isFrontCamera, so both
     * must change together before rebinding.
     */
    var lensFacing = CameraSelector.LENS_FACING_FRONT

    /**
     * Holds the DelayMode last chosen through updateFlashIcon and starts as OFF.
     */
    var flashMode = DelayMode.OFF

    companion object {
        @JvmStatic
        fun updateFlashIcon(button: CameraScreen, mode: DelayMode) {
            button.flashMenu!!.visibility = View.GONE
            button.flashMode = mode
            when (mode) {
                DelayMode.OFF -> button.flashButton!!.setImageResource(R.drawable.ic_timer_off)
                DelayMode.THREE_SECONDS -> button.flashButton!!.setImageResource(R.drawable.ic_timer_3)
                DelayMode.TEN_SECONDS -> button.flashButton!!.setImageResource(R.drawable.ic_timer_10)
            }
        }
    }

    /**
     * Attaches a new adapter to effectsRecycler, fills it with items and installs an
     * EffectClickListener bound to this fragment. effectsRecycler must already be found by
     * initializeDeepAR, or the !! throws.
     */
    fun populateEffects(items: List<Any>) {
        val adapter = com.mikepenz.fastadapter.adapters.a_2()
        val fastAdapter = com.mikepenz.fastadapter.e_2.l(adapter)
        effectsRecycler!!.adapter = fastAdapter
        adapter.d(items)
        fastAdapter.m(true)
        fastAdapter.k.apply {
            b = true
            d = false
        }
        fastAdapter.m = EffectClickListener(this@CameraScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_deep_ar_camera, container, false)
        surfaceView = view.findViewById(R.id.surface_ar_view)
        return view
    }

    /**
     * Any renderer still held is only flagged as released. DeepAR is detached from its event
     * listener before release so no callbacks reach this fragment afterwards. After a normal
     * onStop, deepAR is already null and the method returns early.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (renderer != null) {
            renderer!!.released = true
        }
        val ar = deepAR ?: return
        ar.setAREventListener(null)
        deepAR!!.release()
        deepAR = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the one used in onStart. An empty result, as when the request is cancelled,
        // starts nothing.
        if (requestCode != 1 || grantResults.isEmpty()) return

        // Every requested permission except storage must be granted. Otherwise nothing starts.
        for ((i, result) in grantResults.withIndex()) {
            // Example: CAMERA granted, WRITE_EXTERNAL_STORAGE denied and RECORD_AUDIO granted
            // still reaches initializeDeepAR. A denied RECORD_AUDIO returns first.
            if (result != PackageManager.PERMISSION_GRANTED && permissions[i] != "android.permission.WRITE_EXTERNAL_STORAGE") {
                return
            }
        }
        initializeDeepAR()
    }

    override fun onStart() {
        super.onStart()

        val context = getContext() ?: return
        // Only CAMERA and RECORD_AUDIO are checked here. A missing storage grant alone does not
        // block initialization, which matches the rule in onRequestPermissionsResult.
        if (androidx.core.content.h_2.a(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            val ctx = getContext() ?: return
            if (androidx.core.content.h_2.a(ctx, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                Log.d("DeepAR", "onStart: called and initialize")
                initializeDeepAR()
                super.onStart()
                return
            }
        }

        // Requested through the fragment so the result reaches this fragment's
        // onRequestPermissionsResult under request code 1.
        requestPermissions(
            arrayOf(
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
            ), 1
        )

        super.onStart()
    }

    override fun onStop() {
        try {
            // get() blocks until the provider future completes. unbindAll drops the preview bound
            // in bindCameraUseCases.
            cameraFuture!!.get().unbindAll()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (renderer != null) {
            renderer!!.released = true
            renderer = null
        }
        // DeepAR is released on every stop, and onStart creates a new instance through
        // initializeDeepAR.
        deepAR?.release()
        deepAR = null

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated root of fragment_deep_ar_camera must be a ConstraintLayout, or this cast
        // throws. initializeDeepAR inflates the controls into it.
        rootLayout = view as ConstraintLayout
        val effects = EffectCatalog.items
        val cameraMode = CameraActivity.mode
        val activity = requireContext()
        // Resolved once per view creation and kept in outputDir.
        outputDir = StorageUtils.getOutputDirectory(activity)
    }

    /**
     * Disables the capture button and hides the top and bottom control containers, then starts
     * FinishRecordingCallback with 0, the given delay and this fragment.
     */
    fun startCountdown(delayInMillis: Long) {
        recordButton!!.isEnabled = false
        if (shutterLayout!!.visibility == View.VISIBLE) shutterLayout!!.visibility = View.GONE
        if (recordingLayout!!.visibility == View.VISIBLE) recordingLayout!!.visibility = View.GONE
        FinishRecordingCallback(0, delayInMillis, this).start()
    }

    fun initializeDeepAR() {
        Log.d("DeepAR", "initializeDeepAR: ")
        // A new instance replaces any earlier one on each call. onStop clears the field between
        // starts.
        deepAR = DeepAR(AppConfigg.instance)

        deepAR!!.setLicenseKey("YOUR_DEEPAR_LICENSE_KEY")
        // MultiListener with code 1 receives this instance's events for this fragment.
        deepAR!!.initialize(getContext(), MultiListener(this, 1))

        initializeCameraX()

        // Removes the callback from an earlier call, so only the newest SurfaceHolderCallback
        // stays registered on the holder.
        surfaceCallback?.let { surfaceView!!.holder.removeCallback(it) }
        val callback = SurfaceHolderCallback(this, 0)
        surfaceCallback = callback
        surfaceView!!.holder.addCallback(callback)

        // Toggling visibility forces the surface to be recreated
        surfaceView!!.visibility = View.GONE
        surfaceView!!.visibility = View.VISIBLE

        // Repeated initializations would otherwise stack copies of the controls, because each call
        // below inflates camera_ui_container into rootLayout again.
        val container = rootLayout!!.findViewById<ConstraintLayout>(R.id.camera_ui_container)
        if (container != null) {
            rootLayout!!.removeView(container)
        }

        // With a root given, View.inflate attaches the layout and returns rootLayout itself. That
        // is why findViewById on view below also finds the new controls.
        val view = View.inflate(requireContext(), R.layout.camera_ui_container, rootLayout)
        val imageView = view.findViewById<ImageView>(R.id.img_timer_display)

        val recycler = view.findViewById<HRecycler>(R.id.ml_stickers_recycler)
        effectsRecycler = view.findViewById(R.id.recyclerCameraFilters)
        maskRecycler = view.findViewById(R.id.filters_cat_recycler)
        filterRecycler = view.findViewById(R.id.sticker_items)
        overlayView = view.findViewById(R.id.sticker_items_recycler_separator)
        shutterLayout = view.findViewById(R.id.constraintCameraTopContainer)
        recordingLayout = view.findViewById(R.id.constraintCameraBottomContainer)
        progressView = view.findViewById(R.id.view_bg_filters_cat_recycler)
        seekBar = view.findViewById(R.id.smoothSeekbar)
        thumbnailView = view.findViewById(R.id.smoothController)

        val closeButton = view.findViewById<ImageButton>(R.id.camera_close_button)
        closeButton.setImageDrawable(
            IconUtils.createIcon(
                IconResource.cmd_close, getResources().getColor(R.color.white), 42
            )
        )

        // ControlClickListener is told apart by its integer code: 1 close, 2 capture, 3 effects, 4
        // switch, 5 flash, 6 timer and 7 stickers, following the ids of the buttons they are set
        // on.
        closeButton.setOnClickListener(ControlClickListener(this, 1))

        recordButton = view.findViewById(R.id.camera_capture_button)
        recordButton?.setImageDrawable(
            IconUtils.createIcon(
                IconResource.cmd_circle_slice_8, getResources().getColor(R.color.white), 60
            )
        )
        recordButton?.setOnClickListener(ControlClickListener(this, 2))

        val backButton = view.findViewById<ImageButton>(R.id.camera_effects_button)
        countdownText = view.findViewById(R.id.textCountDown)
        val stopButton = view.findViewById<TextView>(R.id.txt_video_timer)
        backButton.setOnClickListener(ControlClickListener(this, 3))

        val captureModeButton = view.findViewById<ImageButton>(R.id.camera_switch_button)

        captureModeButton.setOnClickListener(ControlClickListener(this, 4))
        captureButton = view.findViewById(R.id.camera_flash_button)
        filterPanel = view.findViewById(R.id.layoutFlashOptions)

        val closePanelButton = view.findViewById<ImageButton>(R.id.buttonFlashOn)
        val defaultButton = view.findViewById<ImageButton>(R.id.buttonFlashOff)
        val resolutionButton = view.findViewById<ImageButton>(R.id.buttonFlashAuto)

        captureButton?.setOnClickListener(ControlClickListener(this, 5))

        // One ViewClickHandler with code 0 is shared by the three buttons in layoutFlashOptions.
        val filterChangeListener = ViewClickHandler(this, 0)

        closePanelButton.setOnClickListener(filterChangeListener)
        defaultButton.setOnClickListener(filterChangeListener)
        resolutionButton.setOnClickListener(filterChangeListener)

        val cartoonButton = view.findViewById<ImageButton>(R.id.camera_hdr_button)
        cartoonButton.setOnClickListener(CartoonClickListener())

        flashButton = view.findViewById(R.id.camera_timer_button)
        flashMenu = view.findViewById(R.id.layoutTimerOptions)

        val mode3sButton = view.findViewById<ImageButton>(R.id.buttonTimerOff)
        val mode10sButton = view.findViewById<ImageButton>(R.id.buttonTimer3)
        val modeOffButton = view.findViewById<ImageButton>(R.id.buttonTimer10)

        flashButton?.setOnClickListener(ControlClickListener(this, 6))

        // One ViewClickHandler with code 1 is shared by the three buttons in layoutTimerOptions.
        val delayModeListener = ViewClickHandler(this, 1)

        mode3sButton.setOnClickListener(delayModeListener)
        mode10sButton.setOnClickListener(delayModeListener)
        modeOffButton.setOnClickListener(delayModeListener)
        val fullscreenButton = view.findViewById<ImageButton>(R.id.camera_stickers_button)
        fullscreenButton.setOnClickListener(ControlClickListener(this, 7))
    }

    fun initializeCameraX() {
        // The provider is looked up through the application instance, not this fragment's context.
        val resultFuture = ProcessCameraProvider.getInstance(AppConfigg.instance!!)
        cameraFuture = resultFuture
        resultFuture.addListener(
            TaskRunner(this, 2),
            androidx.core.content.e_2.a(getContext() ?: return)
        )
    }

    fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        // Stays null when there is no activity, window manager or display. The orientation chain
        // then ends at the final else and gives 0.
        var rotation: Int? = null
        val activity = getActivity()
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                if (display != null) {
                    rotation = display.rotation
                }
            }
        }
        val metrics = DisplayMetrics()
        getActivity()?.windowManager?.defaultDisplay?.getMetrics(metrics)

        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        // Screen orientation values: 0 landscape, 1 portrait, 8 reverse landscape, 9 reverse portrait
        var orientation: Int
        // Example: ROTATION_0 on a 1080x1920 display (height greater than width) gives 1, so the
        // target is Size(1080, 1920). ROTATION_90 on a 1920x1080 display gives 0, so the target is
        // Size(1920, 1080).
        if (rotation != null && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && screenHeight > screenWidth || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && screenWidth > screenHeight) {
            orientation = when (rotation) {
                Surface.ROTATION_90 -> 0
                Surface.ROTATION_0 -> 1
                Surface.ROTATION_180 -> 9
                Surface.ROTATION_270 -> 8
                else -> 1
            }
        } else if (rotation != null && rotation == 0) {
            orientation = 0
        } else if (rotation == 1) {
            orientation = 1
        } else if (rotation == 2) {
            orientation = 8
        } else orientation = if (rotation == 3) 9 else 0
        // Only 0 and 8 count as wide.
        val isWide = orientation == 0 || orientation == 8
        val resolution = if (isWide) Size(1920, 1080) else Size(1080, 1920)

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val preview = Preview.Builder().setTargetResolution(resolution).build()

        // Clears any earlier binding, such as after a lens switch, before binding the new selector
        // and preview to this fragment's lifecycle.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview)

        if (renderer == null) {
            renderer = DeepArRenderer(AppConfigg.instance, deepAR)
        }
        // The renderer is handed to the preview as its surface provider whether it is new or
        // reused.
        preview.setSurfaceProvider(renderer)

        val provider = renderer!!
        provider.isFrontCamera = lensFacing == CameraSelector.LENS_FACING_FRONT
        // Only a renderer that already has both a surface texture and a surface is marked not
        // ready. FlagResetTask is then posted with it to run 1000 ms later.
        if (provider.surfaceTexture != null && provider.surface != null) {
            provider.ready = false
            mainHandler.postDelayed(FlagResetTask(provider), 1000L)
        }
    }
}
