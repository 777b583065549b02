/*
 * Fallback for the splash screen: after a 2-second delay it opens the main activity, unless
 * isMainActivityOpened is already set, so that screen is not opened twice.
 */
package app.collage.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity

class SplashDelayCoroutine(val activity: SplashActivity):  suspend (CoroutineScope) -> Unit {

   override  suspend operator fun invoke(p1: CoroutineScope) {

    delay(2000L)

    println( "cviengine.SplashActivity.fallbackDelayReached")

    if (!activity.isMainActivityOpened)
     activity.showMainAct()
   }
  }
