/*
 * Handles clicks on a cartoon screen: a listener whose kind is 0 ignores every click, while any
 * other kind logs a download event to Firebase Analytics.
 */
package app.editor.listeners

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity

class CartoonClickListener : View.OnClickListener {

    private val kind: Int

    /**
     * The no-argument form sets kind 0, so its clicks do nothing.
     */
    constructor() {
        kind = 0
    }

    constructor(activity: CartoonActivity, kind: Int) {
        this.kind = kind
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> return
            else -> {
                // The event is logged through the analytics instance for the clicked view's context.
                v?.let { FirebaseAnalytics.getInstance(it.context).logEvent("CV Cartoon Download", null) }
            }
        }
    }
}
