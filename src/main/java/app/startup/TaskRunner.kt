/*
 * Runs one of many unrelated deferred jobs through a single Runnable type: the constructor pairs a
 * target object with an integer kind, and run() casts target to the type that kind expects and
 * performs that job. Jobs include loading the Meta interstitial at splash, gallery, camera, crop
 * and adjust screen follow-ups, text field icon animation, camera and lifecycle housekeeping,
 * emoji font loading, crash key saving and preference queue saving. A target that does not match
 * its kind fails with a ClassCastException at the cast, and any kind above 28 falls to the last
 * branch.
 */
package app.startup

import app.imaging.AdUnitIds
import app.ads.FileMapping
import app.ads.MetadataReader
import app.collage.editor.AdjustFragment
import app.collage.editor.CropFragment
import app.crash.MarkedKeysMap
import app.crop.CropEntry
import app.dialogs.LoadingDialog
import app.adapters.MultiCallbackDispatcher
import app.editor.listeners.CameraScreen
import app.editor.listeners.GalleryFragment
import app.meta.MetaInterstitialAds
import app.prefs.PrefsQueue
import app.sheet.SideSheetSettler
import app.subscription.SubscriptionFragment
import app.tasks.TaskScheduler
import app.textfield.DropdownIconDelegate
import app.textfield.TextFieldIconDelegate
import app.util.ObjectPair
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.facebook.ads.InterstitialAd
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.media.cx
import com.inmobi.media.er
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * target is held untyped, so every caller must pair it with the kind whose branch expects that
 * type.
 */
class TaskRunner(private val target: Any, private val kind: Int) :
    Runnable {
    /**
     * Fetches the emoji font, builds a typeface and parsed metadata from it, and passes the result
     * to loader.h?.onLoaded or the error to onFailed, calling loader.b() after either outcome.
     */
    private fun loadEmojiFonts() {
        val loader = target as androidx.emoji2.text.w_2
        // If loader.h is null under the loader.d lock, the method returns before any font work
        // starts and loader.b() is not called.
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }

        try {
            // Blocks until the font request has been answered.
            val fontInfo = loader.c()
            val resultCode = fontInfo.e

            if (resultCode == 2) {
                synchronized(loader.d) {}
            }

            // Because the throw sits inside the try, a nonzero code reaches onFailed and not the
            // caller of run().
            if (resultCode != 0) {
                // There was a problem getting the Font, throw an exception.
                throw RuntimeException(
                    "fetchFonts result is not OK. ($resultCode)"
                )
            }

            // Two nested trace sections bracket typeface building and metadata parsing; each
            // finally closes its own section so they stay balanced even when a step throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = androidx.core.graphics.g_2.a(loader.a, arrayOf(fontInfo), 0)
                val memoryMappedBuffer = FileMapping.map(loader.a, fontInfo.a)

                // A null buffer or typeface throws, which the catch below turns into an onFailed
                // call.
                if (memoryMappedBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    com.google.firebase.messaging.u_2(typeface, MetadataReader.read(memoryMappedBuffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(loader.d) {
                // The safe call under the lock means that if loader.h was cleared since the first
                // check, nobody is notified.
                loader.h?.onLoaded(metadataRepo)
            }
            loader.b()
        } catch (throwable: Throwable) {
            // There was an error, trigger listeners with the error.
            synchronized(loader.d) {
                // Catching Throwable sends any failure from the font request, typeface building or
                // parsing to onFailed.
                loader.h?.onFailed(throwable)
            }
            loader.b()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Creates the Meta interstitial for the splash activity and stores both in
                // MetaInterstitialAds, where AdDisplayer later shows the ad; loading starts
                // immediately with the shared listener.
                val activity = target as SplashActivity
                MetaInterstitialAds.activity = activity
                val ad = InterstitialAd(
                    activity,
                    AdUnitIds.placementId
                )
                MetaInterstitialAds.interstitialAd = ad
                ad.loadAd(
                    ad.buildLoadAdConfig().withAdListener(MetaInterstitialAds.adListener).build())
            }

            1 -> {
                val fragment = target as GalleryFragment
                // Only a list that exists and is empty triggers this; a null list is left alone.
                if (GalleryFragment.imageList != null && GalleryFragment.imageList!!.isEmpty()) {
                    // The try lets the back navigation below still run if showing the toast
                    // throws.
                    try {
                        Toast.makeText(fragment.context, "No Images Found", Toast.LENGTH_SHORT).show()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    if ((fragment.activity as MainActivity?) != null) {
                        val mainActivity = fragment.activity as MainActivity
                        mainActivity.onBackPressed()
                    }
                }
            }

            2 -> {
                val cameraScreen = target as CameraScreen
                try {
                    // get() blocks until the provider future completes; failure or interruption is
                    // only printed, and the camera is not started.
                    val cameraProvider = cameraScreen.cameraProviderFuture!!.get() as androidx.camera.lifecycle.g_2
                    cameraScreen.startCamera(cameraProvider)
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }

            3 -> {
                val adjustFragment = target as AdjustFragment
                // The adjusted bitmap is applied before the fragment closes, so the editor already
                // holds the result.
                adjustFragment.editor.applyBitmap(adjustFragment.bitmap, true)
                adjustFragment.closeFragment()
            }

            4 -> {
                val cropFragment = target as CropFragment
                // The cropped image is decoded from a cache file named after the last path segment
                // of the current crop entry's Uri; decodeFile returns null for a missing or
                // unreadable file, and that value is passed on as is.
                cropFragment.editor.applyBitmap(
                    BitmapFactory.decodeFile(
                        File(
                            cropFragment.context!!.cacheDir,
                            ((CropFragment.state.current as CropEntry).value as Uri).lastPathSegment
                        ).absolutePath,
                        BitmapFactory.Options().apply {
                            // Dithering and ARGB_8888 request a full-colour decode with 32 bits
                            // per pixel.
                            inDither = true
                            inPreferredConfig = Bitmap.Config.ARGB_8888
                        }), true
                )
                (cropFragment.progress.dialog as LoadingDialog).dismiss()
            }

            5 -> (target as TextFieldIconDelegate).animateIcon(true)

            6 -> {
                val delegate = target as DropdownIconDelegate
                // The popup state is read once and used both to animate the icon and to record it,
                // so the two cannot disagree.
                val isPopupShowing: Boolean = delegate.textView.isPopupShowing
                delegate.animateIcon(isPopupShowing)
                delegate.popupShowing = isPopupShowing
            }

            7 -> (target as TextInputLayout).d.requestLayout()

            8 -> (target as SubscriptionFragment).actionTextView!!.isEnabled = true
            9 -> {
                val container = (target as CameraActivity).container
                container.systemUiVisibility = 773
            }

            10 -> {
                val scheduler = target as TaskScheduler
                val dispatcher =
                    MultiCallbackDispatcher(scheduler, 9)
                // The dispatcher built from the scheduler is put on the scheduler's own queue, so
                // its work runs later through that queue rather than now.
                scheduler.queue.enqueue(dispatcher)
            }

            11 -> (target as ComponentActivity).invalidateMenu()

            12 -> {
                val holder = target as androidx.activity.m_2
                // holder.b runs at most once: it is cleared after running, so a repeated post of
                // this task does nothing.
                val runnable = holder.b
                if (runnable != null) {
                    runnable.run()
                    holder.b = null
                }
            }

            13 -> androidx.activity.o.a(target as androidx.activity.o)
            14 -> (target as HandlerThread).quitSafely()
            15 -> {
                val component = target as androidx.camera.core.l0_2
                // The release steps run under component.i and are guarded by component.j, so a
                // second run of this task does nothing.
                synchronized(component.i) {
                    if (!component.j) {
                        component.k.d()
                        component.l.release()
                        component.p.a()
                        component.j = true
                    }
                }
            }

            16 -> {
                val component = target as androidx.camera.core.u0_2
                component.c.cancel(true)
            }

            17 -> {
                val session = target as androidx.camera.camera2.internal.m_2
                if (session.c.d == 2) {
                    session.c.r(false)
                }
            }

            18 -> (target as androidx.camera.core.impl.utils.futures.i_2).cancel(true)
            19 -> loadEmojiFonts()
            20 -> {
                // ON_PAUSE is sent only if owner.b is still 0 when this delayed task runs; ON_STOP
                // follows only if owner.a is 0 and owner.c records a pause, after which owner.d is
                // set.
                val owner = target as androidx.lifecycle.O_2
                val resumedCount: Int = owner.b
                val registry = owner.f
                if (resumedCount == 0) {
                    owner.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            21 -> (target as CarouselLayoutManager).X0()
            22 -> {
                val view = target as View
                // Asks the input method service from the view's context to show the keyboard for
                // this view; the !! makes a missing service throw.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }

            23 -> {
                val settler = target as SideSheetSettler
                // isContinuing is cleared first; then either settling towards targetState goes on
                // while the drag helper still reports motion, or, when behavior.h is 2, behavior.s
                // is given targetState.
                settler.isContinuing = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settleTo(settler.targetState)
                } else if (behavior.h == 2) {
                    behavior.s(settler.targetState)
                }
            }

            24 -> (target as com.google.android.material.timepicker.d_2).h()
            25 -> {
                val keysMap = target as MarkedKeysMap

                (keysMap.queuedTask as AtomicReference<Any?>).set(null)
                // The pending map is copied and unmarked under the lock, then written outside it.
                var metadata: Map<String, String>? = null
                synchronized(keysMap) {
                    val keysRef = keysMap.keysRef as AtomicMarkableReference<Any?>
                    // Only a marked reference is copied; an unmarked one leaves metadata null, so
                    // nothing is written.
                    if (keysRef.isMarked) {
                        val reference =
                            keysRef.reference as com.google.firebase.crashlytics.internal.metadata.d_2
                        synchronized(reference) {
                            // The map holder's own lock is taken inside the keysMap lock, so the
                            // copy and the clearing of the mark happen as one step.
                            metadata = Collections.unmodifiableMap(HashMap(reference.a))
                        }
                        keysRef.set(
                            keysRef.reference as com.google.firebase.crashlytics.internal.metadata.d_2,
                            false
                        )
                    }
                }

                if (metadata != null) {
                    val pair = keysMap.writeTarget as ObjectPair
                    (pair.second as com.google.firebase.crashlytics.internal.metadata.h_2)
                        .g(pair.first as String, metadata, keysMap.isInternal)
                }
            }

            26 -> {
                val prefsQueue = target as PrefsQueue
                // The whole queue is rewritten as one string, each item followed by the separator:
                // items a and b with separator "," become "a,b,". The queue stays locked while
                // joining, and commit() writes synchronously on this thread.
                synchronized(prefsQueue.queue as ArrayDeque<*>) {
                    val editor = (prefsQueue.sharedPreferences as SharedPreferences).edit()
                    val key = prefsQueue.queueName as String
                    val builder = StringBuilder()
                    for (item in prefsQueue.queue as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(prefsQueue.itemSeparator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }

            27 -> {
                val serviceTask = target as com.google.firebase.messaging.F_2
                // The warning includes the intent's action; afterwards null is passed to
                // serviceTask.b.d.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: "
                            + serviceTask.a.action
                            + " finishing."
                )
                serviceTask.b.d(null)
            }

            28 -> cx.b(target as cx)
            else -> er.f(target as er)
        }

    }
}
