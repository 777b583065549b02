/*
 * Bundles many unrelated callbacks in one class: view inset padding, component factory functions,
 * task completion, dialog clicks, billing, ad and SDK events, and crash report conversion. The
 * integer type, fixed at construction, picks the branch in the inset, consumer, dialog and
 * component factory methods. Every other method behaves the same for all codes. No instance state
 * other than type is kept, but onUserSubscribed writes shared static state in ImageUtils, the
 * shared preferences and BillingManager.
 */
package app.listeners

import app.model.CrashReport

import app.observers.ChangeObserver

import android.text.Editable
import android.util.Log
import android.view.View

import androidx.appcompat.widget.x_2
import androidx.core.view.N_2
import androidx.core.view.g1_2

import app.billing.BillingListener
import app.billing.BillingManager
import app.ads.AppBase
import app.imaging.AppSettingsProvider
import app.util.ImageUtils
import app.adevents.AdEventListener
import app.deferred.Deferred
import app.deferred.Provider
import app.functions.ThrowingConsumer
import app.network.ApiClient
import app.rollouts.RolloutsRegistrar
import app.transform.Transformer

import app.handlers.ResultHandler

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.internal.ads.Zs
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.inmobi.sdk.SdkInitializationListener

import java.nio.charset.Charset

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.intro.IntroActivity
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity

// Shared implementation of several callbacks; [type] selects the behaviour of each one.
class InsetsListener: Deferred.Handler, Transformer, com.google.firebase.components.g_2,
    com.google.android.gms.tasks.c_2,
    TextInputLayout.c_2, MaterialDialog.SingleButtonCallback,
    ResultHandler, AdEventListener, com.google.android.gms.tasks.d_2,
    SdkInitializationListener,
    N_2, BillingListener, ChangeObserver, ThrowingConsumer {

    /**
     * Codes that no branch names fall through to each method's else case.
     */
    val type: Int
    constructor(type:Int):super(){
        this.type = type
    }
    /**
     * owner is accepted but not stored, so this acts just like the one-argument constructor.
     */
    constructor(owner: Any?, type:Int):super(){
        this.type = type
    }
    /**
     * Every branch returns insets unchanged, so they still reach later handlers, and only this
     * view's padding changes. Left and right padding are always set to 0, which replaces any
     * padding set elsewhere.
     */
    override fun t(v: View, insets: g1_2): g1_2 {
        // 7 = status bars, navigation bars and caption bar
        return when (type) {
            // Code 14 pads only the bottom. For example, if systemInsets.d is 48, the padding
            // becomes (0, 0, 0, 48).
            14->{
                // The value read here is discarded.
                IntroActivity.initFlag
                val systemInsets =
                    insets.a.f(7)
                v.setPadding(
                    0,
                    0,
                    0,
                    systemInsets.d
                )
                insets
            }
            // Codes 20, 23, 21 and any other code put systemInsets.b as top padding and
            // systemInsets.d as bottom padding. They differ only in which initFlag they read, and
            // 21 reads none.
            20->{
                InAppActivity.initFlag
                val systemInsets = insets.a.f(7)

                v.setPadding(
                    0,
                    systemInsets.b,
                    0,
                    systemInsets.d
                )
                insets
            }
            23->{
                AlbumActivity.initFlag
                val systemInsets =
                    insets.a.f(7)
                v.setPadding(
                    0,
                    systemInsets.b,
                    0,
                    systemInsets.d
                )
                insets
            }
            21->{
                val systemInsets =
                    insets.a.f(7)
                v.setPadding(
                    0,
                    systemInsets.b,
                    0,
                    systemInsets.d
                )
                insets
            }
            else->{
                CameraActivity.initFlag
                val systemInsets =
                    insets.a.f(7)
                v.setPadding(
                    0,
                    systemInsets.b,
                    0,
                    systemInsets.d
                )
                insets
            }
        }
    }

    /**
     * The rollouts subscriber is registered before the debug message, which is logged only when
     * the FirebaseCrashlytics tag is loggable at level 3 (Log.DEBUG).
     */
    override fun handle(p0: Provider<RolloutsRegistrar>) {
        p0.get().register()
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registering RemoteConfig Rollouts subscriber",
                null
            )
        }
    }

    /**
     * The argument is never used.
     */
    override fun accept(p0: Any?) {
        when(type) {
            // Only code 26 shows the load_error toast; every other code just reads
            // CollageActivity.initFlag.
            26 -> {
                CollageActivity.initFlag
                ImageUtils.showToast(R.string.load_error)
            }
            27 -> {
                CollageActivity.initFlag
            }
            else -> {
                CollageActivity.initFlag
            }
        }
    }


    /**
     * A null Editable counts as length 0.
     */
    override fun a(p0: Editable?): Int {
        TextInputLayout.v1
        return p0?.length ?: 0
    }

    /**
     * The dialog is dismissed for every code and every button pressed.
     */
    override fun onClick(p0: MaterialDialog, which: DialogAction) {
        when(type) {
            25 -> {
                CollageActivity.initFlag
                p0.dismiss()
            }
            else -> {
                CollageFramesActivity.initFlag
                p0.dismiss()
            }
        }
    }

    /**
     * The status is kept in memory first, then persisted under ADVANCE_FEATURES_FREE, and finally
     * BillingManager's pending request and callback are cleared.
     */
    fun onUserSubscribed(userSubscribed: Boolean) {
        ImageUtils.subscribed = userSubscribed
        AppConfigg.instance
        // When getSharedPrefs() returns null, the flag is not persisted, but the in-memory value
        // and the cleared billing fields still take effect.
        if (AppSettingsProvider.getSharedPrefs() != null) {
            AppSettingsProvider.getSharedPrefs().putBoolean(
                "ADVANCE_FEATURES_FREE",
                userSubscribed
            )
        }
        println("AppConfigg.onUserSubscribed $userSubscribed")
        BillingManager.pendingRequest = null
        BillingManager.pendingCallback = null
    }

    override fun onFailure(p0: Exception) {

    }

    override fun onRewardedAdEvent(p0: Zs) {
        println("corelib.AdmobRewardedAd.showRewardedAd")

    }

    /**
     * On success the result is cast to a nullable String, and token.toString() turns a null result
     * into the text "null" before it is sent.
     */
    override fun onComplete(p0: Task<*>) {
        if (p0.j()) {
            val token = p0.h() as String?
            println("corelib.MainActivity.getFCMToken $token")
            // The request is queued with io.perfmark.d_2(2) as its callback, so this method
            // returns before the request finishes.
            ApiClient.service.value.sendTokenToCMS(
                token.toString(),
                "YOUR_APP_ID"
            )
                .enqueue(io.perfmark.d_2(2))
        } else {
            // On failure the token is not sent, and the warning carries p0.g() as its throwable.
            Log.w(
                "FCM Token",
                "Fetching FCM token failed",
                p0.g()
            )
        }
    }

    /**
     * The error argument is ignored, and AppBase.counter is read and discarded whether or not an
     * error occurred.
     */
    override fun onInitializationComplete(p0: Error?) {
        AppBase.counter
    }

    /**
     * The report is passed through c_2.a.j, and the result is returned as its UTF-8 bytes.
     */
    override fun apply(t: CrashReport): Any {
        return com.google.firebase.crashlytics.internal.model.serialization.c_2.a.j(t)
            .toByteArray(Charset.forName("UTF-8"))
    }


    /**
     * Codes 2 to 7 go to FirebaseSessionsRegistrar, 13 goes to DatabaseRegistrar, and 15, 16 and
     * any other code, including 0, go to TransportRegistrar.
     */
    override fun d(p0: x_2): Any? {
        return when (type) {
            2 -> {
                FirebaseSessionsRegistrar.f(p0)
            }
            3 -> {
                FirebaseSessionsRegistrar.e(p0)
            }
            4 -> {
                FirebaseSessionsRegistrar.d(p0)
            }
            5 -> {
                FirebaseSessionsRegistrar.c(p0)
            }
            6 -> {
                FirebaseSessionsRegistrar.a(p0)
            }
            7 -> {
                FirebaseSessionsRegistrar.b(p0)
            }
            13 -> {
                DatabaseRegistrar.a(p0)
            }
            15 -> {
                TransportRegistrar.c(p0)
            }
            16 -> {
                TransportRegistrar.b(p0)
            }
            else -> {
                TransportRegistrar.a(p0)
            }
        }
    }

}
