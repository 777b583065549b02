/*
 * Bundles several unrelated roles into one class whose kind value tells how the shared fields
 * code, target and extra are read: an HTTP status line, a scheme-host-port formatter, a complex
 * color loaded from XML, tint helpers for an ImageView, a log-to-bytes encoder, a share action and
 * a bitmap processor. Each constructor fixes kind and fills the fields for one role. The role
 * methods later cast target or extra back to the type that role stored, so calling a method meant
 * for another kind fails at that cast. The companion factories turn a color resource into a kind-2
 * holder and a status line into a kind-9 holder.
 */
package app.editor.listeners

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.c1_2
import androidx.appcompat.widget.m0_2
import androidx.appcompat.widget.y_2
import androidx.core.view.l0_2
import androidx.core.view.w0_2
import app.bitmap.BitmapProcessor
import app.callback.ResultCallback
import app.collage.DispatchHolder
import app.compat.ImageTinting
import app.editor.BitmapDispatcher
import app.editor.ByteSource
import app.editor.EncoderRegistry
import app.editor.ImageSink
import app.editor.LogCollector
import app.editor.RecorderCallback
import app.editor.ResourceDrawables
import app.editor.SinkEncoder
import app.factory.EntryFactory
import app.gradient.GradientStyleables
import app.http.Protocol
import app.imaging.ImageRequest
import app.logging.LogRecorder
import app.pool.ObjectPools
import app.resources.ColorStateListLoader
import app.resources.TypedArrayLoader
import app.share.ShareAction
import app.styleable.Styleables
import app.util2.ColorStops
import com.bumptech.glide.load.engine.q_2
import com.google.android.gms.internal.ads.lu
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.ProtocolException
import org.xmlpull.v1.XmlPullParserException
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity

// The meaning of code, target and extra depends on kind.
class MultiKindHolder : BitmapProcessor, ShareAction, ByteSource {
    /**
     * Set once at construction and never changed; toString reads 9 and 10, and the fixed-role
     * constructors set 1, 4, 5, 7 or 8.
     */
    @JvmField
    val kind: Int
    /**
     * Status code for kind 9, port or -1 for kind 10, default color of a selector holder, and the
     * first argument that disableButtonAndShare passes to uploadImage.
     */
    @JvmField
    var code: Int = 0
    /**
     * Role object, depending on kind: a Protocol, a scheme String, a Shader, an ImageView, a
     * Button, a LogRecorder or a slot array; it stays null for a selector color.
     */
    @JvmField
    var target: Any? = null
    /**
     * Companion to target, depending on kind: a status message, a host, a ColorStateList, a c1_2
     * value, a CartoonActivity, an ImageRequest, a callback or a pool.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Reports code unchanged, whatever role the holder was built for.
     */
    override fun adCode(): Int = code

    // The byte parameter only tells this constructor apart from the others.
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the same fields as the next constructor; only the parameter order differs, which
     * keeps the two overloads apart. parseStatusLine uses this order to pass the Protocol, the
     * status code and the message.
     */
    constructor(target: Any?, code: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.code = code
        this.extra = extra
    }

    /**
     * fromXml uses this order: (shader, null, 0, 2) for a gradient and (null, list, defaultColor,
     * 2) for a selector.
     */
    constructor(target: Any?, extra: Any?, code: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.code = code
    }

    /**
     * Logging role, kind 8: a fresh ImageRequest goes into extra for toByteArray to configure
     * later, and the recorder goes into target, where withCallback and toByteArray cast it back.
     */
    constructor(recorder: LogRecorder?, code: Int) {
        kind = 8
        extra = ImageRequest()
        target = recorder
        EncoderRegistry.getInstance()
        this.code = code
    }

    /**
     * target and extra point at the same five-slot array, so a write through either field is seen
     * through the other.
     */
    constructor() {
        kind = 1
        val slots = arrayOfNulls<Any?>(5)
        target = slots
        extra = slots
    }

    constructor(image: ImageView?) {
        kind = 4
        code = 0
        target = image
    }

    /**
     * Two slots per unit of capacity, so capacity 8 gives 16 slots. A negative capacity, or one
     * whose doubling overflows to a negative size, makes arrayOfNulls throw.
     */
    constructor(capacity: Int) {
        kind = 7
        target = arrayOfNulls<Any?>(capacity * 2)
        code = 0
    }

    /**
     * The pool is built from 150 and an EntryFactory that holds a reference back to this holder.
     */
    constructor(engine: q_2?) {
        kind = 5
        extra = ObjectPools.create(150, EntryFactory(this, 17))
        target = engine
    }

    /**
     * Needs target to be a Button and extra a CartoonActivity. Clicks on the button are turned off
     * before uploadImage is called with code and the activity's image path as text.
     */
    override fun disableButtonAndShare() {
        (target as Button).isClickable = false
        val activity = extra as CartoonActivity
        activity.uploadImage(
            code,
            activity.imagePath.toString()
        )
    }


    /**
     * Only valid when target is a LogRecorder; it returns this so the call can be chained before
     * toByteArray.
     */
    override fun withCallback(callback: RecorderCallback?): MultiKindHolder {
        (target as LogRecorder).callback =
            callback
        return this
    }

    /**
     * Requires kind 8. It clears two flags on the stored ImageRequest and wraps the request in an
     * ImageSink attached to the recorder. It then configures a LogCollector from the registry's
     * default encoder and prints the recorder through a new collector built from copies of that
     * collector's encoder maps. An UnsupportedEncodingException is rethrown as an unchecked
     * exception that keeps its cause.
     */
    override fun toByteArray(): ByteArray? {
        val request =
            extra as ImageRequest
        request.isUseFullBody = false
        request.isUseFileExtension = false
        val sink = ImageSink(
            request
        )
        val recorder =
            target as LogRecorder
        recorder.sink = sink
        try {
            EncoderRegistry.getInstance()
            val encoder = EncoderRegistry.defaultInstance
            val sinkEncoder = SinkEncoder(
                recorder
            )
            val collector = LogCollector()
            encoder.configure(collector)
            return LogCollector(
                HashMap(collector.encoders),
                HashMap(collector.valueEncoders),
                collector.fallbackEncoder
            ).print(sinkEncoder)
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Kind 4 helper. Without a drawable nothing happens. With one, the drawable is passed to
     * m0_2.a, and y_2.e is called with it, the c1_2 value and the view's current drawable state,
     * but only if extra holds that value.
     */
    fun applyTint() {
        val image = target as ImageView
        val drawable = image.drawable
        if (drawable != null) {
            m0_2.a(drawable)
        }
        if (drawable != null) {
            val tint = extra as c1_2?
            if (tint != null) {
                y_2.e(
                    drawable,
                    tint,
                    image.drawableState
                )
            }
        }
    }

    /**
     * True only when target is null and extra is a stateful ColorStateList. A selector holder from
     * fromXml passes the first test, while a gradient holder keeps its Shader in target and so
     * always answers false.
     */
    fun hasStatefulTint(): Boolean {
        if (target == null) {
            val tl = extra as ColorStateList?
            if (tl != null && tl.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 4 helper that reads the view's styled attributes using Styleables.attrsFour. Index 1
     * supplies a drawable only when the view has none yet, index 2 a tint list and index 3 a tint
     * mode, and each is applied only if present. The finally block runs styled.o() even when a
     * step throws.
     */
    fun applyImageAttributes(attrs: AttributeSet?, i: Int) {
        val image = target as ImageView
        val context = image.context
        val attrsArray = Styleables.attrsFour
        val styled = lu.n(context, attrs, attrsArray, i, 0)
        val viewContext = image.context
        w0_2.a
        l0_2.d(image, viewContext, attrsArray, attrs, styled.b as TypedArray?, i, 0)
        try {
            var drawable = image.drawable
            val values = styled.b as TypedArray
            if (drawable == null) {
                // -1 marks a missing resource id, so a view with no drawable and no such attribute
                // stays empty.
                val resourceId = values.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = ResourceDrawables.load(image.context, resourceId)
                    if (drawable != null) {
                        image.setImageDrawable(drawable)
                    }
                }
            }
            // Both an existing drawable and one just loaded from the attribute go through m0_2.a,
            // as in applyTint.
            if (drawable != null) {
                m0_2.a(drawable)
            }
            if (values.hasValue(2)) {
                ImageTinting.setTintList(image, styled.c(2))
            }
            if (values.hasValue(3)) {
                ImageTinting.setTintMode(image, m0_2.c(values.getInt(3, -1), null))
            }
        } finally {
            styled.o()
        }
    }

    /**
     * Hands the bitmap to BitmapDispatcher together with extra as the callback, which may be null,
     * and a kind-2 DispatchHolder wrapping this holder.
     */
    override fun process(bmp: Bitmap) {
        val cb = DispatchHolder(this, 2)
        BitmapDispatcher.dispatch(bmp, extra as ResultCallback?, cb)
    }

    override fun toString(): String {
        // Kind 9 rebuilds the status line, and any target other than HTTP_1_0 prints as HTTP/1.1.
        // For example, HTTP_1_1 with code 404 and extra 'Not Found' gives 'HTTP/1.1 404 Not
        // Found', and a null message gives 'HTTP/1.1 404'.
        if (kind == 9) {
            return buildString {
                val s = if (target === Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1"
                append(s).append(' ').append(code)
                val msg = extra as String?
                if (msg != null) {
                    append(' ').append(msg)
                }
            }
        } else if (kind == 10) {
            return buildString {
                val scheme = target as String
                append(scheme).append("://")

                val host = extra as String
                if (host.indexOf(':') != -1) {
                    // Host is an IPv6 address.
                    append('[').append(host).append(']')
                } else {
                    append(host)
                }

                // A port of -1 takes the scheme default, 80 for http and 443 for https, and the
                // port is printed only when it differs from that default. So https with 443 or -1
                // prints no port, http with 8080 appends ':8080', and an unknown scheme with -1
                // stays at -1 and also prints none.
                var port = code
                if (port == -1) {
                    port = if (scheme == "http") {
                        80
                    } else if (scheme == "https") {
                        443
                    } else {
                        -1
                    }
                }
                val defaultPort = if (scheme == "http") {
                    80
                } else if (scheme == "https") {
                    443
                } else {
                    -1
                }
                if (port != defaultPort) {
                    append(':').append(port)
                }
            }
        }
        // Every other kind falls back to the default Object text.
        return super.toString()
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(resources: Resources, resId: Int, theme: Resources.Theme?): MultiKindHolder {
            val parser: XmlResourceParser = resources.getXml(resId)
            val attrs: AttributeSet = Xml.asAttributeSet(parser)
            var type: Int
            // Skips events until XmlPullParser reports START_TAG (2) or END_DOCUMENT (1); reaching
            // the end first means the resource has no root element.
            do {
                type = parser.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException(
                    "No start tag found"
                )
            }
            val name: String = parser.name
            if (name == "gradient") {
                val tagName: String = parser.name
                if (tagName == "gradient") {
                    val styled = TypedArrayLoader.obtainStyled(resources, theme, attrs, GradientStyleables.attrsSix)
                    // Each gradient attribute is read from the styled array only when the raw tag
                    // carries it in the Android namespace; otherwise it defaults to 0.
                    val startX =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) styled.getFloat(
                            8,
                            0.0f
                        ) else 0.0f
                    val startY =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) styled.getFloat(
                            9,
                            0.0f
                        ) else 0.0f
                    val endX =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) styled.getFloat(
                            10,
                            0.0f
                        ) else 0.0f
                    val endY =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) styled.getFloat(
                            11,
                            0.0f
                        ) else 0.0f
                    val centerX =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) styled.getFloat(
                            3,
                            0.0f
                        ) else 0.0f
                    val centerY =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) styled.getFloat(
                            4,
                            0.0f
                        ) else 0.0f
                    val gradientType =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) styled.getInt(
                            2,
                            0
                        ) else 0
                    val startColor =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) styled.getColor(
                            0,
                            0
                        ) else 0
                    // Kept apart from centerColor so that an explicit center color of 0 still
                    // selects the three-color fallback.
                    val hasCenterColor = if (parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "centerColor"
                        ) != null
                    ) 1 else 0
                    val centerColor =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) styled.getColor(
                            7,
                            0
                        ) else 0
                    val endColor =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) styled.getColor(
                            1,
                            0
                        ) else 0
                    val tileMode =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) styled.getInt(
                            6,
                            0
                        ) else 0
                    val gradientRadius =
                        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) styled.getFloat(
                            5,
                            0.0f
                        ) else 0.0f
                    // The gradient's array is released before the item loop, which obtains and
                    // recycles a separate array for each item.
                    styled.recycle()
                    // Items are direct children, one level below gradient. The loop ends at
                    // END_DOCUMENT or at an END_TAG above that level, which is gradient's own end
                    // tag. Tags nested more than one level down, and tags not named item, are
                    // skipped.
                    val innerDepth = parser.depth + 1
                    val itemColors: ArrayList<Int> = ArrayList(20)
                    val itemOffsets: ArrayList<Float> = ArrayList(20)
                    while (true) {
                        val next = parser.next()
                        if (next == 1) {
                            break
                        }
                        val depth = parser.depth
                        if (depth < innerDepth && next == 3) {
                            break
                        }
                        if (next != 2 || depth > innerDepth || parser.name != "item") {
                            continue
                        }
                        val item = TypedArrayLoader.obtainStyled(
                            resources, theme, attrs, GradientStyleables.attrsEight
                        )
                        val hasColor: Boolean = item.hasValue(0)
                        val hasOffset: Boolean = item.hasValue(1)
                        // An item lacking either color or offset aborts the whole parse instead of
                        // being skipped.
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                parser.positionDescription
                                    .toString() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                            )
                        }
                        val color = item.getColor(0, 0)
                        val offset = item.getFloat(1, 0.0f)
                        item.recycle()
                        itemColors.add(color)
                        itemOffsets.add(offset)
                    }
                    // Items take precedence over the start, center and end colors. Without items,
                    // a center color gives three stops; otherwise start and end give two.
                    val stops: ColorStops = if (itemColors.size > 0) {
                        ColorStops(itemColors, itemOffsets)
                    } else if (hasCenterColor != 0) {
                        ColorStops(startColor, centerColor, endColor)
                    } else {
                        ColorStops(startColor, endColor)
                    }

                    val colors: IntArray = stops.colors
                    val offsets: FloatArray = stops.offsets
                    // tileMode 1 maps to REPEAT and 2 to MIRROR; any other value, including a
                    // missing attribute, maps to CLAMP.
                    val tm =
                        if (tileMode != 1) if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR else Shader.TileMode.REPEAT
                    val shader: Shader
                    // Type 1 is radial and needs gradientRadius above 0, and type 2 is sweep. Any
                    // other type, including the default 0, is linear. The sweep shader takes no
                    // tile mode.
                    shader = if (gradientType == 1) {
                        if (gradientRadius <= 0f) {
                            throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                        }
                        RadialGradient(
                            centerX, centerY, gradientRadius, colors, offsets, tm
                        )
                    } else if (gradientType != 2) {
                        LinearGradient(
                            startX, startY, endX, endY, colors, offsets, tm
                        )
                    } else {
                        SweepGradient(centerX, centerY, colors, offsets)
                    }

                    return MultiKindHolder(shader, null, 0, 2)
                }
                throw XmlPullParserException(
                    parser.positionDescription.toString() + ": invalid gradient color tag " + tagName
                )
            } else if (name != "selector") {
                throw XmlPullParserException(
                    parser.positionDescription.toString() + ": unsupported complex color tag " + name
                )
            }

            // Selector parsing is handed the parser at the current start tag. target stays null,
            // which is what hasStatefulTint tests.
            val stateListColor = ColorStateListLoader.load(resources, parser, attrs, theme)
            val defaultColor = stateListColor.defaultColor
            return MultiKindHolder(null, stateListColor, defaultColor, 2)
        }

        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(line: String): MultiKindHolder {
            val codeStart: Int
            val protocol: Protocol
            if (line.startsWith("HTTP/1.")) {
                if (line.length < 9 || line[8] != ' ') {
                    throw ProtocolException(
                        "Unexpected status line: $line"
                    )
                }
                // Subtracting '0' yields the digit's value. Only 0 and 1 are accepted, so
                // 'HTTP/1.2' or a non-digit is rejected.
                val httpMinorVersion = line[7] - '0'
                codeStart = 9
                protocol = when (httpMinorVersion) {
                    0 -> {
                        Protocol.HTTP_1_0
                    }
                    1 -> {
                        Protocol.HTTP_1_1
                    }
                    else -> {
                        throw ProtocolException(
                            "Unexpected status line: $line"
                        )
                    }
                }

            } else if (line.startsWith("ICY ")) {

                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException(
                    "Unexpected status line: $line"
                )
            }

            // At least three characters must follow the prefix, so 'ICY 20' is too short.
            if (line.length < codeStart + 3) {
                throw ProtocolException(
                    "Unexpected status line: $line"
                )
            }
            val code: Int
            try {
                // A non-numeric code such as 'abc' turns the NumberFormatException into a
                // ProtocolException.
                code = line.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $line")
            }

            var message = ""
            // A line that ends right after the code keeps an empty message. Anything longer must
            // have a space after the code, so '200OK' is rejected.
            if (line.length > codeStart + 3) {
                if (line[codeStart + 3] != ' ') {
                    throw ProtocolException(
                        "Unexpected status line: $line"
                    )
                }
                message = line.substring(codeStart + 4)
            }
            // The (target, code, extra) order stores the protocol, status code and message that
            // the kind-9 branch of toString reads back.
            return MultiKindHolder(protocol, code, message, 9)
        }
    }
}
