/*
 * View and dialog helpers of the full-screen image preview: padding a view so its content stays
 * clear of a display cutout, and showing a dialog without bringing back the system bars that the
 * immersive preview has hidden.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

/**
 * On Android P and later, pads the view by the cutout's safe insets each time insets arrive;
 * earlier versions have no cutout API and leave the view as it is.
 */
fun View.padWithDisplayCutout() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        setOnApplyWindowInsetsListener { view, insets ->
            insets.displayCutout?.let { cutout ->
                view.setPadding(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
            }
            insets
        }
        requestApplyInsets()
    }
}

/**
 * Shows the dialog while its window is not focusable, so showing it does not reveal the system
 * bars, sets the immersive full-screen UI flags on the dialog's decor view, and then lets the
 * window take focus again.
 */
@Suppress("DEPRECATION")
fun AlertDialog.showImmersive() {
    window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    show()
    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
}
