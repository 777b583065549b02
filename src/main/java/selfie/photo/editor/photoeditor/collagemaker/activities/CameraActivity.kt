/*
 * The camera screen. It hosts one camera fragment in its full-screen fragment_container, chosen
 * by the boolean intent extra "openFrag": false or missing gives SelfieXFragment (CameraView with
 * filters and stickers), true gives DeepArCameraFragment (CameraX frames through DeepAR); mode
 * keeps the choice, 0 or 1. Half a second after each resume the container hides the system bars.
 * getOutputDirectory is the folder the camera fragments save photos in on Android Q and later.
 * The file also holds a private timeout and two public key-event string keys.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.fragments.DeepArCameraFragment
import selfie.photo.editor.photoeditor.collagemaker.fragments.SelfieXFragment
import java.io.File

private const val IMMERSIVE_FLAG_TIMEOUT = 500L
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"

class CameraActivity : AppCompatActivity() {

    lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        mode = if (intent.getBooleanExtra("openFrag", false)) 1 else 0
        // After a recreation the fragment manager brings the hosted fragment back by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, if (mode == 1) DeepArCameraFragment() else SelfieXFragment())
                .commit()
        }
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Waits for the window to settle before going full screen.
        container.postDelayed({
            container.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }, IMMERSIVE_FLAG_TIMEOUT)
    }

    companion object {
        /** 0 while the selfie camera is hosted, 1 while the DeepAR camera is. */
        @JvmStatic
        var mode = 0

        /**
         * The app-named folder in the app's first external media folder, made when missing; the
         * app's internal files folder when there is no such folder.
         */
        @JvmStatic
        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            @Suppress("DEPRECATION")
            val mediaDir = appContext.externalMediaDirs.firstOrNull()?.let {
                File(it, appContext.getString(R.string.app_name)).apply { mkdirs() }
            }
            return if (mediaDir != null && mediaDir.exists()) mediaDir else appContext.filesDir
        }
    }
}
