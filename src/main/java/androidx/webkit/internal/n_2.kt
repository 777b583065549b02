/*
 * Packs many unrelated callbacks into one class and picks the behaviour by the constructor used.
 * Each constructor records a `kind` and stores the object that callback needs in `target`. Each
 * interface method casts `target` to the type it expects, so it works only on an instance built
 * for that purpose. Calling a method on an instance built for another purpose fails with a cast
 * exception, or a null failure when `target` was never set. Only the list-click handler `o`
 * branches on `kind`; every other method relies on `target` alone. The companion object holds one
 * stateless colour formatter.
 */
package androidx.webkit.internal

import accessibility.NodeInfo
import accessibility.ProviderBridge
import accessibility.ViewCommand
import adloading.AdLoadedListener
import adloading.AdSlot
import ads.LoadedAd
import ads.RewardedAdHandler
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.camera.core.impl.K_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import app.collage.callbacks.BaseActivity
import base.FilterJob
import cache.AdCache
import callbacks.AdLoadContext
import callbacks.DelayedAction
import catalog.BackgroundCatalog
import checks.StateChecks
import clients.ServiceClient
import collectors.CheckedCollector
import com.google.android.gms.internal.ads.Zs
import com.google.android.gms.tasks.Task
import concurrent.ResultCompleter
import concurrent.ResultResolver
import config.MapBuilder
import diagnostics.DiagnosticCallback
import emoji.EditTextHelper
import emoji.EditTextWatcher
import emoji.WatcherEditableFactory
import events.EventCallback
import factories.ClientFactory
import app.collage.adapters.FilterItem
import flows.CollectableFlow
import flows.ValueCollector
import flows.ValueFlow
import fragments.BackgroundFragment
import fragments.MainPanel
import frames.FramesCallback
import handlers.EventHandler
import helpers.AppHelper
import holders.ContextHolder
import imaging.BitmapCallback
import items.BackgroundCategory
import items.BackgroundItem
import items.FramesAdapter
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.coroutineContext
import messaging.MessageListener
import messaging.WebMessageData
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import padding.PaddingChangeListener
import peers.PeerFactory
import profile.InstallResultCallback
import providers.ClientProvider
import readiness.ReadyStateHolder
import reflection.BoundaryProxies
import rewards.RewardCallback
import rounding.RoundChangeListener
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import share.ShareFragment
import share.ShareOption
import signals.MainSignalCallback
import sorting.ItemComparator
import spacing.SpacingChangeListener
import storage.DataCorruptionError
import storage.RecoveryHandler

class n_2 : WebMessageListenerBoundaryInterface, RewardCallback, InstallResultCallback,
    com.mikepenz.fastadapter.listeners.d_2, BitmapCallback, MainSignalCallback, FramesCallback,
    DiagnosticCallback, ValueFlow, CollectableFlow, RoundChangeListener, PaddingChangeListener,
    SpacingChangeListener, ClientFactory, ViewCommand, androidx.camera.core.L_2, ResultResolver,
    AdLoadedListener, com.google.android.gms.tasks.c_2, com.google.firebase.database.core.utilities.e_2,
    EventHandler, RecoveryHandler, EventCallback {

    // Selects which behaviour this instance performs.
    @JvmField
    val kind: Int

    /**
     * Shared by every callback as its working object, and its runtime type depends on the
     * constructor: a suspend block, an edit-text helper, a map, a fragment, an activity and so on.
     * The (type, flag) constructor leaves it null, so such an instance needs `target` assigned
     * before any method that casts it runs. It is public and mutable, so outside code may replace
     * it; the replacement must match the type the called method casts to.
     */
    @JvmField
    var target: Any? = null

    /**
     * Used with kind 8: the stored suspend block is what `collect` later runs against a wrapped
     * collector.
     */
    constructor(block: suspend ValueCollector.() -> Unit) : super() {
        kind = 8
        target = block
    }

    /**
     * Used with kind 27: wires a text-change watcher into the given EditText and installs a shared
     * editable factory on it, keeping both in a helper held as `target`.
     */
    constructor(editText: EditText) : super() {
        kind = 27
        // The helper keeps the EditText and its watcher together, and the watcher is registered as
        // a text-changed listener so edits reach it from now on.
        val helper = EditTextHelper()
        helper.editText = editText
        val watcher = EditTextWatcher(editText)
        helper.textWatcher = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation of a single process-wide factory: the outer check skips the lock
        // once the instance exists, and the inner check stops two threads that both passed the
        // outer check from creating two factories.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // Class.forName with initialize set to false only loads the nested class
                    // without running its static initializers. Any Throwable is swallowed, so a
                    // failed lookup leaves `watcherClass` unset while the factory is still created
                    // and published.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    // The instance is published only after the lookup, so every later caller skips
                    // both the lock and the reflective lookup.
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Every EditText passed to this constructor shares the same factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
        target = helper
    }

    /**
     * The flag is ignored and `target` stays null, so this constructor only fixes `kind`.
     */
    constructor(type: Int, flag: Boolean) : super() {
        kind = type
    }

    /**
     * Used with kind 25: `invokeCallback` calls the stored function on each error and returns
     * whatever it produces.
     */
    constructor(produceNewData: (DataCorruptionError) -> Any?) : super() {
        kind = 25
        target = produceNewData
    }

    /**
     * Used with kind 20: the builder's values are copied into a new HashMap before wrapping. Later
     * changes to the builder therefore do not show through, and callers of the wrapped map cannot
     * modify it.
     */
    constructor(builder: MapBuilder) : super() {
        kind = 20
        target = Collections.unmodifiableMap(HashMap(builder.values))
    }

    /**
     * Picks the initial `target` by type; any type other than 15 or 16 gets a ProviderBridge that
     * receives this instance while it is still being constructed.
     */
    constructor(type: Int) : super() {
        kind = type
        target = when (type) {
            // The capacity is 8 / 0.75 + 1 = 11.67, truncated to 11, which HashMap rounds up to 16
            // buckets. At the 0.75 load factor that holds 12 entries, so the first 8 insertions
            // cause no resize.
            15 -> LinkedHashMap<Any, Any>((8f / 0.75f + 1.0f).toInt())
            16 -> K_2.b()
            else -> ProviderBridge(this)
        }
    }

    /**
     * The general-purpose constructor: the caller chooses `kind` and passes the object that the
     * intended callback will cast `target` to.
     */
    constructor(owner: Any?, type: Int) : super() {
        kind = type
        target = owner
    }

    /**
     * Each completed task lowers the latch by one, whatever its outcome. A thread awaiting the
     * latch resumes once the count reaches zero.
     */
    override fun onComplete(task: Task<*>) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Handles a list click in two ways: kind 3 treats the item as a background category and
     * `target` as a BackgroundFragment, and any other kind treats the item as a share option and
     * `target` as a ShareFragment. A wrong item type throws a cast exception. Both branches return
     * true, so the click always counts as handled.
     */
    override fun o(
        view: View?,
        iAdapter: com.mikepenz.fastadapter.f_2?,
        item: com.mikepenz.fastadapter.o?,
        position: Int
    ): Boolean {
        when (kind) {
            3 -> {
                val itemClick: BackgroundCategory = item as BackgroundCategory
                val panelFragment: BackgroundFragment = target as BackgroundFragment
                // Panels are reset before the background panel is shown, so it ends up visible on
                // its own. The `!!` throws if the fragment has no background panel yet.
                panelFragment.resetPanels()
                panelFragment.backgroundPanel!!.setVisibility(View.VISIBLE)
                // Only categories that report backgrounds load a list; for the others the panel is
                // still shown but its contents are left as they were.
                if (itemClick.hasBackgrounds) {
                    // With no host activity nothing is loaded, yet the click is still reported as
                    // handled.
                    val activity: MainActivity? = panelFragment.hostActivity as MainActivity?
                    if (activity != null) {
                        // The category mode picks the list. Modes 3, 19, 20, 22, 23 and 24 come
                        // from BackgroundCatalog, and modes 4 to 7 are built inline here. Any
                        // other mode has no branch and leaves the current list in place. In each
                        // branch the fragment is fetched again from the activity, and `!!` throws
                        // if that lookup returns null.
                        when (itemClick.mode) {
                            3 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode3())
                            }
                            4 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                // Mode 4 holds 21 items. Each is tagged with mode 4 to match the
                                // category, and each passes true as its fourth argument.
                                val list1: ArrayList<BackgroundItem> =
                                    ArrayList<BackgroundItem>()
                                list1.add(
                                    BackgroundItem(
                                        "Floral 1",
                                        4,
                                        "backgrounds/floral/1.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 3",
                                        4,
                                        "backgrounds/floral/3.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 4",
                                        4,
                                        "backgrounds/floral/4.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 5",
                                        4,
                                        "backgrounds/floral/5.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 6",
                                        4,
                                        "backgrounds/floral/6.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 7",
                                        4,
                                        "backgrounds/floral/7.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 8",
                                        4,
                                        "backgrounds/floral/8.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 9",
                                        4,
                                        "backgrounds/floral/9.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 10",
                                        4,
                                        "backgrounds/floral/10.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 12",
                                        4,
                                        "backgrounds/floral/12.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 13",
                                        4,
                                        "backgrounds/floral/13.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 14",
                                        4,
                                        "backgrounds/floral/14.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 15",
                                        4,
                                        "backgrounds/floral/15.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 16",
                                        4,
                                        "backgrounds/floral/floral_1.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 17",
                                        4,
                                        "backgrounds/floral/floral_2.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 18",
                                        4,
                                        "backgrounds/floral/floral_3.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 19",
                                        4,
                                        "backgrounds/floral/floral_4.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 20",
                                        4,
                                        "backgrounds/floral/floral_5.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 21",
                                        4,
                                        "backgrounds/floral/floral_6.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 22",
                                        4,
                                        "backgrounds/floral/nature_1.webp",
                                        true
                                    )
                                )
                                list1.add(
                                    BackgroundItem(
                                        "Floral 23",
                                        4,
                                        "backgrounds/floral/nature_2.webp",
                                        true
                                    )
                                )
                                fragment.setBackgrounds(list1)
                            }
                            5 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                // In mode 5 seven entries pass AppHelper.isUnlocked() as the
                                // fourth argument, read fresh on every click, while the rest pass
                                // true. Labels do not follow file numbers; for example "Grid 5"
                                // points at 8.png. Match entries by path, not by label.
                                val list2: ArrayList<BackgroundItem> =
                                    ArrayList<BackgroundItem>().apply {
                                        add(
                                            BackgroundItem(
                                                "Grid 1",
                                                5,
                                                "backgrounds/grid/1.png",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 2",
                                                5,
                                                "backgrounds/grid/2.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 3",
                                                5,
                                                "backgrounds/grid/3.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 4",
                                                5,
                                                "backgrounds/grid/4.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 22",
                                                5,
                                                "backgrounds/grid/5.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 5",
                                                5,
                                                "backgrounds/grid/8.png",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 21",
                                                5,
                                                "backgrounds/grid/21.png",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 7",
                                                5,
                                                "backgrounds/grid/6.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 8",
                                                5,
                                                "backgrounds/grid/7.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 9",
                                                5,
                                                "backgrounds/grid/9.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 10",
                                                5,
                                                "backgrounds/grid/14.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 11",
                                                5,
                                                "backgrounds/grid/15.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 12",
                                                5,
                                                "backgrounds/grid/16.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 13",
                                                5,
                                                "backgrounds/grid/17.png",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 14",
                                                5,
                                                "backgrounds/grid/10.webp",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 15",
                                                5,
                                                "backgrounds/grid/11.webp",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 16",
                                                5,
                                                "backgrounds/grid/12.webp",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 17",
                                                5,
                                                "backgrounds/grid/13.webp",
                                                AppHelper.isUnlocked()
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 18",
                                                5,
                                                "backgrounds/grid/18.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 19",
                                                5,
                                                "backgrounds/grid/19.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Grid 20",
                                                5,
                                                "backgrounds/grid/20.webp",
                                                true
                                            )
                                        )
                                    }
                                fragment.setBackgrounds(list2)
                            }
                            6 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                // Mode 6 holds eight items in fixed order, each tagged with mode 6
                                // and passing true.
                                val list3: ArrayList<BackgroundItem> =
                                    ArrayList<BackgroundItem>().apply {
                                        add(
                                            BackgroundItem(
                                                "Paint 1",
                                                6,
                                                "backgrounds/paintt/1.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 2",
                                                6,
                                                "backgrounds/paintt/2.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 3",
                                                6,
                                                "backgrounds/paintt/3.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 4",
                                                6,
                                                "backgrounds/paintt/4.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 5",
                                                6,
                                                "backgrounds/paintt/5.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 6",
                                                6,
                                                "backgrounds/paintt/6.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 7",
                                                6,
                                                "backgrounds/paintt/7.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Paint 8",
                                                6,
                                                "backgrounds/paintt/8.webp",
                                                true
                                            )
                                        )
                                    }
                                fragment.setBackgrounds(list3)
                            }
                            7 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                // Mode 7 holds five items, each tagged with mode 7 and passing
                                // true.
                                val list4: ArrayList<BackgroundItem> =
                                    ArrayList<BackgroundItem>().apply {
                                        add(
                                            BackgroundItem(
                                                "Romance 4",
                                                7,
                                                "backgrounds/romance/4.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Romance 5",
                                                7,
                                                "backgrounds/romance/5.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Romance 6",
                                                7,
                                                "backgrounds/romance/6.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Romance 7",
                                                7,
                                                "backgrounds/romance/7.webp",
                                                true
                                            )
                                        )
                                        add(
                                            BackgroundItem(
                                                "Romance 9",
                                                7,
                                                "backgrounds/romance/9.webp",
                                                true
                                            )
                                        )
                                    }
                                fragment.setBackgrounds(list4)
                            }
                            // The remaining modes delegate their lists to BackgroundCatalog and
                            // follow the same fetch-then-set pattern as the inline modes.
                            24 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode24())
                            }
                            19 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode19())
                            }
                            20 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode20())
                            }
                            22 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode22())
                            }
                            23 -> {
                                val fragment = (activity.backgroundFragment() as BackgroundFragment?)!!
                                fragment.setBackgrounds(BackgroundCatalog.backgroundsForMode23())
                            }
                        }
                    }
                }
                return true
            }
            else -> {
                // Any kind other than 3 ends up here, so `target` must be a ShareFragment and the
                // item a ShareOption.
                val itemClick: ShareOption = item as ShareOption
                val shareFragment: ShareFragment = target as ShareFragment
                // The fragment's image path is parsed as is, with no existence check, and printed
                // to standard output before sharing.
                val uri1: Uri = Uri.parse(shareFragment.imagePath)
                println("Utility.shareimage.... " + uri1)
                // Ids 701, 702, 704 and 706 share to a fixed package name through `shareToApp`. Id
                // 705 uses the generic AppHelper.shareImage with null as its third argument. Any
                // other id, such as 703, shares nothing, yet the click is still reported as
                // handled.
                when (itemClick.id) {
                    701 -> shareFragment.shareToApp(shareFragment.getActivity(), uri1, "com.instagram.android")
                    702 -> shareFragment.shareToApp(shareFragment.getActivity(), uri1, "com.facebook.katana")
                    704 -> shareFragment.shareToApp(shareFragment.getActivity(), uri1, "com.twitter.android")
                    705 -> AppHelper.shareImage(shareFragment.getActivity(), uri1, null)
                    706 -> shareFragment.shareToApp(shareFragment.getActivity(), uri1, "com.whatsapp")
                    else -> {}
                }
                return true
            }
        }
    }

    /**
     * Turns the raw boundary proxies of a posted web message into library objects and forwards
     * them to the MessageListener held as `target`. The reply proxy is only wrapped when a payload
     * was built.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView,
        invocationHandler: InvocationHandler,
        uri: Uri,
        isMainFrame: Boolean,
        invocationHandler2: InvocationHandler
    ) {
        val webMessage: WebMessageBoundaryInterface = BoundaryProxies.castToBoundary(
            WebMessageBoundaryInterface::class.java,
            invocationHandler
        ) as WebMessageBoundaryInterface
        // One o(0, false) wrapper is made per port, with its `c` field set to the cast port. The
        // array is always the same length as the incoming ports, so a message with no ports gets
        // an empty array.
        val invocationHandlerArr: Array<InvocationHandler> = webMessage.getPorts()
        val wmPorts: Array<androidx.webkit.internal.o?> =
            arrayOfNulls<androidx.webkit.internal.o>(invocationHandlerArr.size)
        for (i in invocationHandlerArr.indices) {
            wmPorts[i] = androidx.webkit.internal.o(0, false)
            wmPorts[i]!!.c = BoundaryProxies.castToBoundary(
                WebMessagePortBoundaryInterface::class.java,
                invocationHandlerArr[i]
            ) as WebMessagePortBoundaryInterface
        }
        // When r_2.d.b() returns true the payload is read by its type: 0 as a string and 1 as an
        // array buffer. Any other type gives null, and the message is then dropped without calling
        // the listener. When the check is false the message's plain data is used.
        val messagePayload: WebMessageData? =
            if (r_2.d.b()) {
                val wmPayload: WebMessagePayloadBoundaryInterface = BoundaryProxies.castToBoundary(
                    WebMessagePayloadBoundaryInterface::class.java,
                    webMessage.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
                when (wmPayload.getType()) {
                    0 -> WebMessageData(
                        wmPayload.getAsString(),
                        wmPorts
                    )
                    1 -> WebMessageData(
                        wmPayload.getAsArrayBuffer(),
                        wmPorts
                    )
                    else -> {
                        null
                    }
                }
            } else {
                WebMessageData(
                    webMessage.getData(),
                    wmPorts
                )
            }
        if (messagePayload != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = BoundaryProxies.castToBoundary(
                JsReplyProxyBoundaryInterface::class.java,
                invocationHandler2
            ) as JsReplyProxyBoundaryInterface
            // The peer obtained from the reply proxy is cast to k_2 and handed to the listener
            // with the view, payload, origin and main-frame flag.
            val peer: k_2 = replyProxy.getOrCreatePeer(PeerFactory(replyProxy, 1)) as k_2
            (target as MessageListener).onMessage(
                webView, messagePayload, uri, isMainFrame, peer
            )
        }
    }

    /**
     * Reports both feature names on every call. The array-buffer name matches the type-1 branch
     * that `onPostMessage` handles.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * Sorts the given list in place with the ItemComparator in `target` and returns that same list
     * object, not a copy. The input must be a mutable list. Collections.sort is stable, so items
     * the comparator treats as equal keep their relative order.
     */
    override fun apply(input: Any?): Any {
        val list: MutableList<Any?> = input as MutableList<Any?>
        Collections.sort(
            list,
            target as ItemComparator
        )
        return list
    }

    override fun notifyMainHandler() {
        // The panel's activity must be a non-null MainActivity; `!!` throws otherwise. The handler
        // then receives true.
        val activity: BaseActivity = ((target as MainPanel).activity as MainActivity?)!!
        activity.getMainHandler().emit(true)
    }

    /**
     * Swaps a finished bitmap into the job's image view and releases the old one. The previous
     * bitmap is read before the view is cleared, and the view drops it before it is recycled, so
     * the view never draws a recycled bitmap. Afterwards the new bitmap is shown with 1.0f and
     * 4.0f and the display matrix, and the job's filter type is applied. A DelayedAction built
     * from this instance with code 14 is then posted to the activity's UI handler 4 ms later.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        val job: FilterJob = target as FilterJob
        val previous: Bitmap? = (job.imageView as FilterImageView).getmBitmap()
        val imageView: FilterImageView = job.imageView as FilterImageView
        imageView.setImageBitmap(null as Bitmap?)
        // Recycling is skipped when there was no earlier bitmap or when it is already recycled.
        if (previous != null && !previous.isRecycled()) {
            previous.recycle()
        }
        imageView.displayBitmap(bitmap, imageView.getDisplayMatrix(), 1.0f, 4.0f)
        imageView.setGpuFilterType((job.filter as FilterItem).filterType)
        (job.activity as CollageActivity).uiHandler.postDelayed(DelayedAction(this, 14), 4L)
    }

    /**
     * Used with kind 25: passes the error straight to the stored function and returns its result
     * unchanged.
     */
    override fun invokeCallback(error: DataCorruptionError): Any? {
        return (target as (DataCorruptionError) -> Any?).invoke(error)
    }

    override suspend fun collect(collector: ValueCollector) {
        // The block runs against a checked collector whose continuation is always released.
        val safeCollector = CheckedCollector(collector, coroutineContext)
        // The block runs with the checked collector as its receiver, so its emissions go through
        // the wrapper rather than reaching the raw collector directly.
        try {
            (target as suspend ValueCollector.() -> Unit).invoke(safeCollector)
        } finally {
            // The release sits in `finally` so it also runs when the block throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Records a loaded ad in the cache's concurrent map under the request slot's key. A later load
     * for the same key replaces the earlier entry. ConcurrentHashMap rejects null keys and values,
     * so a null key or a null loaded ad throws NullPointerException.
     */
    override fun onAdLoaded() {
        val loadContext: AdLoadContext = target as AdLoadContext
        ((loadContext.cache as AdCache).ads as ConcurrentHashMap<Any?, Any?>).put(
            (loadContext.request as AdSlot).key,
            loadContext.loadedAd as LoadedAd?
        )
    }

    override fun onSizeProgressChanged(progress: Int) {
        // Each progress step is worth 0.4, so progress 50 gives 20.0. The value is stored on the
        // activity and applied to the collage view.
        val padding: Float = progress * 0.4f
        val activity: CollageActivity = target as CollageActivity
        activity.allPadding = padding
        activity.collageView.setAllpadding(padding)
    }

    /**
     * Uses the same 0.4 factor, for example progress 25 gives 10.0. This inner padding goes only
     * to the collage view and is not stored on the activity.
     */
    override fun onInProgressChanged(progress: Int) {
        (target as CollageActivity).collageView.setpadding(progress * 0.4f)
    }

    /**
     * Ready only when the holder has a state object and that state says it is ready; a missing
     * state counts as not ready.
     */
    fun isReady(): Boolean {
        val state = (target as ReadyStateHolder).state
        return if (state != null && state.isReady()) {
            true
        } else {
            false
        }
    }

    /**
     * Returns null for every index; the argument is not read.
     */
    fun getEmptyTab(index: Int): NodeInfo? {
        return null
    }

    /**
     * Returns null for every index, the same as `getEmptyTab`.
     */
    fun getEmptyTabAlt(index: Int): NodeInfo? {
        return null
    }

    /**
     * The new frame list reaches the screen only when the activity already has an adapter;
     * otherwise the list is dropped.
     */
    override fun updateFrames(list: ArrayList<*>) {
        val adapter: FramesAdapter? = (target as CollageFramesActivity).framesAdapter
        if (adapter != null) {
            adapter.submitFrames(list)
        }
    }

    /**
     * Called once per node during a tree walk. It writes the node's value into the HashMap in
     * `target`, keyed by the node's path. The key joins `path.a[index].a` for index from `path.b`
     * up to but not including `path.c`, separated by slashes, and an empty path gives "/". For
     * example, b = 1 and c = 3 with segments "users" and "x" give the key "users/x". The
     * accumulator is ignored and null is returned, so the map is the only result. A repeated key
     * overwrites the earlier value.
     */
    override fun k(
        path: com.google.firebase.database.core.i_2,
        value: Any?,
        accumulator: Any?
    ): Any? {
        val node = value as com.google.firebase.database.snapshot.s_2
        var key = "/"
        if (!path.isEmpty()) {
            val builder = StringBuilder()
            var index: Int = path.b
            val start: Int = index
            while (index < path.c) {
                if (index > start) {
                    builder.append("/")
                }
                builder.append(path.a[index].a)
                index++
            }
            key = builder.toString()
        }
        // The value is taken with R(true) and stored under the built key.
        val nodeValue: Any? = node.R(true)
        (target as HashMap<String, Any?>).put(key, nodeValue)
        return null
    }

    /**
     * The reward argument is ignored; the handler's listener is told a reward was earned.
     */
    override fun onRewardEarned(zs: Zs?) {
        val handler: RewardedAdHandler = target as RewardedAdHandler
        handler.rewardListener.onUserEarnedReward()
    }

    /**
     * Maps a profile-install result code to its name and logs it under the "ProfileInstaller" tag.
     * Codes 6, 7 and 8 log as errors and cast `serializable` to Throwable as the cause, so for
     * those codes it must be a Throwable or null, or the cast throws. Every other known code logs
     * at debug level. An unknown code logs an empty message. Whatever the code, the receiver's
     * result code is set after logging.
     */
    override fun onInstallResult(
        code: Int,
        serializable: Serializable?
    ) {
        var message = ""
        when (code) {
            11 -> {
                message += "RESULT_DELETE_SKIP_FILE_SUCCESS"
                Log.d("ProfileInstaller", message)
            }
            10 -> {
                message += "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                Log.d("ProfileInstaller", message)
            }
            6 -> {
                message += "RESULT_BASELINE_PROFILE_NOT_FOUND"
                Log.e("ProfileInstaller", message, serializable as Throwable?)
            }
            1 -> {
                message += "RESULT_INSTALL_SUCCESS"
                Log.d("ProfileInstaller", message)
            }
            2 -> {
                message += "RESULT_ALREADY_INSTALLED"
                Log.d("ProfileInstaller", message)
            }
            3 -> {
                message += "RESULT_UNSUPPORTED_ART_VERSION"
                Log.d("ProfileInstaller", message)
            }
            4 -> {
                message += "RESULT_NOT_WRITABLE"
                Log.d("ProfileInstaller", message)
            }
            5 -> {
                message += "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                Log.d("ProfileInstaller", message)
            }
            7 -> {
                message += "RESULT_IO_EXCEPTION"
                Log.e("ProfileInstaller", message, serializable as Throwable?)
            }
            8 -> {
                message += "RESULT_PARSE_EXCEPTION"
                Log.e("ProfileInstaller", message, serializable as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", message)
            }
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Handles no extra event: returns false for every view id, action and bundle.
     */
    fun onExtraEvent(
        viewId: Int,
        action: Int,
        bundle: Bundle?
    ): Boolean {
        return false
    }

    /**
     * Logs one fixed diagnostic line at debug level and keeps no state.
     */
    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The index comes from the clicked view, which must be a ViewPager2, but it is applied to the
     * pager held in the `d` field of `target`. For example, current item 3 gives 2, and current
     * item 0 gives -1. The pager moves only when `pager.r` is true, and the click always counts as
     * handled.
     */
    override fun onPreviousClicked(view: View?): Boolean {
        val previousItem: Int = (view as ViewPager2).getCurrentItem() - 1
        val pager: ViewPager2 =
            (target as androidx.work.impl.constraints.trackers.h_2).d as ViewPager2
        if (pager.r) {
            pager.c(previousItem)
        }
        return true
    }

    /**
     * Builds a new ServiceClient on each call from the context the provider's holder keeps;
     * nothing is cached here.
     */
    override fun createClient(): Any {
        return ServiceClient(
            ((target as ClientProvider).contextHolder as ContextHolder).context as Context
        )
    }

    /**
     * Progress is divided by 200 to give the corner rounding, so 100 gives 0.5 and 200 gives 1.0.
     */
    override fun onRoundProgressChanged(progress: Int) {
        (target as CollageActivity).collageView.setLayoutRound(progress / 200.0f)
    }

    /**
     * Stores a camera capture-request option on the K_2 in `target`. The option id is the fixed
     * prefix plus the key's name, so CONTROL_AE_MODE, named "android.control.aeMode", gives
     * "camera2.captureRequest.option.android.control.aeMode". The key itself is kept alongside.
     */
    fun setCaptureOption(key: CaptureRequest.Key<*>, value: Any?) {
        (target as K_2).n(
            androidx.camera.core.impl.b_2(
                "camera2.captureRequest.option." + key.name,
                Any::class.java,
                key
            ),
            value
        )
    }

    /**
     * Attaches the completer to the future chain held in `target` and returns a label built from
     * the chain's string form.
     */
    override fun setFutureResult(completer: ResultCompleter): Any {
        val chain: androidx.camera.core.impl.utils.futures.d_2 = target as
                androidx.camera.core.impl.utils.futures.d_2
        // The check requires `chain.b` to still be null, so only the first completer attached to a
        // chain is accepted.
        StateChecks.checkState("The result can only set once!", chain.b == null)
        chain.b = completer
        return "FutureChain[" + chain + "]"
    }

    companion object {
        /**
         * Formats a packed colour as "0x" followed by alpha, red, green and blue, each as two
         * upper-case hex digits. For example, opaque red (alpha 255, red 255) gives "0xFFFF0000",
         * and 0x80336699 gives "0x80336699".
         */
        @JvmStatic
        fun formatArgb(color: Int): kotlin.String {
            return kotlin.String.format(
                Locale.getDefault(), "0x%02X%02X%02X%02X",
                Color.alpha(color), Color.red(color), Color.green(
                    color
                ), Color.blue(color)
            )
        }
    }
}
