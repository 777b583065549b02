/*
 * Acts as one multi-purpose callback adapter: it holds an untyped target and an integer type, and
 * each interface method casts target to the class it expects and forwards the event to it. Which
 * methods can be called depends on what target holds, and a call whose cast does not match throws.
 * The secondary constructors build particular targets, such as the deque used by recycle or the
 * counter used by assignIds. onBitmapReady is the only method that branches on type, and the three
 * connection callbacks work under the connector's shared lock.
 */
package app.collage

import ads.client.AdFlags
import app.actions.ActionCallback
import app.ads.AdController
import app.billing.SeekListener
import app.callbacks.StateCallback
import app.display.DisplayHelper
import app.editor.listeners.MultiKindHolder
import app.editor.listeners.PhotoEditFragment
import app.filter.model.ImageSettings
import app.filter.ui.AdjustListener
import app.filter.ui.FilterSelectionListener
import app.filtering.FilterTask
import app.imaging.ResultUtils
import app.items.StickerItem
import app.iter.NeighborSource
import app.launcher.GmsgIntentLauncher
import app.layout.curve.CollageImageView
import app.pool.PooledRequest
import app.progress.ProgressDialog2
import app.provider.DialogProvider
import app.share.ShareListener
import app.source.SourceProvider
import app.subscription.SubscriptionFragment
import app.tasks.TaskRunnable
import billing.errors.ConnectionError
import billing.errors.ResponseError
import connection.ConnectionOutcome
import continuations.TaskContinuation
import descriptors.ClassRef
import factory.CachingFactory
import factory.FactoryBuilder
import fiam.DisplayCallback
import fiam.Logger2
import fiam.Notifier
import fiam.display.FiamController
import flow.Collector
import flow.HintView
import flow.MappingCollector
import flow.SourceFlow
import gmsapi.ClientConnector
import gmsapi.ConnectionListener
import imageload.ContextModelLoader
import mapping.ClassMapper
import typeref.TypeNode
import util.Queues
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import androidx.camera.core.impl.N_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.gms.internal.ads.EH
import com.google.android.gms.internal.ads.G8_2
import com.google.android.gms.internal.ads.nx
import com.google.android.gms.internal.ads.rM
import com.google.android.gms.internal.ads.ux
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.core.w_2
import com.google.firebase.database.core.view.g_2
import com.google.gson.internal.ObjectConstructor
import com.inmobi.media.A_2
import io.grpc.s0_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class DispatchHolder(
    target: Any?,
    type: Int
) : NeighborSource, ActionCallback, AdController,
    ConnectionListener, HintView, SeekListener,
    FilterSelectionListener, AdjustListener,
    StateCallback, OnCompleteListener<Any>, Notifier,
    com.afollestad.materialdialogs.MaterialDialog.InputCallback, androidx.camera.core.impl.g_2, DisplayCallback,
    com.google.firebase.database.core.utilities.e_2<Any?, Any?>, ObjectConstructor<Any>, com.mikepenz.fastadapter.l_2,
    ShareListener, io.grpc.internal.b_2, ux,
    ModelLoaderFactory<Any, Any>, SourceProvider {

    /**
     * Reaches a ProgressDialog2 through the target's dialog and builds a DisplayHelper from its
     * application context, so target must be a DialogProvider whose dialog is a ProgressDialog2.
     */
    override fun zza(): Any {
        val progressDialog = ((target as DialogProvider).dialog as ProgressDialog2)
        val context = (progressDialog.appContext as Context)
        return DisplayHelper(context)
    }

    /**
     * The shared instance is volatile, so a write from one thread is seen by readers on other
     * threads; nothing in this class assigns it.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: DispatchHolder? = null
    }

    /**
     * Leaves target null and ignores flag, so any method that casts target needs target assigned
     * first.
     */
    constructor(type: Int, flag: Boolean) : this(null, type)

    /**
     * Wraps the builder in a CachingFactory backed by a ConcurrentHashMap with initial capacity 3,
     * load factor 1.0 and concurrency level 2, with type fixed at 29.
     */
    constructor(factoryBuilder: FactoryBuilder) : this(CachingFactory(factoryBuilder, ConcurrentHashMap<Any, Any>(3, 1.0f, 2)), 29)

    /**
     * The size code picks the target: 13 gives a LinkedHashMap, 18 an empty ArrayDeque for
     * recycle, 15 a GmsgIntentLauncher, 21 an AtomicLong at -2 for assignIds, 27 a
     * ConcurrentHashMap, and any other value a HashSet; the same code is stored as type.
     */
    constructor(size: Int) : this(when (size) {
        13 -> LinkedHashMap<Any, Any>()
        18 -> {
            // reading the table initializes the helper class
            Queues.CHAR_TABLE
            ArrayDeque<Any>(0)
        }
        15 -> GmsgIntentLauncher(11)
        21 -> AtomicLong(-2L)
        27 -> ConcurrentHashMap<Any, Any>().apply { AtomicInteger(0) }
        else -> { HashSet<Any>() }
    }, size)

    /**
     * Clears key and value so a pooled request keeps no references while idle, then returns it to
     * the deque; synchronizing on this keeps concurrent recycles off the ArrayDeque, which is not
     * thread-safe itself. Needs the deque target from the size 18 constructor.
     */
    @Synchronized
    fun recycle(instance: PooledRequest) {
        instance.key = null
        instance.value = null
        (this.target as ArrayDeque<PooledRequest>).offer(instance)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        when (type) {
            2 -> {
                // Type 2 expects a MultiKindHolder whose fragment is a PhotoEditFragment; every
                // other type falls to the FilterTask branch.
                val holder = target as MultiKindHolder<*>
                (holder.fragment as PhotoEditFragment).cropBitmap = bitmap
                (holder.fragment as PhotoEditFragment).photoView!!.setImageBitmap(null)
                (holder.fragment as PhotoEditFragment).photoView!!.setImageBitmap(bitmap)
                // Logs the holder's progress under the filterTest tag.
                A_2.o(holder.progress, "postFiltered: filter adjusted with progress: ", "filterTest")
            }

            else -> {
                val holder = target as FilterTask
                // The old bitmap is read before the view is cleared so it can be recycled only
                // once the view no longer refers to it.
                val old_bm = (holder.imageView as CollageImageView).getmBitmap()
                val imageView = holder.imageView as CollageImageView
                imageView.setImageBitmap(null)
                // Skips a null bitmap and one already recycled, because recycling twice is not
                // needed and a null has nothing to free.
                if (old_bm != null && !old_bm.isRecycled)
                {
                    old_bm.recycle()
                }
                // Passes the view's own display matrix back in, so the new bitmap is shown with
                // the current matrix.
                imageView.displayBitmap(bitmap, imageView.getDisplayMatrix(), 1.0f, 4.0f)
                imageView.setGpuFilterType((holder.settings as ImageSettings).filterType)
                // The follow-up task is posted with a 4 ms delay on the activity's handler, so it
                // runs after this method returns.
                val r = TaskRunnable(this, 16)
                (holder.activity as CollageFramesActivity).handler.postDelayed(r, 4L)
            }
        }
    }

    /**
     * A task with an exception resumes the continuation with a failure; without one, field d of
     * the task implementation decides between cancel(null) and resuming with the result.
     */
    override fun onComplete(p0: Task<Any>) {
        val exception = p0.exception
        if (exception == null)
        {
            val canceled = (p0 as com.google.android.gms.tasks.s_2<*>).d
            val continuation = target as TaskContinuation
            if (canceled)
            {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(p0.result)
            return
        }

        (target as TaskContinuation).resumeWith(
            ResultUtils.failure(exception)
        )
    }

    /**
     * Stores the failed outcome and notifies while the connector's lock is held, so the write and
     * the notification cannot interleave with onConnected or onSuspended.
     */
    override fun onConnectionFailed(result: ConnectionOutcome) {
        val connectionCallbacks: ClientConnector = this.target as ClientConnector
        connectionCallbacks.lock.lock()
        try {
            connectionCallbacks.connectionResult = result
            ClientConnector.notifyResult(connectionCallbacks)
        } finally {
            connectionCallbacks.lock.unlock()
        }
    }

    /**
     * Reports an impression only when both a message and a listener are present; otherwise the
     * timer finishes silently.
     */
    override fun onFinish() {
        val controller = target as FiamController
        val display = controller.display
        val message = display.message
        if (message != null && display.listener != null) {
            Logger2.log("Impression timer onFinish for: ".plus(message.metadata.campaignName))
            controller.display.listener!!.onImpression()
        }
    }

    /**
     * Ignores the multi-model factory and returns a ContextModelLoader over the target Context.
     */
    override fun build(p0: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        @Suppress("UNCHECKED_CAST")
        return ContextModelLoader(this.target as Context, 1) as ModelLoader<Any, Any>
    }

    /**
     * Maps the seek value to a corner fraction: progress 100 gives 100 / 200 = 0.5.
     */
    override fun onRoundProgressChanged(progress: Int) {
        val image_padding_d = progress.toFloat() / 200.0f
        (target as CollageFramesActivity).collageView.setLayoutRound(image_padding_d)
    }

    /**
     * Scales the seek value by 0.4 for the inner padding, so progress 50 becomes 20.0.
     */
    override fun onInProgressChanged(progress: Int) {
        val image_padding_d = progress.toFloat()
        var padding = image_padding_d * 0.4f
        (target as CollageFramesActivity).collageView.setpadding(padding)
    }

    /**
     * Uses the same 0.4 scale as inner padding and also stores the result in allPadding, so the
     * activity keeps the value after this call.
     */
    override fun onSizeProgressChanged(padding: Int) {
        val image_padding = padding.toFloat()
        val image_padding_d = image_padding * 0.4f
        (target as CollageFramesActivity).allPadding = image_padding_d
        (target as CollageFramesActivity).collageView.setAllpadding(image_padding_d)
    }

    /**
     * Group 0 closes an open adjust panel, and the settings and group are always stored. The
     * filter is applied and the panel opened only when the group is 0 or differs from the stored
     * one, so selecting group 3 twice does nothing the second time.
     */
    override fun onItemSelected(
        filterItem: StickerItem?,
        filterOption: Int,
        groupSelectAll: Int
    ) {
        val _activity = target as CollageActivity
        if (groupSelectAll == 0 && (_activity.adjustPanel != null))
        {
            _activity.closeAdjustPanel()
        }
        _activity.selectedSettings = filterItem as ImageSettings?
        val currentGroupSelect = _activity.selectedGroup
        _activity.selectedGroup = groupSelectAll
        if (groupSelectAll == 0 || (groupSelectAll != currentGroupSelect))
        {
            val puzzle = _activity.collageView.getPuzzle().pieces
            // The filter runs only when the puzzle has pieces and an item was chosen; a null item
            // only updates the stored selection.
            if ((puzzle != null))
            {
                if (filterItem != null)
                {
                    _activity.prepareFilter()
                    CollageActivity.applyFilter(
                        _activity,
                        puzzle,
                        0,
                        filterItem as ImageSettings?
                    )
                }
            }
            if ((filterItem != null && filterItem is ImageSettings))
            {
                val filterType = filterItem.filterType
            }

            // A nonzero group opens the adjust panel only if none is open, which keeps a second
            // panel from being created.
            if ((groupSelectAll != 0 && (_activity.adjustPanel == null)))
            {
                CollageActivity.openAdjustPanel(_activity)
                return
            }

        }
    }

    /**
     * A non-empty p0 with f() true handles the single id from d(); any other case walks every g_2
     * in e(). Each id gets an event from F_2.j, then l(id), then the event goes to the listen
     * provider's d. Always returns null.
     */
    override fun k(p0: com.google.firebase.database.core.i_2, p1: Any?, p2: Any?): Any? {
        val changes = p1 as w_2
        val empty = p0.isEmpty()
        val document = target as com.google.firebase.database.core.F_2
        if (!empty && changes.f()) {
            val docId = changes.d().a
            val listenProvider = document.e

            val newEvent =
                com.google.firebase.database.core.F_2.j(docId)
            document.l(docId)
            listenProvider.d(newEvent)
        } else {
            val stringBuilder = changes.e()
            for (event in stringBuilder as ArrayList<g_2>)
            {

                val docId = event.a
                val listenProvider = document.e

                val newEvent =
                    com.google.firebase.database.core.F_2.j(docId)
                document.l(docId)
                listenProvider.d(newEvent)
            }
        }
        return null
    }

    /**
     * Calls alternate: the first sets suspended and tells the callbacks directly; the next clears
     * it and goes through dispatchSuspended, all under the connector's lock.
     */
    override fun onSuspended(cause: Int) {
        val connectionCallbacks: ClientConnector = this.target as ClientConnector
        connectionCallbacks.lock.lock()
        try {
            if (connectionCallbacks.suspended) {
                connectionCallbacks.suspended = false
                ClientConnector.dispatchSuspended(connectionCallbacks, cause)
          
            } else {
                connectionCallbacks.suspended = true
                connectionCallbacks.callbacks.onConnectionSuspended(cause)

            }
            
        } finally {
            connectionCallbacks.lock.unlock()
        }
        
    }

    /**
     * A non-empty message is copied into the overlay unless the G8_2.bb flag in AdFlags is true.
     * The code then picks the event name; 8157 clears the overlay state without an event, and any
     * code not listed is ignored.
     */
    fun onOverlayEvent(p0: nx) {
        val overlay = target as rM
        val message = p0.b
        if (!TextUtils.isEmpty(message)) {
            val flag = G8_2.bb
            if (!(AdFlags.instance.store.get(flag) as Boolean)) {
                overlay.c = message
            }
        }
        val code = p0.a
        when (code) {
            8152 -> overlay.d(HashMap<String, String>(), "onLMDOverlayOpened")
            8153 -> overlay.d(HashMap<String, String>(), "onLMDOverlayClicked")
            8155 -> overlay.d(HashMap<String, String>(), "onLMDOverlayClose")
            8157 -> {
                overlay.c = null
                overlay.d = null
                overlay.b = false
            }
            // The failing code goes in the error entry as text, so 8161 sends {"error": "8161"}.
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = code.toString()
                overlay.d(map, "onLMDOverlayFailedToOpen")
            }
            else -> {}
        }
    }

    /**
     * Wraps the downstream collector in a MappingCollector with mode 0 and suspends until the
     * target flow finishes collecting.
     */
    override suspend fun collect(collector: Collector) {
        (target as SourceFlow).collect(MappingCollector(collector, 0))
    }

    /**
     * Records CONNECTED under the same lock as the failure path, so readers of connectionResult
     * see one consistent outcome.
     */
    override fun onConnected(bundle: Bundle) {
        val connectionCallbacks: ClientConnector = this.target as ClientConnector
        connectionCallbacks.lock.lock()
        try {
            connectionCallbacks.connectionResult = ConnectionOutcome.CONNECTED
            ClientConnector.notifyResult(connectionCallbacks)
        } finally {
            connectionCallbacks.lock.unlock()
        }
    }

    override fun onSaveRequested() {
        PhotoEditFragment.saveImage(this.target as PhotoEditFragment)

    }

    /**
     * Returns the constant N_2.c whatever the state.
     */
    override fun e(): androidx.camera.core.impl.x_2 {
        return N_2.c
    }

    /**
     * Target must be a parameterized type whose first argument is a class, so EnumSet<TimeUnit>
     * gives an empty set of TimeUnit. A raw type, wildcard or type variable throws with code 20.
     * The cast to Class<TimeUnit> only satisfies the generic bound; the element class used is
     * typeArgument.
     */
    override fun construct(): Any {
        val type = this.target as Type
        return if (type is ParameterizedType) {
            val typeArgument = type.actualTypeArguments[0]
            if (typeArgument is Class<*>) {
                // the element class is only known at runtime
                @Suppress("UNCHECKED_CAST")
                EnumSet.noneOf(typeArgument as Class<TimeUnit>)
            } else {
                throw com.google.gson.l_2("Invalid EnumSet type: $type", 20)
            }
        } else {
            throw com.google.gson.l_2("Invalid EnumSet type: $type", 20)
        }
    }

    /**
     * Walks the node's direct supertypes in order. A declaration whose original is a ClassRef goes
     * through the ClassMapper, and the unmapped ref is kept when map returns null; supertypes
     * without a ClassRef declaration are dropped. Returns a fresh list.
     */
    override fun neighbors(node: Any?): Iterable<*> {
        val collection = (node as ClassRef).typeConstructor().supertypes()
        val list = ArrayList<Any>()
        for (supertype in collection as Iterable<TypeNode>) {
            val declaration = supertype.typeConstructor().declaration()
            var mapped: ClassRef? = null
            val original = declaration?.original()
            val classRef = original as? ClassRef
            if (classRef != null) {
                mapped = (target as ClassMapper).map(classRef)
                if (mapped == null) {
                    mapped = classRef
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    /**
     * Only onBitmapReady reads this code.
     */
    @JvmField
    val type: Int = type
    /**
     * Mutable, so it can be assigned after the two-argument constructor; every callback casts it.
     */
    @JvmField
    var target: Any? = target

    /**
     * Gives each item whose id is -1 a fresh id from the AtomicLong; from the size 21 constructor
     * the first is -3, then -4, so new ids stay negative, distinct and never -1. Items are changed
     * in place and the same list is returned.
     */
    fun assignIds(items: List<com.mikepenz.fastadapter.m_2>): List<com.mikepenz.fastadapter.m_2> {
        val size = items.size
        for (i in 0 until size) {
            val item = items.get(i)
            if (item.b() == -1L) {
                item.c((this.target as AtomicLong).decrementAndGet())
            }
        }
        return items
    }

    /**
     * Puts the purchase button back to its starting label and enables it. A toast is shown for a
     * ResponseError with code 2 or for any ConnectionError.
     */
    fun showError(eh: EH) {
        Log.d("ProAdDebug", "onError: ${eh.b()} name: ${eh.a()}")
        val target1 = target as SubscriptionFragment
        target1.purchaseButton?.apply {
            text = "GET STARTED"
        }
        target1.purchaseButton?.apply {
            isEnabled = true
        }
        if (eh is ResponseError && (eh as ResponseError).code == 2) {
            Toast.makeText(target1.hostContext, "Network Error", Toast.LENGTH_SHORT).show()
        }
        if (eh is ConnectionError) {
            Toast.makeText(target1.hostContext, "Network Error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the path as "/" plus the method name; with a payload it sets q and appends "?" and
     * the encoded bytes. The stream starts while holding n.w. An error while closing the trace is
     * added to the original failure as suppressed before it is rethrown.
     */
    fun startStream(stream: s0_2, bs: ByteArray?) {
        io.perfmark.b_2.c()
        try {
            var rpcName: String = "/" + ((target as io.grpc.okhttp.l_2).j.d as String)
            if (bs != null) {
                (target as io.grpc.okhttp.l_2).q = true
                rpcName = rpcName + "?" + com.google.common.io.e_2.d.c(bs)
            }

            synchronized((target as io.grpc.okhttp.l_2).n.w) {
                io.grpc.okhttp.k_2.l((target as io.grpc.okhttp.l_2).n, stream, rpcName)
            }

        } catch (e: Throwable) {
            try {
                io.perfmark.b_2.a.javaClass
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        io.perfmark.b_2.a.javaClass
    }
}
