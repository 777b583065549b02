/*
 * Packs several unrelated roles into one object. Each constructor fixes kind and fills the untyped
 * fields owner, target, state, items and logger with what its role needs, and each method casts
 * them back to those types, so a method works only on an instance built by the matching
 * constructor. For collage building, onRectShown and onRectUpdated scale rects and collect
 * ScaleLines in items and logger; onRectAdded then builds one image view per rect, looks up its
 * lines in those lists, and appends the view to the shared CollageData. For the connection role,
 * handleServerMessage routes data and control messages, a handshake moves state from 1 to 2, and
 * closeConnection moves it to 3 once. The RecyclerView role maps indices around hidden children
 * tracked in items, and the type-parameter role answers from a memoized function before falling
 * back.
 */
package app.collage.callbacks

import app.bitmap.BitmapLoadListener
import app.imaging.DensityUtil
import app.shadow.LayoutCallback
import app.drawable.ScreenScale
import app.drawable.SvgPathParser
import app.drawable.StyledLayoutDrawer
import app.layout.curve.ScaleLine
import app.layout.curve.ScaleLayout
import app.layout.curve.ScaledPath
import app.layout.curve.EdgeClipView
import app.layout.curve.EdgeShadowView
import app.layout.curve.CollageImageView
import app.shadow.LayoutDrawer
import app.shadow.ImageInfo
import app.shadow.BackgroundSettings
import app.shadow.CollageData
import app.imaging.ImageSettings
import app.collage.DispatchHolder
import app.connection.ConnectionContext
import app.loader.ImageLoader
import app.log.LogWrapper
import app.logging.Logger
import app.reflect.descriptors.DeclarationDescriptor
import app.reflect.descriptors.TypeParameterDescriptor
import app.reflect.lambdas.ResolverFunction
import app.reflect.lazy.ResolverComponents
import app.reflect.lazy.TypeParameterResolver
import app.reflect.lazy.descriptors.LazyTypeParameterDescriptor
import app.reflect.storage.MemoizedFunction
import app.reflect.structure.JavaTypeParameter
import app.reflect.structure.TypeParameterOwner
import app.results.BitmapResultCallback
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.Cd
import com.google.android.gms.internal.ads.qf
import com.google.firebase.database.connection.a_2
import com.google.firebase.database.connection.c_2
import com.google.firebase.database.connection.x_2
import java.text.ParseException
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONArray
import org.json.JSONException

/**
 * Shared implementation for several unrelated roles; [kind] selects the role
 * (0/1 bitmap callbacks, 2 type parameter resolution, 3 RecyclerView child
 * bookkeeping, 4 realtime connection, 5 collage layout building, 6 bucketed values).
 */
class MultiRoleHelper : BitmapLoadListener, TypeParameterResolver, x_2, LayoutCallback {
    /**
     * Role selector. The first constructor takes it from the caller; the others fix it to 2, 3, 4,
     * 5 or 6. onBitmapLoaded uses kind 0's callback for 0 and BitmapResultCallback for any other
     * value, and toString differs only for 3.
     */
    val kind: Int
    /**
     * Per role: the CollageImageView (bitmap roles), the DoubleArray read from source.d (6), the
     * type-parameter index map (2), the CollageData collecting views (5), the e_2 instance (3), or
     * the a_2 delegate (4).
     */
    val owner: Any?
    var target: Any? = null
    /**
     * Per role: the index passed in (bitmap roles), 0 (3 and 6), the type-parameter index offset
     * (2), the density-scaled size used as the base for every distanceFor call (5), or the
     * connection phase: 1, then 2 after a handshake, then 3 when closed (4).
     */
    var state: Int = 0
    /**
     * Per role: the loader list (bitmap roles), the name array (6), the h_2 context (2), the
     * ScaleLines gathered by onRectShown and created lazily (5), the hidden-children list (3), or
     * the host info (4).
     */
    var items: Any? = null
    /**
     * Per role: the loader (bitmap roles), a zero-filled IntArray sized like the names (6), the
     * memoized resolver (2), the ScaleLines gathered by onRectUpdated and created lazily (5), or
     * the connection's LogWrapper (4); role 3 leaves it null.
     */
    var logger: Any? = null

    /**
     * Stores its arguments unchanged; onBitmapLoaded later reads target as this ImageSettings.
     */
    constructor(
        loader: ImageLoader,
        list: ArrayList<*>,
        index: Int,
        settings: ImageSettings,
        imageView: CollageImageView,
        kind: Int
    ) {
        this.kind = kind
        logger = loader
        items = list
        state = index
        target = settings
        owner = imageView
    }

    constructor(source: Cd) {
        kind = 6
        val lowerList = source.c as ArrayList<*>
        val size = lowerList.size
        // the name array is sized by the first value list
        items = (source.b as ArrayList<*>).toArray(arrayOfNulls<String>(size))
        val size1 = lowerList.size
        val lowerValues = DoubleArray(size1)
        // Each element is cast to Double and unboxed, so a non-Double entry throws
        // ClassCastException.
        for (i in 0 until size1) {
            lowerValues[i] = lowerList[i] as Double
        }
        target = lowerValues
        // source.d is read the same way into owner, sized by its own length rather than by
        // source.c.
        val upperList = source.d as ArrayList<*>
        val size2 = upperList.size
        val upperValues = DoubleArray(size2)
        for (i in 0 until size2) {
            upperValues[i] = upperList[i] as Double
        }
        owner = upperValues
        // logger starts with one zero per name slot, and state starts at 0.
        logger = IntArray(size)
        state = 0
    }

    constructor(
        context: androidx.work.impl.constraints.trackers.h_2,
        containingDeclaration: DeclarationDescriptor?,
        typeParameterOwner: TypeParameterOwner,
        typeParametersIndexOffset: Int
    ) {
        kind = 2
        items = context
        target = containingDeclaration
        state = typeParametersIndexOffset
        // position of every type parameter in its owner
        val indices: MutableMap<Any?, Int> = LinkedHashMap()
        var i = 0
        // Example: owner parameters [T, U] give {T=0, U=1}; the LinkedHashMap keeps declaration
        // order.
        for (typeParameter in typeParameterOwner.typeParameters) {
            indices[typeParameter] = i
            i++
        }
        owner = indices
        // Built from the storage manager of the context's a field after the other fields are set;
        // resolveTypeParameter queries it before any fallback.
        logger = ((items as androidx.work.impl.constraints.trackers.h_2).a as ResolverComponents)
            .storageManager.createMemoizedFunction(ResolverFunction(this, 9))
    }

    constructor(application: Application, size: Int) {
        kind = 5
        owner = CollageData()
        target = application
        (owner as CollageData).ready = false
        // ready and dirty both start false, and dirty is written while holding the CollageData's
        // monitor.
        synchronized(owner as CollageData) {
            (owner as CollageData).dirty = false
        }
        // This scaled size becomes the base passed to ScreenScale.distanceFor whenever an incoming
        // rect is converted.
        state = DensityUtil.scaledSize(application, size)
    }

    constructor(callback: androidx.recyclerview.widget.L_2) {
        kind = 3
        state = 0
        target = callback
        owner = androidx.recyclerview.widget.e_2()
        // Hidden children are kept in this list; getChildCount subtracts its size, and toString
        // reports it.
        items = ArrayList<View>()
    }

    constructor(
        context: ConnectionContext,
        hostInfo: c_2,
        hostOverride: String?,
        delegate: a_2,
        lastSessionId: String?,
        appToken: String?
    ) {
        kind = 4
        // Post-increment: the first connection gets id 0 and the shared counter moves to 1. The id
        // feeds the log prefix.
        val connectionId = nextConnectionId++
        items = hostInfo
        owner = delegate
        logger = LogWrapper(
            context.logger as Logger,
            "Connection",
            com.inmobi.media.A_2.f(connectionId, "conn_"),
            18
        )
        // The connection stays in phase 1 until handleHandshake moves it to 2; closeConnection
        // moves it to 3.
        state = 1
        // Built last, with this passed in, after logger and state are ready.
        target = qf(context, hostInfo, hostOverride, appToken, this, lastSessionId)
    }

    override fun onSelect(layoutName: String?, draw: ArrayList<ImageInfo>?, data: ArrayList<ImageInfo>?) {

    }

    /**
     * Stores the settings on the shared CollageData, then initialises ScreenScale with the
     * Application and the settings' ratio. A null argument is stored first and then throws at the
     * !!.
     */
    override fun onLayoutChange(layoutSettings: BackgroundSettings?) {
        (owner as CollageData).layoutSettings = layoutSettings
        val ratio = layoutSettings!!.ratio
        ScreenScale.initScale(target as Application, ratio)
    }

    override fun onSelectAll(layoutName: String?, draw: ArrayList<ImageInfo>?, data: ArrayList<ImageInfo>?) {

    }

    /**
     * Rescales the caller's Rect in place through ScreenScale.distanceFor, using state as the
     * base, then records it as a ScaleLine named after the layout. onRectAdded clones these lines
     * when a line id is not found among the onRectUpdated lines.
     */
    override fun onRectShown(imageRect: Rect?, layoutName: String?) {
        if (items == null)
            items = ArrayList<ScaleLine>()
        val mRect = imageRect!!
        ScreenScale.getInstance()
        val base = state.toFloat()
        mRect.left = ScreenScale.distanceFor(mRect.left.toFloat(), base).toInt()
        mRect.right = ScreenScale.distanceFor(mRect.right.toFloat(), base).toInt()
        mRect.top = ScreenScale.distanceFor(mRect.top.toFloat(), base).toInt()
        mRect.bottom = ScreenScale.distanceFor(mRect.bottom.toFloat(), base).toInt()
        (items as ArrayList<ScaleLine>).add(
            ScaleLine(
                layoutName,
                mRect.left.toFloat(),
                mRect.top.toFloat(),
                mRect.right.toFloat(),
                mRect.bottom.toFloat()
            )
        )
    }

    /**
     * Scales the rect in place as onRectShown does, then picks the view from imageInfo: a plain
     * CollageImageView when not shaped, EdgeShadowView for special_shape, EdgeClipView for shape,
     * and a ScaleLayout for any other shape type.
     */
    override fun onRectAdded(layoutName: String?, imageRect: Rect, imageInfo: ImageInfo?) {

        val mRect = imageRect
        ScreenScale.getInstance()
        val base = state.toFloat()
        mRect.left = ScreenScale.distanceFor(mRect.left.toFloat(), base).toInt()
        mRect.right = ScreenScale.distanceFor(mRect.right.toFloat(), base).toInt()
        mRect.top = ScreenScale.distanceFor(mRect.top.toFloat(), base).toInt()
        mRect.bottom = ScreenScale.distanceFor(mRect.bottom.toFloat(), base).toInt()

        val context: Context = target as Application
        val view: CollageImageView
        // imageInfo must be non-null, or the !! throws.
        if (!imageInfo!!.shaped) {
            view = CollageImageView(context)
        } else {
            if ("special_shape" == imageInfo.shapeType) {
                val imageView = EdgeShadowView(context)
                try {
                    // pathMaskJson is a JSON array of objects, each giving an asset path and an
                    // optional gravity. A JSONException stops the loop and keeps the edges added
                    // so far.
                    val jsonArray = JSONArray(imageInfo.pathMaskJson)
                    for (i in 0 until jsonArray.length()) {
                        val `object` = jsonArray.getJSONObject(i)
                        var pathMask: String?
                        try {
                            // Parses the asset as XML and takes the d attribute of the first path
                            // element. Any failure, such as a missing asset or no path element,
                            // leaves pathMask null.
                            val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            val assets = context.assets
                            pathMask = assets.open(`object`.getString("PathMaskPath")).use { documentBuilder.parse(it) }
                                .documentElement.getElementsByTagName("path").item(0).attributes
                                .getNamedItem("d").nodeValue
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            pathMask = null
                        }
                        var path: Path?
                        try {
                            // A ParseException leaves path null, and a null path is still passed
                            // to setPath.
                            path = SvgPathParser().parsePath(pathMask)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            path = null
                        }
                        val size = ScreenScale.getInstance().pixelSize * 1000.0f / 1000.0f
                        val p = ScaledPath()
                        p.setPath(path, size)
                        // Unknown gravity strings map to 0; a missing or null key leaves the
                        // ScaledPath's own gravity untouched.
                        if (!`object`.isNull("PathMaskGravity")) p.gravity =
                            when (`object`.getString("PathMaskGravity")) {
                                "center" -> Gravity.CENTER
                                "top" -> Gravity.TOP
                                "bottom" -> Gravity.BOTTOM
                                "left" -> Gravity.LEFT
                                "right" -> Gravity.RIGHT
                                else -> 0
                            }
                        imageView.edges.add(p)
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
                imageView.setName(layoutName)
                view = imageView

            } else if ("shape" == imageInfo.shapeType) {
                // Uses the same mask parsing as the special_shape branch, but adds the edges to an
                // EdgeClipView.
                val imageView = EdgeClipView(context)
                view = imageView
                try {
                    val jsonArray = JSONArray(imageInfo.pathMaskJson)
                    for (i in 0 until jsonArray.length()) {
                        val `object` = jsonArray.getJSONObject(i)
                        var pathMask: String?
                        try {
                            val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            val assets = context.assets
                            pathMask = assets.open(`object`.getString("PathMaskPath")).use { documentBuilder.parse(it) }
                                .documentElement.getElementsByTagName("path").item(0).attributes
                                .getNamedItem("d").nodeValue
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            pathMask = null
                        }
                        var path: Path?
                        try {
                            path = SvgPathParser().parsePath(pathMask)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            path = null
                        }
                        val size = ScreenScale.getInstance().pixelSize * 1000.0f / 1000.0f
                        val p = ScaledPath()
                        p.setPath(path, size)
                        if (!`object`.isNull("PathMaskGravity")) p.gravity =
                            when (`object`.getString("PathMaskGravity")) {
                                "center" -> Gravity.CENTER
                                "top" -> Gravity.TOP
                                "bottom" -> Gravity.BOTTOM
                                "left" -> Gravity.LEFT
                                "right" -> Gravity.RIGHT
                                else -> 0
                            }
                        imageView.edges.add(p)
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
                view.setName(layoutName)

            } else {
                val l = ScaleLayout(context)
                view = l
                l.setName(layoutName)
                // Example: "a,b," splits into [a, b, ""], and dropLastWhile removes the trailing
                // empty id, leaving a and b.
                val ids = imageInfo.lineIds.split(",").dropLastWhile { it.isEmpty() }
                val arrayRect = ArrayList<ScaleLine>()
                for (id in ids) {
                    val tmpRect = ScaleLine(id, 0f, 0f, 0f, 0f)
                    // logger must already be a list, created by onRectUpdated. items is read only
                    // when an id is missing there, and must then have been created by onRectShown.
                    // The probe carries only the id and is compared through ScaleLine's equals.
                    val posRect: Int = (logger as ArrayList<*>).indexOf(tmpRect)
                    if (posRect != -1) {
                        // Lines from onRectUpdated are added as the same objects, not copies.
                        arrayRect.add((logger as ArrayList<*>)[posRect] as ScaleLine)
                    } else {
                        val position: Int = (items as ArrayList<*>).indexOf(tmpRect)
                        if (position != -1) {
                            try {
                                // Fallback lines are cloned, so the stored ScaleLine is not shared
                                // with the layout. An id matched in neither list is skipped.
                                arrayRect.add(((items as ArrayList<*>)[position] as ScaleLine).clone())
                            } catch (e: CloneNotSupportedException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                l.setLineList(arrayRect)
                val paddingLayout = imageInfo.paddingLayout
                val paddingOrientations = HashMap<String, String>()
                if (paddingLayout != null) {
                    var i = 0
                    while (i < paddingLayout.length()) {
                        try {
                            // Each entry is split on '-': "x-y" maps x to y. A JSONException skips
                            // the entry, and both paths advance i so the loop ends.
                            val orientation =
                                paddingLayout.getString(i).split("-").dropLastWhile { it.isEmpty() }
                            paddingOrientations[orientation[0]] = orientation[1]
                            i++
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            i++
                        }
                    }
                }
                l.setPaddingOrientation(paddingOrientations)
            }
        }
        // When both flags are set, the styled drawer replaces the plain one because it is set
        // last.
        if (imageInfo.drawLayout)
            view.setLayoutDraw(LayoutDrawer(view))
        if (imageInfo.styled)
            view.setLayoutDraw(StyledLayoutDrawer(view, imageInfo.layoutStyle))
        // The already-scaled rect becomes the view's location. Views are appended to CollageData
        // in the order onRectAdded is called.
        view.setLocationRect(RectF(mRect))
        view.setName(layoutName)
        view.setCollageViewer(owner as CollageData)
        view.setImageInfo(imageInfo)

        (owner as CollageData).views.add(view)
    }

    /**
     * Works like onRectShown but collects into logger, whose lines onRectAdded checks first and
     * uses without cloning. fromY, minBorder and maxBorder are not read here.
     */
    override fun onRectUpdated(
        layoutName: String?,
        newRect: Rect,
        fromY: Boolean,
        minBorder: Float,
        maxBorder: Float
    ) {
        if (logger == null)
            logger = ArrayList<ScaleLine>()
        ScreenScale.getInstance()
        val base = state.toFloat()
        newRect.left = ScreenScale.distanceFor(newRect.left.toFloat(), base).toInt()
        newRect.right = ScreenScale.distanceFor(newRect.right.toFloat(), base).toInt()
        newRect.top = ScreenScale.distanceFor(newRect.top.toFloat(), base).toInt()
        newRect.bottom = ScreenScale.distanceFor(newRect.bottom.toFloat(), base).toInt()
        (logger as ArrayList<ScaleLine>).add(
            ScaleLine(
                layoutName,
                newRect.left.toFloat(),
                newRect.top.toFloat(),
                newRect.right.toFloat(),
                newRect.bottom.toFloat()
            )
        )
    }

    override fun onRectHidden(imageRect: Rect?, layoutName: String?) {

    }

    /**
     * target must be the ImageSettings stored by the bitmap-role constructor; only the callback
     * wrapping this differs between kind 0 and the other kinds.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        when (kind) {
            0 -> DispatchHolder.onBitmapReady(
                bitmap,
                (target as ImageSettings).bitmapOptions,
                androidx.webkit.internal.n_2(this, 9)
            )
            else -> DispatchHolder.onBitmapReady(
                bitmap,
                (target as ImageSettings).bitmapOptions,
                BitmapResultCallback(this, 8)
            )
        }
    }

    /**
     * Returns -1 for a negative index. Otherwise it starts at i = index and computes diff = index
     * - (i - bucket.b(i)), moving i forward by diff until diff is 0. It then skips forward while
     * bucket.d(i) holds and returns that position; reaching childCount first gives -1. Example:
     * index 2 with b(2) = 1 gives diff 1 and i = 3; if b(3) = 1, diff is 0 and the search stops at
     * 3 unless d(3) is true.
     */
    fun getChildIndex(index: Int): Int {
        if (index >= 0) {
            val total: Int = (target as androidx.recyclerview.widget.L_2).a.childCount
            var i = index
            while (i < total) {
                val bucket = owner as androidx.recyclerview.widget.e_2
                val diff = index - (i - bucket.b(i))
                if (diff == 0) {
                    while (bucket.d(i)) {
                        i++
                    }
                    return i
                }
                i += diff
            }
        }
        return -1
    }

    operator fun get(index: Int): View? {
        val offset: Int = getChildIndex(index)
        return (target as androidx.recyclerview.widget.L_2).a.getChildAt(offset)
    }

    /**
     * Example: 5 attached children with 2 in the hidden list report 3.
     */
    fun getChildCount(): Int {
        return (target as androidx.recyclerview.widget.L_2).a.childCount - (items as ArrayList<*>).size
    }

    /**
     * A negative index appends at childCount; any other index is mapped through getChildIndex. The
     * owner's e gets the final position and hidden flag before the view is attached. Hidden
     * children are also recorded in items, and their holder is told it entered the hidden state.
     */
    fun attachViewToParent(child: View, index: Int, layoutParams: ViewGroup.LayoutParams?, hidden: Boolean) {
        val callback = target as androidx.recyclerview.widget.L_2
        val recyclerView = callback.a
        val chIndex = if (index < 0) {
            recyclerView.childCount
        } else {
            getChildIndex(index)
        }
        (owner as androidx.recyclerview.widget.e_2).e(chIndex, hidden)
        if (hidden) {
            (items as ArrayList<View>).add(child)
            val hiddenHolder = RecyclerView.M(child)
            if (hiddenHolder != null) {
                hiddenHolder.onEnteredHiddenState(callback.a)
            }
        }
        val viewHolder = RecyclerView.M(child)
        if (viewHolder != null) {
            // A child with a holder must be temporarily detached or ignored, or attaching throws.
            // A child without a holder throws only when RecyclerView.v1 is set.
            if (!viewHolder.isTmpDetached() && !viewHolder.shouldIgnore()) {
                throw IllegalArgumentException(
                    androidx.fragment.app.t_2.l(
                        recyclerView,
                        StringBuilder("Called attach on a child which is not detached: ").append(viewHolder)
                    )
                )
            }
            if (RecyclerView.w1) {
                Log.d(
                    "RecyclerView",
                    "reAttach $viewHolder"
                )
            }
            viewHolder.clearTmpDetachFlag()
        } else if (RecyclerView.v1) {
            throw IllegalArgumentException(
                androidx.fragment.app.t_2.l(
                    recyclerView,
                    StringBuilder("No ViewHolder found for child: ").append(child).append(", index: ")
                        .append(chIndex)
                )
            )
        }
        // The child is attached through RecyclerView.a at the position computed above.
        RecyclerView.a(recyclerView, child, chIndex, layoutParams)
    }

    /**
     * Only a view found in and removed from the hidden list reaches the callback's g; any other
     * view is ignored.
     */
    fun unhideView(view: View) {
        if ((items as ArrayList<View>).remove(view)) {
            (target as androidx.recyclerview.widget.L_2).g(view)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Reports the e_2 state and the number of hidden children; other kinds use the default
            // text.
            3 -> (owner as androidx.recyclerview.widget.e_2).toString() + ", hidden list:" + (items as ArrayList<*>).size
            else -> super.toString()
        }
    }

    /**
     * Tries the memoized lookup first; a null result is passed on to the resolver in the context's
     * b field.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        val root = (logger as MemoizedFunction).invoke(javaTypeParameter) as LazyTypeParameterDescriptor?
        if (root != null) {
            return root
        }
        return ((items as androidx.work.impl.constraints.trackers.h_2).b as TypeParameterResolver)
            .resolveTypeParameter(javaTypeParameter)
    }

    /**
     * Closes with reason 2, the code also used for invalid messages and shutdown; handleReset uses
     * 1.
     */
    fun disconnect() {
        closeConnection(2)
    }

    fun closeConnection(reason: Int) {
        // Once state is 3, later calls do nothing, so the delegate's d runs at most once per
        // instance.
        if (state != 3) {
            val m = logger as LogWrapper
            if (m.isLoggable()) {
                m.logError("closing realtime connection", null)
            }
            state = 3

            // The qf connection is closed and cleared before the delegate is told. If target is
            // already null, only the delegate call runs.
            val connection = target as qf?
            if (connection != null) {
                connection.c()
                target = null
            }
            (owner as a_2).d(reason)
        }
    }

    /**
     * Passes the new host to the delegate's a before closing with reason 1, so the host is updated
     * before d runs.
     */
    fun handleReset(host: String?) {
        val m = logger as LogWrapper
        if (m.isLoggable()) {
            m.logError(
                "Got a reset; killing connection to " + (items as c_2).b
                    + "; Updating internalHost to " + host, null
            )
        }
        (owner as a_2).a(host)
        closeConnection(1)
    }

    fun handleControlMessage(messageBody: Map<*, *>) {
        val m = logger as LogWrapper
        if (m.isLoggable()) {
            m.logError(
                "Got control message: " + messageBody.toString(),
                null
            )
        }
        try {
            // Messages are maps with t for the type and d for the payload: s shuts down, r resets
            // and h handshakes. A missing t closes the connection, and unknown types are logged
            // and ignored.
            val controlType = messageBody["t"] as String?
            if (controlType == null) {
                if (m.isLoggable()) {
                    m.logError(
                        "Got invalid control message: " + messageBody.toString(),
                        null
                    )
                }
                closeConnection(2)
                return
            }
            if ("s" == controlType) {
                val d = messageBody["d"] as String?
                if (m.isLoggable()) {
                    m.logError(
                        "Connection shutdown command received. Shutting down...",
                        null
                    )
                }
                (owner as a_2).b(d)
                closeConnection(2)
                return
            }
            if ("r" == controlType) {
                handleReset(messageBody["d"] as String?)
                return
            }
            if ("h" == controlType) {
                handleHandshake(messageBody["d"] as Map<*, *>)
                return
            }
            if (m.isLoggable()) {
                m.logError(
                    "Ignoring unknown control message: $controlType",
                    null
                )
            }
        } catch (e: ClassCastException) {
            if (m.isLoggable()) {
                m.logError(
                    "Failed to parse control message: " + e.toString(),
                    null
                )
            }
            closeConnection(2)
        }
    }

    /**
     * Reads ts, h and s. The host goes to the delegate on every handshake, but only a handshake
     * arriving while state is 1 moves it to 2 and calls c with the timestamp and session id. A
     * handshake after close still updates the host.
     */
    fun handleHandshake(handshake: Map<*, *>) {
        // ts must be a boxed Long; any other numeric type throws ClassCastException, which the
        // calling handleControlMessage catches.
        val timestamp: Long = handshake["ts"] as Long
        val host = handshake["h"] as String?
        val delegate = owner as a_2
        delegate.a(host)
        val sessionId = handshake["s"] as String?
        if (state == 1) {
            val m = logger as LogWrapper
            if (m.isLoggable()) {
                m.logError(
                    "realtime connection established",
                    null
                )
            }
            state = 2
            delegate.c(timestamp, sessionId)
        }
    }

    /**
     * Entry point for incoming messages: type d forwards the payload to the delegate's e, and type
     * c goes to handleControlMessage. A missing type or a ClassCastException closes the connection
     * with reason 2.
     */
    fun handleServerMessage(message: HashMap<*, *>) {
        val m = logger as LogWrapper
        try {
            val type = message["t"] as String?
            if (type == null) {
                if (m.isLoggable()) {
                    m.logError(
                        "Failed to parse server message: missing message type:" + message.toString(),
                        null
                    )
                }
                closeConnection(2)
                return
            }
            if ("d" == type) {
                val payload = message["d"] as Map<*, *>?
                if (m.isLoggable()) {
                    m.logError(
                        "received data message: " + payload.toString(),
                        null
                    )
                }
                (owner as a_2).e(payload)
                return
            }
            if ("c" == type) {
                handleControlMessage(message["d"] as Map<*, *>)
                return
            }
            if (m.isLoggable()) {
                m.logError(
                    "Ignoring unknown server message type: $type",
                    null
                )
            }
        } catch (e: ClassCastException) {
            if (m.isLoggable()) {
                m.logError(
                    "Failed to parse server message: " + e.toString(),
                    null
                )
            }
            closeConnection(2)
        }
    }

    companion object {
        /**
         * Shared by all instances; each connection constructor takes the current value and then
         * increments it.
         */
        var nextConnectionId: Long = 0
    }
}
