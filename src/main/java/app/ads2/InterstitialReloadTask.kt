/*
 * Reloads one ad slot when run: 0 loads the plain interstitial, 1 the rewarded one, and any other
 * value does nothing.
 */
package app.ads2

import app.imaging.InterstitialHolder
import app.imaging.RewardedInterstitialHolder

class InterstitialReloadTask(private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> InterstitialHolder.getInterstitialAd().load()
            1 -> RewardedInterstitialHolder.getInterstitialAd().load()
        }
    }
}
