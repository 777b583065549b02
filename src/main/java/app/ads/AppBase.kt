/*
 * Application base class that starts the ad SDKs when the process is created and shows an app-open
 * ad when the app returns to the foreground. onCreate registers this instance for its own activity
 * callbacks, then initializes MobileAds, Audience Network and InMobi, and launches StartupTask on
 * a background dispatcher. onActivityStarted keeps currentActivity up to date, and
 * onMoveToForeground passes that activity to appOpenAdManager. The other activity callbacks only
 * log.
 */
package app.ads

import adcallbacks.AdCompletionCallback
import ads.admob.AppOpenAdManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import app.imaging.AdUnitIds
import bootstrap.AppInitializer
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.inmobi.sdk.InMobiSdk
import insets.InsetsListener
import launcher.CoroutineLauncher
import launcher.DispatcherHolder
import launcher.ScopeHolder
import org.json.JSONException
import org.json.JSONObject

abstract class AppBase : MultiDexApplication(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Set only in onActivityStarted, and skipped while an app-open ad is showing, so it stays on
     * the activity started before the ad. It is null until the first start.
     */
    var currentActivity: Activity? = null
    /**
     * Assigned at the end of onCreate. onActivityStarted reads it, so a start event before that
     * assignment would throw.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        println("cviengine.ServerApplication.onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        println("cviengine.ServerApplication.onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        println("cviengine.ServerApplication.onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        println("cviengine.ServerApplication.onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        println("cviengine.ServerApplication.onActivityStarted")
        if (!appOpenAdManager.isShowingAd)
            currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onCreate() {
        super.onCreate()

        // Registers this instance so that the Activity callback overrides above receive events for
        // every activity in the process.
        registerActivityLifecycleCallbacks(this)
        AppInitializer.initialize(this)
        ProcessLifecycleOwner.h.f.a(this)

        val processName = getProcessName()
        // WebView needs a separate data directory in each process, and the suffix must be set
        // before any WebView is created in that process.
        if (packageName != processName) { // check if in main process
            WebView.setDataDirectorySuffix(processName)
        }
        MobileAds.initialize(
            this,
            InitCallback()
        )

        AudienceNetworkAds.initialize(this)
        AdSettings.setTestMode(true)
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
        println("cviengine.ServerApplication.onCreate ".plus(AdUnitIds.startupInfo))
        CoroutineLauncher.launch(ScopeHolder.scope, DispatcherHolder.background, StartupTask(this, null), 2)
        // If a put throws, the exception is only printed, and InMobi still gets the object with
        // the keys added before the failure.
        val consentObject = JSONObject()
        try {
            consentObject.put("gdpr_consent_available", true)
            consentObject.put("gdpr", "0")
            consentObject.put("gdpr_consent", "<< consent in IAB format >> ")
        } catch (e5: JSONException) {
            e5.printStackTrace()
        }

        InMobiSdk.init(
            this,
            "YOUR_INMOBI_ACCOUNT_ID",
            consentObject,
            InsetsListener(10)
        )

        appOpenAdManager = AppOpenAdManager
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs on an ON_START event from a Lifecycle this object observes. Nothing happens if no
     * activity has started yet.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public fun onMoveToForeground() {
        println("cviengine.ServerApplication.onMoveToForeground.... ")
        // Copied to a local so the null check smart-casts, because the property is a mutable var.
        val currentActivity = this.currentActivity
        if (currentActivity != null) {
            // Case-sensitive match: any other provider value skips the ad.
            if (AdUnitIds.adProvider == "Admob") {
                println("ServerApplication.onMoveToForeground..... ".plus(AdUnitIds.appOpenSuppressed))
                appOpenAdManager.showAdIfAvailable(
                    currentActivity = currentActivity, listener = AdCompletionCallback(4)
                )
            }
        }
    }
}
