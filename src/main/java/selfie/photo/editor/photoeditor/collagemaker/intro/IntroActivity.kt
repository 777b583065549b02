/*
 * Shows a three-slide intro with fade transitions and pads the content view so it clears the
 * system bars and display cutouts. Pressing Done or Skip does the same thing: it stores
 * FIRST_TIME_INTRO as false in shared preferences, opens MainActivity and finishes this activity.
 * Finishing the intro this way removes it from the back stack, so Back does not return to it.
 */
package selfie.photo.editor.photoeditor.collagemaker.intro

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import app.imaging.AppSettingsProvider
import slides.FirstSlide
import slides.SecondSlide
import slides.ThirdSlide

class IntroActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView: View = window.decorView.findViewById(android.R.id.content)

        // The padding uses the combined system-bar and cutout insets. Returning CONSUMED means
        // child views do not receive these insets and do not pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBarsInsets: Insets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            v.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            );

            WindowInsetsCompat.CONSUMED
        }
        addSlide(FirstSlide())
        addSlide(SecondSlide())
        addSlide(ThirdSlide())

        setFadeAnimation()
    }

    override fun onDonePressed(currentFragment: Fragment) {
        Log.d("AppOpenAdManager", "onDonePressed")
        // The `!!` throws if sharedPrefs is still null when the user finishes the intro.
        AppSettingsProvider.sharedPrefs!!.putBoolean("FIRST_TIME_INTRO", false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onSkipPressed(currentFragment: Fragment) {
        Log.d("AppOpenAdManager", "onSkipPressed")
        // This runs the same steps as onDonePressed, so skipping also marks the intro as seen.
        AppSettingsProvider.sharedPrefs!!.putBoolean("FIRST_TIME_INTRO", false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        const val FIRST_PAGE_INDEX = 0
    }
}
