/*
 * Packs several unrelated roles into one object with two fields, owner and type, whose meaning
 * depends on the constructor and the method used. As a pool, owner is an array and type the count
 * of stored items. For convert, owner is a compress format and type the quality. For setEntry and
 * hasFlag, owner is an IntArray and type a bitmask. Other methods treat type as a log threshold, a
 * request id or a value to pass on. Every method casts owner to what it expects, so calling one on
 * an instance built for another role throws ClassCastException.
 */
package app.editor.listeners

import actions.ResultListener
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.editor.BitmapProcessor
import app.util2.MultiHandler
import bytes.ByteArrayResource
import checks.Preconditions
import com.bumptech.glide.load.engine.F_2
import com.bumptech.glide.load.j_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import conversion.ResourceConverter
import holder.ValueHolder
import imaging.ImageLoadListener
import pooling.PoolContract
import state.ViewState
import java.io.ByteArrayOutputStream
import java.io.Serializable

open class ObjectPool :
    ImageLoadListener,
    OnCompleteListener<Any>,
    ResultListener,
    com.google.firebase.database.logging.a_2,
    PoolContract,
    ResourceConverter {
    @JvmField
    var owner: Any? = null

    @JvmField
    var type: Int = 0

    override fun convert(
        resource: F_2,
        options: j_2,
    ): F_2 {
        // The bitmap is compressed with owner as the format and type as the quality. The 13 preset
        // gives JPEG at 100.
        val outputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            owner as Bitmap.CompressFormat?,
            type,
            outputStream,
        )
        resource.a()
        return ByteArrayResource(outputStream.toByteArray())
    }

    override fun onResult(view: View): Boolean {
        (owner as BottomSheetBehavior<*>).G(type)
        return true
    }

    /**
     * The pool works as a stack: the last released item comes out first. With type 3, it returns
     * slot 2, nulls that slot and leaves type at 2. An empty pool returns null.
     */
    fun acquire(): Any? {
        if (type > 0) {
            val elements = owner as Array<Any?>
            val lastPooledInstance = elements[type - 1] as Any
            elements[type - 1] = null
            type--
            return lastPooledInstance
        }
        return null
    }

    @Synchronized
    fun increment() {
        type = type + 1
    }

    fun hasFlag(flag: Int): Boolean {
        // This tests bit flag of type. After setEntry(3, v), bit 8 is set and hasFlag(3) is true.
        return (type and (1 shl flag)) != 0
    }

    fun logMessage(
        severity: Int,
        tag: String,
        message: String,
    ) {
        val minLogLevel = type

        // Filter out any log messages not matching our filter
        if (ai.deepar.ar.a_2.f(severity) < ai.deepar.ar.a_2.f(minLogLevel)) {
            return
        }
        val loggedTags = owner as HashSet<String?>?
        if (loggedTags != null && ai.deepar.ar.a_2.f(severity) <= 0 && (!loggedTags.contains(tag))) {
            return
        }

        when (ai.deepar.ar.a_2.f(severity)) {
            3 -> Log.e(tag, message)
            1 -> Log.i(tag, message)
            2 -> Log.w(tag, message)
            0 -> Log.d(tag, message)
            else -> throw RuntimeException("Should not reach here!")
        }
    }

    fun release(instance: Any): Boolean {
        val count = type
        val array = owner as Array<Any?>
        var inPool = false
        // Only the first type slots are checked, by identity, so releasing the same object twice
        // throws.
        for (i in 0 until count) {
            if (array[i] === instance) {
                inPool = true
                break
            }
        }
        if (inPool) {
            throw IllegalStateException("Already in the pool!")
        }
        // A full pool refuses the item and returns false. For example, maxSize 2 with type 2
        // rejects the next release.
        if (type < array.size) {
            array[type] = instance
            type = type + 1
            return true
        }
        return false
    }

    fun setEntry(
        index: Int,
        value: Int,
    ) {
        val preferences = (owner as IntArray)
        // Indexes past the array end are ignored. The 11 preset gives slots 0 to 9, each marking
        // its bit in type.
        if (index >= preferences.size) {
            return
        }
        type = type or (1 shl index)
        preferences[index] = value
    }

    override fun onImageLoaded(bmp: Bitmap) {
        val photoEdit = owner as PhotoEditFragment
        photoEdit.context
        BitmapProcessor.process(
            bmp,
            photoEdit.editState!!.config,
            MultiHandler(this, 2),
        )
    }

    override fun onComplete(task: Task<Any>) {
        val state = owner as ViewState
        val pageIndex = state.latestRequest

        // A completion is applied only when its type matches the state's latest request, so
        // results from older requests are ignored. For example, type 3 with latestRequest 4 does
        // nothing.
        if (type == pageIndex) {
            state.currentValue = state.pendingValue
        }
    }

    constructor(payload: Any, size: Int) {
        this.owner = payload
        this.type = size
    }

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        // The pool starts empty, with type at 0.
        this.owner = arrayOfNulls<Any>(maxSize)
    }

    constructor(holder: ValueHolder, size: Int) {
        Preconditions.checkNotNull(holder)
        this.owner = holder
        this.type = size
    }

    constructor(size: Int, payload: Serializable) {
        this.owner = payload
        this.type = size
    }

    constructor(type: Int, shouldShowPanelImpl: Boolean) {
        // The type argument selects a preset. 9 leaves owner null with type 0, 11 prepares
        // setEntry storage, 13 prepares JPEG conversion, and any other value gives a null owner
        // with type 2.
        when (type) {
            9 -> {
                this.type = 0
            }
            11 -> {
                this.owner = IntArray(10)
            }
            13 -> {
                this.owner = Bitmap.CompressFormat.JPEG
                this.type = 100
            }
            else -> {
                this.owner = null
                this.type = 2
            }
        }
    }
}
