/*
 * Routes messages on one Handler subclass to one of six behaviours, chosen by the kind value fixed
 * at construction, with target holding the object that behaviour casts and acts on. Kind 0 passes
 * a session id from the message bundle into a coroutine, and kind 1 switches album screen views.
 * Kind 2 hands a bitmap to a listener, kind 3 forwards dialog clicks or dismisses dialogs, kind 4
 * drives a codec input queue, and any other kind drains a dispatcher's pending broadcasts. The
 * target is untyped, so each constructor caller must pair a kind with the matching target type, or
 * the cast in handleMessage throws.
 */
package app.delegate

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import app.broadcast.BroadcastDispatcher
import app.dispatch.MultiListener
import app.editor.PendingBroadcast
import com.google.android.gms.internal.ads.CodecBufferEnqueuer
import com.google.android.gms.internal.ads.CodecInputParams
import com.google.android.gms.internal.ads.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class DispatchHandler : Handler {
    /**
     * Selects the handleMessage branch; it is a val, so it is set once per instance and never
     * changes.
     */
    val kind: Int
    /**
     * Object that the chosen branch casts to its expected type; being a var, it can be assigned
     * after construction.
     */
    var target: Any? = null

    /**
     * Uses Handler's default constructor, which binds to the calling thread's looper, and picks
     * kind 3 with a null target, so target must be set before a button click message arrives.
     */
    constructor() {
        kind = 3
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The looper is force-unwrapped, so a null looper throws before the handler exists.
     */
    constructor(
        target: Any?,
        looper: Looper?,
        kind: Int
    ) : super((looper)!!) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always runs on the main looper with kind 0, keeping the coroutine context as the source of
     * the scope for launched work.
     */
    constructor(target: CoroutineContext?) : super(Looper.getMainLooper()) {
        kind = 0
        this.target = target
    }


    override fun handleMessage(msg: Message) {
        when (kind) {

            0 -> {

                // Only what 3 carries a session update; a missing key yields an empty id instead
                // of null.
                if (msg.what == 3) {
                    val sessionId = msg.data?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received: $sessionId")
                    // A fresh scope is built from the stored context for each message, and
                    // FeatureRequest with the id is the block it launches.
                    CoroutineScope(target as CoroutineContext).launch(
                        block = FeatureRequest(sessionId, null))
                } else {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: $msg"
                    )
                    super.handleMessage(msg)
                    return
                }
                return
            }

            1 -> {

                val what = msg.what
                val albumActivity = target as AlbumActivity
                when (what) {
                    // 2001 shows loading: the progress bar appears and the folder list is hidden
                    // but keeps its layout space.
                    2001 -> {
                        albumActivity.progressBar!!.visibility = View.VISIBLE
                        albumActivity.folderRecycler!!.visibility = View.INVISIBLE
                    }
                    // 2002 rebuilds the folder list from albums and reselects currentPosition; an
                    // empty albums list reveals selectedContainer.
                    2002 -> {
                        albumActivity.folderAdapter!!.clear()
                        albumActivity.folderAdapter!!.add(albumActivity.albums)
                        albumActivity.folderFastAdapter!!
                            .select(albumActivity.currentPosition, true)
                        // This catch also absorbs albums being null, because that !! throws inside
                        // the try.
                        try {
                            if (albumActivity.albums!!.size == 0) {
                                albumActivity.selectedContainer!!.visibility = View.VISIBLE
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // 2005 ends loading with no results: the progress bar leaves the layout and
                    // the empty view is shown.
                    2005 -> {
                        albumActivity.progressBar!!.visibility = View.GONE
                        albumActivity.emptyView!!.visibility = View.VISIBLE
                    }
                    else -> super.handleMessage(msg)
                }
                return
            }
            2 -> {

                // Handler's base handleMessage is empty, so this call only runs before delivery; a
                // null obj reaches onBitmapReady as null.
                super.handleMessage(msg)
                val thumb = msg.obj as Bitmap?
                (target as MultiListener?)!!.onBitmapReady(thumb)
                return
            }
            3 -> {

                val what = msg.what
                when (what) {
                    -3, -2, -1 -> (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<DialogInterface>?)!!.get(), msg.what
                    )

                    // what 1 carries the dialog itself in obj and dismisses it; any other code is
                    // ignored.
                    1 -> (msg.obj as DialogInterface).dismiss()
                }
                return
            }
            4 -> {
                val enqueuer = target as CodecBufferEnqueuer
                // Exceptions from the codec calls below go to ErrorUtils.record with this slot
                // instead of propagating on the handler thread.
                val outInfo = enqueuer.pendingError
                // Stays null for non-buffer messages, so only buffer params are returned to the
                // pool afterwards.
                var codecInputBuffer: CodecInputParams? = null
                when (msg.what) {
                    1 -> {
                        codecInputBuffer = msg.obj as CodecInputParams
                        val index = codecInputBuffer.index
                        val size = codecInputBuffer.size
                        val presentationTimeUs = codecInputBuffer.presentationTimeUs
                        val flags = codecInputBuffer.flags
                        try {
                            // The offset is always 0, so size counts bytes from the start of the
                            // buffer at index.
                            enqueuer.codec.queueInputBuffer(
                                index,
                                0,
                                size,
                                presentationTimeUs,
                                flags
                            )
                        } catch (e: RuntimeException) {
                            ErrorUtils.record(outInfo, e)
                        }
                    }
                    2 -> {
                        codecInputBuffer = msg.obj as CodecInputParams
                        val index = codecInputBuffer.index
                        val info = codecInputBuffer.cryptoInfo
                        val presentationTimeUs = codecInputBuffer.presentationTimeUs
                        val flags = codecInputBuffer.flags
                        try {
                            // The lock is a class-wide object, so secure queueing is serialized
                            // across every enqueuer, not just this one.
                            synchronized(CodecBufferEnqueuer.queueSecureLock) {
                                enqueuer.codec.queueSecureInputBuffer(
                                    index,
                                    0,
                                    info, presentationTimeUs, flags
                                )
                            }
                        } catch (e: RuntimeException) {
                            ErrorUtils.record(outInfo, e)
                        }
                    }
                    // Messages run in order, so opening the condition here releases a waiting
                    // thread only after all earlier queue work has run.
                    3 -> enqueuer.condition.open()
                    4 -> try {
                        enqueuer.codec.setParameters(msg.obj as Bundle?)
                    } catch (e: RuntimeException) {
                        ErrorUtils.record(outInfo, e)
                    }
                    else -> ErrorUtils.record(outInfo, IllegalStateException(msg.what.toString()))
                }
                // Queued parameter objects go back to the shared pool for reuse.
                if (codecInputBuffer != null) {
                    val pool = CodecBufferEnqueuer.paramsPool
                    // The pool is shared across threads, so the addition is locked on the pool
                    // itself.
                    synchronized(pool) {
                        pool.add(codecInputBuffer)
                    }
                }
                return
            }
            else -> {

                // Only what 1 drains broadcasts; other codes fall through to the base handler.
                if (msg.what == 1) {
                    val dispatcher = target as BroadcastDispatcher
                    var size: Int
                    var listeners: Array<PendingBroadcast?>
                    do {
                        // The snapshot and clear happen under dispatcher.lock, so a broadcast
                        // added concurrently lands either in this batch or in a later one.
                        synchronized(dispatcher.lock) {
                            size = dispatcher.pendingBroadcasts.size
                            if (size <= 0) {
                                return
                            }
                            listeners = arrayOfNulls(size)
                            dispatcher.pendingBroadcasts.toArray(listeners)
                            dispatcher.pendingBroadcasts.clear()
                        }
                    } while (size <= 0)
                    val first = listeners[0]
                    // Delivering pending broadcasts always ends in a NullPointerException.
                    throw NullPointerException()
                }
                super.handleMessage(msg)
                return
            }
        }
    }
}
