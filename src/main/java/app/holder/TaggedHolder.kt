/*
 * Packs several unrelated roles into one class, with kind choosing the role. Kind 0 wraps a
 * SingleObserver and hands each subscription to a Consumer first. Kind 1 holds nullability
 * settings. Kind 2 builds a Glide Registry with a reentrancy guard. Kind 3 tracks requests in two
 * sets. Every method reinterprets owner and payload for its own role, so a method must only be
 * called on an instance built for that role.
 */
package app.holder

import android.os.Trace
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.n_2
import com.bumptech.glide.request.Request
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier
import com.google.firebase.database.core.J_2
import com.google.firebase.database.core.i_2
import com.google.firebase.database.core.utilities.h_2
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.EmptyDisposable
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaNullabilityAnnotationSettingsKt
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality
import app.imaging.RxPlugins
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ScheduledFuture

class TaggedHolder : SingleObserver<Any?>, GlideSupplier<Registry>, h_2, TypeConstructorEquality {
    // Selects which of the roles below this instance plays; each constructor sets its own kind.
    val kind: Int
    /**
     * owner and payload are untyped, and each method casts them to what its role needs. A call on
     * the wrong kind therefore throws at the cast.
     */
    val owner: Any?
    var payload: Any? = null
    /**
     * The flag's meaning depends on the method that reads it. It can mean failed subscription,
     * build in progress, futures blocked, paused, or a flag passed to type-parameter equivalence.
     */
    var busy: Boolean = false

    constructor(kind: Int, owner: Any?, payload: Any?, busy: Boolean) {
        this.kind = kind
        this.busy = busy
        this.owner = owner
        this.payload = payload
    }

    constructor(state: Jsr305Settings, reportLevels: (FqName) -> ReportLevel) {
        this.kind = 1
        this.owner = state
        this.payload = reportLevels
        // Set when JSR-305 handling is disabled or when the JSpecify package resolves to IGNORE.
        this.busy = state.isDisabled || reportLevels.invoke(JavaNullabilityAnnotationSettingsKt.getJSPECIFY_ANNOTATIONS_PACKAGE()) == ReportLevel.IGNORE
    }

    constructor() {
        this.kind = 3
        // The weak-keyed set lets requests be collected while still listed. The HashSet keeps
        // strong references to the requests it holds.
        this.owner = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
        this.payload = HashSet<Any?>()
    }

    constructor(observer: SingleObserver<Any?>, consumer: Consumer<Disposable>) {
        this.kind = 0
        this.owner = observer
        this.payload = consumer
    }

    constructor(glide: Glide, modules: ArrayList<*>, module: AppGlideModule?) {
        this.kind = 2
        this.owner = glide
        this.payload = modules
    }

    constructor(owner: Any?) {
        this.kind = 5
        this.owner = owner
    }

    /**
     * True only if the record's e flag or busy holds, the record's a is absent from the owner
     * list, and its b relates to payload through s in either direction.
     */
    override fun n(obj: Any?): Boolean {
        val record = obj as J_2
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
        // Both writers and readers of payload must lock owner. Once busy is set, later futures are
        // dropped rather than stored.
        synchronized(owner!!) {
            if (!busy) {
                payload = scheduledFuture
            }
        }
    }

    fun release(request: Request?): Boolean {
        val z: Boolean
        if (request == null) {
            // A null request counts as released.
            return true
        }
        @Suppress("UNCHECKED_CAST")
        val remove = (owner as MutableSet<Any?>).remove(request)
        @Suppress("UNCHECKED_CAST")
        val remove2 = (payload as HashSet<Any?>).remove(request)
        // Removal from either set counts as success. A request found in neither set is not cleared
        // and the call returns false.
        if (remove || remove2) {
            z = true
        } else {
            z = false
        }
        if (z) {
            request.clear()
        }
        return z
    }

    override fun get(): Registry {
        // busy stays true for the whole build, so a nested get from a module throws instead of
        // recursing.
        if (busy) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection("Glide registry")
        busy = true
        try {
            return n_2.a(owner as Glide, payload as ArrayList<*>)
        } finally {
            busy = false
            Trace.endSection()
        }
    }

    override fun equals(typeRefBase: TypeConstructor, typeRefBase2: TypeConstructor): Boolean {
        if (typeRefBase == typeRefBase2) {
            return true
        }
        val first = typeRefBase.declarationDescriptor
        val second = typeRefBase2.declarationDescriptor
        // Past the identity check, only two type parameters can be equal.
        if (first !is TypeParameterDescriptor || second !is TypeParameterDescriptor) {
            return false
        }
        return DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(
            first,
            second,
            this.busy,
            { a: DeclarationDescriptor?, b: DeclarationDescriptor? -> a == (owner as CallableDescriptor) && b == (payload as CallableDescriptor) }
        )
    }

    override fun onSuccess(obj: Any) {
        // After onSubscribe has failed, a late success is ignored.
        if (busy) {
            return
        }
        (owner as SingleObserver<Any?>).onSuccess(obj)
    }

    override fun onSubscribe(event: Disposable) {
        val observer = owner as SingleObserver<Any?>
        try {
            (payload as Consumer<Disposable>).accept(event)
        } catch (e: Throwable) {
            // Fatal errors are rethrown. Otherwise the upstream is disposed, and the downstream
            // gets an empty disposable before its error, so onSubscribe still precedes onError.
            Exceptions.throwIfFatal(e)
            busy = true
            event.dispose()
            observer.onSubscribe(EmptyDisposable.INSTANCE)
            observer.onError(e)
            return
        }
        observer.onSubscribe(event)
    }

    override fun onError(th: Throwable) {
        if (busy) {
            // Errors arriving after a failed subscription go to the global handler, so the
            // observer never gets a second onError.
            RxPlugins.onError(th)
        } else {
            (owner as SingleObserver<Any?>).onError(th)
        }
    }

    override fun toString(): String {
        // Only kinds 1 and 3 have their own text, and kind 3 reports the weak set's size.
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
