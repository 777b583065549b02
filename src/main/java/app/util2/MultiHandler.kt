/*
 * Collects many unrelated callbacks in one object: each method casts `target` to the one type it
 * needs and acts on it, so an instance works only through the methods whose cast matches the
 * object it was built with, and any other call fails with ClassCastException. The secondary
 * constructor picks a starting `target` from `kind`, and the LazyPackageFragment constructor fixes
 * kind 14. Only onBitmapReady and toString branch on `kind`; every other method ignores it. The
 * cache helpers work together: writeCacheFile names its file with buildCacheKey and puts it in the
 * folder that getNetworkCacheDir prepares.
 */
package app.util2

import adcache.AdCache
import adconfig.AdRequestConfig
import adloading.AdLoadTask
import adrequests.AdRequestHolder
import adunits.AdLoadListener
import adunits.AdUnit
import analytics.EventReceiver
import billing.InsetsListener
import bitmaps.BitmapReadyListener
import callbacks.ResultSink
import checks.Checks
import app.layout.curve.CollageImageView
import app.util.ImageUtils
import dependencies.Dependency
import descriptors.ClassDescriptor
import descriptors.SourceElement
import app.editor.listeners.ObjectPool
import editor.PhotoEditFragment
import engine.JobFactory
import eventlogging.EventLogger
import executors.JobExecutor
import factories.Factory
import filters.ImageSettings
import frameholders.FrameHolder
import framehosts.FrameHost
import holders.MultiHolder
import app.collage.adapters.CategoryItem
import app.collage.adapters.FilterItem
import javamodel.JavaClass
import javapackages.LazyPackageFragment
import jobs.Job
import jobs.JobCompletion
import jobs.JobScheduler
import json.JsonEncoderConfig
import json.JsonEncoderContext
import loadedads.LoadedAd
import loaders.CachedUrlLoader
import lookup.LookupLocation
import masks.SegmentationMask
import packages.PackageFragmentProvider
import panels.PanelCloseListener
import pools.InstanceFactory
import providers.Provider
import resolve.ClassResolver
import segmentation.PendingRequest
import segmentation.SegmenterClient
import selection.ItemSet
import shared.DatabaseUtils
import shared.StorageValues
import vision.SegmentationException

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.core.view.N_2
import androidx.core.view.c1_2
import androidx.core.view.g1_2
import androidx.core.view.w0_2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.bumptech.glide.load.engine.r_2
import com.bumptech.glide.load.engine.v_2
import com.bumptech.glide.load.model.B_2
import com.bumptech.glide.load.model.G_2
import com.bumptech.glide.load.model.j_2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.mlkit_vision_mediapipe.U0_2
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhv
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhy
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzhz
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.connection.s_2
import com.google.firebase.database.core.E_2
import com.google.firebase.database.core.p_2
import com.mikepenz.fastadapter.o

import io.grpc.internal.r1_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Stack
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.impl.protobuf.H_2
import kotlin.reflect.jvm.internal.impl.protobuf.g_2

import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

// One object serving many callback roles; `kind` picks the behaviour where a method is shared between roles.
class MultiHandler(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : Factory, BitmapReadyListener, com.mikepenz.fastadapter.listeners.d_2<o>,
    OnCompleteListener<Any?>, ClassResolver, com.google.firebase.encoders.a_2, InstanceFactory, Provider,
    PurchasesResponseListener, zzhz, SourceElement, FutureCallback<Any?>, PanelCloseListener, EventReceiver,
    N_2, E_2, com.mikepenz.fastadapter.utils.a_2, AdLoadListener, r1_2, com.bumptech.glide.load.model.C_2 {
    /**
     * Chooses the starting target by kind: 16 gives a Handler, 25 a Stack, 27 a j_2, 17 null, and
     * every other kind a set. Since target is a var, a caller may replace it later, for example to
     * fill in the null that kind 17 leaves.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // Handler.createAsync on the main looper posts asynchronous messages, which
            // synchronization barriers do not hold back; removeCallbacks expects this kind of
            // target.
            16 -> Handler.createAsync(Looper.getMainLooper())
            17 -> null
            // This Stack is the working stack that balanceRope pushes to and pops from.
            25 -> Stack<Any?>()
            // A target built here is what B0 passes to CachedUrlLoader.
            27 -> j_2(1)
            else -> Collections.synchronizedSet(Collections.newSetFromMap<Any?>(WeakHashMap()))
        },
        kind
    )

    /**
     * Kind 14 makes toString print the fragment with the keys of its binaryClasses map.
     */
    constructor(packageFragment: LazyPackageFragment) : this(packageFragment, 14)


    companion object {

        // Builds a cache file name as lottie_cache_ plus the key, stripped to word characters,
        // plus the type's extension, with .temp put in front of the extension when isTemp is true.
        // If the stripped key is longer than 242 minus the extension length, it is replaced by its
        // 32-character MD5 hex digest, which keeps the length bounded. For example, a 5-character
        // extension with isTemp gives a 10-character extension and a limit of 232, so a
        // 300-character key becomes 32 hex digits.
        @JvmStatic
        fun buildCacheKey(cacheKey: String, type: CacheFileType, isTemp: Boolean): String {
            var extension = type.extension
            if (isTemp) {
                extension = ".temp" + extension
            }
            // \W matches anything other than letters, digits and underscore, so a/b?c=1 becomes
            // abc1. Two keys that differ only in punctuation therefore produce the same name.
            val sanitized = cacheKey.replace("\\W+".toRegex(), "")
            // 0xf2 is 242. The limit shrinks as the extension grows, so only the key part is
            // bounded.
            val maxLength = (0xf2 - extension.length)
            val name = if (sanitized.length > maxLength) {
                try {
                    // The digest is used only to shorten the key, so equal keys always map to the
                    // same name.
                    val digestBytes = MessageDigest.getInstance("MD5").digest(sanitized.toByteArray())
                    val hex = StringBuilder()
                    for (b in digestBytes) {
                        // %02x writes each signed byte as two unsigned hex digits, so -1 becomes
                        // ff and 10 becomes 0a, and the hex string is always 32 characters long.
                        hex.append(String.format("%02x", b))
                    }
                    hex.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the key is cut to the limit instead, so keys that
                    // share their first maxLength characters map to one name.
                    sanitized.substring(0, maxLength)
                }
            } else {
                sanitized
            }
            return "lottie_cache_$name$extension"
        }
    }

    /**
     * Forwards to the wrapped Provider and throws NullPointerException instead of passing on a
     * null result.
     */
    override fun get(): Any? {
        val dependency = (target as Provider).get() as Dependency?
        if (dependency == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return dependency
    }

    /**
     * Receives segmentation output packets. The first packet's timestamp is the key for the
     * pending request, and removing that request means each request is completed at most once. A
     * null or empty list does nothing, and a timestamp with no pending request is dropped without
     * completing anything.
     */
    override fun zza(list: List<*>?) {
        if (list != null && !list.isEmpty()) {
            val timestamp = (list[0] as zzhv).zzb()
            U0_2.h("From creating image packet to getting result packet").e(timestamp)
            val pendingRequests = (target as SegmenterClient).pendingRequests
            Checks.checkNotNull(pendingRequests)
            // The request leaves the map before the checks run, so a later failure still does not
            // leave it waiting there.
            val request = pendingRequests.remove(timestamp) as PendingRequest?
            if (request != null) {
                val completionSource = request.completionSource
                try {
                    // This check runs only after the request has been taken from the map, so it
                    // applies only to output that belongs to a known request.
                    Checks.checkArgument(
                        "The output of Segmentation contains more than one packet, which is not expected.",
                        list.size == 1
                    )
                    val packet = list[0] as zzhv
                    val width = zzhy.zzb(packet)
                    val height = zzhy.zza(packet)
                    // The buffer holds four bytes per pixel in native byte order, so a 640 by 480
                    // mask needs 1,228,800 bytes. A direct buffer keeps that memory outside the
                    // Java heap.
                    val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
                    zzhy.zzd(packet, buffer)
                    completionSource.b(SegmentationMask(buffer, width, height))
                } catch (e: SegmentationException) {
                    // A SegmentationException goes to the request's completion source instead of
                    // reaching this callback's caller.
                    completionSource.a(e)
                }
            }
        }
    }

    /**
     * Registers a listen for the query. It builds a key from the query's path and params, rejects
     * a second listen for the same key with hardAssert, stores the new listen, and sends it right
     * away only when connection.f() returns true; otherwise the listen stays in the map.
     */
    override fun w(
        query: com.google.firebase.database.core.view.f_2,
        snapshotHolder: com.google.firebase.database.core.G_2?,
        listener: com.google.firebase.database.core.N_2,
        onComplete: com.google.firebase.database.core.N_2
    ) {
        val repo = (target as p_2)
        val connection = repo.c
        val path = query.a.e()
        val queryParams = query.b.a()
        // With no snapshotHolder, the hash is null.
        val hash = snapshotHolder?.a
        val future = androidx.webkit.internal.o(12, this@MultiHandler, onComplete, false)
        val listenQuery = s_2(path, queryParams)
        val logger = connection.x
        // Checking isDebugEnabled first means the interpolated message is built only when debug
        // logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug("Listening on $listenQuery", null)
        }
        val listens = connection.o_2
        // A duplicate key fails before the map is written, so an existing listen is never
        // replaced.
        DatabaseUtils.hardAssert(!listens.containsKey(listenQuery), "listen() called twice for same QuerySpec.")
        if (logger.isDebugEnabled()) {
            logger.debug("Adding listen query: $listenQuery", null)
        }
        val listen = com.google.firebase.database.connection.q_2(future, listenQuery, hash, listener)
        listens[listenQuery] = listen
        // When f() is false, the listen is stored but not sent here.
        if (connection.f()) {
            connection.p(listen)
        }
        // g() runs on every path, whether or not the listen was sent.
        connection.g()
    }

    /**
     * Removes the listen for the query's key through k. Only when a listen existed and f() returns
     * true does it send an n request: the joined path goes under p, and when the listen has a tag,
     * the params go under q and the tag under t.
     */
    override fun d(query: com.google.firebase.database.core.view.f_2) {
        val connection = (target as p_2).c
        val path = query.a.e()
        val queryParams = query.b.a()
        val listenQuery = s_2(path, queryParams)
        val logger = connection.x
        if (logger.isDebugEnabled()) {
            logger.debug("unlistening on $listenQuery", null)
        }
        val listen = connection.k(listenQuery)
        if (listen != null && connection.f()) {
            val request = HashMap<String, Any?>()
            val spec = listen.b
            request["p"] = DatabaseUtils.joinPath(spec.a)
            val tag = listen.d
            // The q and t entries appear only for a tagged listen; an untagged listen sends just
            // the path.
            if (tag != null) {
                request["q"] = spec.b
                request["t"] = tag
            }
            connection.r("n", false, request, null)
        }
        // g() runs even when no listen was found.
        connection.g()
    }

    // Pushes the pieces of a rope onto the stack, merging them so that the stack stays balanced by depth.
    fun balanceRope(rope: g_2) {
        // A piece with g() true is merged onto the stack as it is. Otherwise it must be an H_2,
        // whose c and d parts are balanced in turn, left before right, which keeps the original
        // order. Any other type throws.
        if (rope.g()) {
            val minLength = rope.size()
            val searchResult = H_2.h.binarySearch(minLength)
            // binarySearch returns minus the insertion point minus one when it finds no match, so
            // minus that result minus two is the index of the largest entry in h that is not above
            // the size. If the size falls strictly between h[4] and h[5], the result is -6 and
            // depth is 4. This relies on h being sorted in ascending order.
            val depth = if (searchResult >= 0) searchResult else -searchResult - 2
            val minLengthBalanced = H_2.h[depth + 1]
            val stack = (target as Stack<g_2>)
            // The piece is pushed unchanged when the stack is empty or its top already reaches the
            // next threshold h[depth + 1]. Otherwise shorter pieces are merged first.
            if (stack.isEmpty() || (stack.peek().size() >= minLengthBalanced)) {
                stack.push(rope)
                return
            }
            val previousMinLengthBalanced = H_2.h[depth]
            // Pops the top, then folds in every further piece shorter than h[depth]. Each new H_2
            // puts the piece popped earlier on the left, so the left-to-right order stays the
            // same.
            var newRope = stack.pop()
            while (stack.isNotEmpty() && stack.peek().size() < previousMinLengthBalanced) {
                val nextRope = stack.pop()
                newRope = H_2(nextRope, newRope)
            }
            // The incoming piece always goes on the right, because it comes after everything
            // already on the stack.
            var unbalanced = H_2(newRope, rope)
            while (stack.isNotEmpty()) {
                // The same depth lookup is repeated on the merged result's b, so each merge can
                // raise the threshold the stack top must meet.
                val unbalancedSearchResult = H_2.h.binarySearch(unbalanced.b)
                val unbalancedDepth =
                    if (unbalancedSearchResult >= 0) unbalancedSearchResult else -unbalancedSearchResult - 2
                val newMinLength = H_2.h[unbalancedDepth + 1]
                // Merging stops once the top is at least the new threshold; otherwise the top is
                // taken in on the left and the loop repeats.
                if (stack.peek().size() >= newMinLength) {
                    break
                }
                val currentMinLengthBalanced = stack.pop()
                unbalanced = H_2(currentMinLengthBalanced, unbalanced)
            }
            // Exactly one piece is pushed per call on this path, whether or not any merging took
            // place.
            stack.push(unbalanced)
            return
        }

        if (rope is H_2) {
            balanceRope(rope.c)
            balanceRope(rope.d)
            return
        }

        val exceptionMessage = "Has a new type of ByteString been created? Found " + rope.javaClass
        throw IllegalArgumentException(exceptionMessage)
    }

    /**
     * Does not look at the model and returns a new CachedUrlLoader over the j_2 target that kind
     * 27 supplies.
     */
    override fun B0(model: G_2): B_2? {
        return CachedUrlLoader((target as j_2))
    }

    /**
     * Encodes value with a new JsonEncoderContext built from the target's encoders, fallback
     * encoder and null handling, then returns the text held by the StringWriter.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            with((target as JsonEncoderConfig)) {
                with(JsonEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)) {

                    add(value)

                    // close() runs before jsonWriter is flushed. If add throws an IOException,
                    // neither of them runs.
                    close()
                    jsonWriter.flush()
                }
            }
        } catch (e: IOException) {
            // ignored: whatever was written so far is returned
        }

        return writer.toString()
    }


    /**
     * Returns the lottie_network_cache folder under the app's cache directory. A plain file with
     * that name is deleted first so the folder can be created in its place. The results of delete
     * and mkdirs are not checked, so the returned File can point to a path that is missing.
     */
    fun getNetworkCacheDir(): File {
        val parentFile = File((target as com.airbnb.lottie.e_2).a.cacheDir, "lottie_network_cache")
        if (parentFile.isFile) {
            parentFile.delete()
        }
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        return parentFile
    }

    /**
     * Turns a Java class into a descriptor. A nested class recurses to its outer class and looks
     * up its simple name in that descriptor's inner-classes scope. A top-level class finds the
     * package fragment of its qualified name's parent and searches that fragment's Java scope. It
     * returns null when the outer class cannot be resolved, or when the class has neither an outer
     * class nor a qualified name.
     */
    fun findDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val qualifiedName = javaClass.qualifiedName()
        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            val parent = findDescriptor(outerClass)
            val scope = parent?.innerClassesScope()
            val descriptor = scope?.findClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER)
            // A classifier that is not a ClassDescriptor is not returned; control falls through to
            // the final null.
            if (descriptor is ClassDescriptor) {
                return descriptor
            }
        } else if (qualifiedName != null) {
            val parentName = qualifiedName.parent()
            // The result is cast to LazyPackageFragment?, so a null result skips the lookup and
            // any other fragment type throws ClassCastException.
            val packageFragment = kotlin.collections.n_2.y(
                (target as PackageFragmentProvider).findPackageFragments(parentName)
            ) as LazyPackageFragment?
            if (packageFragment != null) {
                val javaScope = packageFragment.packageScope.javaScope
                return javaScope.findClassByJavaClass(javaClass.getName(), javaClass)
            }
        }
        return null
    }


    /**
     * Copies the stream into the network cache folder under the temporary name from buildCacheKey.
     * If a file with that name already exists, FileOutputStream truncates it and writes over it.
     */
    @Throws(IOException::class)
    fun writeCacheFile(tag: String, bis: InputStream, type: CacheFileType): File {
        val fileName = buildCacheKey(tag, type, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var count: Int
                // read returns -1 only at end of stream, and each pass writes only the count just
                // read. A 2,500-byte stream is written as 1024, 1024 and then 452 bytes.
                while (bis.read(buffer).also { count = it } != -1) {
                    output.write(buffer, 0, count)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            // The outer finally closes the input even when opening the output file fails.
            bis.close()
        }
        return file
    }

    /**
     * Builds a v_2 from the factory's four executors, its two listeners and its pool, in that
     * order. Each cast throws ClassCastException if a field holds another type.
     */
    override fun create(): Any? {
        val factory = target as JobFactory
        return v_2(
            factory.diskCacheExecutor as JobExecutor, factory.sourceExecutor as JobExecutor,
            factory.sourceUnlimitedExecutor as JobExecutor, factory.animationExecutor as JobExecutor,
            factory.jobListener as r_2, factory.resourceListener as r_2,
            factory.pool as MultiHolder
        )
    }

    /**
     * Stores the loaded ad under its ad unit's id, replacing any earlier ad with that id. A null
     * ad fails at the non-null cast before the map is written.
     */
    override fun onAdLoaded() {
        ((target as AdLoadTask)).let {
            ((it.cache as AdCache).loadedAds as ConcurrentHashMap<Any?, Any?>)[(it.adUnit as AdUnit).id] =
                it.ad as LoadedAd
        }
    }

    /**
     * With an empty tag no ad string is set; any other tag is attached with setAdString.
     */
    fun createAdRequest(tag: String): AdRequestHolder {

        return if (tag.isEmpty())
            AdRequestHolder(buildAdRequest())
        else
            AdRequestHolder(buildAdRequest().setAdString(tag))

    }

    /**
     * Every request carries the config's request agent and an AdMob extras bundle that sets
     * query_info_type. The 4 passed to the builder is used as it stands.
     */
    fun buildAdRequest(): AdRequest.Builder {
        val builder = AdRequest.Builder(4).setRequestAgent((target as AdRequestConfig).requestAgent)
        val bundle = Bundle()
        bundle.putString("query_info_type", "requester_type_5")
        return builder.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
    }

    /**
     * Needs the Handler target that kind 16 creates. It removes every pending post of this exact
     * Runnable.
     */
    fun removeCallbacks(runnable: Runnable) {
        (target as Handler).removeCallbacks(runnable)
    }

    /**
     * Turns the negotiation type into a port through a_2.f: case 0 gives 443 and case 1 gives 80,
     * the standard HTTPS and HTTP ports. Any other value throws AssertionError with the type's
     * name.
     */
    override fun c(): Int {
        val negotiationType = (target as io.grpc.okhttp.i_2).g
        return when (ai.deepar.ar.a_2.f(negotiationType)) {
            0 -> 443
            1 -> 80
            else -> {
                throw AssertionError(com.inmobi.media.A_2.u(negotiationType) + " not handled")
            }

        }
    }

    /**
     * Adds the item to the target set only when h() returns true; nothing else changes.
     */
    override fun g(item: o, position: Int) {
        if (item.h()) {
            (target as ItemSet).add(item)
        }
    }

    /**
     * Forwards every bundle to the EventLogger with the fixed strings clx and _ae.
     */
    override fun onEvent(bundle: Bundle) {
        (target as EventLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * kind decides what target is: 2 means an ObjectPool whose fragment takes the bitmap, 9 means
     * a FrameHolder, and any other kind means a MultiHolder.
     */
    override fun onBitmapReady(resource: Bitmap?) {
        when (kind) {

            2 -> {
                val pool = target as ObjectPool
                val fragment = pool.fragment as PhotoEditFragment
                // rotatedBitmap is stored before the branch, so it is kept even when the filter
                // path returns early.
                fragment.rotatedBitmap = resource
                val currentIndex = fragment.currentIndex
                // When currentIndex is not 0 and pool.mode is not 0, the filter strength is
                // applied again through applyFilterStrength, and the new bitmap is not shown
                // directly.
                if (currentIndex != 0 && pool.mode != 0) {
                    com.inmobi.media.A_2.o(currentIndex, "postFiltered: prog: ", "filterTest")
                    PhotoEditFragment.applyFilterStrength(fragment.currentIndex, fragment)
                    return
                }
                fragment.photoView!!.setImageBitmap(null)
                fragment.photoView!!.setImageBitmap(resource)
            }

            9 -> {
                (target as FrameHolder).let {
                    // The old bitmap is read, taken off the view, and only then recycled if it is
                    // not recycled already, so the view never holds a recycled bitmap.
                    val bmp = (it.imageView as CollageImageView).getmBitmap()
                    (it.imageView as CollageImageView).setImageBitmap(null)
                    if (bmp != null && !bmp.isRecycled) {
                        bmp.recycle()
                    }
                    val imageView = it.imageView as CollageImageView
                    // Passes the view's current display matrix with the values 1f and 4f as they
                    // stand, then tells the activity that the frame changed.
                    imageView.setImageBitmapWithMatrix(resource, imageView.displayMatrix, 1f, 4f)
                    (it.activity as CollageFramesActivity).onFrameUpdated()
                }
            }

            else
            -> {
                (target as MultiHolder).let {
                    // Same swap as kind 9, but the view comes from the MultiHolder and the
                    // activity is reached through its host.
                    val bmp = (it.view as CollageImageView).getmBitmap()
                    (it.view as CollageImageView).setImageBitmap(null)
                    if (bmp != null && !bmp.isRecycled) {
                        bmp.recycle()
                    }
                    val imageView = it.view as CollageImageView
                    // The GPU filter type is set after the new bitmap, so the settings' filter is
                    // applied to this image.
                    imageView.setImageBitmapWithMatrix(resource, imageView.displayMatrix, 1f, 4f)
                    (it.view as CollageImageView).setGpuFilterType((it.settings as ImageSettings).filterType)
                    ((it.host as FrameHost).activity as CollageFramesActivity).onFrameUpdated()
                }
            }


        }
    }

    /**
     * Settles the job's result in one of three ways. A non-null task.g() is logged at level 2,
     * sent to the scheduler's error callback when the job has reportErrors set, and stored as the
     * error. A task whose d flag is set gets a CancellationException. Any other task stores h() as
     * the value. The job's name is upper-cased with the default locale for every log line.
     */
    override fun onComplete(task: Task<Any?>) {
        val error = task.g()
        if (error != null) {
            JobScheduler.LOGGER.log(
                2,
                ((target as JobCompletion).job as Job).name.uppercase(Locale.getDefault()),
                "- Finished with ERROR.",
                error
            )
            val completion = target as JobCompletion
            // Only jobs with reportErrors set reach the scheduler's error callback; every error is
            // still set on the result.
            if ((completion.job as Job).reportErrors) {
                (completion.scheduler as JobScheduler).errorCallback.onError(error)
            }
            ((target as JobCompletion).job as Job).result.setError(error)
        } else if ((task as com.google.android.gms.tasks.s_2).d) {
            JobScheduler.LOGGER.log(
                1,
                ((target as JobCompletion).job as Job).name.uppercase(Locale.getDefault()),
                "- Finished because ABORTED."
            )
            ((target as JobCompletion).job as Job).result.setError(CancellationException())
        } else {
            JobScheduler.LOGGER.log(
                1,
                ((target as JobCompletion).job as Job).name.uppercase(Locale.getDefault()),
                "- Finished."
            )
            ((target as JobCompletion).job as Job).result.setValue(task.h())
        }
        // finishJob runs after the result is settled, inside scheduler.lock, so it is serialized
        // with any other code that takes that lock.
        synchronized(((target as JobCompletion).scheduler as JobScheduler).lock) {
            val completion = target as JobCompletion
            JobScheduler.finishJob(completion.scheduler as JobScheduler, completion.job as Job)
        }
    }

    /**
     * A Throwable thrown by accept is passed to fail on the same sink instead of escaping from the
     * callback.
     */
    override fun onSuccess(result: Any?) {
        val sink = target as ResultSink
        try {
            sink.accept(result)
        } catch (e: Throwable) {
            sink.fail(e)
        }
    }

    override fun onFailure(t: Throwable) {
        (target as ResultSink).fail(t)
    }

    /**
     * Reports true only when some purchase is in the PURCHASED state, lists monthly_editor_1 and
     * passes the renewal test. An empty list reports false, and the BillingResult is not read.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        var subs = false
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val products = purchase.products
                    // the monthly product only counts while it keeps renewing
                    val contains = if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                        (purchase.isAutoRenewing || purchase.products == null ||
                                !purchase.products.contains("monthly_editor_1")) &&
                        products != null && products.isNotEmpty()
                    ) {
                        // A PURCHASED purchase with products [monthly_editor_1] that does not
                        // auto-renew fails the middle test, so the result is false. The same
                        // purchase with auto-renewing on gives true.
                        products.contains("monthly_editor_1")
                    } else {
                        false
                    }
                    if (contains) {
                        subs = true
                        // The loop stops at the first match, and the listener is called exactly
                        // once, whatever the outcome.
                        break
                    }
                }
            }
        }

        (target as InsetsListener).onSubscriptionChecked(subs)
    }

    /**
     * For kind 14, prints the fragment followed by the key set of its binaryClasses map, read
     * through StorageValues.getValue. The cast to Map throws if that value is anything else. Every
     * other kind uses the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            14 ->
                ((target as LazyPackageFragment).toString() + ": " +
                        (StorageValues.getValue(
                            (target as LazyPackageFragment).binaryClasses,
                            LazyPackageFragment.properties[0]
                        ) as Map<*, *>).keys)
            else -> super.toString()
        }

    }

    /**
     * Applies window insets to the NavigationView. The four inset values go into Rect b, created
     * on first use, in the left, top, right, bottom order that Rect.set takes.
     */
    override fun t(v: View, insets: g1_2): g1_2 {
        (target as NavigationView).apply {
            if (b == null) {
                b = Rect()
            }
            b.set(insets.b(), insets.d(), insets.c(), insets.a())
            val presenter = i
            val systemWindowInset: Int = insets.d()
            // The top padding of presenter.a changes only when insets.d() differs from the cached
            // presenter.z. It becomes that value when presenter.b has no children and presenter.x
            // is true, and 0 otherwise.
            if (presenter.z != systemWindowInset) {
                presenter.z = systemWindowInset
                val topPadding: Int
                topPadding = if (presenter.b.childCount > 0 || !presenter.x) {
                    0
                } else {
                    presenter.z
                }
                presenter.a.setPadding(0, (topPadding), 0, presenter.a.paddingBottom)
            }
            // The bottom padding is updated on every call, keeping the top padding that was just
            // set.
            presenter.a.setPadding(0, presenter.a.paddingTop, 0, insets.a())
            w0_2.b(presenter.b, insets)
            val insetsCompat: c1_2 = insets.a
            // Drawing is turned off when the inset value equals androidx.core.graphics.c_2.e, or
            // when a is null.
            setWillNotDraw(insetsCompat.j().equals(androidx.core.graphics.c_2.e) || a == null)
            postInvalidateOnAnimation()
            return insetsCompat.c()
        }

    }

    /**
     * Shows both bars again before refreshLayout, so the layout pass that follows includes them.
     */
    override fun onPanelClosed() {
        with(target as CollageActivity) {
            topBar.visibility = View.VISIBLE
            bottomBar.visibility = View.VISIBLE

            refreshLayout()
        }
    }

    /**
     * Click handler for category items. An unselected item does nothing. A selected item with a
     * stickersCategory hands over that category's backgrounds. Otherwise, when the fragment has a
     * MainActivity, item.mode picks a fixed asset list for the activity's current fragment, and a
     * mode with no matching branch does nothing. A non-CategoryItem throws ClassCastException.
     */
    override fun o(
        v: View,
        adapter: com.mikepenz.fastadapter.f_2<o>,
        item: o,
        position: Int
    ): Boolean {

        if ((item as CategoryItem).selected) {
            (target as PhotoEditFragment).let {
                if (item.stickersCategory != null) {
                    it.setBackgroundItems(item.stickersCategory.categoryDataListToBgImageList())
                    return true
                } else if (it.mainActivity as MainActivity? != null) {
                    val activity = it.mainActivity as MainActivity
                    when (item.mode) {
                        33 -> {
                            // The !! throws when currentFragment() returns null, and the cast
                            // throws when it returns a different fragment type.
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    // The last argument is either true or ImageUtils.isPremium(),
                                    // which is read once when the list is built. A later change in
                                    // that status does not update this list.
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_1.webp", true))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_2.webp", true))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_3.webp", true))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_4.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_5.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_6.webp", true))
                                    add(FilterItem("", 33, "backgrounds/summerframe/summer_trip.webp", true))
                                })
                            }
                        }

                        32 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    // Items in the mode 32 list carry 9 as their FilterItem mode,
                                    // not 32.
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe37.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe38.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe39.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe40.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe41.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe42.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe43.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe44.webp", true))
                                    add(FilterItem("", 9, "backgrounds/frames/borderframe36.webp", true))
                                })
                            }
                        }

                        34 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe59.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe60.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe61.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe62.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe63.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe64.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe65.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe66.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe67.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe68.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe69.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe70.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe71.webp", ImageUtils.isPremium()))

                                    add(FilterItem("", 34, "backgrounds/frames/borderframe79.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe80.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe81.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe82.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe83.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe84.webp", true))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe85.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe86.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe87.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe88.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 34, "backgrounds/frames/borderframe34.webp", true))
                                })
                            }
                        }

                        36 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe54.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe55.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe56.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe57.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe27.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe28.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe29.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe30.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe31.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe32.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe33.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe35.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe1.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe2.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe3.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe4.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe5.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe6.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe7.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe8.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe9.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe25.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe10.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe11.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe12.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe13.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe14.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe15.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe16.webp", true))

                                    add(FilterItem("", 36, "backgrounds/frames/borderframe46.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe47.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe94.webp", true))

                                    add(FilterItem("", 36, "backgrounds/frames/frame6.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame7.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame2.png", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame3.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame4.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame5.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame9.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame10.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/frame1.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe53.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe58.webp", true))
                                    add(FilterItem("", 36, "backgrounds/frames/borderframe17.webp", true))

                                })
                            }
                        }

                        39 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    add(FilterItem("", 39, "backgrounds/frames/love_1.webp", true))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_1.webp", true))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_2.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_5.webp", ImageUtils.isPremium()))

                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_6.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_7.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_8.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_9.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_10.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_11.webp", true))
                                    add(FilterItem("", 39, "backgrounds/frames/love_heart_12.webp", true))

                                    add(FilterItem("", 39, "backgrounds/frames/borderframe78.webp", true))
                                    add(FilterItem("", 39, "backgrounds/frames/borderframe18.webp", true))

                                })
                            }
                        }

                        37 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe19.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe20.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe21.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe22.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe23.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe24.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe48.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe49.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe50.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe51.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe52.webp", true))

                                    add(FilterItem("", 37, "backgrounds/frames/borderframe72.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe73.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe74.webp", ImageUtils.isPremium()))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe75.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe76.webp", true))
                                    add(FilterItem("", 37, "backgrounds/frames/borderframe77.webp", true))

                                    add(FilterItem("", 37, "backgrounds/frames/frame8.webp", ImageUtils.isPremium()))
                                })
                            }
                        }

                        38 -> {
                            activity.currentFragment().let { it1 ->
                                (it1 as PhotoEditFragment?)!!.setBackgroundItems(mutableListOf<FilterItem>().apply {
                                    // Items in the mode 38 list carry 35 as their FilterItem mode.
                                    add(FilterItem("", 35, "backgrounds/frames/bachellotette_party_1.webp", true))
                                    add(FilterItem("", 35, "backgrounds/frames/bachellotette_party_2.webp", true))
                                    add(FilterItem("", 35, "backgrounds/frames/bachellotette_party_3.webp", true))
                                    add(FilterItem("", 35, "backgrounds/frames/bachellotette_party_4.webp", true))
                                    add(FilterItem("", 35, "backgrounds/frames/dance_party_1.webp", true))
                                    add(FilterItem("", 35, "backgrounds/frames/dance_party_2.webp", true))

                                })
                            }
                        }
                    }
                }

            }
        }

        // Returns true on every path, including unselected items and modes with no branch.
        return true
    }
}
