/*
 * Routes calls from many callback interfaces to one wrapped object, with the constructor's tag
 * choosing which cast and call a callback performs. sendRequest opens an HTTP POST, writes the
 * event body as gzipped JSON, and turns the status code and response body into a P1.c_2. The other
 * overrides cast target to the type their tag or interface expects and forward the argument, so a
 * tag paired with the wrong target type fails with a ClassCastException at call time. The object
 * keeps no mutable state of its own, and each call reads only target and tag.
 */
package app.listeners

import Q1.v_2
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.t0_2
import androidx.core.view.ViewCompat
import app.adapters.Callback
import app.segmentation.MaskHolder
import app.imaging.J2_2
import app.imaging.p3_2
import com.google.android.gms.internal.ads.Cd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import org.wysaid.view.ImageGLSurfaceView
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// One adapter for many callback interfaces: tag picks the case, target is the wrapped object.
class ItemWrapper(private val target: Any, private val tag: Int) : p5.a_2.a_3, O1.e_2, ActivityResultCallback<Any?>, t0_2, y7.g_2, Continuation<Any?, Any?>, ImageGLSurfaceView.b_2, Callback, OnSuccessListener<Any?>, Y.d_2, W1.a_2 {

    // Posts the gzipped JSON batch and maps the HTTP status to a response.
    @Throws(IOException::class)
    fun sendRequest(req: Any?): P1.c_2 {
        // These casts set the contract: req must be a P1.b_2 and target a P1.d_2, or this throws
        // ClassCastException before any network work starts.
        val event = req as P1.b_2
        val endpoint = target as P1.d_2
        val requestTag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for this
        // tag.
        val loggable = Log.isLoggable(requestTag, 4)
        val url = event.a
        if (loggable) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // endpoint's g field.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(endpoint.g)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so 301, 302 and 307 reach the redirect branch
        // below and are returned with their Location.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The gzip Content-Encoding header matches the GZIPOutputStream that wraps the body below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = event.c
        // The API key header is sent only when the event supplies one; a null key leaves it out.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // The nested use blocks close the gzip stream, which writes its trailer, before the
            // connection's output stream closes.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val dataEncoder = endpoint.a
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipStream))
                    val encoderConfig = dataEncoder.b as P4.d_2
                    val jsonContext = P4.e_2(bufferedWriter, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    // The payload event.b is handed to jsonContext.h and then j is called; the
                    // flush pushes the BufferedWriter's buffered characters into the gzip stream
                    // before the use blocks close it.
                    jsonContext.h(event.b)
                    jsonContext.j()
                    jsonContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            p3_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return P1.c_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            p3_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return P1.c_2(500, null, 0L)
        } catch (e: EncodingException) {
            p3_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return P1.c_2(400, null, 0L)
        } catch (e: IOException) {
            p3_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return P1.c_2(400, null, 0L)
        }

        // getResponseCode blocks until the status line arrives; an IOException here is outside the
        // try and propagates to the caller, as @Throws declares.
        val responseCode = connection.getResponseCode()
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        p3_2.a(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        p3_2.a(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // For a redirect the Location header becomes the returned URL; for example, a 307 with a
        // Location yields (307, that URL, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return P1.c_2(responseCode, URL(connection.getHeaderField("Location")), 0L)
        } else {
            // Any other non-200 status, such as 404 or 503, is returned without reading the body.
            if (responseCode != 200) {
                return P1.c_2(responseCode, null, 0L)
            }
            connection.getInputStream().use { inputStream ->
                val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                responseStream.use { stream ->
                    val nextRequestWaitMillis = v_2.a(BufferedReader(InputStreamReader(stream))).a
                    return P1.c_2(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
    }

    /**
     * Dispatches on tag and passes arg through unchanged: tags 4–6, 9, 10, 12 and 13 expect a
     * PhotoEditCallback, 7 a BitmapCallback, 17 a DispatchCallback, and 8, 11, 14–16, 23, 24 and
     * every other tag a ResponseHandler.
     */
    override fun accept(arg: Any?) {
        val listener = target
        when (tag) {
            4 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            5 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            6 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            7 -> (listener as app.editor.listeners.BitmapCallback).invoke(arg)
            8 -> (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            9 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            10 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            11 -> (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            12 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            13 -> (listener as app.editor.listeners.PhotoEditCallback).invoke(arg)
            14 -> (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            15 -> (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            16 -> (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            17 -> (listener as app.editor.listeners.DispatchCallback).invoke(arg)
            23 -> {
                AppConfigg.instance
                (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            }
            24 -> {
                AppConfigg.instance
                (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            }
            else -> {
                AppConfigg.instance
                (listener as app.editor.listeners.ResponseHandler).invoke(arg)
            }
        }
    }

    /**
     * Turns a B5.I_2 event into the UTF-8 bytes of the string returned by B5.J_2.b.j, logging that
     * string at debug level first.
     */
    override fun apply(arg: Any?): Any {
        val event = arg as B5.I_2
        val transform = target as B5.k_2
        val rawEvent = B5.J_2.b.j(event)
        Log.d("EventGDTLogger", "Session Event: $rawEvent")
        return rawEvent.toByteArray(Charsets.UTF_8)
    }

    /**
     * Tag 18 returns the Task produced by calling the wrapped j_2, while every other tag runs
     * target as a Runnable and returns d3.K_2.e(null); the incoming task is not read in either
     * case.
     */
    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            18 -> return (target as com.google.firebase.crashlytics.internal.common.j_2).call() as Task<*>
            else -> {
                (target as Runnable).run()
                return d3.K_2.e(null)
            }
        }
    }

    /**
     * Acts only when notification permission was refused on API 33+, where POST_NOTIFICATIONS is a
     * runtime permission; a grant or an older device does nothing.
     */
    override fun onActivityResult(arg: Any?) {
        val isGranted = arg as Boolean
        if (!isGranted && Build.VERSION.SDK_INT >= 33) {
            val activity = target as app.collage.callbacks.BaseActivity
            // When a rationale should be shown, the dialog explains the need and uses
            // ClickListener case 0; otherwise it asks the user to allow the permission from
            // settings with case 1. The return stops the second dialog from showing as well.
            if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle("Alert").setMessage("Notification permission is required, to show notification").setPositiveButton("Ok", app.markers.ClickListener(activity, 0)).setNegativeButton("Cancel", null).create().show()
                return
            }
            AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle("Notification Permission").setMessage("Notification permission is required, Please allow notification permission from setting").setPositiveButton("Ok", app.markers.ClickListener(activity, 1)).setNegativeButton("Cancel", null).create().show()
        }
    }

    /**
     * Tag 22 handles a segmentation result, while tag 28 and every other tag forward arg to an
     * UpdateResultHandler.
     */
    override fun onSuccess(arg: Any?) {
        val result = target
        when (tag) {
            22 -> {
                val results = arg as a6.a_2
                val output = result as Cd
                val mask = output.b as MaskHolder
                // The result's buffer, width and height are stored in the MaskHolder from
                // output.b, replacing whatever it held before.
                mask.buffer = results.a
                mask.width = results.b
                mask.height = results.c
                val bitmap = output.c as Bitmap
                // The source bitmap is read in full into an ARGB int array, with a row stride
                // equal to its width.
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                val buffer = mask.buffer as ByteBuffer
                // The output array is sized from the mask rather than the bitmap, and pixels are
                // matched by index i, so the mask dimensions are expected to equal the bitmap's.
                val processedPixels = IntArray(mask.width * mask.height)
                // Keep only the pixels whose mask confidence exceeds 0.45.
                for (i in processedPixels.indices) {
                    // Each buffer.float call advances the buffer by 4 bytes, one float per pixel
                    // in order, and unset entries stay 0, a fully transparent pixel; for example,
                    // a confidence of 0.6 keeps the pixel and 0.3 clears it.
                    if (buffer.float > 0.45) processedPixels[i] = pixels[i]
                }
                // The masked bitmap is passed to the PhotoEditCallback held in output.d.
                val resultBitmap = Bitmap.createBitmap(processedPixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
                (output.d as app.editor.listeners.PhotoEditCallback).invoke(resultBitmap)
            }
            28 -> {
                MainActivity.DEFAULT_MODE
                (result as app.collage.callbacks.UpdateResultHandler).invoke(arg)
            }
            else -> {
                MainActivity.DEFAULT_MODE
                (result as app.collage.callbacks.UpdateResultHandler).invoke(arg)
            }
        }
    }

    /**
     * This acts only when field h is non-null and J2_2.a returns false for it. With touch
     * exploration on, view d gets IMPORTANT_FOR_ACCESSIBILITY_NO (2); with it off, view d gets YES
     * (1).
     */
    override fun onTouchExplorationStateChanged(arg: Boolean) {
        val detector = target as O3.k_2
        val detectorOptions = detector.h
        if (detectorOptions != null && !J2_2.a(detectorOptions)) {
            val importance = if (arg) 2 else 1
            ViewCompat.setImportantForAccessibility(detector.d, importance)
        }
    }

    /**
     * Copies field b of the camera's transformation info into the renderer's rotation property
     * without conversion.
     */
    fun setRotation(transformationInfo: androidx.camera.core.i_2) {
        val event = transformationInfo.b
        val renderer = target as app.editor.listeners.DeepArRenderer
        renderer.rotation = event
    }

    /**
     * The component's value is passed to holder.b.set, replacing any earlier one; the debug line
     * needs DEBUG (3) logging enabled for the Crashlytics tag.
     */
    override fun e(arg: p5.b_2) {
        val component = arg
        val holder = target as A4.d_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val nativeComponent = component.get() as A4.a_2
        holder.b.set(nativeComponent)
    }
}
