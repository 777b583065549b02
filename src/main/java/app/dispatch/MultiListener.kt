/*
 * Serves as one callback object for many unrelated interfaces: camera, AR, menu, filter, network,
 * reactive, Gson and ad callbacks. The integer `kind` picks the branch in the few methods that
 * switch on it. Nearly every callback casts `target` to the type it needs and hands the work to
 * that object. Because of this, each instance must be built with a target that matches the
 * callbacks that will actually reach it. The constructors differ only in how `target` is filled:
 * left null, passed in, created from `kind`, or set to a flow.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.net.ConnectivityManager
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import bitmaps.BitmapResultListener
import capture.CaptureCallback
import app.layout.curve.CollageImageView
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.Cd
import com.google.android.gms.internal.ads.Pz
import com.google.android.gms.internal.ads.lu
import com.google.android.material.bottomnavigation.BottomNavigationView
import common.ActivityHolder
import editor.CameraFragment
import editor.SaveCallback
import effects.FilterAppliedListener
import filters.FilterItem
import graph.GraphRenderer
import host.CollageHost
import processing.FilterProcessor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoongetmodal.CartoonGetData
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import tasks.DeferredTask
import tasks.PictureListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.EnumMap
import java.util.Locale
import java.util.WeakHashMap

class MultiListener : androidx.camera.core.impl.S_2, ai.deepar.ar.b_2, androidx.appcompat.view.menu.k_2, L0.e_2,
    N9.K_2<Any?>, N9.d_2, O9.n_2, CaptureCallback, PictureListener, b5.l_2, Callback<Any>,
    androidx.appcompat.widget.G0_2, z1.g_2, com.google.firebase.database.core.h_2,
    com.google.gson.internal.m_2<Any>, com.mikepenz.fastadapter.u_2, FilterAppliedListener, t7.t_2<Any?>,
    BitmapResultListener, p2.b_2, com.bumptech.glide.load.data.e_2<Any?>, Pz,
    com.google.android.gms.tasks.e_2<Any?> {
    /**
     * `kind` is read by onFilterApplied (6 or other), onSuccess (22 or other) and toString (13 or
     * other). It is set once, by a constructor.
     */
    @JvmField
    val kind: Int
    /**
     * `target` is untyped. Each override casts it to the type that override expects.
     */
    @JvmField
    var target: Any? = null

    /**
     * `flag` is not stored, and `target` stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(callback: Any?, kind: Int) {
        this.kind = kind
        target = callback
    }

    constructor(kind: Int) {
        this.kind = kind
        // For example, kind 17 gives a Handler on the main looper and kind 19 gives a SparseArray.
        // Every other kind gets a set backed by a WeakHashMap, so entries can be dropped once
        // nothing else holds them.
        target = when (kind) {
            17 -> Handler(Looper.getMainLooper())
            19 -> SparseArray<Any>()
            else -> Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
        }
    }

    /**
     * `job` is ignored. Only the flow is kept, and collect() delegates to it.
     */
    constructor(flow: N9.I_2<Any?>, job: K9.S0_2) {
        this.kind = 5
        target = flow
    }

    override fun A(s: String) {
        Log.d("DeepAR", "effectSwitched: " + s)
    }

    override fun D(image: Image) {}

    override fun H(s: String) {}

    override fun J(value: M0.g_2) {}

    override fun L(arErrorType: Int, s: String) {
        Log.d("DeepAR", "error: " + ai.deepar.ar.a_2.f(arErrorType) + "  " + s)
    }

    /**
     * Both branches take the view's old bitmap, detach it from the view, and then recycle it, so
     * the view never draws a recycled bitmap. Next they show the new bitmap with the view's
     * current display matrix and tell the CollageActivity host through onImageUpdated().
     */
    override fun onFilterApplied(bitmap: Bitmap) {
        when (kind) {
            6 -> {
                val holder = target as Cd
                val previous = (holder.b as CollageImageView).getmBitmap()
                (holder.b as CollageImageView).setImageBitmap(null)
                // The isRecycled check keeps an already recycled bitmap from being recycled again.
                if (previous != null && !previous.isRecycled) {
                    previous.recycle()
                }
                val view = holder.b as CollageImageView
                view.displayBitmap(bitmap, view.getDisplayMatrix(), 1.0f, 4.0f)
                val host: CollageHost = holder.d as CollageActivity
                host.onImageUpdated()
            }
            else -> {
                val holder = target as lu
                val previous = (holder.a as CollageImageView).getmBitmap()
                (holder.a as CollageImageView).setImageBitmap(null)
                if (previous != null && !previous.isRecycled) {
                    previous.recycle()
                }
                val view = holder.a as CollageImageView
                view.displayBitmap(bitmap, view.getDisplayMatrix(), 1.0f, 4.0f)
                (holder.a as CollageImageView).setGpuFilterType((holder.b as FilterItem).filterType)
                val host: CollageHost = (holder.c as ActivityHolder).activity as CollageActivity
                host.onImageUpdated()
            }
        }
    }

    /**
     * This drops the delayed tasks that q() posts with this menu as the token.
     */
    override fun N(menu: androidx.appcompat.view.menu.m_2, item: androidx.appcompat.view.menu.p_2) {
        (target as androidx.appcompat.view.menu.g_2).f.removeCallbacksAndMessages(menu)
    }

    override fun P(): String? {
        return target as String?
    }

    override fun Q(menu: androidx.appcompat.view.menu.m_2) {}

    fun setGraphBitmap(bitmap: Bitmap) {
        ((target as GraphRenderer).viewRef.get() as GraphImageView).setImageBitmap(bitmap)
    }

    fun registerEventListener(listener: h3.b_2) {
        val sdk = target as com.google.android.gms.internal.measurement.m0_2
        // The duplicate check and the insertion happen under the same lock on `sdk.e`, so two
        // threads cannot both add the same listener. A duplicate is only logged, and the method
        // returns without registering.
        val wrapper = synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener == (sdk.e[i] as Pair<*, *>).first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = com.google.android.gms.internal.measurement.k0_2(listener)
            sdk.e.add(Pair(listener, created))
            created
        }
        // Registration is first tried directly on the calling thread. If one of the listed
        // exception types is thrown, or if `sdk.i` is null, the wrapper is instead posted through
        // `sdk.f`. Any other exception is rethrown.
        if (sdk.i != null) {
            try {
                sdk.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException ->
                        Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        sdk.f(com.google.android.gms.internal.measurement.u0_2(sdk, wrapper))
    }

    override fun a() {
        ((target as io.reactivex.internal.operators.maybe.b_2).b as t7.t_2<Any?>).a()
    }

    override fun b(disposable: w7.b_2) {
        z7.b_2.k(target as io.reactivex.internal.operators.maybe.b_2, disposable)
    }

    override suspend fun collect(collector: N9.g_2<Any?>) {
        (target as N9.I_2<Any?>).collect(collector)
    }

    /**
     * For a type such as EnumMap<TimeUnit, String>, TimeUnit.class becomes the key class. A raw
     * EnumMap, or a key that is a wildcard or a type variable, throws.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw com.google.gson.l_2("Invalid EnumMap type: " + type.toString(), 20)
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw com.google.gson.l_2("Invalid EnumMap type: " + type.toString(), 20)
        }
        // Nothing only satisfies the generic bound. The actual key class comes from `keyType` at
        // runtime.
        return createEnumMap<Nothing>(keyType)
    }

    // The key type is only known at runtime, so the map is built through an unchecked cast.
    @Suppress("UNCHECKED_CAST")
    private fun <E : Enum<E>> createEnumMap(keyType: Class<*>): Any {
        return EnumMap<E, Any?>(keyType as Class<E>)
    }

    override fun e(): androidx.camera.core.impl.x_2 {
        return target as androidx.camera.core.impl.x_2
    }

    override fun get(): Any? {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The nullable cast lets a
        // missing service come back as null.
        return (target as Context).getSystemService("connectivity") as ConnectivityManager?
    }

    /**
     * The shared FilterProcessor instance is torn down before the bitmap is forwarded: its
     * executor is shut down, its listener cleared and the static instance set to null. The next
     * filter run therefore starts from a new processor.
     */
    override fun onBitmapResult(bitmap: Bitmap) {
        val processor = FilterProcessor.instance
        if (processor != null) {
            val executor = processor.executor
            executor?.shutdown()
            processor.listener = null
        }
        FilterProcessor.instance = null
        (target as BitmapResultListener).onBitmapResult(bitmap)
    }

    override fun k() {}

    /**
     * `U4.S_2.AUTO` is sent only when `controller.j` is set. After the dismissal, `j` and `k` are
     * cleared, so a second call does not report again.
     */
    override fun n() {
        val display = target as X4.b_2
        val controller = display.h
        if (controller.j != null) {
            val callbacks = controller.k
            callbacks?.b(U4.S_2.AUTO)
        }
        val activity = display.f
        val current = display.h
        b5.e_2.a("Dismissing fiam")
        current.c(activity)
        current.j = null
        current.k = null
    }

    override fun onError(e: Throwable) {
        ((target as io.reactivex.internal.operators.maybe.b_2).b as t7.t_2<Any?>).onError(e)
    }

    /**
     * The loading dialog is dismissed on every path. The body is stored on the activity whenever
     * it is non-null.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        // Unsuccessful responses and empty bodies skip the update.
        if (response.isSuccessful && response.body() != null) {
            println( "CartoonFragment.onResponse  get method  " + response.body())
            // The body is known to be non-null here.
            val cartoonGetData: CartoonGetData = response.body()!! as CartoonGetData
            val activity = target as CartoonActivity
            activity.data = cartoonGetData
            // Even when the body itself is present, the image load and the reveal of `binding.b`
            // still need a non-null `data`.
            if (response.body() != null && (response.body() as CartoonGetData?)?.data != null) {
                activity.dialog?.dismiss()

                Glide.with(activity).load(((response.body()!! as CartoonGetData).data.result_url)).into(
                    activity.binding.d as ImageView
                )

                (activity.binding.b as ImageView).visibility = View.VISIBLE
            }
        }
        (target as CartoonActivity).dialog?.dismiss()
        println( "CartoonFragment.onResponse  get method  " + response.body())
    }

    /**
     * On a transport failure, only the message is printed and the dialog closed. `activity.data`
     * is left unchanged.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        println("CartoonFragment.onFailure   get mothod fail  " + t.message)
        (target as CartoonActivity).dialog?.dismiss()

    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 22 forwards the value to the downstream observer held in `target.b`.
            22 -> ((target as io.reactivex.internal.operators.maybe.b_2).b as t7.t_2<Any?>).onSuccess(o)
            else -> (target as v6.n_2).c.h()
        }
    }

    /**
     * Each capture is saved under a name built from a millisecond timestamp, so the files sort in
     * capture order.
     */
    override fun onPictureTaken(bitmap: Bitmap) {
        val fragment = target as CameraFragment
        val format: Format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.ENGLISH)
        val file = File(fragment.saveDir, format.format(System.currentTimeMillis()) + ".jpg")
        val stream = ByteArrayOutputStream()
        // The file gets a .jpg name and the bytes are JPEG-encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bytes = stream.toByteArray()
        val callback = SaveCallback(fragment)
        // Handler() binds to the calling thread's Looper, so this method has to run on a thread
        // that has one.
        val handler = Handler()
        // Writes the encoded picture to the file on a background worker thread.
        val task = DeferredTask(bytes, file, handler, callback, 17, false)
        // The write is posted to the looper of the named "FallbackCameraThread", not run on the
        // calling thread.
        com.otaliastudios.cameraview.internal.l_2.a("FallbackCameraThread").c.post(task)
    }

    /**
     * Clears all pending hover tasks, then finds the entry whose menu is `menu` and schedules a
     * task with the entry that follows it. For example, with three entries, a match at index 1
     * passes entry 2, and a match at index 2 passes null. When nothing matches, the method returns
     * with the callbacks already cleared.
     */
    override fun q(menu: androidx.appcompat.view.menu.m_2, item: androidx.appcompat.view.menu.p_2) {
        val popup = target as androidx.appcompat.view.menu.g_2
        val handler = popup.f
        // Clearing first means only the latest hover's task is left queued.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.h
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as androidx.appcompat.view.menu.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < infos.size) infos[index] as androidx.appcompat.view.menu.e_2 else null
        // Delays the hover handling so the pointer can move into an open submenu.
        val task = DeferredTask(this, next, item, menu, 1)
        // The task runs 200 ms after the current uptime and is posted with `menu` as its token, so
        // N() can remove it.
        val time = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(task, menu, time)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 13 prints the wrapped value in the form "[Result: <Value: ...>]".
            13 -> {
                val s = "Value: " + (target as androidx.camera.core.impl.m_2?)
                "[Result: <" + s + ">]"
            }
            else -> super.toString()
        }
    }

    override fun v(): Any {
        // The buffer is rewound to position 0, so the reader starts from the first byte. The cast
        // to Buffer makes the call bind to Buffer.position.
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun z(menu: androidx.appcompat.view.menu.m_2, item: MenuItem): Boolean {
        val navigationView: F3.n_2 = target as BottomNavigationView
        // If the tapped item is already the selected one and `f` is set, `f.a()` runs and the
        // event counts as handled. Otherwise, the result is the inverse of `e.a(item)`, or false
        // when `e` is null.
        if (navigationView.f != null && item.itemId == navigationView.selectedItemId) {
            navigationView.f.a()
            return true
        }
        val listener = navigationView.e
        if (listener != null) {
            return !listener.a(item)
        }
        return false
    }

    override fun zza_3(): com.google.common.util.concurrent.M_2 {
        val loader = target as s2.i_2
        // The request uses `loader.c`, the format "BANNER" and an empty Bundle.
        return loader.T4(loader.c, null, "BANNER", null, null, Bundle()).Y.zzb() as com.google.common.util.concurrent.M_2
    }
}
