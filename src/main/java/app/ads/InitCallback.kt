/*
 * Completion listener for MobileAds.initialize that ignores the initialization status it receives.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete(it: InitializationStatus) {}
}
