/*
 * Waits three seconds, then opens home unless the activity has already launched it.
 */
package app.splash

import kotlinx.coroutines.delay
import selfie.photo.editor.photoeditor.collagemaker.adsActivity.TranslaunchActivity

suspend fun TranslaunchActivity.splashDelay() {
    delay(3000)
    if (this.launched)
        return
    this.launchHomeScreen()
}
