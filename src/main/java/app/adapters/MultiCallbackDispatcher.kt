/*
 * Implements many unrelated callback interfaces in one class. Each instance wraps one target
 * object and an integer kind, and each callback method casts target to the type its case expects,
 * then forwards to it or acts on it. Callers must pair kind with a target of the matching type,
 * because a mismatch fails at the cast. Some methods switch on kind to choose among two to four
 * cases, while create, onImageLoaded, accept, t, finish, onVisibilityChanged and
 * onAcknowledgePurchaseResponse ignore it. No state exists beyond target and kind, both fixed at
 * construction.
 */
package app.adapters

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.camera.core.f0_2
import androidx.camera.core.l0_2
import androidx.core.view.N_2
import androidx.core.view.g1_2
import appcheckinterop.AppCheckTokenSource
import async.AsyncJob
import async.AsyncResult
import asyncadapters.CompletionCallback
import authinterop.AuthTokenSource
import app.billing.BillingManager
import billingerrors.BillingError
import camerastate.CameraRegistry
import campaigns.TriggeredMessage
import checks.StateChecks
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.M_2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.storage.StorageRegistrar
import com.inmobi.media.ab_2
import com.inmobi.media.da_2
import com.inmobi.media.ei
import com.inmobi.media.er
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import common.CameraExecutors
import common.CameraLog
import common.IconFactory
import common.PreferencesProvider
import config.FeatureFlags
import crashlog.CrashLogger
import crashreporting.CrashReporter
import dependencies.DependencyProvider
import dependencies.LazyDependency
import functions.ValueConsumer
import futures.FutureCompleter
import futures.FutureResolver
import icons.IconSet
import images.BitmapListener
import inappdisplay.MessageDisplayer
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import listeners.DialogClickHandler
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import scheduling.EventUploader
import scheduling.StartupScheduler
import screens.ProFragment
import selfie.photo.editor.photoeditor.collagemaker.R
import transport.SyncGuard

// Serves many callback interfaces at once; [kind] picks which wrapped target and behaviour apply.
class MultiCallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : BitmapListener, ValueConsumer, com.google.firebase.components.g_2<Any?>, EventListener.Factory, AcknowledgePurchaseResponseListener, SyncGuard.GuardedBlock, androidx.camera.core.impl.G_2.a_2, FutureResolver, androidx.core.view.inputmethod.c_2, com.google.android.gms.tasks.a_2<Any?, Any?>, LazyDependency.ReadyHandler, com.google.android.gms.tasks.c_2<Any?>, ab_2, er.c_2, N_2 {
    /**
     * Any kind other than 2, 5 and 17 is treated as a StorageRegistrar, so an unexpected kind
     * fails at that cast.
     */
    override fun d(container: androidx.appcompat.widget.x_2): Any? {
        return when (kind) {
            2 -> FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
            5 -> FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
            // the wrapped value is handed out unchanged
            17 -> target
            else -> StorageRegistrar.a(target as StorageRegistrar, container)
        }
    }

    @Throws(IOException::class)
    override fun n(task: Task<Any?>): Any? {
        when (kind) {
            18 -> {
                // The result tells the caller whether the report was enqueued. The report file is
                // deleted only on the success path, so a report that failed to enqueue keeps its
                // file.
                val enqueued: Boolean
                if (task.j()) {
                    val report = task.h() as com.google.firebase.crashlytics.internal.common.a_2
                    val logger = CrashLogger.shared
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.b)
                    val reportFile = report.c
                    // A failed delete is only logged as a warning, and enqueued stays true either
                    // way.
                    if (reportFile.delete()) {
                        logger.debug("Deleted report file: " + reportFile.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    enqueued = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g())
                    enqueued = false
                }
                return enqueued
            }
            19 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                val completedTask = task as com.google.android.gms.tasks.s_2
                // The fields are read under the task's lock a and checked in order: the state
                // check on c, then d for cancellation, then the failure f, with an IOException
                // rethrown unchanged and any other throwable wrapped. Only after all of these is
                // the value e taken.
                val value = synchronized(completedTask.a) {
                    StateChecks.checkState("Task is not yet complete", completedTask.c)
                    if (completedTask.d) {
                        throw CancellationException("Task is already canceled.")
                    }
                    if (IOException::class.java.isInstance(completedTask.f)) {
                        throw IOException::class.java.cast(completedTask.f)
                    }
                    val failure = completedTask.f
                    if (failure != null) {
                        throw com.google.android.gms.tasks.g_2(failure)
                    }
                    completedTask.e
                }
                // A missing Bundle is reported as SERVICE_NOT_AVAILABLE.
                val bundle = value as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are tried in order, first registration_id and then unregistered, and the
                // first string found is returned. If neither is present, an error of "RST" becomes
                // INSTANCE_ID_RESET, any other error is thrown with its own text, and no error at
                // all falls back to SERVICE_NOT_AVAILABLE.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // The fresh Throwable only attaches the current stack trace to the
                        // warning.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    /**
     * The task itself is never inspected; only target is acted on. In the default case
     * cancel(false) stops the scheduled future without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            23 -> com.google.firebase.messaging.C_2.b(target as Intent)
            24 -> (target as com.google.firebase.messaging.F_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun b(imageReader: androidx.camera.core.impl.G_2) {
        when (this.kind) {
            10 -> {
                val reader = target as f0_2
                // Kind 10 drains images only while holding reader.a and only if reader.d is false.
                // Each acquired image is stored in reader.i under its timestamp, and reader.f()
                // runs after every insert.
                synchronized(reader.a) {
                    if (!reader.d) {
                        var acquired: Int = 0
                        var image: androidx.camera.core.a0_2? = null
                        // Drains until no image comes back or imageReader.b() images have been
                        // taken, e.g. if b() returns 4 while 6 are pending, only 4 are acquired in
                        // this call.
                        do {
                            try {
                                image = imageReader.c()
                            } catch (e: IllegalStateException) {
                                CameraLog.warn("MetadataImageReader", "Failed to acquire next image.", e)
                                image = null
                                // In a do-while, continue jumps to the condition, and with image
                                // null the loop ends, so one failed acquire stops the drain for
                                // this callback.
                                continue
                            }
                            if (image == null) {
                                continue
                            }
                            ++acquired
                            reader.i.put(image.O().timestamp, image)
                            reader.f()
                        } while (image != null && acquired < imageReader.b())
                    }
                }
            }
            else -> {
                val reader = target as l0_2
                // Every other kind hands the reader to reader.g while holding reader.i.
                synchronized(reader.i) {
                    reader.g(imageReader)
                }
            }
        }
    }

    override fun create(call: Call): EventListener {
        // Ignores kind: the same wrapped EventListener is passed with each new Call to Util.a, and
        // its result is returned.
        return Util.a(target as EventListener, call)
    }

    override fun onImageLoaded(bitmap: Bitmap?) {
        val holder = target as DetailHolder
        // A recycled bitmap cannot be drawn, so it is skipped. A null bitmap also leaves the icon
        // as it was.
        if (bitmap != null && !bitmap.isRecycled) {
            holder.iconView.setImageBitmap(bitmap)
        }
    }

    override fun accept(value: Any?) {
        val triggered: TriggeredMessage = value as TriggeredMessage
        val displayer: MessageDisplayer = this.target as MessageDisplayer
        val listener = displayer.listener
        // With no listener set on the displayer, the triggered message is dropped.
        if (listener != null) {
            val message = triggered.message
            val dependencies = displayer.dependencies
            val rateLimit = dependencies.rateLimit
            val metricsLogger = dependencies.metricsLogger
            val triggeringEvent = triggered.triggeringEvent
            val impressionStorage = dependencies.impressionStorage
            val clock = dependencies.clock
            val schedulers = dependencies.schedulers
            val rateLimiter = dependencies.rateLimiter
            val campaignCache = dependencies.campaignCache
            // The display callback receives the message together with a J1_2 built from the
            // displayer's dependencies and the event that triggered it.
            listener.displayMessage(message, J1_2(impressionStorage, clock, schedulers, rateLimiter, campaignCache, rateLimit, metricsLogger, message, triggeringEvent))
        }
    }

    override fun t(view: View, insets: g1_2): g1_2 {
        return AndroidWebViewContainer.b(this.target as AndroidWebViewContainer, view, insets)
    }

    /**
     * Every case links the completer to its target and returns a descriptive label string.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (this.kind) {
            12 -> {
                val registry = target as CameraRegistry
                // The label is returned from inside the synchronized block, and the lock is still
                // released on return.
                synchronized(registry.lock) {
                    registry.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }
            13 -> {
                val surface = this.target as androidx.camera.core.impl.B_2
                synchronized(surface.a) {
                    surface.d = completer
                }
                // The label embeds the surface's toString(), giving
                // "DeferrableSurface-termination(" + surface + ")".
                return "DeferrableSurface-termination(" + surface + ")"
            }
            14 -> {
                val executor = CameraExecutors.direct()
                val future = this.target as M_2
                androidx.camera.core.impl.utils.futures.f_2.d(false, future, completer, executor)
                return "nonCancellationPropagating[" + future + "]"
            }
            else -> {
                val deferred: AsyncJob = this.target as AsyncResult
                // The default case registers a CompletionCallback with the job, so the completer
                // is driven when the deferred job completes.
                deferred.onCompletion(CompletionCallback(2, completer, deferred))
                return "Deferred.asListenableFuture"
            }
        }
    }

    override fun onReady(provider: DependencyProvider) {
        // Kind 20 stores the provided AuthTokenSource and returns early. Every other kind falls
        // through and stores an AppCheckTokenSource instead.
        when (kind) {
            20 -> {
                val tokenProvider = target as com.google.firebase.database.android.c_2
                tokenProvider.b.set(provider.get() as AuthTokenSource?)
                return
            }
        }
        val tokenProvider = target as com.google.firebase.database.android.d_2
        tokenProvider.b.set(provider.get() as AppCheckTokenSource?)
    }

    override fun execute(): Any? {
        // Kinds 6 and 7 return the persistence call's result, while 8 and the default act only
        // through side effects and return null.
        when (this.kind) {
            6 -> return (target as com.google.android.datatransport.runtime.scheduling.persistence.c_2).h()
            7 -> return (target as com.google.android.datatransport.runtime.scheduling.persistence.d_2).f()
            8 -> (target as EventUploader).metricsStore.resetMetrics()
            else -> {
                val initializer = target as StartupScheduler
                // Every active context loaded from the event store is scheduled again with the
                // value 1; an empty store schedules nothing.
                for (context in initializer.eventStore.loadActiveContexts() as Iterable<com.google.android.datatransport.runtime.j_2>) {
                    initializer.scheduler.schedule(context, 1)
                }
            }
        }
        return null
    }

    override fun finish() {
        // Ignores kind and delegates to da_2.a with the wrapped object.
        da_2.a(this.target as da_2)
    }

    override fun onVisibilityChanged(list: List<*>, list1: List<*>) {
        // Ignores kind and passes both lists unchanged to ei.c together with the wrapped object.
        ei.c(target as ei, list, list1)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // In the Play Billing library a response code of 0 means OK. Any other code sends a
        // BillingError to the purchase listener, if one is set, and logs the code and debug
        // message to CrashReporter.
        if (billingResult.responseCode == 0) {
            val listener = BillingManager.purchaseListener
            // With no purchase listener registered, a successful acknowledgement changes nothing
            // on screen and nothing in the preferences.
            if (listener != null) {
                val purchase: Purchase = this.target as Purchase
                Log.d("ProAdDebug", "onPurchaseSuccessful: ")
                // The listener's host must be a ProFragment, or this cast throws.
                val fragment = listener.host as ProFragment
                val button = fragment.purchaseButton
                if (button != null) {
                    button.setText(R.string.subscribed)
                }
                val sameButton = fragment.purchaseButton
                if (sameButton != null) {
                    sameButton.isEnabled = false
                }
                // Only the first SKU is checked. For monthly_editor_1 the advanced-features flag
                // is set both in the stored preferences and in FeatureFlags, while other SKUs
                // still get the button update and the dialog.
                if (purchase.skus[0] == "monthly_editor_1") {
                    val preferences = PreferencesProvider.get()!!
                    preferences.putBoolean("ADVANCE_FEATURES_FREE", true)
                    FeatureFlags.advanceFeaturesFree = true
                }
                val title = fragment.getString(R.string.processed_successfully)
                val message = fragment.getString(R.string.processed_quotes)
                val onConfirm = DialogClickHandler(fragment, 1)
                // The dialog is built only while the fragment has an activity, since
                // requireActivity throws when the fragment is detached.
                if (fragment.activity != null) {
                    val builder = androidx.appcompat.app.o(fragment.requireActivity())
                    val empty = TextUtils.isEmpty(title)
                    val params = builder.a
                    // The alert icon is set only together with a non-empty title.
                    if (!empty) {
                        builder.setTitle(title)
                        params.c = IconFactory.create(IconSet.cmd_alert)
                    }
                    params.m = false
                    params.f = message
                    builder.setPositiveButton(R.string.ok, onConfirm)
                    builder.create().show()
                }
            }
        } else {
            val e2 = BillingManager.purchaseListener
            e2?.apply {
                this.onPurchaseFailed(BillingError(billingResult.responseCode))
            }
            val b: CrashReporter = CrashReporter.getInstance()
            b.log("acknowledgePurchaseResponseListener: 'response code: ' " + billingResult.responseCode + "and message: " + billingResult.debugMessage)
        }
    }
}
