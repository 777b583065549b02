/*
 * Pads the held view by the display cutout's safe insets each time insets arrive, keeps the
 * padding unchanged when there is no cutout, and returns the insets unchanged.
 */
package app.util

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets

class WindowInsetsPaddingListener(@JvmField val view: View) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        insets.displayCutout?.run {
            view.setPadding(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        }

        return insets
    }

}
