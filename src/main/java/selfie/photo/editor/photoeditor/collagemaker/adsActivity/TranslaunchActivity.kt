/*
 * Launch screen that asks MainActivityEngine to show a full-screen ad, passing a listener whose
 * toLaunchPageInAfterAd callback opens MainActivity and finishes this screen. The splashDelay
 * function runs in lifecycleScope at the same time as the ad request.
 */
package selfie.photo.editor.photoeditor.collagemaker.adsActivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import kotlinx.coroutines.launch
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import app.splash.splashDelay

class TranslaunchActivity : AppCompatActivity() {
    @JvmField
    var launched: Boolean = false;

    fun launchHomeScreen() {
        if (launched) return
        launched = true
        println("cviengine.TranslaunchActivity.launchHomeScreen")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivityEngine.showLaunchFullAd(this, object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() = launchHomeScreen()
        })

        lifecycleScope.launch { splashDelay() }

    }
}
