/*
 * Application base class that starts Firebase and the ad SDKs once per process. It shows an AdMob
 * app open ad each time the whole app returns to the foreground. It registers itself for
 * per-activity callbacks, which track the most recently started activity. It also registers as a
 * process lifecycle observer, whose ON_START event triggers onMoveToForeground. That tracked
 * activity is passed to AppOpenAdManager.showAdIfAvailable to show the ad, and the completion
 * listeners given here do nothing.
 */
package com.renmerel.adengine.application

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.renmerel.adengine.admobpack.AppOpenAdManager
import com.renmerel.adengine.utils.EngineConstant
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.inmobi.sdk.InMobiSdk
import com.unity3d.ads.UnityAds
import org.json.JSONException
import org.json.JSONObject

open class ServerApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Holds the shared AppOpenAdManager object and is assigned at the end of onCreate. The
     * activity callbacks and onMoveToForeground read it, so they rely on onCreate having run
     * first.
     */
    private lateinit var appOpenAdManager: AppOpenAdManager
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        FirebaseApp.initializeApp(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Each process needs its own WebView data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        MobileAds.initialize(this) {}
        AudienceNetworkAds.initialize(this)
        AdSettings.setTestMode(true)
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
        println("cviengine.ServerApplication.onCreate " + EngineConstant.TEST_MODE)

        UnityAds.initialize(this, EngineConstant.UNITY_APP_ID, EngineConstant.TEST_MODE)

        // These consent settings are passed to InMobiSdk.init. A JSONException is only printed,
        // and init still runs with whatever keys were added.
        val consentObject = JSONObject()
        try {
            consentObject.put("gdpr_consent_available", true)
            consentObject.put("gdpr", "0")
            consentObject.put("gdpr_consent", "<< consent in IAB format >> ")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        InMobiSdk.init(this, EngineConstant.INMOBI_APP_ID, consentObject) { }

        val appConfig: AppConfig = AppConfig.Builder(this)
            .withAppId(EngineConstant.GREEDY_APP_ID)
            .build()
        GreedyGameAds.initWith(appConfig, null)

        appOpenAdManager = AppOpenAdManager
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        println("cviengine.ServerApplication.onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        println("cviengine.ServerApplication.onActivityStarted")
        // Keep the activity shown behind an app open ad unchanged while the ad is up.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        println("cviengine.ServerApplication.onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        println("cviengine.ServerApplication.onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        println("cviengine.ServerApplication.onActivityDestroyed")
    }

    /** Shows an app open ad when the app comes back to the foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        println("cviengine.ServerApplication.onMoveToForeground.... ")
        // Nothing is shown if no activity has started yet, and an ad is shown only when AD_TYPE
        // equals ADMOB.
        currentActivity?.let {
            if (EngineConstant.AD_TYPE == EngineConstant.ADMOB) {
                println("ServerApplication.onMoveToForeground..... " + EngineConstant.fullAdLoaded)
                appOpenAdManager.showAdIfAvailable(it, object : OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                    }
                })
            }
        }
    }

    /**
     * Lets an activity request an app open ad directly. It follows the same skip rules as the
     * foreground path and does nothing on completion.
     */
    fun showAdIfAvailable(activity: Activity) {
        appOpenAdManager.showAdIfAvailable(activity, object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {
            }
        })
    }

    public interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
