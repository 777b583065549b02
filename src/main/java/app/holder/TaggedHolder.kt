package app.holder

import android.os.Trace
import checker.TypeChecker.Matcher
import com.bumptech.glide.c_2
import com.bumptech.glide.module.a_2
import com.bumptech.glide.n_2
import com.google.firebase.database.core.J_2
import com.google.firebase.database.core.i_2
import com.google.firebase.database.core.utilities.h_2
import consumers.ThrowingConsumer
import descriptor.DeclarationScope
import descriptor.ValueDescriptor
import disposables.Disposed
import enhancement.JavaTypeEnhancementState
import enhancement.Jsr305Defaults
import enhancement.ReportLevel
import equivalence.TypeCheckContext
import equivalence.TypeEqualityChecker
import errors.FatalErrors
import events.ProgressEvent
import app.imaging.RxPlugins
import predicates.Predicate
import reactive.SingleObserver
import requests.Releasable
import suppliers.Supplier
import typeref.ValueEntry
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Each constructor fixes kind and decides how owner and payload are cast later, so a method only
 * works on an instance built by the matching constructor.
 */
class TaggedHolder : SingleObserver, Supplier, h_2, Matcher {
    // Selects which of the roles below this instance plays; each constructor sets its own kind.
    val kind: Int
    val owner: Any?
    var payload: Any? = null
    var busy: Boolean = false

    constructor(kind: Int, owner: Any?, payload: Any?, busy: Boolean) {
        this.kind = kind
        this.busy = busy
        this.owner = owner
        this.payload = payload
    }

    constructor(state: JavaTypeEnhancementState, reportLevels: Predicate) {
        this.kind = 1
        this.owner = state
        this.payload = reportLevels
        // Starts busy when the state is disabled or the default annotation is reported at IGNORE.
        this.busy = state.disabled || reportLevels.invoke(Jsr305Defaults.DEFAULT_ANNOTATION) == ReportLevel.IGNORE
    }

    constructor() {
        this.kind = 3
        // Requests in owner are held weakly and can vanish once unreferenced, while payload holds
        // its requests strongly.
        this.owner = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
        this.payload = HashSet<Any?>()
    }

    constructor(observer: SingleObserver, consumer: ThrowingConsumer) {
        this.kind = 0
        this.owner = observer
        this.payload = consumer
    }

    constructor(glide: c_2, modules: ArrayList<*>, module: a_2) {
        this.kind = 2
        this.owner = glide
        this.payload = modules
    }

    constructor(owner: Any?) {
        this.kind = 5
        this.owner = owner
    }

    override fun n(obj: Any?): Boolean {
        val record = obj as J_2
        // Matches only if the record has e set or busy is true, its id is not in owner, and either
        // path contains the other.
        if (record.e || busy) {
            val writeId = record.a
            if (!(owner as List<*>).contains(writeId)) {
                val path = record.b
                val other = payload as i_2
                if (path.s(other) || other.s(path)) {
                    return true
                }
            }
        }
        return false
    }

    fun setScheduledFuture(scheduledFuture: ScheduledFuture<*>?) {
        // Locks on owner, so owner must be non-null. Once busy is true, later futures are dropped
        // rather than stored.
        synchronized(owner!!) {
            if (!busy) {
                payload = scheduledFuture
            }
        }
    }

    fun release(request: Releasable?): Boolean {
        val z: Boolean
        // A null request counts as released.
        if (request == null) {
            return true
        }
        @Suppress("UNCHECKED_CAST")
        val remove = (owner as MutableSet<Any?>).remove(request)
        @Suppress("UNCHECKED_CAST")
        val remove2 = (payload as HashSet<Any?>).remove(request)
        if (remove || remove2) {
            z = true
        } else {
            z = false
        }
        // clear runs only when the request was found in either set, so releasing twice clears
        // once.
        if (z) {
            request.clear()
        }
        return z
    }

    override fun get(): Any? {
        // Guards against re-entry while the registry is being built.
        if (busy) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection("Glide registry")
        busy = true
        try {
            return n_2.a(owner as c_2, payload as ArrayList<*>)
        } finally {
            // Reset in finally so a failed build does not leave later calls rejected as recursive.
            busy = false
            Trace.endSection()
        }
    }

    override fun isEquivalent(typeRefBase: ValueEntry, typeRefBase2: ValueEntry): Boolean {
        if (typeRefBase == typeRefBase2) {
            return true
        }
        val first = typeRefBase.descriptor()
        val second = typeRefBase2.descriptor()
        if (first !is ValueDescriptor || second !is ValueDescriptor) {
            return false
        }
        return TypeEqualityChecker.areEquivalent(
            first,
            second,
            this.busy,
            TypeCheckContext(owner as DeclarationScope, payload as DeclarationScope)
        )
    }

    override fun onSuccess(obj: Any?) {
        if (busy) {
            return
        }
        (owner as SingleObserver).onSuccess(obj)
    }

    override fun subscribeActual(event: ProgressEvent) {
        val observer = owner as SingleObserver
        try {
            (payload as ThrowingConsumer).accept(event)
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            // Set before disposing so a later onSuccess is dropped and a later onError goes to
            // RxPlugins, not the observer.
            busy = true
            event.dispose()
            // The observer gets a disposed subscription before the error, so callbacks stay in
            // subscribe-then-terminate order.
            observer.subscribeActual(Disposed.INSTANCE)
            observer.onError(e)
            return
        }
        observer.subscribeActual(event)
    }

    override fun onError(th: Throwable) {
        if (busy) {
            RxPlugins.onError(th)
        } else {
            (owner as SingleObserver).onError(th)
        }
    }

    override fun toString(): String {
        val i: Int = kind
        if (i == 1) {
            return "JavaTypeEnhancementState(jsr305=" + owner + ", getReportLevelForAnnotation=" + payload + ')'
        } else if (i == 3) {
            return super.toString() + "{numRequests=" + (owner as Set<*>).size + ", isPaused=" + busy + "}"
        } else {
            return super.toString()
        }
    }
}
