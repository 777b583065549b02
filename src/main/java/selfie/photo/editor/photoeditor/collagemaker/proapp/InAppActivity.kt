/*
 * The subscription screen, opened from the upsell dialogs and the "get pro" buttons. It shows the
 * in_app_activity layout: a pager whose single page is SubscriptionFragment (given by
 * SubscriptionPagerAdapter), which runs the Play Billing purchase, and a toolbar whose navigation
 * button goes back. The root is padded by the system bar insets at the top and bottom.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.subscription.SubscriptionPagerAdapter
import selfie.photo.editor.photoeditor.collagemaker.databinding.InAppActivityBinding

class InAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InAppActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Left and right padding stay 0; the insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
        binding.toolbarPro.setNavigationOnClickListener { onBackPressed() }

        binding.inAppPager.adapter = SubscriptionPagerAdapter(supportFragmentManager)
    }
}
