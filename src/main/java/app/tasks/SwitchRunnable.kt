/*
 * Packs many small deferred jobs into one Runnable. switchNumb picks the branch that run executes,
 * and target and param are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException only when the runnable runs. Each branch does one job and returns. A job may
 * post a delayed task, forward a value or result to a callback, run a wrapped Runnable with setup
 * or follow-up work, or delegate to a static helper. The numbers 0 to 28 each have their own
 * branch, and any other number falls to the last one.
 */
package app.tasks

import app.adapters.MultiCallbackDispatcher
import app.adapters.ToolItemHolder
import app.imaging.ErrorLog
import app.subscription.SubscriptionFragment

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log

import androidx.camera.core.f0_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.G_2
import androidx.camera.core.impl.n_2
import androidx.camera.core.j0_2
import androidx.camera.core.u0_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.TransportImpl
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.components.OptionalProvider
import com.google.firebase.components.s_2
import com.google.firebase.database.core.I_2
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.aj
import com.inmobi.media.an
import com.inmobi.media.cx
import com.inmobi.media.ht
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState

import concurrency.CancelableTask
import eventing.EventPriority
import fonts.TypefaceCallback
import futures.FutureCompleter
import injection.ValueSupplier
import reporting.BlockingReportSender
import scheduling.SerialTaskQueue
import surfaces.SurfaceUseTracker
import v4.DataEvent

import java.util.ArrayList
import java.util.HashSet
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException

import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView

class SwitchRunnable(_switchNumb: Int, _target: Any?, _param: Any?): Runnable {

    val switchNumb = _switchNumb
    val target = _target
    val param = _param

    override fun run() {
        when(switchNumb) {

            0 -> {
                val handler = AsyncHandlers.create(Looper.getMainLooper())
                // Math.max(1000, 1) is always 1000, so nextInt yields 0 to 999 and the delay on
                // the main looper is 5000 to 5999 ms.
                val t = Random().nextInt(Math.max(1000, 1)) + 5000
                val param = param as Context
                handler.postDelayed(SelectedLayoutView(param, 0), t.toLong())
            }

            1 -> {
                val target = target as BlockingReportSender
                try {
                    val transport = target.transport
                    val priority = EventPriority.HIGHEST
                    if (transport is TransportImpl) {
                        // Only a TransportImpl is handed to the runtime, with a context built at
                        // HIGHEST priority; any other transport only logs a warning, when WARN (5)
                        // is loggable for the tag.
                        val transportContext = transport.a.a(priority)
                        TransportRuntime.a().d.a(transportContext, 1)
                    } else {
                        val tag = "TRuntime.".concat("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                    // Sending is best effort; failures are ignored.
                }
                // The countdown sits after the try, so a thread waiting on the latch is released
                // whether or not sending succeeded.
                val p1 = param as CountDownLatch
                p1.countDown()
            }

            2 -> {
                val target = target as CancelableTask
                // Skips the wrapped Runnable once the task is cancelled; a cancellation that
                // arrives after this check does not stop a run already under way.
                if (!target.cancelled.get()) {
                    val p0 = param as Runnable
                    p0.run()
                }
            }

            3 -> {
                val target = target as SubscriptionFragment
                val pageList = param as ArrayList<*>
                // Cycles the pages: the last index (size - 1) wraps to 0, so with 3 pages the
                // order is 0, 1, 2, 0. With an empty list the test compares against -1, so the
                // index simply increments.
                if (target.currentPage == pageList.size - 1) {
                    target.currentPage = 0
                } else {
                    target.currentPage++
                }
                // viewPager must be set by now, or the !! throws.
                target.viewPager!!.b(target.currentPage)
            }

            4 -> {
                val target = target as TypefaceCallback
                target.deliverTypeface(param as Typeface)
            }

            5 -> {
                val target = target as ToolItemHolder
                val imageView = target.secondaryView
                val param = param as Bitmap
                (imageView as GraphImageView).setImageBitmap(param)
            }

            6 -> {
                val target = target as JobInfoSchedulerService
                val param = param as JobParameters
                // false tells JobScheduler that the job does not need rescheduling.
                target.jobFinished(param, false)
            }

            7 -> {
                val target = target as SerialTaskQueue
                val param = param as Runnable
                try {
                    param.run()
                } finally {
                    // scheduleNext runs in finally, so the queue advances even when the task
                    // throws; the exception still propagates to the caller.
                    target.scheduleNext()
                }
            }

            8 -> {
                val target = target as androidx.camera.core.d_2
                val param = param as MultiCallbackDispatcher
                param.dispatch(target)
            }

            9 -> {
                val target = target as f0_2
                val param = param as G_2.a_2
                param.b(target)
            }

            10 -> {
                val target = target as j0_2
                val param = param as u0_2
                target.a(param)
            }

            11 -> {
                val target = target as SurfaceUseTracker
                val param = param as n_2
                // All changes happen under the tracker's lock. Removing a surface that is not in
                // the set changes nothing, and the release completer is completed with null only
                // when the set becomes empty; both release fields are then cleared.
                synchronized(target.lock) {
                    (target.activeSurfaces as HashSet<Any?>).remove(param)
                    if ((target.activeSurfaces as HashSet<Any?>).isEmpty()) {
                        (target.releaseCompleter as FutureCompleter).complete(null)
                        target.releaseCompleter = null
                        target.releaseFuture = null
                    }
                }
            }

            12 -> {
                val target = target as DeferrableSurface
                val param = param as String
                try {
                    // Any exception from the two calls in this try is logged with param as the
                    // stack-trace text and then rethrown, wrapped in an IllegalArgumentException.
                    target.e.get()
                    target.e(
                        DeferrableSurface.h.decrementAndGet(), DeferrableSurface.g.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    ErrorLog.logError(
                        "DeferrableSurface", "Unexpected surface termination for " + target + "\nStack Trace:\n" + param,
                        null
                    )
                    synchronized(target.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                target, target.c, target.b
                            ),
                            e
                        )
                    }
                }
            }

            13 -> {
                val target = target as androidx.camera.core.impl.utils.futures.i_2
                // Acts only while the future is pending: the completer is failed with a
                // TimeoutException first, then the future is cancelled with interruption allowed.
                if (!target.isDone) {
                    val exception = TimeoutException("Cannot complete surfaceList within 5000")
                    val param = param as FutureCompleter
                    param.fail(exception)
                    target.cancel(true)
                }
            }

            14 -> {
                val target = target as OptionalProvider
                val param = param as ValueSupplier
                // Requires target.b to still be identical to OptionalProvider.d; any other value
                // throws, so a second call fails.
                if (target.b !== OptionalProvider.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The old handler is swapped out and the value stored under the lock, but
                // onAvailable is called after the lock is released, so handler code never runs
                // while holding target's monitor.
                val provider = synchronized(target) {
                    val handler = target.a
                    target.a = null
                    target.b = param
                    handler
                }
                provider.onAvailable(param)
            }

            15 -> {
                val target = target as s_2
                val param = param as ValueSupplier
                synchronized(target) {
                    // Under target's lock, the supplier is queued in target.a while target.b is
                    // null; once target.b exists, the supplier's value is fetched and added to it
                    // right away.
                    if (target.b == null) {
                        target.a.add(param)
                    } else {
                        target.b.add(param.get())
                    }
                }
            }

            16 -> {
                val target = target as com.google.firebase.concurrent.a_2
                // The thread priority and, when present, the StrictMode policy are applied to the
                // current thread before param runs, and they stay in effect after it returns.
                Process.setThreadPriority(target.c)
                val policy = target.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val param = param as Runnable
                param.run()
            }

            17 -> {
                val target = target as Callable<*>
                val param = param as com.google.firebase.concurrent.g_2
                try {
                    // The result of call() goes to param.a; any Exception it throws goes to
                    // param.b instead.
                    param.a(target.call())
                } catch (e: Exception) {
                    param.b(e)
                }
            }

            18 -> {
                val target = target as com.google.firebase.crashlytics.internal.common.l_2
                val param = param as String
                target.c(param, false)
            }

            19 -> {
                val controller = (target as com.google.firebase.crashlytics.internal.common.p_2).g
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.n
                // Writes only when there is no crash handler or its flag is false. The timestamp
                // is in whole seconds, so 12345 ms becomes 12.
                if (crashHandler == null || !crashHandler.e.get()) {
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.e()
                    // Without an open session the event is dropped and a warning is logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val coordinator = controller.m
                        val message = "Persisting non-fatal event for session ".concat(sessionId)
                        // Level 2 is VERBOSE, so the message is logged only when verbose logging
                        // is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(param as Throwable, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
            }

            20 -> {
                val param = param as DataEvent
                val target = target as I_2.b_2
                target.a(param.data)
            }

            21 -> {
                val p0 = param as com.google.android.gms.tasks.i_2
                val firebaseMessaging = target as FirebaseMessaging
                try {
                    // The result goes to p0.b and any Exception to p0.a, so p0 is settled either
                    // way; case 22 follows the same pattern.
                    val obj = firebaseMessaging.a()
                    p0.b(obj)
                } catch (e: Exception) {
                    p0.a(e)
                }
            }

            22 -> {
                val param = param as com.google.android.gms.tasks.i_2
                val target = target as com.google.firebase.messaging.n_2
                try {
                    val obj = target.a()
                    param.b(obj)
                } catch (e: Exception) {
                    param.a(e)
                }
            }

            23 -> {
                // Cases 23 to 28 and the default only forward target and param to static helpers.
                aj.j(target as aj, param as ht)
            }

            24 -> {
                an.l(target as an, param as com.inmobi.media.g_2)
            }

            25 -> {
                cx.a(target as cx, param as String)
            }

            26 -> {
                UnityAdsImplementation.a(target as IUnityAdsLoadListener, param as String)
            }

            27 -> {
                BiddingBaseManager.a(target as BiddingBaseManager, param as BiddingSignals)
            }

            28 -> {
                BiddingBaseManager.b(target as BiddingBaseManager, param as String)
            }

            else -> {
                // Any switchNumb outside 0 to 28, including negative values, ends up here.
                ShowOperationState.b(target as ShowOperationState, param as String)
            }
        }
    }
}
