/*
 * Routes the photo editor screen's UI events to a PhotoEditFragment, which holds every view,
 * bitmap and disposable that this code reads or writes. Those events are bottom-navigation picks,
 * adapter item clicks, slider moves, collage edit-state changes, filter removal and the last step
 * of background loads. Each instance plays one role: the callbackId given at construction picks
 * the branch that run() and the item-click method o take. The code therefore creates new instances
 * with a chosen id and installs them as adapter click handlers or as the finishing step of a load.
 * Sticker and frame loads run on BackgroundSchedulers.io and report back on the main thread
 * through nested observers built inside subscribeGuarded, and the outer observer is kept in the
 * fragment's disposables.
 */
package app.editor.listeners

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adapters.AssetImageItem
import app.adapters.DetailItem
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker
import app.adapters.DrawableSticker2
import app.collage.adapters.FilterItem
import app.adapters.FontItem
import app.adapters.ImagePathItem
import app.drawable.ImageTextItem
import app.adapters.PreferenceFlagItem
import app.adapter.ViewTypeItem
import app.bitmaps.BitmapResourceDescriptor
import app.concurrency.BackgroundSchedulers
import app.editor.CrashReporter
import app.editor.ExtraCatalog
import app.editor.ItemCatalog
import app.editor.tools.BrushMode
import app.editor.tools.ImageModel
import app.filter.ui.RemoveFiltersListener
import app.filter.ui.SeekBarView
import app.gl.SurfaceEventRunnable
import app.helpers.EditorHelper
import app.holder.CallableSource
import app.holder.OnceRunnerObserver
import app.holder.ScheduledObserver
import app.holder.SubscribeHookObserver
import app.imaging.AppSettingsProvider
import app.imaging.BitmapUtils
import app.imaging.FlipListFactory
import app.listeners.ItemWrapper
import app.observers.MultiObserver
import app.reactive.CompletionAction
import tabs.SelectionCallback
import app.sources.BitmapLoadCallable
import app.sources.StickerResult
import app.text.HashUtils
import app.tooltip.ArrowDrawable
import app.tooltip.Tooltip
import app.tooltip.TooltipBuilder
import app.uithread.UiThreadSchedulers
import app.util.ImageUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.CameraActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView
import selfie.photo.editor.photoeditor.collagemaker.view.StartPointSeekBar
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushModeItem
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.SplashItem

/**
 * Shared listener of the photo editor screen; [callbackId] selects which handler runs.
 */
class PhotoEditClickHandler(
    val callbackId: Int,
    val fragment: PhotoEditFragment
) : com.mikepenz.fastadapter.listeners.d_2,
    BottomNavigationView.b_2,
    CompletionAction,
    com.mikepenz.fastadapter.s_2,
    SelectionCallback,
    RemoveFiltersListener,
    StartPointSeekBar.OnSliderChangeListener,
    CollageView.OnEditStateListener {

    /**
     * Handles a bottom-navigation pick by checking the item id against the menu ids in turn. Every
     * branch except the looks branch marks the item checked and returns at once, so only one
     * branch runs. The tools and effects menus build a list of PreferenceFlagItem entries and pass
     * it, in the order built, to showToolItems. The brush and filter menus open their panels
     * instead, set labelView's text and call animateBottomBar(false). The looks item only starts
     * CameraActivity and leaves the checked state as it was.
     */
    override fun a(item: MenuItem) {
        val itemId = item.itemId
        if (itemId == R.id.bottom_tools) {
            val list = ArrayList<PreferenceFlagItem>()
            list.add(PreferenceFlagItem(2))
            list.add(PreferenceFlagItem(6))
            list.add(PreferenceFlagItem(9))
            list.add(PreferenceFlagItem(13))
            list.add(PreferenceFlagItem(8))
            list.add(PreferenceFlagItem(7))
            // These six entries reach showToolItems unconditionally and in this order; no
            // configuration changes this list, unlike the effects list below.
            fragment.showToolItems(list)
            item.isChecked = true
            return
        }
        if (item.itemId == R.id.bottom_brush) {
            fragment.openToolPanel()
            item.isChecked = true
            // labelView is dereferenced with !!, so this branch throws NullPointerException if the
            // fragment has no label bound.
            fragment.labelView!!.setText(R.string.bottom_tools)
            fragment.setTopPanelVisible(true)
            fragment.animateBottomBar(false)
            return
        }
        if (item.itemId == R.id.bottom_filter) {
            fragment.openEffectPanel()
            item.isChecked = true
            fragment.labelView!!.setText(R.string.filter)
            fragment.setTopPanelVisible(true)
            fragment.animateBottomBar(false)
            return
        }
        if (item.itemId == R.id.bottom_effects) {
            // Only the effects branch hides the sub-menu before it builds its list; the other
            // branches leave the sub-menu's visibility as it is.
            fragment.subMenuLayout!!.visibility = View.GONE
            val list = ArrayList<PreferenceFlagItem>()
            // Entry 4 carries the "STICKER" tag only when AppConfigg already holds a sticker
            // response; with none, the entry is added untagged.
            if (AppConfigg.instance.stickerConfig.stickerResponse == null) {
                list.add(PreferenceFlagItem(4))
            } else {
                list.add(PreferenceFlagItem(4, "STICKER"))
            }
            // Entries 17, 14 and 12 are added every time, and 17 always carries the "BG_REMOVE"
            // tag.
            list.add(PreferenceFlagItem(17, "BG_REMOVE"))
            list.add(PreferenceFlagItem(14))
            list.add(PreferenceFlagItem(12))
            val frames = AppConfigg.instance.framesResponse
            // A null frames response, or one with fewer than two categories, falls to the untagged
            // else branch. Entry 15 is therefore present in every case and only its tag varies.
            // For example, a single-category response gives a plain entry 15.
            if (frames != null && frames.frames_Categories.size > 1) {
                // Index 1 is read only when there are at least two frame categories. The
                // "FRAMES" tag is added only when that category has id 55 and status 1.
                val category = frames.frames_Categories[1] as StickersCategory
                if (category.id == 55 && category.category_status == 1) {
                    list.add(PreferenceFlagItem(15, "FRAMES"))
                } else {
                    list.add(PreferenceFlagItem(15))
                }
            } else {
                list.add(PreferenceFlagItem(15))
            }
            fragment.showToolItems(list)
            item.isChecked = true
            return
        }
        if (item.itemId == R.id.bottom_looks) {
            // This is the last id check, so nothing runs after it. An item id that matches none of
            // the four menus leaves the method without any effect.
            fragment.startActivity(Intent(fragment.context, CameraActivity::class.java))
        }
    }

    /**
     * Shows a chosen sticker result. It sets the fragment to mode 3, stores the whole item list,
     * clears and shows resultLayout and hides the options. A result of type 4 is loaded
     * asynchronously. Any other type is decoded at once with res.bitmap() and added to stickerView
     * as a DrawableSticker. Both paths end by making the top panel visible.
     */
    override fun onResultSelected(res: StickerResult, position: Int, items: List<*>?) {
        fragment.currentMode = 3
        fragment.selectedResults = items
        fragment.resultLayout!!.visibility = View.VISIBLE
        fragment.resultLayout!!.removeAllViews()
        fragment.setOptionsVisible(false)
        if (res.type == 4) {
            // Any work already held in disposables is cleared before the new load starts. The
            // null-tolerant call means a missing set is skipped here.
            val disposables = fragment.disposables
            disposables?.clear()
            // The load runs on the io scheduler; the ScheduledObserver built below moves delivery
            // onto the main-thread scheduler.
            val source = res.loadAsync().subscribeOn(BackgroundSchedulers.io)
            val scheduler = UiThreadSchedulers.mainThread()
            // Each callback is wrapped with its own numeric tag. onFinally is a fresh handler with
            // id 21; its run() falls to the else branch and only dismisses loadingDialog.
            val onSubscribe = ItemWrapper(PhotoEditCallback(6, fragment), 12)
            val onFinally = PhotoEditClickHandler(21, fragment)
            val onSuccess = ItemWrapper(PhotoEditCallback(7, fragment), 13)
            val onError = ItemWrapper(SubscriptionErrorHandler(3), 14)
            // MultiObserver is the innermost consumer that receives success or error, and it is
            // also the object registered in disposables afterwards.
            val observer = MultiObserver(0, onSuccess, onError)
            // The chain is nested from the inside out: MultiObserver is wrapped with onFinally,
            // that with onSubscribe, and that in a ScheduledObserver bound to the main thread.
            // source.subscribe is the innermost call, so every wrapper exists before the source is
            // subscribed. Each step runs inside subscribeGuarded, so a failure other than
            // NullPointerException is reported and rethrown as one.
            subscribeGuarded {
                val finallyObserver = OnceRunnerObserver(observer, onFinally)
                subscribeGuarded {
                    val subscribeObserver = SubscribeHookObserver(finallyObserver, onSubscribe)
                    subscribeGuarded {
                        source.subscribe(ScheduledObserver(subscribeObserver, scheduler, 0))
                    }
                }
            }
            // The observer is registered only after subscribe has been called, so it is added
            // whether or not the load has already finished.
            disposables!!.add(observer)
            fragment.setTopPanelVisible(true)
            return
        }
        // Results other than type 4 already hold a bitmap, so they are added synchronously and do
        // not touch disposables.
        fragment.stickerView!!.addSticker(
            DrawableSticker(BitmapDrawable(fragment.resources, res.bitmap()))
        )
        fragment.setTopPanelVisible(true)
    }

    /**
     * Finishing step for background loads: every id dismisses loadingDialog. Only id 19 does more,
     * and that id is installed as onFinally by the frame branch of o. For id 19, the graph view's
     * current image is copied into brushDrawingView's layer bitmap and the view is invalidated so
     * it redraws. Id 21 from the sticker load and any other id take the plain dismiss path.
     */
    override fun run() {
        when (callbackId) {
            19 -> {
                fragment.loadingDialog!!.dismiss()
                val view = fragment.brushDrawingView!!
                val bitmap = fragment.graphView!!
                // The layer is assigned after the dialog is dismissed, and the invalidate that
                // follows schedules a redraw with the new layer.
                view.layerBitmap = bitmap.imageBitmap
                fragment.brushDrawingView!!.invalidate()
            }

            6 -> {
                fragment.loadingDialog!!.dismiss()
            }

            else -> {
                fragment.loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Handles a category pick. A null or disabled item is ignored. When appContext is a
     * MainActivity, the original bitmap is compressed and rescaled into mBitmap, and the
     * activity's current PhotoEditFragment is asked to show it with the filter list that iconRes
     * selects. iconRes values 1 to 10 each map to one ImageUtils list; any other value does
     * nothing after the bitmap work is done.
     */
    override fun c(item: com.mikepenz.fastadapter.o<*>?) {
        val filterItem = item as DetailItem?
        if (filterItem == null || !filterItem.enabled) return
        // This cast is to a nullable type. A null appContext gives null and the method ends. A
        // non-null context that is not a MainActivity throws ClassCastException.
        val mainActivity = fragment.appContext as MainActivity?
        if (mainActivity != null) {
            val tempBitmap = BitmapUtils.compressBitmap(fragment.originalBitmap)
            // The bitmap is scaled to its own width and height with filtering off, so mBitmap
            // keeps the compressed size. For example, a 1200x800 compressed bitmap yields a
            // 1200x800 mBitmap.
            val scaledBitmap = Bitmap.createScaledBitmap(
                tempBitmap,
                tempBitmap.width,
                tempBitmap.height,
                false
            )
            var mBitmap = Bitmap.createBitmap(scaledBitmap)
            when (filterItem.iconRes) {
                1 -> {
                    // The fragment is looked up through the activity each time, not taken from
                    // this handler. If the current fragment is null nothing is shown; if it is
                    // some other fragment type, the cast throws.
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) fragment3.showFilters(mBitmap, ImageUtils.firstFilterList(mainActivity))
                }

                2 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.secondFilterList(mainActivity))
                    }
                }

                3 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.thirdFilterList(mainActivity))
                    }
                }

                4 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.fourthFilterList(mainActivity))
                    }
                }

                5 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.fifthFilterList(mainActivity))
                    }
                }

                6 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.sixthFilterList(mainActivity))
                    }
                }

                7 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.seventhFilterList(mainActivity))
                    }
                }

                8 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.eighthFilterList(mainActivity))
                    }
                }

                9 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.ninthFilterList(mainActivity))
                    }
                }

                10 -> {
                    val fragment3 = mainActivity.currentFragment() as PhotoEditFragment?
                    if (fragment3 != null) {
                        fragment3.showFilters(mBitmap, ImageUtils.tenthFilterList(mainActivity))
                    }
                }
            }
        }
    }

    /**
     * Turns a slider position into an effect intensity. The value is shown as a whole number in
     * textLabel, then shifted by 50 and divided by 100, so -50 gives 0, 0 gives 0.5 and 50 gives
     * 1. That fraction is stored on the selected option. It is then bent into the option's range
     * so that 0.5 lands exactly on defaultValue: the lower half runs linearly from minValue to
     * defaultValue and the upper half from defaultValue to maxValue.
     */
    override fun onSliderChanged(progress: Double) {
        // With no effect holder, the method returns before the label is updated. A missing
        // selected option returns only after the label has changed.
        if (fragment.effectHolder == null) return
        fragment.textLabel?.setText(progress.toInt().toString())
        // For example, a slider value of 25 gives (25 + 50) / 100 = 0.75 before mapping.
        var realIntensity: Float = ((progress + 50) / 100).toFloat()
        val effectHolder = fragment.effectHolder
        if (effectHolder!!.selectedOption == null) return
        val selectedOption = fragment.effectHolder!!.selectedOption
        val fragment0 = selectedOption.adjustFragment
        val glSurfaceView = fragment0.editor.glSurfaceView
        // Without a surface view nothing is stored or rendered, because the intensity is written
        // only after this check.
        if (glSurfaceView == null) return
        // The option keeps the raw 0 to 1 fraction, not the mapped value computed below.
        selectedOption.intensity = realIntensity
        // Values outside 0 to 1 snap to the ends: slider values at or below -50 give minValue, and
        // values at or above 50 give maxValue.
        if (realIntensity <= 0.0f) {
            realIntensity = selectedOption.minValue
        } else if (realIntensity >= 1.0f) {
            realIntensity = selectedOption.maxValue
        } else if (realIntensity <= 0.5f) {
            realIntensity =
                selectedOption.minValue + (selectedOption.defaultValue - selectedOption.minValue) * realIntensity * 2.0f
        } else {
            // Worked example with min 0, default 1 and max 3: a fraction of 0.75 gives (1 - 0.75)
            // * (1 - 3) * 2 + 3 = 2. A fraction of 0.5 gives exactly 1, the default.
            realIntensity =
                (1.0f - realIntensity) * (selectedOption.defaultValue - selectedOption.maxValue) * 2.0f + selectedOption.maxValue
        }
        // The mapped value is written only when a is non-null. Updates are then throttled through
        // the counter i. If decrementing i takes it below zero, the decrement is undone and the
        // update is logged and dropped. Otherwise a SurfaceEventRunnable for the option's index is
        // queued on the GL thread.
        if (glSurfaceView.a != null) {
            glSurfaceView.b = realIntensity
            if (glSurfaceView.i.decrementAndGet() < 0) {
                glSurfaceView.i.incrementAndGet()
                Log.i("libCGE_java", "Too fast, skipping...")
            } else {
                glSurfaceView.queueEvent(SurfaceEventRunnable(glSurfaceView, selectedOption.index, 2))
            }
        }

        // A render is requested in every case that reaches this point, including when the update
        // was dropped or a was null.
        glSurfaceView.requestRender()
    }

    /**
     * Only enable set to true has any effect. If the selected collage image has no original URI,
     * or nothing along that chain exists, the selection is hidden. Otherwise recyclerColor is
     * shown and given a fresh adapter filled from FlipListFactory. Its clicks go to a new handler
     * with id 0, whose branch in o flips, mirrors or rotates the selected collage image.
     */
    override fun onEditState(enable: Boolean) {
        if (enable) {
            val imageLayout =
                fragment.collageView?.selectedLayout?.selectedImageLayout
            // The ?. chain treats a missing collageView, layout or image layout the same as a
            // missing URI.
            if (imageLayout?.oriImageUri == null) {
                fragment.collageView?.hideSelectedLayout()
            } else {

                if (fragment.recyclerColor != null) {
                    fragment.recyclerColor!!.visibility = View.VISIBLE
                }
                val adapter = com.mikepenz.fastadapter.adapters.a_2()
                val fastadapter = com.mikepenz.fastadapter.e_2.l(adapter)
                // A new adapter pair is built on every enabling call and replaces whatever
                // recyclerColor showed before.
                fragment.recyclerColor!!.adapter = fastadapter
                adapter.d(FlipListFactory.createFlipList())
                fastadapter.m(true)
                fastadapter.m = PhotoEditClickHandler(
                    0,
                    fragment
                )
            }
        }
    }

    /**
     * layoutPanel is made visible before removeFilters runs, and it throws NullPointerException if
     * the panel is not bound.
     */
    override fun onRemoveFilters() {
        fragment.layoutPanel!!.visibility = View.VISIBLE
        fragment.removeFilters()
    }

    /**
     * Item-click handler for the editor's lists. callbackId picks the branch and fixes the item
     * type that branch casts to, so an adapter must be paired with a handler of the matching id or
     * the cast throws ClassCastException. This file installs ids 0, 9 and 18. Id 18 matches no
     * listed branch and falls to the FontItem branch. Branches 3 and 1 return false and every
     * other branch returns true.
     */
    override fun o(
        view: View?,
        adapter: com.mikepenz.fastadapter.f_2<*>?,
        item: com.mikepenz.fastadapter.o<*>,
        position: Int
    ): Boolean {
        when (callbackId) {
            5 -> {
                // Overlay branch. The result of EditorHelper.isUnlocked() is only printed; whether
                // the overlay is applied depends on the item's enabled and selected flags.
                val mFilterItem = item as FilterItem
                val option = EditorHelper.isUnlocked()
                val mode = mFilterItem.selected
                println("PhotoEditFragment.clickOverlayMode $mode // $option")
                if (mFilterItem.enabled) {
                    // A selected item resets isLoaded, clears earlier strokes, sets draw mode 4
                    // and hides the label. The graph image becomes the base and the item's bitmap
                    // becomes the overlay layer. An enabled item that is not selected sets
                    // isLoaded to false and opens the confirm dialog instead.
                    if (mode) {
                        fragment.isLoaded = false
                        fragment.brushDrawingView!!.clearAll()
                        fragment.viewFlipper!!.visibility = View.VISIBLE
                        fragment.brushDrawingView!!.setDrawMode(4)
                        fragment.labelView!!.visibility = View.INVISIBLE
                        // Kind 19 items get their layer from createColorBitmap; every other kind
                        // uses loadBitmap.
                        if (mFilterItem.kind == 19) {
                            val brush = fragment.brushDrawingView!!
                            brush.baseBitmap = fragment.graphView!!.imageBitmap
                            brush.layerType = "Overlay"
                            fragment.brushDrawingView!!.layerBitmap = mFilterItem.createColorBitmap()
                        } else {
                            val brush = fragment.brushDrawingView!!
                            brush.baseBitmap = fragment.graphView!!.imageBitmap
                            brush.layerType = "Overlay"
                            fragment.brushDrawingView!!.layerBitmap = mFilterItem.loadBitmap()
                        }
                    } else {
                        fragment.isLoaded = mode
                        fragment.showConfirmDialog()
                    }
                }
                // This redraw, and the restore of a hidden bottom bar, run for disabled items too.
                fragment.brushDrawingView!!.invalidate()
                val bottomBottomBar = fragment.layoutBarBottom
                if (bottomBottomBar!!.visibility == View.GONE) fragment.layoutBarBottom!!.visibility =
                    View.VISIBLE
            }

            // Background branch on the ivBg view. Kind 19 is applied whatever its enabled flag.
            // Other kinds are applied only when enabled and selected; enabled items that are not
            // selected open the confirm dialog.
            7 -> {
                val image = item as FilterItem
                val view1 = fragment.rootView!!
                val photoView = view1.findViewById<GraphImageView>(R.id.ivBg)
                if (image.kind == 19) {
                    photoView.setImageBitmap(image.createColorBitmap())
                } else {
                    if (image.enabled) {
                        val resetFlip = image.selected
                        if (resetFlip) {
                            fragment.isLoaded = false
                            photoView.setImageBitmap(image.loadBitmap())
                        } else {
                            fragment.isLoaded = resetFlip
                            fragment.showConfirmDialog()
                        }
                    }
                }
            }

            8 -> {
                // Tool-list branch. The label comes from HashUtils.labelFor(resId), and the
                // compare button is shown for every resId except 8.
                val mEffectItem = item as PreferenceFlagItem
                val resId = mEffectItem.resId
                fragment.labelView!!.setText(HashUtils.labelFor(resId))
                if (resId != 8) {
                    fragment.compareButton!!.visibility = View.VISIBLE
                }

                when (resId) {
                    // resId 10 shows a tooltip once, on the first tap after install, and opens the
                    // tool on later taps. resetPattern is derived from the firstTime preference.
                    10 -> {
                        val activity = fragment.appContext as MainActivity
                        var resetPattern: Boolean? = null
                        // On the first call for an activity, isSetUp is null. firstTime is then
                        // read with a default of true and cached in isSetUp; when it is true, it
                        // is written back as false and resetPattern becomes true without a second
                        // read. Otherwise firstTime is read again. Example: on a fresh install the
                        // first tap shows the tooltip. On the second tap isSetUp is already set,
                        // the re-read returns false, and the tool opens.
                        run check@{
                            if (activity.isSetUp == null) {
                                val settings = AppSettingsProvider.getSharedPrefs()
                                val firstTime = if (settings != null) {
                                    (settings.prefs as SharedPreferences).getBoolean("firstTime", true)
                                } else {
                                    null
                                }
                                activity.isSetUp = firstTime
                                if (firstTime as Boolean) {
                                    AppSettingsProvider.getSharedPrefs()?.putBoolean("firstTime", false)
                                    resetPattern = true
                                    return@check
                                }
                            }
                            val settings = AppSettingsProvider.getSharedPrefs()
                            if (settings != null) {
                                resetPattern =
                                    (settings.prefs as SharedPreferences).getBoolean("firstTime", true)
                            }
                        }

                        if (resetPattern!!) {
                            val c: Context = fragment.appContext!!
                            // The tooltip is built by hand. Explicit values are set first, then
                            // each field still unset (a zero colour, a negative size or a null
                            // view) is filled from resources before Tooltip is created. Order
                            // matters only where values depend on each other: contentView uses
                            // backgroundColor and textColor, and arrowDrawable uses arrowColor and
                            // arrowDirection, all of which are filled earlier.
                            val builder = TooltipBuilder(c)
                            builder.anchorView = view
                            builder.text = c.getString(R.string.ts_crop_and_rotate)
                            builder.gravity = Gravity.TOP
                            builder.dismissOnClick = true
                            builder.cancelable = false
                            builder.outlineColor = Color.BLACK
                            // anchorView was just set from the clicked view, so this throws only
                            // when o receives a null view.
                            if (builder.anchorView == null) {
                                throw IllegalArgumentException("Anchor view not specified.")
                            }
                            if (builder.backgroundColor == 0) {
                                builder.backgroundColor = c.getColor(R.color.tooltip_background)
                            }
                            // outlineColor was set to black a few lines above, so this check
                            // leaves it unchanged here.
                            if (builder.outlineColor == 0) {
                                builder.outlineColor = Color.BLACK
                            }
                            if (builder.textColor == 0) {
                                builder.textColor = c.getColor(R.color.tooltip_text)
                            }
                            if (builder.contentView == null) {
                                val textView = TextView(c)
                                textView.setTextAppearance(R.style.TooltipText)
                                textView.setBackgroundColor(builder.backgroundColor)
                                textView.setTextColor(builder.textColor)
                                builder.contentView = textView
                            }
                            if (builder.arrowColor == 0) {
                                builder.arrowColor = c.getColor(R.color.tooltip_arrow)
                            }
                            // Only negative margins and paddings are replaced from resources; a
                            // zero is kept as given, unlike the colours, where zero means unset.
                            if (builder.margin < 0.0f) {
                                builder.margin = c.resources.getDimension(R.dimen.tooltip_margin)
                            }
                            if (builder.padding < 0.0f) {
                                builder.padding = c.resources.getDimension(R.dimen.tooltip_padding)
                            }
                            if (builder.animationPadding < 0.0f) {
                                builder.animationPadding = c.resources.getDimension(R.dimen.tooltip_animation_padding)
                            }
                            if (builder.animationDuration == 0L) {
                                builder.animationDuration = c.resources.getInteger(R.integer.tooltip_animation_duration).toLong()
                            }
                            // Automatic arrow direction is derived from the gravity.
                            if (builder.arrowDirection == 4) {
                                // Here gravity is TOP, so this lookup gives direction 3.
                                builder.arrowDirection = when (builder.gravity) {
                                    Gravity.CENTER -> 1
                                    Gravity.TOP -> 3
                                    Gravity.BOTTOM -> 1
                                    Gravity.START -> 2
                                    Gravity.END -> 0
                                    else -> throw IllegalArgumentException(
                                        "Gravity must have be CENTER, START, END, TOP or BOTTOM."
                                    )
                                }
                            }
                            if (builder.arrowDrawable == null) {
                                builder.arrowDrawable = ArrowDrawable(builder.arrowColor, builder.arrowDirection)
                            }
                            if (builder.arrowHeight == 0.0f) {
                                builder.arrowHeight = c.resources.getDimension(R.dimen.tooltip_arrow_height)
                            }
                            if (builder.arrowWidth == 0.0f) {
                                builder.arrowWidth = c.resources.getDimension(R.dimen.tooltip_arrow_base_width)
                            }
                            if (builder.maxWidth < 0.0f) {
                                builder.maxWidth = c.resources.getDimension(R.dimen.tooltip_max_width)
                            }
                            // The tooltip is stored on the fragment before it is shown. Display
                            // waits on two global-layout listeners added to the anchor, and a
                            // runnable is also posted to the tooltip's root view.
                            val tooltip = Tooltip(builder)
                            val anchor = tooltip.anchorView
                            fragment.popupHelper = tooltip
                            if (tooltip.isDismissed) {
                                throw IllegalArgumentException("Tooltip has been dismissed.")
                            }
                            anchor.viewTreeObserver.addOnGlobalLayoutListener(tooltip.showLayoutListener)
                            anchor.viewTreeObserver.addOnGlobalLayoutListener(tooltip.arrowLayoutListener)
                            tooltip.rootView.post(com.bumptech.glide.q_2(tooltip, 21))
                        } else {
                            // On taps after the first, the bottom bar is animated and tool 10 is
                            // opened through MainActivity.
                            fragment.setTopPanelVisible(true)
                            fragment.animateBottomBar(false)
                            val mainActivity = fragment.appContext as MainActivity
                            mainActivity.openTool(resId)
                        }
                    }

                    17 -> {
                        // resId 17 stores the item on the fragment, switches to mode 15 and shows
                        // a text-input dialog; no tool is opened. The yes and no buttons get
                        // DialogClickListener ids 0 and 1, and both receive the same dialog.
                        fragment.animationHelper = mEffectItem
                        fragment.currentMode = 15
                        val mView = LayoutInflater.from(fragment.appContext)
                            .inflate(R.layout.dialog_text_input, null, false)
                        val alertBuilder = androidx.appcompat.app.o(fragment.requireContext())
                        val params = alertBuilder.a
                        params.d = params.a.getText(R.string.dialog_note_title)
                        val alert = alertBuilder.setView(mView).c()
                        val textYes = mView.findViewById<TextView>(R.id.yes_button)
                        val textNo = mView.findViewById<TextView>(R.id.no_button)

                        textYes.setOnClickListener(
                            DialogClickListener(
                                fragment,
                                alert,
                                0
                            )
                        )
                        textNo.setOnClickListener(
                            DialogClickListener(
                                fragment,
                                alert,
                                1
                            )
                        )

                    }
                    else -> {
                        // Every other resId opens its tool through MainActivity. resId 4 reverses
                        // the two calls just made: the top panel and bottom bar are set hidden and
                        // animateBottomBar(true) runs, all before the tool opens.
                        fragment.setTopPanelVisible(true)
                        fragment.animateBottomBar(false)

                        if (resId == 4) {
                            fragment.setTopPanelVisible(false)
                            fragment.setBottomBarVisible(false)
                            fragment.animateBottomBar(true)
                        }

                        val mainActivity = fragment.appContext as MainActivity
                        mainActivity.openTool(resId)

                    }
                }
            }

            3 -> {
                // Brush-mode branch. brushMode is stored even for a disabled item, so the seek-bar
                // sync after the when still follows the newly chosen mode.
                val mBrushModeItem = item as BrushModeItem
                val mode = mBrushModeItem.mode
                fragment.brushMode = mode
                if (mBrushModeItem.enabled) {
                    fragment.layoutBrushHolder!!.visibility = View.VISIBLE
                    fragment.layoutSizePanel!!.visibility = View.VISIBLE
                    fragment.recyclerSecond!!.visibility = View.GONE
                    when (mode) {
                        BrushMode.PENCIL -> {
                            fragment.brushDrawingView!!.setDrawMode(1)
                            fragment.recyclerBrush!!.visibility = View.VISIBLE
                            // For PENCIL and NEON, the sync after the when sets both bars again
                            // from brushDrawingView's current brushSize and opacity.
                            fragment.seekBarOpacity!!.progress = fragment.brushSizeDefault
                            fragment.seekBarBlur!!.progress = fragment.brushAlphaDefault
                            fragment.showBorders(2)
                            fragment.brushDrawingView!!.setBrushDrawingMode(true)
                        }

                        BrushMode.NEON -> {
                            fragment.brushDrawingView!!.setDrawMode(2)
                            fragment.seekBarOpacity!!.progress = fragment.brushHardnessDefault
                            fragment.recyclerBrush!!.visibility = View.VISIBLE
                            fragment.seekBarBlur!!.progress = fragment.brushColorG
                            fragment.showBorders(2)
                            fragment.brushDrawingView!!.setBrushDrawingMode(true)
                        }

                        BrushMode.MAGIC_BRUSH -> {
                            fragment.recyclerBrush!!.visibility = View.VISIBLE
                            fragment.layoutSizePanel!!.visibility = View.GONE
                            fragment.brushDrawingView!!.setDrawMode(3)
                            fragment.seekBarOpacity!!.progress = fragment.magicSizeDefault
                            fragment.seekBarBlur!!.progress = fragment.brushColorB
                            fragment.brushDrawingView!!.setBrushDrawingMode(true)

                            // Magic brush shows its effect list in recyclerSecond and routes
                            // clicks to a handler with id 9. The first catalog entry becomes the
                            // current magic brush before any tap.
                            val adapter = com.mikepenz.fastadapter.adapters.a_2()
                            val fastadapter = com.mikepenz.fastadapter.e_2.l(adapter)
                            fragment.recyclerTool!!.visibility = View.VISIBLE
                            fragment.recyclerSecond!!.visibility = View.VISIBLE
                            fragment.recyclerSecond!!.adapter = fastadapter

                            adapter.d(ItemCatalog.buildCatalog())
                            fastadapter.m(true)
                            fastadapter.k.b = true
                            fastadapter.k.d = false
                            fastadapter.m = PhotoEditClickHandler(
                                9,
                                fragment
                            )
                            fragment.brushDrawingView!!.setCurrentMagicBrush(
                                fastadapter.c(0) as BrushEffectsItem
                            )
                        }

                        BrushMode.ERASER -> {
                            fragment.layoutSizePanel!!.visibility = View.GONE
                            val brush = fragment.brushDrawingView!!
                            // The eraser sets the view's fields directly instead of calling
                            // setDrawMode: draw mode 4, the eraser stroke width and a CLEAR
                            // transfer mode, which makes strokes clear pixels to transparent.
                            brush.brushDrawMode = true
                            brush.currentDrawMode = 4
                            brush.drawPaint.strokeWidth = brush.eraserStrokeWidth
                            brush.drawPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // ERASER syncs only the size bar, and MAGIC_BRUSH syncs neither bar.
                if (fragment.brushMode == BrushMode.PENCIL ||
                    fragment.brushMode == BrushMode.NEON
                ) {
                    fragment.seekBarOpacity!!.progress =
                        fragment.brushDrawingView!!.brushSize.toInt()
                    fragment.seekBarBlur!!.progress = fragment.brushDrawingView!!.opacity
                } else if (fragment.brushMode == BrushMode.ERASER) {
                    fragment.seekBarOpacity!!.progress =
                        fragment.brushDrawingView!!.eraserSize.toInt()
                }
                return false
            }

            12 -> {
                // Background branch. Kind 27 adds the item as a sticker on the sticker_square view
                // and skips the enabled check. Other kinds fill tempBitmap and a separate bitmap
                // for the drawable; kind 19 uses createColorBitmap for both.
                val backImage = item as FilterItem
                val kind = backImage.kind
                if (kind == 27) {
                    val stickerView = fragment.rootView!!.findViewById<StickerView>(R.id.sticker_square)
                    fragment.overlayStickerView = stickerView
                    stickerView?.visibility = View.VISIBLE
                    fragment.overlayStickerView?.addSticker(
                        DrawableSticker(BitmapDrawable(fragment.resources, backImage.loadBitmap()))
                    )
                } else {
                    val bitmap: Bitmap
                    if (kind == 19) {
                        fragment.tempBitmap = backImage.createColorBitmap()
                        bitmap = backImage.createColorBitmap()
                    } else {
                        fragment.tempBitmap = backImage.loadBitmap()
                        bitmap = backImage.loadBitmap()
                    }

                    var drawable = BitmapDrawable(fragment.requireContext().resources, bitmap)
                    val option = EditorHelper.isUnlocked()
                    val mode = backImage.selected
                    println("PhotoEditFragment.bgmode $mode // $option")
                    if (backImage.enabled) {
                        if (mode) {
                            fragment.isLoaded = false
                            // A positive seekBarSize progress passes that value to blurToDrawable.
                            // At 0 the plain drawable is used.
                            if (fragment.seekBarSize!!.progress > 0) {
                                drawable = BitmapUtils.blurToDrawable(
                                    fragment.context,
                                    bitmap,
                                    fragment.seekBarSize!!.progress
                                )
                            }
                            fragment.squareLayout!!.background = drawable
                        } else {
                            fragment.isLoaded = mode
                            fragment.showConfirmDialog()
                        }
                    }
                }
            }

            13 -> {
                // Sticker-tool branch. viewType 0 maps to -1, which no branch handles, so it
                // throws NoWhenBranchMatchedException. Other types are looked up in
                // ViewTypeMappings.branches.
                val mViewTypeItem = item as ViewTypeItem
                val type = mViewTypeItem.viewType
                val branch = if (type == 0) -1 else ViewTypeMappings.branches[ai.deepar.ar.a_2.f(type)]
                when (branch) {
                    1 -> {
                        // Branch 1 adds a new text sticker with the default prompt text, in black
                        // and centred. resizeText runs after the text and alignment are set, so
                        // the sizing uses them.
                        val handler = DrawableSticker2(fragment.requireContext())
                        handler.text = fragment.resources.getString(R.string.enter_text_sticker)
                        // text color
                        handler.setTextColor(Color.BLACK)
                        // Layout Alignment
                        handler.alignment = Layout.Alignment.ALIGN_CENTER
                        handler.resizeText()
                        fragment.stickerView!!.addSticker(handler)
                    }

                    2 -> {
                        EditorHelper.openStickerPicker(fragment.appContext as MainActivity?, fragment.stickerView)
                    }

                    3 -> {
                        // Branch 3 shows the brush panels and fills recyclerSecond from
                        // ExtraCatalog, with clicks going to id 18. An exception is recorded to
                        // Crashlytics instead of being thrown, and any panels already made visible
                        // stay visible.
                        try {
                            fragment.recyclerBrush!!.visibility = View.VISIBLE
                            fragment.recyclerTool!!.visibility = View.VISIBLE
                            fragment.recyclerSecond!!.visibility = View.VISIBLE
                            fragment.layoutBrushPanel!!.visibility = View.VISIBLE
                            val adapter = com.mikepenz.fastadapter.adapters.a_2()
                            val fastadapter = com.mikepenz.fastadapter.e_2.l(adapter)
                            fragment.recyclerSecond!!.adapter = fastadapter

                            adapter.d(ExtraCatalog.buildCatalog(fragment.appContext))
                            fastadapter.m(true)
                            fastadapter.k.b = true
                            fastadapter.k.d = false
                            fastadapter.m = PhotoEditClickHandler(
                                18,
                                fragment
                            )
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    4 -> {
                        // Branch 4 passes the fragment's current mode to showBorders.
                        fragment.showBorders(fragment.currentMode)
                    }

                    5 -> {
                        fragment.layoutBrushPanel!!.visibility = View.VISIBLE
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            15 -> {
                // Branch for transforming the single photo. ROTATE and ROTATE_LEFT call
                // fragment.rotateImage with 90 and -90 degrees.
                val model = (item as ImageTextItem).model
                // FLIP is a vertical flip and MIRROR a horizontal one. Both start from
                // rotatedBitmap when present, so repeated taps compound.
                if (model == ImageModel.FLIP) {
                    val bitmap =
                        if (fragment.rotatedBitmap != null) fragment.rotatedBitmap else fragment.currentBitmap
                    // A null or recycled source is skipped, so the tap does nothing.
                    if (bitmap != null && !bitmap.isRecycled) {
                        val matrix = Matrix()
                        // A scale of -1 on y turns the picture upside down without swapping left
                        // and right. createBitmap places the flipped pixels back at the origin.
                        matrix.preScale(1.0f, -1.0f)
                        fragment.rotatedBitmap =
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        fragment.photoView!!.setImageBitmap(fragment.rotatedBitmap)
                    }
                } else if (model == ImageModel.MIRROR) {
                    val bitmap =
                        if (fragment.rotatedBitmap != null) fragment.rotatedBitmap else fragment.currentBitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        val matrix = Matrix()
                        // A scale of -1 on x mirrors left to right: in a 400-pixel-wide bitmap, a
                        // pixel at x = 0 ends up at x = 399.
                        matrix.preScale(-1.0f, 1.0f)
                        fragment.rotatedBitmap =
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        fragment.photoView!!.setImageBitmap(fragment.rotatedBitmap)
                    }
                } else if (model == ImageModel.ROTATE) {
                    fragment.rotateImage(90f)
                } else if (model == ImageModel.ROTATE_LEFT) {
                    fragment.rotateImage(-90f)
                }
            }

            14 -> {
                // Frame branch. An enabled, selected item with a ready value is loaded off the
                // main thread through the same observer chain as the sticker load, and the chain
                // ends in run() with id 19. An item without a ready value is applied at once: the
                // frame becomes the base and the graph image the layer, the reverse of the overlay
                // branch.
                val filterItem = item as FilterItem
                fragment.brushDrawingView!!.visibility = View.VISIBLE
                if (filterItem.enabled) {
                    val selected = filterItem.selected
                    if (selected) {
                        fragment.isLoaded = false
                        fragment.prepareFrameEditing()
                        if (filterItem.ready != null) {
                            val loader = BitmapLoadCallable(filterItem, 5)
                            val source = CallableSource(loader).subscribeOn(BackgroundSchedulers.io)
                            val scheduler = UiThreadSchedulers.mainThread()
                            val onSubscribe = ItemWrapper(PhotoEditCallback(4, fragment), 9)
                            val onFinally = PhotoEditClickHandler(19, fragment)
                            val onSuccess = ItemWrapper(PhotoEditCallback(5, fragment), 10)
                            val onError = ItemWrapper(SubscriptionErrorHandler(2), 11)
                            val client = MultiObserver(0, onSuccess, onError)
                            subscribeGuarded {
                                val finallyObserver = OnceRunnerObserver(client, onFinally)
                                subscribeGuarded {
                                    val subscribeObserver = SubscribeHookObserver(finallyObserver, onSubscribe)
                                    subscribeGuarded {
                                        source.subscribe(ScheduledObserver(subscribeObserver, scheduler, 0))
                                    }
                                }
                            }

                            // The client is registered after subscribe. Unlike the sticker path,
                            // disposables is not cleared first on this path.
                            fragment.disposables!!.add(client)
                        } else {
                            val brush = fragment.brushDrawingView!!
                            brush.baseBitmap = filterItem.loadBitmap()
                            brush.layerType = "Frame"
                            fragment.brushDrawingView!!.layerBitmap = fragment.graphView!!.imageBitmap
                            fragment.brushDrawingView!!.invalidate()
                        }
                        // The opacity bar is created only once and reused on later frame picks. It
                        // starts invisible, is added to seekBarContainer, has a maximum of 255 and
                        // reports changes to ProgressChangeHandler id 3. A PhotoEditRunnable with
                        // id 3 is posted 10 ms later.
                        if (fragment.frameOpacityBar == null) {
                            val opacityBar = SeekBarView(fragment.requireContext())
                            fragment.frameOpacityBar = opacityBar
                            opacityBar.visibility = View.INVISIBLE
                            fragment.seekBarContainer!!.visibility = View.VISIBLE
                            fragment.seekBarContainer!!.addView(fragment.frameOpacityBar)
                            fragment.uiHandler.postDelayed(PhotoEditRunnable(3, fragment), 10L)
                            fragment.frameOpacityBar!!.setMaxValue(255)
                            fragment.frameOpacityBar!!.setOnProgressChangeListener(
                                ProgressChangeHandler(3, fragment)
                            )
                        }
                    } else {
                        fragment.isLoaded = selected
                        fragment.showConfirmDialog()
                    }
                }
            }

            1 -> {
                // Collage-layout branch. An enabled item applies its puzzle layout and hides
                // recyclerColor; like the brush branch, this branch returns false.
                val mAssetImageItem = item as AssetImageItem
                if (mAssetImageItem.enabled) {
                    fragment.setPuzzleLayout(mAssetImageItem)
                    fragment.recyclerColor!!.visibility = View.GONE
                }
                return false
            }

            4 -> {
                // Splash branch. The item's resource is cast to BitmapResourceDescriptor, so any
                // other resource type throws ClassCastException.
                val splashItem = item as SplashItem
                fragment.splashView!!.setSplashResource(splashItem.data.resource as BitmapResourceDescriptor)
            }

            17 -> {
                val li = item as ImagePathItem
                // frameBorder remembers the highlighted cell. The previous cell loses its
                // background before the clicked cell gets frame_select, so at most one cell is
                // highlighted.
                if (fragment.frameBorder == null) {
                    val frame = view!!.findViewById<FrameLayout>(R.id.content_frame)
                    fragment.frameBorder = frame
                    frame?.background =
                        fragment.requireContext().resources.getDrawable(R.drawable.frame_select)
                } else {
                    val frame = view!!.findViewById<FrameLayout>(R.id.content_frame)
                    fragment.frameBorder!!.background = null
                    frame.background =
                        fragment.requireContext().resources.getDrawable(R.drawable.frame_select)
                    fragment.frameBorder = frame
                }
                val footer = fragment.layoutFooter!!
                // Position 0 hides the footer, and any later position shows it.
                if (position > 0) {
                    footer.visibility = View.VISIBLE
                } else {
                    footer.visibility = View.GONE
                }

                // The item's path goes straight to setFilterWithConfig on the GL view.
                fragment.glSurfaceView!!.setFilterWithConfig(li.path)
            }

            9 -> {
                // Magic-brush list branch. An enabled item with ready set becomes the current
                // brush, read back from the adapter at the clicked position. An enabled item
                // without ready opens the confirm dialog.
                val brushItem = item as BrushEffectsItem
                if (brushItem.enabled) {
                    val selected = brushItem.ready
                    if (selected) {
                        fragment.isLoaded = false
                        fragment.brushDrawingView!!.setCurrentMagicBrush(
                            adapter!!.c(position) as BrushEffectsItem
                        )
                    } else {
                        fragment.isLoaded = selected
                        fragment.showConfirmDialog()
                    }
                }
            }

            0 -> {
                // Collage branch fed by onEditState's flip list. FLIP, MIRROR and ROTATE call
                // collageView helpers, ROTATE_LEFT rotates the selected image's bitmap here, and
                // any other model does nothing.
                val imageItem = item as ImageTextItem
                when (imageItem.model) {

                    ImageModel.FLIP -> {
                        fragment.collageView!!.flipSelectedVertically()
                    }

                    ImageModel.MIRROR -> {
                        fragment.collageView!!.flipSelectedHorizontally()
                    }

                    ImageModel.ROTATE -> {
                        fragment.collageView!!.rotateSelectedLayout()
                    }

                    ImageModel.ROTATE_LEFT -> {
                        val layout = fragment.collageView!!.collageView.selectedLayout
                        if (layout != null) {
                            val imageLayout = layout.selectedImageLayout
                            if (imageLayout != null) {
                                val oriBitmap = imageLayout.getmBitmap()
                                if (oriBitmap != null && !oriBitmap.isRecycled) {
                                    val flip = Matrix()
                                    // The rotation is about the centre, and createBitmap moves the
                                    // result back to the origin, so a 400x300 bitmap comes back as
                                    // 300x400.
                                    flip.postRotate(
                                        -90f,
                                        (oriBitmap.width / 2).toFloat(),
                                        (oriBitmap.height / 2).toFloat()
                                    )
                                    val flipField =
                                        Bitmap.createBitmap(
                                            oriBitmap, 0, 0,
                                            oriBitmap.width, oriBitmap.height, flip,
                                            true
                                        )

                                    // The old bitmap is recycled only when a different bitmap came
                                    // back. It is removed from the view first, so the view never
                                    // draws a recycled bitmap.
                                    if (oriBitmap != flipField && !oriBitmap.isRecycled) {
                                        imageLayout.setImageBitmap(null)
                                        oriBitmap.recycle()
                                    }
                                    imageLayout.replaceBitmap(
                                        flipField, imageLayout.displayMatrix,
                                        1.0f, 4.0f
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }

            }

            else -> {
                // Default branch for ids not listed above, such as 18. The item is cast to
                // FontItem. Only a DrawableSticker2 that is the current sticker gets the new
                // typeface, centring and a resize; then the selection is cleared and the view is
                // redrawn.
                val mFontItem = item as FontItem
                if (fragment.stickerView!!.currentSticker is DrawableSticker2) {
                    (fragment.stickerView!!.currentSticker as DrawableSticker2).text =
                        (fragment.stickerView!!.currentSticker as DrawableSticker2).text
                    (fragment.stickerView!!.currentSticker as DrawableSticker2).textPaint.setTypeface(
                        mFontItem.typeface
                    )
                    (fragment.stickerView!!.currentSticker as DrawableSticker2).alignment =
                        Layout.Alignment.ALIGN_CENTER
                    (fragment.stickerView!!.currentSticker as DrawableSticker2).resizeText()
                    fragment.stickerView!!.selectSticker(null)
                    fragment.stickerView!!.invalidate()
                }
            }
        }
        // Every branch except 3 and 1 ends here and returns true.
        return true
    }

    /**
     * Runs one subscription step: a NullPointerException passes through unchanged,
     * any other failure is handed to [CrashReporter] and rethrown wrapped in a NullPointerException.
     */
    private inline fun subscribeGuarded(step: () -> Unit) {
        try {
            step()
        } catch (e: NullPointerException) {
            // Because this catch comes first, a NullPointerException that wraps a failure from an
            // inner step passes through the outer steps unchanged and is reported only once.
            throw e
        } catch (e: Throwable) {
            CrashReporter.handle(e)
            // initCause keeps the original failure attached, so the rethrown exception carries the
            // same cause that CrashReporter received.
            throw NullPointerException("subscribeActual failed").apply { initCause(e) }
        }
    }
}
