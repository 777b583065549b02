/*
 * Bundles several unrelated callback implementations in one object: the constructor stores three
 * untyped slots and a kind code, and each interface method casts those slots to the types it
 * needs. The list-click handler shows one of two icon lists on a camera screen. The h handler
 * persists a token and may broadcast a new-token intent. attach schedules a delayed task around a
 * surface-list future. execute hands a batch to an event store and a scheduler. onSuccess builds
 * and sends a metric event, onAvailable registers a connector listener and flushes queued event
 * names, and n branches on a finished task's state. Callers must fill the slots in the layout the
 * invoked method expects, or the casts throw ClassCastException.
 */
package app.editor.listeners

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.adapters.BackgroundTask
import app.adapters.IconItem
import app.callbacks.CompletionCallback
import app.concurrent.ResultCompleter
import app.concurrent.ResultResolver
import app.connector.EventConnector
import app.deferred.DeferredValue
import app.deferred.ValueProvider
import app.exec.DirectExecutor
import app.guard.LockGuard
import app.jobs.ActionRunnable
import app.metrics.ConnectorProxy
import app.metrics.MetricsLogger
import app.model.MessageData
import app.proto.ErrorCode
import app.proto.ErrorType
import app.proto.EventCode
import app.proto.EventType
import app.proto.MetricEvent
import app.results.TaskResults
import app.scheduler.EventScheduler
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.o
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback: what [target], [payload] and [extra] hold depends on which interface
 * method is invoked; [onSuccess] additionally switches on [kind].
 */
class CallbackDispatcher(val target: Any?, val payload: Any?, val extra: Any?, val kind: Int) :
    com.mikepenz.fastadapter.listeners.d_2<o>,
    com.google.android.gms.tasks.a_2,
    LockGuard.Section,
    ResultResolver,
    com.google.android.gms.tasks.h_2,
    com.google.android.gms.tasks.e_2,
    DeferredValue.Handler {

    /**
     * Reorders its arguments into the slot layout that attach reads: the future goes to target,
     * the callback list to payload, the executor to extra, and kind is fixed at 3.
     */
    constructor(
        callback: ArrayList<*>,
        future: androidx.camera.core.impl.utils.executor.c_2,
        executor: androidx.camera.core.impl.utils.executor.e_2
    ) : this(future, callback, executor, 3)

    /**
     * Position 0 shows the first five entries of payload, position 1 shows all of extra, and any
     * other position changes nothing. With the menu built by ControlClickListener, 0 gives "None"
     * plus Charm 1–4, and 1 gives "None" plus the seven eye items.
     */
    override fun o(view: View?, adapter: f_2<o>, item: o, position: Int): Boolean {
        val panel = target as CameraScreen
        when (position) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<IconItem>
                // The list must hold at least five items, or subList throws
                // IndexOutOfBoundsException.
                panel.showFilterItems(list.subList(0, 5))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<IconItem>
                panel.showFilterItems(list)
            }
        }
        return true
    }

    /**
     * Stores result under a per-app preference key. Then, for the default app only, it broadcasts
     * it as a new token when extra is null or its a field differs. The returned value wraps result
     * on every path.
     */
    override fun h(o_: Any?): Task<*> {
        val fcm = target as FirebaseMessaging
        val about = payload as String
        val token = extra as com.google.firebase.messaging.v_2?
        val result = o_ as String

        val store = FirebaseMessaging.c(fcm.c)
        val app = fcm.a
        app.checkActive()
        // For the default app the key becomes "|T|" + about + "|*", with an empty category; every
        // other app prefixes its persistence key.
        val category = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
        val decisions = fcm.i.a()
        // Encoding and writing run under the store's monitor, so other code locking the same store
        // never sees the step half done.
        synchronized(store) {
            val encoded: String? = com.google.firebase.messaging.v_2.a(result, System.currentTimeMillis(), decisions)
            // A null encoding skips the write, but the notification check below still runs.
            if (encoded != null) {
                val pref = store.a as SharedPreferences
                val key = "$category|T|$about|*"
                val payload = encoded
                // commit() writes synchronously, and its boolean success result is ignored.
                pref.edit().putString(key, payload).commit()
            }
        }

        if (token == null || (result != token.a)) {
            val app2 = fcm.a
            app2.checkActive()
            // Non-default apps never get the NEW_TOKEN broadcast, even when the value changed.
            if ("[DEFAULT]" == app2.name) {
                // The extra checkActive and the log string are only built when DEBUG logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    app2.checkActive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app2.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", result)
                com.google.firebase.messaging.j_2(fcm.c).b(intent)
            }
        }

        return TaskResults.of(result)
    }

    /**
     * Copies the callback list into a future and schedules a BackgroundTask on the delay executor
     * to run 5000 ms later. If the completer exposes a future, it attaches a cancel action to it.
     * Finally it registers a CompletionCallback that holds the scheduled handle. The string
     * returned is only a label.
     */
    override fun attach(transcoder: ResultCompleter): Any {
        val callback = payload as ArrayList<*>
        // The copy means later changes to the caller's list do not reach the future.
        val future = androidx.camera.core.impl.utils.futures.i_2(ArrayList(callback), DirectExecutor.get())
        val listener = extra as androidx.camera.core.impl.utils.executor.e_2
        val task = BackgroundTask(listener, future, transcoder, 2)
        val delay = target as androidx.camera.core.impl.utils.executor.c_2
        val scheduled = delay.schedule(task, 5000L, TimeUnit.MILLISECONDS)

        val cancel = ActionRunnable(future, 18)
        val completerFuture = transcoder.future
        // If the completer has no future, the cancel action is never attached.
        if (completerFuture != null) {
            completerFuture.addListener(cancel, listener)
        }

        val err = CompletionCallback(27, transcoder, scheduled)
        future.h(androidx.camera.core.impl.utils.futures.e_2(0, future, err), listener)

        return "surfaceList"
    }

    /**
     * Always calls the store's i0 before the scheduler's a with argument 1, and returns null.
     */
    override fun execute(): Any? {
        val r = target as EventScheduler
        val batch = payload as com.google.android.datatransport.runtime.j_2
        val report = extra as com.google.android.datatransport.runtime.i_2
        val parent = r.eventStore
        parent.i0(batch, report)
        r.workScheduler.a(batch, 1)
        return null
    }

    /**
     * Kind 5 looks up an error code for extra, and any other kind looks up an event code. Both
     * paths build an event from payload and the message, then pass its serialized bytes to sender.
     * A type missing from its map gives null, and the non-null cast then throws.
     */
    override fun onSuccess(o_: Any?) {
        val message = o_ as String
        val out = target as MetricsLogger
        when (kind) {
            5 -> {
                val cfg = MetricsLogger.ERROR_CODES[extra as ErrorType] as ErrorCode
                val bytes = out.createEvent(payload as MessageData, message)
                bytes.setErrorCode(cfg)
                val msg = bytes.build() as MetricEvent
                out.sender.c(msg.toByteArray())
            }
            else -> {
                val cfg = MetricsLogger.EVENT_CODES[extra as EventType] as EventCode
                val bytes = out.createEvent(payload as MessageData, message)
                bytes.setEventCode(cfg)
                val msg = bytes.build() as MetricEvent
                out.sender.c(msg.toByteArray())
            }
        }
    }

    /**
     * Does nothing once the proxy is marked DISABLED. Otherwise it registers and records the
     * registration before taking the lock to flush event names queued meanwhile.
     */
    override fun onAvailable(adapter: ValueProvider<*>) {
        val adapter2 = target as ConnectorProxy
        val transcoder = payload as String
        val cache = extra as EventConnector.Listener

        // The proxy was shut down before the connector became available.
        if (adapter2.registration === ConnectorProxy.DISABLED) {
            return
        }

        val results = (adapter.get() as EventConnector)
            .register(transcoder, cache)
            .also { adapter2.registration = it }

        synchronized(adapter2) {
            if (!adapter2.pendingEvents.isEmpty()) {
                results.setEventNames(adapter2.pendingEvents)
                // A new set replaces clear(), so the set just handed to setEventNames is not
                // emptied afterwards.
                adapter2.pendingEvents = HashSet()
            }
        }
    }

    /**
     * Checks j() first, then a non-null g(), and each passes its value to onComplete. Otherwise
     * the shared flag decides: getAndSet returns false on the first such call, so nothing happens,
     * and true on the second and later, which call out.a(). The result is TaskResults.of(null) in
     * every case.
     */
    override fun n(o_: Task<*>): Any {
        @Suppress("UNCHECKED_CAST")
        val onComplete = target as com.google.android.gms.tasks.i_2<Any?>

        if (o_.j()) {
            onComplete.d(o_.h())
        } else if (o_.g() != null) {
            onComplete.c(o_.g())
        } else {
            val recycle = payload as AtomicBoolean
            if (recycle.getAndSet(true)) {
                val out = extra as com.google.android.gms.tasks.k_2
                out.a()
            }
        }
        return TaskResults.of(null)
    }
}
