/*
 * Holds process-wide ad settings: ad unit IDs for each network, network name strings, counters and
 * flags. Because this is a Kotlin object, all callers share one instance. A value assigned here at
 * runtime is therefore seen by every reader, and it lasts only as long as the process.
 */
package com.renmerel.adengine.utils

object EngineConstant {
    var AD_TYPE : String = ""
    val CMS_TOKEN = "YOUR_CMS_TOKEN"
    val CMS_VERSION = "105"

    var BANNER_AD_ID_INMOBI: Long = 0L
    var INTERSTIAL_AD_ID_INMOBI: Long = 0L
    var REWARDED_AD_ID_INMOBI: Long = 0L

    var INTERSTIAL_AD_ID: String = ""
    var INTERSTIAL_REWARDED_AD_ID: String = ""
    var BANNER_AD_ID: String = ""
    var REWARDED_AD_ID: String = ""
    var NATIVE_AD_ID: String = ""
    var APP_OPEN_AD_ID: String = ""

    val UNITY_APP_ID = "YOUR_UNITY_APP_ID"
    val INMOBI_APP_ID = "YOUR_INMOBI_APP_ID"
    val GREEDY_APP_ID = "YOUR_GREEDY_APP_ID"

    val ADMOB = "Admob"
    val METAAD = "Meta"
    val UNITY = "Unity"
    val INMOBI = "InMobi"
    val GREEDY = "Greedy"


    var INTERSTIAL_COUNT = 0
    var REWARDED_COUNT = 0

    var OPEN_AI_KEY  =""
    var splashImageUrl  =""


    /**
     * Increments before returning, so the first call gives 1 and the second gives 2. The count is
     * kept only in memory and starts again at 0 in a new process.
     */
    fun adCountLocal(): Int {
        ++LOCAL_AD_COUNT
        return LOCAL_AD_COUNT
    }

    var LOCAL_AD_COUNT: Int = 0


    // Global variable to store onAdClosed state
    var onAdClosed: Boolean = false

    // Global variable to track if full ad is loaded
    var fullAdLoaded: Boolean = false

    var hasNotificationPermissionGranted: Boolean = false

    var APP_OPEN_COUNT=0

    var TEST_MODE: Boolean = false
    var UserHasPro: Boolean = false
}
