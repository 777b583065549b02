/*
 * Implements many callback and factory interfaces in a single class, and the kind passed to the
 * constructor chooses what construct and d build. Most methods are independent and keep no state:
 * console logging, an identity function, an always-true predicate, collage layout sizing, buffer
 * sink creation, wrapping of registrar components, incrementing a counter node in a data snapshot,
 * and a binder call that hands a callback to a remote service. kind is the only field.
 */
package app.bridge

import android.content.Context
import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import app.dispatch.TaskDispatcher
import app.imaging.ParcelWriter
import app.services.ProviderHolder
import app.transport.ProductDetailsListener

import b3.s_2

import com.bumptech.glide.load.engine.E_2
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.database.core.J_2

import app.editor.j0_2

import io.grpc.internal.X2_2
import io.grpc.okhttp.y_2

import java.util.ArrayDeque
import java.util.logging.Level

import okio.Buffer

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView

/**
 * Shared implementation of several callback interfaces; [kind] selects the variant where methods differ.
 */
class ServiceBridge(@JvmField val kind: Int) : A1.c_2, y7.r_2, K4.o, com.google.firebase.components.h_2,
    com.google.firebase.components.g_2, F2.n_2, ai.deepar.ar.p_2, u.a_2, t0.b_2, s_2, cc.a_2,
    A1.a_2, com.google.android.gms.ads.internal.util.client.c_2, com.google.firebase.database.core.utilities.h_2,
    com.google.gson.internal.m_2, X2_2, hc.d_2, org.greenrobot.eventbus.h_2, w4.a_2 {

    constructor(context: Context, q: b3.q_2) : this(13) {
        val transforms = ArrayList<Any?>()
        val listener = ProductDetailsListener()
        val destination = P1.a_2.e
        // The runtime is initialized first because getInstance on the next line reads the runtime
        // that this call sets up.
        TransportRuntime.initialize(context)
        TransportRuntime.getInstance().newFactory(destination)
        P1.a_2.d.contains(O1.c_2("json"))
        transforms.add(listener)
    }

    constructor(x_sessionInternal: Any?, kind: Int) : this(kind)

    override fun a(): Any {
        return E_2()
    }

    /**
     * Returns its input unchanged, null included.
     */
    override fun apply(t: Any?): Any? {
        return t
    }

    /**
     * Writes to standard output as "[LEVEL] message".
     */
    override fun b(level: Level, msg: String) {
        println("[" + level + "] " + msg)
    }

    /**
     * Prints the stack trace to System.out as well, so the message and its trace appear in the
     * same stream.
     */
    override fun i(level: Level, msg: String, err: Throwable) {
        println("[" + level + "] " + msg)
        err.printStackTrace(System.out)
    }

    /**
     * Keeps the registrar's order. Each component whose field a is non-null is rebuilt with the
     * same fields, but its provider slot becomes a TaskDispatcher wrapping the original.
     * Components whose a is null are passed through as they are. An element that is not a b_2
     * makes the cast throw ClassCastException.
     */
    override fun c(registrar: ComponentRegistrar): MutableList<Any?> {
        val components = mutableListOf<Any?>()
        for (component in registrar.components) {
            val updated = component as com.google.firebase.components.b_2
            val className = updated.a
            if (className != null) {
                val containerProvider = TaskDispatcher(3, className, updated)
                val type = updated.e
                val lifecycle = updated.g
                val interfaces = updated.b
                val dependencies = updated.c
                val creator = updated.d
                components.add(
                    com.google.firebase.components.b_2(
                        className, interfaces, dependencies, creator, type, containerProvider, lifecycle
                    )
                )
            } else {
                components.add(updated)
            }
        }
        return components
    }

    override fun construct(): Any {
        // Kind 18 gives an empty ArrayDeque, and every other kind gives l_2(true).
        return when (kind) {
            18 -> ArrayDeque<Any?>()
            else -> com.google.gson.internal.l_2(true)
        }
    }

    override fun d(container: androidx.appcompat.widget.x_2?): Any {
        // Kind 6 ignores container; any other kind requires a non-null container, or !! throws
        // NullPointerException.
        return when (kind) {
            6 -> DefaultComponent()
            else -> ProviderHolder(container!!.c(R5.a_2::class.java))
        }
    }

    /**
     * Sizes both views to a 4:3 box. Example: mSizeCollage 801 gives height (801 × 0.75 = 600.75)
     * truncated to 600, and the collage height scale becomes 600 / (collage height + 2 × padding).
     * frmBlurCollage must sit in a RelativeLayout and mViewBottom in a FrameLayout, or the casts
     * throw.
     */
    override fun adjustLayout(frmBlurCollage: View, mSizeCollage: Int, collageView: CollageView, mViewBottom: View) {
        val linearLayoutParams = frmBlurCollage.layoutParams as RelativeLayout.LayoutParams
        val height = (mSizeCollage * 3.0f / 4.0f).toInt()
        linearLayoutParams.height = height
        linearLayoutParams.width = mSizeCollage
        collageView.scaleHeight(height / (collageView.height + collageView.paddingLayout * 2.0f))
        collageView.scaleWidth(linearLayoutParams.width / (collageView.width + collageView.paddingLayout * 2.0f))
        val layoutParams = mViewBottom.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = height
        layoutParams.width = mSizeCollage
        mViewBottom.requestLayout()
    }

    /**
     * Empties the caller's list in place; the argument must be a MutableList.
     */
    override fun f(recentList: Any?) {
        (recentList as MutableList<*>).clear()
    }

    fun createSink(initialCapacity: Int): y_2 {
        // Clamps the chunk size to 4096..1048576: 100 becomes 4096, 2,000,000 becomes 1048576, and
        // 50,000 stays 50,000.
        val chunkSize = Math.min(1048576, Math.max(4096, initialCapacity))
        return y_2(Buffer(), chunkSize)
    }

    fun incrementCounter(sd: K4.k_2): K4.p_2 {
        val mutableData = sd.a
        val snapshot = mutableData.a as com.google.firebase.database.snapshot.s_2
        val pathSegment = sd.b
        // A missing child, meaning a null value, starts the counter at 1. Otherwise the stored
        // value must be a Long and gets 1 added, so 41 becomes 42. In both cases the child is
        // written back through C, and the result wraps true with the updated child.
        if (snapshot.p(pathSegment).value == null) {
            val initial: Int = 1
            com.google.firebase.crashlytics.internal.metadata.o(pathSegment).h(initial)
            val converted = com.google.firebase.database.core.utilities.encoding.b_2.a(initial)
            com.google.firebase.database.core.utilities.m_2.c(converted)
            val node = j0_2.a(converted, com.google.firebase.database.snapshot.k_2.e)
            mutableData.a = (mutableData.a as com.google.firebase.database.snapshot.s_2).C(pathSegment, node)
        } else {
            val current = (mutableData.a as com.google.firebase.database.snapshot.s_2).p(pathSegment).value as Long
            val next: Long = current + 1L
            com.google.firebase.crashlytics.internal.metadata.o(pathSegment).h(next)
            val converted = com.google.firebase.database.core.utilities.encoding.b_2.a(next)
            com.google.firebase.database.core.utilities.m_2.c(converted)
            val node = j0_2.a(converted, com.google.firebase.database.snapshot.k_2.e)
            mutableData.a = (mutableData.a as com.google.firebase.database.snapshot.s_2).C(pathSegment, node)
        }
        return K4.p_2(true, (mutableData.a as com.google.firebase.database.snapshot.s_2).p(pathSegment))
    }

    override fun k(input: String): Boolean {
        val worker = ai.deepar.ar.n_2(input, 1)
        // Starts the worker and returns true right away, without waiting for it.
        worker.start()
        return true
    }

    override fun n(o: Any?): Boolean {
        return (o as J_2).e
    }

    /**
     * Sends a synchronous binder call, code 1 with flags 0, carrying the callback that will
     * complete the task. The writes must stay in the order the receiving service reads them:
     * interface token, int 1, header block, then the callback binder. readException rethrows an
     * error reported by the remote side, and the finally block recycles both parcels even when the
     * call fails.
     */
    override fun p(service: Any?, task: Any?) {
        val client: I2.g_2 = service as V2.b_2
        val completionSource = task as com.google.android.gms.tasks.i_2?
        val proxy = client.y() as V2.d_2
        val callback = V2.g_2(completionSource)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        V2.a_2.a
        parcel.writeInt(1)
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293))
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            proxy.a.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    /**
     * Accepts every input.
     */
    override fun test(o: Any?): Boolean {
        return true
    }
}
