/*
 * The pro purchase screen opened from the home screen, the wallpaper picker and the editors. It
 * holds one page, ProAdFragment, in the in_app_pager ViewPager under the toolbar_pro toolbar,
 * whose back arrow leaves the screen. The content is padded by the system bars at top and bottom.
 */
package selfie.photo.editor.photoeditor.collagemaker.proapp

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import selfie.photo.editor.photoeditor.collagemaker.databinding.InAppActivityBinding

class InAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InAppActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, bars.top, 0, bars.bottom)
            insets
        }
        binding.toolbarPro.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The activity has its own toolbar, so the page is asked for none.
        binding.inAppPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = ProAdFragment.getInstance(false)
        }
    }
}
