/*
 * Implements many unrelated callback and bridge interfaces in one class, with one untyped target
 * object supplying the state each callback acts on. Each override casts target to the type it
 * expects and then forwards to it or edits it. So an instance only works for the methods that
 * match what it was built with, and any other method fails with a ClassCastException. Callers pass
 * the target through the constructor, or the no-argument constructor makes a bitmap cache for it.
 * The method g fills target lazily on its first call.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.webkit.internal.WebViewProviderFactory
import com.google.android.gms.internal.ads.Zs
import com.google.android.gms.internal.ads.lu
import com.google.android.gms.internal.measurement.t0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikepenz.materialize.view.ScrimInsetsFrameLayout
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.CartoonActivity
import selfie.photo.editor.photoeditor.collagemaker.cartooneffect.cartoonpostmodal.CartoonData
import adformat.LoadedAd
import adsapi.AdLoadListener
import adsapi.AdRequestKey
import api.ApiClient
import api.ApiSpec
import apiclient.ClientStateManager
import apiclient.ConnectingState
import apiclient.ConnectionFailureListener
import apiclient.ConnectionStateListener
import app.collage.adapters.OnItemSelectListener
import app.collage.callbacks.ImageProcessor
import app.editor.listeners.MainFragment
import app.filter.ui.FilterSelectionListener
import app.filter.ui.RemoveFiltersListener
import app.layout.curve.CollageImageView
import app.share.ShareFragment
import app.share.ShareItem
import base.ParcelPayload
import boundary.BoundaryCast
import cache.AdRegistry
import callbacks.BitmapCallback
import components.ServiceComponent
import connection.ConnectionOutcome
import coroutine.Resumable
import dispatch.ObjectTriple
import dispatch.SwitchRunnable
import factories.CompositeFactory
import filters.ImageFilter
import flow.DataFlow
import flow.FlowSink
import flow.MutableValueFlow
import flow.ValueFlow
import flowimpl.FlowMarker
import functions.ArrayMapper
import hooks.ResultHook
import imaging.FilterExecutor
import imaging.FilterProcessor
import inject.InstanceSource
import instant.InstantAppCheck
import items.SelectableItem
import listeners.ActionListener
import listeners.StateListener
import mapping.ValueMapper
import modules.ComponentModule
import modules.ModuleFactory
import pipeline.StageListener
import providers.Memoizer
import remote.RemoteInvocation
import rewarded.RewardedAdAdapter
import service.RemoteClient
import service.RemoteService

class CallbackDelegate : ActionListener, ConnectionStateListener, ConnectionFailureListener, ValueFlow, DataFlow,
    FlowMarker, OnItemSelectListener, FilterSelectionListener, RemoveFiltersListener, StateListener, ResultHook,
    Callback<Any?>, androidx.core.view.d_2, WebViewProviderFactory, AdLoadListener,
    com.bumptech.glide.request.transition.d_2, com.google.firebase.database.core.utilities.e_2,
    com.mikepenz.fastadapter.listeners.d_2, RemoteInvocation, ValueMapper, BitmapCallback, StageListener,
    androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * The only state of this class, and every method reads it. Only g and the constructors assign
     * it, and a null target is accepted only where a method casts to a nullable type.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Makes the target a bitmap LRU cache sized to one fifth of the app's large memory class,
     * which is given in megabytes and turned into bytes by 1048576.
     */
    constructor() {
        // Worked example: a large memory class of 256 gives 256 * 1048576 / 5 = 53687091 bytes.
        val cacheSize =
            (AppConfigg.instance.getSystemService("activity") as ActivityManager).largeMemoryClass * 1048576 / 5
        Log.i("VLC/BitmapCache", "LRUCache size set to $cacheSize")
        target = BitmapLruCache(cacheSize, 0)
    }

    // Leaves the target unset.
    constructor(@Suppress("UNUSED_PARAMETER") flag: Int)

    /**
     * Logs a collage event, then opens the album picker for a result, so the target must be a
     * MainFragment that is attached, or requireContext throws.
     */
    override fun openAlbumPicker() {
        val fragment: Fragment = target as MainFragment
        val collageFirebase = FirebaseAnalytics.getInstance(fragment.requireContext()).a
        collageFirebase.f(t0_2(collageFirebase, null, "COLLAGE", null, false))
        val intent = Intent(fragment.activity, AlbumActivity::class.java)
        // The picker gets these values as the "limit" and "minimum" extras, and the result comes
        // back to the fragment under request code 2000.
        intent.putExtra("limit", 13)
        intent.putExtra("minimum", 2)
        fragment.startActivityForResult(intent, 2000)
    }

    /**
     * Swaps the collage cell's bitmap. Both the old bitmap and the image view are taken from the
     * processor's layout before anything changes.
     */
    override fun replaceBitmap(newBitmap: Bitmap) {
        val processor = target as ImageProcessor
        val oldBitmap = (processor.imageLayout as CollageImageView).getmBitmap()
        val imageLayout = processor.imageLayout as CollageImageView
        // The view drops its reference before the old bitmap is recycled, so it never draws a
        // recycled bitmap. A bitmap that is already recycled is skipped.
        imageLayout.setImageBitmap(null)
        oldBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        // Shows the new bitmap using the view's current display matrix, then posts SwitchRunnable
        // case 13 on the activity's root layout after a 4 ms delay.
        imageLayout.applyBitmap(newBitmap, imageLayout.displayMatrix, 1.0f, 4.0f)
        (processor.activity as CollageActivity).rootLayout.postDelayed(SwitchRunnable(this, 13), 4)
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {}

    /**
     * Wraps the single value in a one-element array and passes it to the ArrayMapper held by the
     * target, so the mapper always sees exactly one argument.
     */
    override fun apply(value: Any?): Any? {
        return ((target as io.reactivex.internal.operators.maybe.h_2).c as ArrayMapper).apply(arrayOf(value))
    }

    // Moves the pager to the next page when user input is enabled.
    override fun b(view: View): Boolean {
        // The next index comes from the view passed in, not from the pager read out of target.
        // Worked example: current item 2 gives advanceTo 3. The method returns true whether or not
        // the pager moved.
        val advanceTo = (view as ViewPager2).currentItem + 1
        val pager = (target as androidx.work.impl.constraints.trackers.h_2).d as ViewPager2
        if (pager.r) {
            pager.c(advanceTo)
        }
        return true
    }

    override fun onStateChanged(result: ConnectionOutcome, state: ApiSpec, oldState: Boolean) {}

    override fun collect(collector: FlowSink, continuation: Resumable): Any? {
        return (target as MutableValueFlow).collect(collector, continuation)
    }

    /**
     * The factory's raw result is passed through BoundaryCast to the requested interface class
     * before the cast. getStatics and getWebkitToCompatConverter follow the same pattern.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCast.cast(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Swaps in a new ConnectingState built from the manager's own settings and starts it, all
     * under the manager's lock, so no other thread sees a half-replaced state.
     */
    override fun reinitialize() {
        val manager = target as ClientStateManager
        manager.lock.lock()
        try {
            manager.state = ConnectingState(
                manager, manager.clientSettings, manager.optionalApis, manager.context,
                manager.clientFactory, manager.lock, manager.apiAvailability
            )
            manager.state.begin()
            // Wakes every thread waiting on the manager's condition so they check the new state
            // again. The finally block releases the lock even if begin throws.
            manager.condition.signalAll()
        } finally {
            manager.lock.unlock()
        }
    }

    /**
     * Returns the factory's feature names directly, with no BoundaryCast step.
     */
    override fun e(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onIndexChanged(index: Int) {}

    /**
     * Case 5 returns a shared instance. Any other value returns an a_2 that is created on the
     * first call and stored in target, so later calls return the same object. Worked example: g(5)
     * gives the shared value, and g(1) twice gives one cached instance.
     */
    override fun g(dataSource: Int): com.bumptech.glide.request.transition.c_2 {
        return when (dataSource) {
            5 -> com.bumptech.glide.request.transition.b_2.a
            else -> (target as com.bumptech.glide.request.transition.a_2?)
                ?: com.bumptech.glide.request.transition.a_2().also { target = it }
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCast.cast(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getValue(): Any? {
        return (target as MutableValueFlow).getValue()
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCast.cast(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Disconnects every client in the manager's map, then clears the required scopes to an empty
     * set. Unlike reinitialize, this runs without taking the manager's lock.
     */
    override fun releaseAll() {
        val manager = target as ClientStateManager
        for (client in manager.clients.values) {
            (client as ApiClient).disconnect()
        }
        manager.apiClient.requiredScopes = Collections.emptySet()
    }

    /**
     * Stops any running filter work before handing the bitmap to the target callback: the shared
     * executor is shut down and its current task is dropped.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        val filterExecutor = FilterExecutor.instance
        if (filterExecutor != null) {
            filterExecutor.executor?.shutdown()
            filterExecutor.currentTask = null
        }
        // Clearing the singleton means the next filter run builds a fresh FilterExecutor, not the
        // one that was shut down.
        FilterExecutor.instance = null
        (target as BitmapCallback).onBitmapReady(bitmap)
    }

    override fun isAllowed(): Boolean = true

    override fun k(relativePath: com.google.firebase.database.core.i_2, snapshot: Any?, updates: Any?): Any? {
        val node = snapshot as com.google.firebase.database.snapshot.s_2?
        return (updates as com.google.firebase.database.core.a_2)
            .a((target as com.google.firebase.database.core.i_2).j(relativePath), node)
    }

    /**
     * The adLoaded flag is only logged. The main screen opens only when the splash has not already
     * opened it, so repeated callbacks do not open it twice.
     */
    override fun onAdLoadedCheck(adLoaded: Boolean) {
        println("cviengine.SplashActivity.adLoadedCheck.... $adLoaded")
        val splash = target as SplashActivity
        if (!splash.isMainActivityOpened) {
            splash.showMainAct()
        }
    }

    /**
     * Both layouts are made visible before the content is refreshed.
     */
    override fun onLoadFinished() {
        val activity = target as CollageFramesActivity
        activity.contentLayout.visibility = View.VISIBLE
        activity.optionsLayout.visibility = View.VISIBLE
        activity.refreshContent()
    }

    /**
     * The reward item's contents are ignored, and the call just forwards to the adapter's reward
     * callback.
     */
    override fun onRewardEarned(rewardItem: Zs) {
        (target as RewardedAdAdapter).rewardCallback.onUserEarnedReward()
    }

    /**
     * The item must be a ShareItem and the target a ShareFragment. The saved image URI string is
     * parsed on every click. The method always returns true, even for ids it ignores.
     */
    override fun o(
        view: View?,
        typeFaceProvider: com.mikepenz.fastadapter.f_2?,
        item: com.mikepenz.fastadapter.o?,
        position: Int
    ): Boolean {
        item as ShareItem
        (target as ShareFragment).apply {
            val mSaveImageUri = Uri.parse(mSaveImageUri)
            // Ids 701, 702, 704 and 706 each share to one fixed app package, and 705 uses the
            // generic image share. Worked example: 703 or any other id does nothing.
            when (item.shareId) {
                701 ->
                    shareToApp(activity, mSaveImageUri, "com.instagram.android")
                702 -> shareToApp(
                    activity,
                    mSaveImageUri,
                    "com.facebook.katana"
                )
                704 -> shareToApp(
                    activity,
                    mSaveImageUri,
                    "com.twitter.android"
                )
                705 -> ImageUtils.shareImage(activity, mSaveImageUri, null)
                706 -> shareToApp(
                    activity,
                    mSaveImageUri,
                    "com.whatsapp"
                )
                else -> {}
            }
        }
        return true
    }

    /**
     * The target holds the loaded ad, its request key and the registry, in that order. The ad is
     * stored in the registry's concurrent map under the key's value, replacing any earlier ad with
     * the same key.
     */
    override fun onAdLoaded() {
        val request = target as ObjectTriple
        ((request.third as AdRegistry).loadedAds as ConcurrentHashMap<Any?, Any?>)[(request.second as AdRequestKey).key] =
            request.first as LoadedAd
    }

    /**
     * Shows a connectivity toast and closes the progress dialog if one exists.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        println("CartoonFragment.onFailure  " + t.message)
        (target as CartoonActivity).apply {
            Toast.makeText(this, "Please Check Internet", Toast.LENGTH_SHORT).show()
            progressDialog?.dismiss()
        }
    }

    /**
     * Several cases lead to different results. A successful response whose body has a task id
     * stores that id on the activity. A successful response with a null body or null id does
     * nothing. A failed response with a null body closes the dialog and shows a retry toast. A
     * failed response with a body does nothing.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        println("CartoonFragment11.onResponse cartoon... " + response.body())
        val successful = response.isSuccessful
        val activity = target as CartoonActivity
        if (successful) {
            if ((response.body() as CartoonData?)?.getTask_id() != null) {
                println("CartoonFragment.onResponse  get modthod is called    " + "" + (response.body() as CartoonData?)?.getTask_id())
                activity.taskId = (response.body() as CartoonData).getTask_id()
            }
        } else if (response.body() == null) {
            activity.progressDialog?.dismiss()
            Toast.makeText(activity, "Please try again...", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a parcel with the service's interface token, a presence flag of 1 or 0, and then the
     * payload if there is one.
     */
    override fun sendParcelRequest(code: Any?, parcel: Any?) {
        val client = code as RemoteClient
        val source = parcel as com.google.android.gms.tasks.i_2
        val service = client.getService() as RemoteService
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.descriptor)
        val payload = target as ParcelPayload?
        if (payload == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            payload.writeToParcel(data, 0)
        }
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the service.
            service.remote.transact(1, data, null, 1)
        } finally {
            // The parcel is recycled even when transact throws. In that case the source below is
            // not completed.
            data.recycle()
        }
        source.b(null)
    }

    /**
     * Needs a ComponentModule as target and throws IllegalStateException if target is null. The
     * base and cached sources are memoized, but the direct source is not.
     */
    fun buildDependencies(): ServiceComponent {
        val module = target as ComponentModule?
            ?: throw IllegalStateException("${ComponentModule::class.java.canonicalName} must be set")
        val component = ServiceComponent()
        component.baseSource = Memoizer.wrap(ModuleFactory(module, 0))
        val cached: InstanceSource = Memoizer.wrap(ModuleFactory(module, 2))
        component.cachedSource = cached
        val direct = ModuleFactory(module, 1)
        component.directSource = direct
        // The four composites share the same three sources and differ only in their last argument:
        // 2, 3, 0 and 1. They read the sources back from the component, so those fields must be
        // set first.
        component.mergedSource = Memoizer.wrap(
            CompositeFactory(component.baseSource as InstanceSource, cached, direct, 2)
        )
        component.pairedSource = Memoizer.wrap(
            CompositeFactory(
                component.baseSource as InstanceSource,
                component.cachedSource as InstanceSource,
                component.directSource as ModuleFactory,
                3
            )
        )
        component.joinedSource = Memoizer.wrap(
            CompositeFactory(
                component.baseSource as InstanceSource,
                component.cachedSource as InstanceSource,
                component.directSource as ModuleFactory,
                0
            )
        )
        component.linkedSource = Memoizer.wrap(
            CompositeFactory(
                component.baseSource as InstanceSource,
                component.cachedSource as InstanceSource,
                component.directSource as ModuleFactory,
                1
            )
        )
        return component
    }

    /**
     * Takes the flags before the package name, which is the reverse of PackageManager's order.
     * Throws NameNotFoundException when the package is not installed. getPkgInfo works the same
     * way.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppInfo(flags: Int, packageName: String): ApplicationInfo {
        return (target as Context).packageManager.getApplicationInfo(packageName, flags)
    }

    /**
     * The rect is created on the first call and reused after that. Drawing is turned off when the
     * layout's a is null, and the layout then redraws and notifies its d listener.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsFrameLayout
        if (layout.b == null) {
            layout.b = Rect()
        }
        layout.b.set(insets.b(), insets.d(), insets.c(), insets.a())
        layout.setWillNotDraw(layout.a == null)
        layout.postInvalidateOnAnimation()
        layout.d?.notifyInsetsChanged()
        return insets.a.c()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPkgInfo(flags: Int, packageName: String): PackageInfo {
        return (target as Context).packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Outside a binder transaction the calling uid equals this process's uid, so the first branch
     * checks this app itself.
     */
    fun isCallerInstantApp(): Boolean {
        val callingUid: Int = Binder.getCallingUid()
        val myUid: Int = android.os.Process.myUid()
        val context = target as Context

        if (callingUid == myUid) {
            return InstantAppCheck.isInstantApp(context)
        }

        // When no package name resolves for the caller's uid, the method returns false.
        val callingPackage = context.packageManager.getNameForUid(Binder.getCallingUid())
        return callingPackage != null && context.packageManager.isInstantApp(callingPackage)
    }

    /**
     * A layoutPos of 0 resets the selection first. The filter and position are always stored, even
     * when nothing else happens.
     */
    override fun onItemSelected(filterSelectionListener: SelectableItem?, pos: Int, layoutPos: Int) {
        val activity = target as CollageActivity
        if (layoutPos == 0) {
            activity.resetSelection()
        }
        val filter = filterSelectionListener as ImageFilter?
        activity.selectedFilter = filter
        val oldLayout = activity.selectedPosition
        activity.selectedPosition = layoutPos
        // Worked example: an old position of 3 and a new one of 3 skips everything below, while 5
        // refreshes the view and filters the selected image. The panel opens only for a non-zero
        // position when no panel exists yet.
        if (layoutPos == 0 || layoutPos != oldLayout) {
            activity.refreshSelection()
            val il = activity.collageView.getSelectedLayout().getSelectedImageLayout()
            if (il != null) {
                val newBitmap = (il as CollageImageView).getmBitmap()
                FilterProcessor.process(activity, newBitmap, il.imageSize, lu(this, il, filter))
            }
            if (layoutPos != 0 && activity.filterPanel == null) {
                CollageActivity.openFilterPanel(activity)
            }
        }
    }

    /**
     * The instance field is a shared static slot that the shown code never sets.
     */
    companion object Companion {
        @JvmField
        var instance: CallbackDelegate? = null

        /**
         * Wraps a non-hierarchical accessibility collection info with the given row count, column
         * count and selection mode.
         */
        @JvmStatic
        fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int
        ): CallbackDelegate {
            return CallbackDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }
    }
}
