/*
 * Runs one of several jobs as a Callable. The kind picks the job, and param1 and param2 are cast
 * to the types that job needs, so a wrong type fails with ClassCastException. Kinds 0 to 2 load or
 * save editor bitmaps. Kind 3 forwards an Intent to the app's messaging-event service, kind 4
 * passes events to the diagnostic repository, kind 5 reads a protobuf from a ProtoCache file and
 * any other kind writes one. The read and write paths lock the same ProtoCache object, and callers
 * must know which result type each kind returns as Any?.
 */
package app.editor.listeners

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.imaging.BitmapUtils
import app.editor.CacheLog
import app.util.ImageUtils
import com.google.firebase.messaging.C_2
import com.google.firebase.messaging.u_2
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Parser
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import storage.ProtoCache
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayDeque
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import app.share.ConfirmFragment
import app.share.DialogContentFragment
import app.share.FullScreenDialogContent

class BackgroundTask(
    val kind: Int,
    val param1: Any,
    val param2: Any
) : java.util.concurrent.Callable<Any?> {
    /**
     * IOException is declared because the write branch catches nothing, and the read branch
     * catches only a missing file or malformed data, so other I/O errors escape.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val editor = param2 as PhotoEditFragment
                // param1 is the image path, loaded against the editor's screen width and height;
                // the loader's result is the task result.
                BitmapUtils.loadScaledBitmap(
                    editor.screenWidth,
                    editor.screenHeight,
                    param1 as String
                )
            }

            1 -> {
                val bitmap = param1 as Bitmap
                val editor = param2 as PhotoEditFragment
                // The save uses a name built from the current time in milliseconds, then the
                // dialog is shown for that name next to imagePath; the result is true if both
                // steps finished and false if either threw.
                runCatching {
                    editor.showImageDialog(
                        ImageUtils.saveMainImage(System.currentTimeMillis(), bitmap),
                        editor.imagePath
                    )
                }.fold(
                    onSuccess = { true },
                    onFailure = { t ->
                        println("PhotoEditFragment.saveImage${t.message}")
                        t.printStackTrace()
                        false
                    }
                )
            }

            2 -> {
                val bitmap = param1 as Bitmap
                val editor = param2 as BrushEditorFragment
                // The return inside getOrElse exits call() itself with false, because getOrElse is
                // inline, so nothing below runs when saving throws; the !! still throws if saving
                // returned null.
                val savedName = runCatching {
                    ImageUtils.saveMainImage(System.currentTimeMillis(), bitmap)
                }.getOrElse { t ->
                    t.printStackTrace()
                    return false
                }!!

                ImageUtils.requestInAppReview(editor.requireActivity())

                val sourcePath = editor.mainImagePath
                // The content fragment gets the new saved name and the path the edit started from.
                val args = Bundle().apply {
                    putString("IMAGE_ID", savedName)
                    putString("IMAGE_ID_ORIGINAL", sourcePath)
                }

                // editor.context must be a MainActivity: any other Context fails the cast, and
                // null fails the !!.
                val activity = (editor.context as MainActivity?)!!
                val btnText = activity.getString(R.string.ok)

                // The dialog body must implement the full-screen content interface
                if (!FullScreenDialogContent::class.java.isAssignableFrom(DialogContentFragment::class.java)) {
                    throw IllegalArgumentException("THE SETCONTENT FRAGMENT MUST IMPLEMENT FULLSCREENDIALOGCONTENT INTERFACE")
                }
                // The BUILDER_ keys set a full-screen ConfirmFragment titled "Saved", with the OK
                // string on the positive button, no extra items, animation on and the toolbar
                // kept.
                val dialog = ConfirmFragment()
                dialog.arguments = Bundle().apply {
                    putString("BUILDER_TITLE", "Saved")
                    putString("BUILDER_POSITIVE_BUTTON", btnText)
                    putBoolean("BUILDER_FULL_SCREEN", true)
                    putInt("BUILDER_EXTRA_ITEMS", 0)
                    putBoolean("BUILDER_EXTRA_ANIMATION", true)
                    putBoolean("BUILDER_EXTRA_HIDE_TOOLBAR", false)
                }
                dialog.contentFragment = Fragment.instantiate(activity, DialogContentFragment::class.java.name, args)
                val hostActivity = (editor.context as MainActivity?)!!
                dialog.show(hostActivity.supportFragmentManager, "")
                return true
            }

            3 -> {
                val context = param1 as Context
                val incoming = param2 as Intent
                val service = u_2.l()
                service.javaClass

                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                (service.d as ArrayDeque<Intent>).offer(incoming)

                // setPackage limits the MESSAGING_EVENT intent to this app's own package.
                val intent = Intent("com.google.firebase.MESSAGING_EVENT")
                intent.setPackage(context.packageName)
                var cached: String? = null
                var targetService: String? = null
                // The lock covers reading and filling the class name kept in service.a. Once a
                // lookup succeeds, later calls reuse the stored name, and a failed lookup stores
                // nothing, so it is tried again next time.
                synchronized(service) {
                    cached = service.a as String?
                    if (cached != null) {
                        targetService = cached
                    } else {
                        val resolved = context.packageManager.resolveService(intent, 0)
                        if (resolved != null) {
                            val serviceInfo = resolved.serviceInfo
                            if (serviceInfo != null) {
                                if (context.packageName == serviceInfo.packageName) {
                                    val componentName = serviceInfo.name
                                    if (componentName != null) {
                                        // A relative name is made absolute: package com.example
                                        // with name .Svc gives com.example.Svc, and a full name is
                                        // kept as is.
                                        service.a = if (componentName.startsWith(".")) {
                                            context.packageName + serviceInfo.name
                                        } else {
                                            serviceInfo.name
                                        }
                                        targetService = service.a as String?
                                        return@synchronized
                                    }
                                }
                                // This is reached when the resolved service is in another package
                                // or has no name; nothing is cached and the intent is sent without
                                // a class name.
                                Log.e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: ${serviceInfo.packageName}/${serviceInfo.name}"
                                )
                                return@synchronized
                            }
                        }
                        Log.e(
                            "FirebaseMessaging",
                            "Failed to resolve target intent service, skipping classname enforcement"
                        )
                    }
                }
                if (targetService != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $targetService")
                    }
                    intent.setClassName(context.packageName, targetService!!)
                }
                return try {
                    // If service.p(context) is true, the start goes through C_2.c; otherwise plain
                    // startService is used and a delay note is logged.
                    val started = if (service.p(context)) {
                        C_2.c(context, intent)
                    } else {
                        context.startService(intent).also {
                            Log.d(
                                "FirebaseMessaging",
                                "Missing wake lock permission, service start may be delayed"
                            )
                        }
                    }
                    // The result codes are -1 when a component was started, 404 when the start
                    // call returned null, 401 on SecurityException and 402 on
                    // IllegalStateException.
                    if (started == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
            }

            4 -> {
                val repo = param1 as AndroidDiagnosticEventRepository
                val events = param2 as List<*>
                AndroidDiagnosticEventRepository.a(repo, events)
            }

            5 -> {
                // The lock is the cache object that the write branch also locks, so on one
                // ProtoCache a read and a write from these tasks never overlap.
                synchronized(param1 as ProtoCache) {
                    val parser = param2 as Parser<*>
                    return try {
                        // The return inside use exits call() with the parsed message after the
                        // stream is closed. A missing file or unparsable bytes give null, so an
                        // absent cache reads as empty.
                        param1.context.openFileInput(param1.fileName).use { stream ->
                            return parser.parseFrom(stream)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        CacheLog.debug("Recoverable exception while reading cache: ${e.message}")
                        null
                    } catch (e: FileNotFoundException) {
                        CacheLog.debug("Recoverable exception while reading cache: ${e.message}")
                        null
                    }
                }
            }

            else -> {
                // Any kind not listed above, such as 6, lands here. The message bytes replace the
                // whole file, because MODE_PRIVATE truncates, and the same message object is
                // returned.
                synchronized(param1 as ProtoCache) {
                    val data = param2 as GeneratedMessageLite<*, *>
                    param1.context.openFileOutput(param1.fileName, Context.MODE_PRIVATE).use { it.write(data.toByteArray()) }
                    data
                }
            }
        }
    }
}
