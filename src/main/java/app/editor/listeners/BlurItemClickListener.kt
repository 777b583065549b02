/*
 * Turns list selections in the photo editor into panel changes on the PhotoEditFragment passed in
 * at construction. Every change reads or writes the fragment's views and fields directly. The blur
 * handler c maps a selected BlurSelection to a mode number and configures blurView for it. The
 * case that fills the secondary list also wires a ModeListener to the shapes it shows. The
 * category handler o either opens a tool or sticker panel in the fragment owned by MainActivity,
 * or starts AlbumActivity to pick one photo.
 */
package app.editor.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.blur.items.BlurItem
import app.blur.items.BlurSelection
import app.blur.model.BlurBitmaps
import app.collage.adapters.CategoryItem
import app.collage.adapters.FilterItem
import app.filter.ui.SeekBarView
import app.imaging.AppSettingsProvider
import app.imaging.BitmapUtils
import app.stickers.StickerCatalog
import app.util.ImageUtils
import com.mikepenz.fastadapter.e_2
import com.mikepenz.fastadapter.f_2
import com.mikepenz.fastadapter.listeners.d_2
import com.mikepenz.fastadapter.o
import com.mikepenz.fastadapter.s_2
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity

/**
 * Keeps no state of its own: all effects land on photoEditFragment. Its view fields are read with
 * !!, so any branch that touches a view that is not bound yet throws a NullPointerException rather
 * than skipping.
 */
class BlurItemClickListener(val photoEditFragment: PhotoEditFragment) :
    s_2,
    d_2<o?> {
    /**
     * Called with the chosen blur entry. Hides recyclerExtra first, then runs at most one of three
     * branches. A null item, or an item whose value is 0, leaves op at -1, so only the hide
     * happens.
     */
    override fun c(
        item: o?,
    ) {
        // A nullable cast: a null item passes through, but a non-null item of any other type
        // throws ClassCastException.
        val aItem = item as BlurSelection?
        photoEditFragment.recyclerExtra!!.visibility = View.GONE
        // -1 matches no branch below and acts as the "do nothing more" default.
        var op = -1
        if (aItem != null) {
            if (aItem.value != 0) {
                // The selection value goes through ai.deepar.ar.a_2.f and then the
                // DeeparFilterSwitchMap.deeparFilters lookup to pick the branch. Results other
                // than 1, 2 or 3 fall through the when without any effect.
                op = DeeparFilterSwitchMap.deeparFilters[ai.deepar.ar.a_2.f(aItem.value)]
            }
        }
        when (op) {
            // Shape mode. Shows the secondary list of blur shapes, hides the overlay and control
            // panels, and rebuilds the blurred image from the current photo.
            3 -> {
                photoEditFragment.layoutRecycler!!.visibility = View.VISIBLE
                photoEditFragment.recyclerSecond!!.visibility = View.VISIBLE
                photoEditFragment.layoutSpacing!!.visibility = View.GONE
                // A new item adapter is created and set on recyclerSecond on every entry to this
                // branch. Any earlier secondary list and its selection are replaced, not reused.
                val second = com.mikepenz.fastadapter.adapters.a_2<BlurItem>()
                val secondAdapter = e_2.l(second)
                photoEditFragment.recyclerSecond!!.adapter = secondAdapter
                // Collects nine entries in display order. Each pairs a mask and shadow bitmap from
                // assets with a bg_blur drawable. Asset numbers skip 6, so blur_7 pairs with
                // bg_blur_5, and the last entry uses rect_1 with bg_blur_9.
                val list = ArrayList<BlurItem>()
                val appConfig = AppConfigg.instance
                // Asset bitmaps are typed nullable, so a missing or unreadable file reaches
                // BlurBitmaps as null rather than stopping the list.
                val maskBitmap2: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_2_mask.webp"
                )
                val shadowBitmap2 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_2_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap2, shadowBitmap2),
                            R.drawable.bg_blur_1
                        )
                    )
                )
                val maskBitmap3: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_3_mask.webp"
                )
                val shadowBitmap3 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_3_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap3, shadowBitmap3),
                            R.drawable.bg_blur_2
                        )
                    )
                )
                val maskBitmap4: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_4_mask.webp"
                )
                val shadowBitmap4 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_4_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap4, shadowBitmap4),
                            R.drawable.bg_blur_3
                        )
                    )
                )
                val maskBitmap5: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_5_mask.webp"
                )
                val shadowBitmap5 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_5_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap5, shadowBitmap5),
                            R.drawable.bg_blur_4
                        )
                    )
                )
                // From here the asset number runs two ahead of the drawable number because blur_6
                // is not loaded: blur_7 goes with bg_blur_5, blur_8 with bg_blur_6, and so on.
                val maskBitmap7: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_7_mask.webp"
                )
                val shadowBitmap7 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_7_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap7, shadowBitmap7),
                            R.drawable.bg_blur_5
                        )
                    )
                )
                val maskBitmap8: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_8_mask.webp"
                )
                val shadowBitmap8 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_8_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap8, shadowBitmap8),
                            R.drawable.bg_blur_6
                        )
                    )
                )
                val maskBitmap9: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_9_mask.webp"
                )
                val shadowBitmap9 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_9_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap9, shadowBitmap9),
                            R.drawable.bg_blur_7
                        )
                    )
                )
                val maskBitmap10: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_10_mask.webp"
                )
                val shadowBitmap10 = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/blur_10_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskBitmap10, shadowBitmap10),
                            R.drawable.bg_blur_8
                        )
                    )
                )
                // The only mask here loaded as PNG. Its shadow stays WebP like the others.
                val maskRect: Bitmap? = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/rect_1_mask.png"
                )
                val shadowRect = ImageUtils.loadAssetBitmap(
                    AppSettingsProvider.getContext(),
                    "blur/icons/rect_1_shadow.webp"
                )
                list.add(
                    BlurItem(
                        ObjectPool(
                            BlurBitmaps(maskRect, shadowRect),
                            R.drawable.bg_blur_9
                        )
                    )
                )
                second.d(list)
                // Hides overlay and controls before blurView is set up, so only the blur canvas
                // and the shape list stay visible in this mode.
                photoEditFragment.layoutOverlay!!.visibility = View.GONE
                photoEditFragment.layoutControls!!.visibility = View.GONE
                photoEditFragment.blurView!!.visibility = View.VISIBLE
                // Cases 2 and 3 both put blurView on a hardware layer in splash mode 0. Case 1
                // uses a software layer and mode 1, so moving between modes resets both settings
                // each time.
                photoEditFragment.blurView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                photoEditFragment.blurView!!.setCurrentSplashMode(0)
                // Brush size is fixed at 25 here, while case 2 uses 20 and case 1 derives it from
                // the spacing seek bar.
                photoEditFragment.blurView!!.setBrushBitmapSize(25)
                photoEditFragment.blurView!!.refreshDrawableState()
                photoEditFragment.blurView!!.invalidate()
                // blurredBitmap must be computed before setImageBitmap below, which shows it. It
                // is built from currentBitmap, with the size seek bar's current progress as the
                // third argument. A later change of that seek bar is not reflected until this
                // branch runs again.
                photoEditFragment.blurredBitmap = BitmapUtils.blurBitmap(
                    photoEditFragment.context,
                    photoEditFragment.currentBitmap,
                    photoEditFragment.seekBarSize!!.progress
                )
                photoEditFragment.blurView!!.setImageBitmap(
                    photoEditFragment.blurredBitmap
                )
                // The default shape matches the first list entry (blur_2 mask and shadow). It is
                // loaded by a fresh call and stored on the fragment so blurView and later code
                // read the same pair.
                photoEditFragment.blurBitmaps = BlurBitmaps(
                    ImageUtils.loadAssetBitmap(AppSettingsProvider.getContext(), "blur/icons/blur_2_mask.webp"),
                    ImageUtils.loadAssetBitmap(AppSettingsProvider.getContext(), "blur/icons/blur_2_shadow.webp")
                )
                // blurBitmaps was just assigned, so the !! cannot fail at this point.
                photoEditFragment.blurView!!.applyBlurBitmaps(
                    photoEditFragment.blurBitmaps!!
                )
                // Single selection of the blur shapes in the secondary list
                secondAdapter.m(true)
                val selectExtensionSecond = secondAdapter.k
                selectExtensionSecond.b = true
                selectExtensionSecond.d = false
                // Stores a ModeListener built with code 4 and the same fragment on the secondary
                // adapter, after the selection setup above.
                secondAdapter.m =
                    ModeListener(4, photoEditFragment)
            }
            // Brush mode with a fixed shape. It hides every extra panel, including the secondary
            // list and spacing row, and keeps the blurredBitmap already on blurView, since none is
            // rebuilt here.
            2 -> {
                photoEditFragment.layoutOverlay!!.visibility = View.GONE
                photoEditFragment.layoutControls!!.visibility = View.GONE
                photoEditFragment.recyclerSecond!!.visibility = View.GONE
                photoEditFragment.layoutSpacing!!.visibility = View.GONE
                photoEditFragment.blurView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                photoEditFragment.blurView!!.setCurrentSplashMode(0)
                // A smaller fixed brush than shape mode's 25.
                photoEditFragment.blurView!!.setBrushBitmapSize(20)
                photoEditFragment.blurView!!.refreshDrawableState()
                photoEditFragment.blurView!!.invalidate()
                val appConfig = AppConfigg.instance
                // Pairs the blur_1 mask with a PNG as the second bitmap, in place of the WebP
                // shadow used by the shapes in case 3.
                photoEditFragment.blurBitmaps = BlurBitmaps(
                    ImageUtils.loadAssetBitmap(AppSettingsProvider.getContext(), "blur/icons/blur_1_mask.webp"),
                    ImageUtils.loadAssetBitmap(AppSettingsProvider.getContext(), "blur/icons/blur_1_fake.png")
                )
                photoEditFragment.blurView!!.applyBlurBitmaps(
                    photoEditFragment.blurBitmaps!!
                )
            }
            // Spacing mode. Shows the spacing row, hides the intensity row and secondary list, and
            // leaves overlay, controls and blurView visibility as an earlier branch set them.
            1 -> {
                photoEditFragment.layoutIntensity!!.visibility = View.GONE
                photoEditFragment.recyclerSecond!!.visibility = View.GONE
                photoEditFragment.layoutSpacing!!.visibility = View.VISIBLE
                // Brush size follows the spacing seek bar with an offset of 25. For example,
                // progress 10 gives a brush of 35, and progress 0 gives 25, so the size never
                // drops below 25 for non-negative progress.
                photoEditFragment.blurView!!.setBrushBitmapSize(photoEditFragment.seekBarSpacing!!.progress + 25)
                photoEditFragment.blurView!!.refreshDrawableState()
                // Layer type and splash mode 1 are set after the brush size, and invalidate runs
                // last so the view redraws with all three settings.
                photoEditFragment.blurView!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                photoEditFragment.blurView!!.setCurrentSplashMode(1)
                photoEditFragment.blurView!!.invalidate()
            }
        }
    }

    /**
     * Handles a category click and always returns true, whichever branch ran and even when nothing
     * changed. Effect categories act on MainActivity's edit fragment, not on photoEditFragment. A
     * non-effect category with index 1 opens the album picker.
     */
    override fun o(
        v: View?, adapter: f_2<o>, item: o,
        position: Int,
    ): Boolean {
        // Unchecked cast: a clicked item that is not a CategoryItem throws ClassCastException.
        val aItem = item as CategoryItem
        val isEffect = aItem.isEffect
        val value = aItem.index
        if (isEffect) {
            // Reaches MainActivity through photoEditFragment.appContext. A null context skips all
            // effect handling. A non-null context of another type throws on the cast.
            val activity = photoEditFragment.appContext as MainActivity?
            if (activity != null) {
                when (value) {
                    // Adds a SeekBarView panel only the first time. Once bottomPanel is set, later
                    // clicks on category 2 do nothing, because nothing here clears it.
                    2 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        // The null check is what keeps the panel from being added to frameOverlay
                        // twice.
                        if (editFragment.bottomPanel == null) {
                            val bottomPanel = SeekBarView(editFragment.requireContext())
                            editFragment.bottomPanel = bottomPanel
                            bottomPanel.visibility = View.INVISIBLE
                            editFragment.frameOverlay!!.visibility = View.VISIBLE
                            editFragment.frameOverlay!!.addView(editFragment.bottomPanel)
                            // The panel starts INVISIBLE. ViewAnimationTask with code 1 is posted
                            // to the fragment's handler 10 ms later, after the view has been added
                            // to frameOverlay.
                            editFragment.uiHandler.postDelayed(ViewAnimationTask(1, editFragment), 10)
                            // The panel's maximum is set to 25, and its progress changes go to
                            // SeekBarListener built with code 12.
                            editFragment.bottomPanel!!.setMaxValue(25)
                            editFragment.bottomPanel!!.setOnProgressChangeListener(SeekBarListener(12, editFragment))
                        }
                    }
                    // Each numbered sticker category loads its own list from StickerCatalog and
                    // shows it in the edit fragment. Cases are matched by value, so their order in
                    // the when does not matter.
                    3 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory3())
                    }
                    8 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory8())
                    }
                    9 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory9())
                    }
                    10 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory10())
                    }
                    11 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory11())
                    }
                    12 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory12())
                    }
                    13 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory13())
                    }
                    14 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory14())
                    }
                    15 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory15())
                    }
                    16 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory16())
                    }
                    17 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory17())
                    }
                    // Category 26 sits between 17 and 18 in the source order but is handled like
                    // the other catalog categories.
                    26 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory26())
                    }
                    18 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory18())
                    }
                    19 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory19())
                    }
                    20 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory20())
                    }
                    24 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory24())
                    }
                    22 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory22())
                    }
                    23 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory23())
                    }
                    21 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(StickerCatalog.stickersForCategory21())
                    }
                    // Emoji category. Builds its list inline rather than from StickerCatalog: 24
                    // entries numbered 1 to 24, each with category 27 and the false flag, with
                    // paths following stickers/emoji/emoji-N.png.
                    27 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        val list = ArrayList<FilterItem>()
                        list.add(FilterItem("Emoji 1", 27, "stickers/emoji/emoji-1.png", false))
                        list.add(FilterItem("Emoji 2", 27, "stickers/emoji/emoji-2.png", false))
                        list.add(FilterItem("Emoji 3", 27, "stickers/emoji/emoji-3.png", false))
                        list.add(FilterItem("Emoji 4", 27, "stickers/emoji/emoji-4.png", false))
                        list.add(FilterItem("Emoji 5", 27, "stickers/emoji/emoji-5.png", false))
                        list.add(FilterItem("Emoji 6", 27, "stickers/emoji/emoji-6.png", false))
                        list.add(FilterItem("Emoji 7", 27, "stickers/emoji/emoji-7.png", false))
                        list.add(FilterItem("Emoji 8", 27, "stickers/emoji/emoji-8.png", false))
                        list.add(FilterItem("Emoji 9", 27, "stickers/emoji/emoji-9.png", false))
                        list.add(FilterItem("Emoji 10", 27, "stickers/emoji/emoji-10.png", false))
                        list.add(FilterItem("Emoji 11", 27, "stickers/emoji/emoji-11.png", false))
                        list.add(FilterItem("Emoji 12", 27, "stickers/emoji/emoji-12.png", false))
                        list.add(FilterItem("Emoji 13", 27, "stickers/emoji/emoji-13.png", false))
                        list.add(FilterItem("Emoji 14", 27, "stickers/emoji/emoji-14.png", false))
                        list.add(FilterItem("Emoji 15", 27, "stickers/emoji/emoji-15.png", false))
                        list.add(FilterItem("Emoji 16", 27, "stickers/emoji/emoji-16.png", false))
                        list.add(FilterItem("Emoji 17", 27, "stickers/emoji/emoji-17.png", false))
                        list.add(FilterItem("Emoji 18", 27, "stickers/emoji/emoji-18.png", false))
                        list.add(FilterItem("Emoji 19", 27, "stickers/emoji/emoji-19.png", false))
                        list.add(FilterItem("Emoji 20", 27, "stickers/emoji/emoji-20.png", false))
                        list.add(FilterItem("Emoji 21", 27, "stickers/emoji/emoji-21.png", false))
                        list.add(FilterItem("Emoji 22", 27, "stickers/emoji/emoji-22.png", false))
                        list.add(FilterItem("Emoji 23", 27, "stickers/emoji/emoji-23.png", false))
                        list.add(FilterItem("Emoji 24", 27, "stickers/emoji/emoji-24.png", false))
                        // The 25th emoji's title, path, category 27, false flag and the same list
                        // go into this call. The list then goes to showStickers.
                        com.inmobi.media.A_2.r("Emoji 25", "stickers/emoji/emoji-25.png", 27, false, list)
                        editFragment.showStickers(list)
                    }
                    // Calls showStickers with null. Indexes with no case, such as 0, 1, 4 to 7 or
                    // 25, fall through with no effect while isEffect is true.
                    28 -> {
                        val editFragment = activity.editFragment as PhotoEditFragment
                        editFragment.showStickers(null)
                    }
                }
            }
        } else if (value == 1) {
            // Opens the album picker for exactly one photo
            val mainActivity = photoEditFragment.appContext as MainActivity?
            if (mainActivity != null) {
                // Picker limits of 1 and 1 ask AlbumActivity for exactly one photo. Non-effect
                // categories other than 1 do nothing.
                val i = Intent(mainActivity, AlbumActivity::class.java)
                i.putExtra("limit", 1)
                i.putExtra("minimum", 1)
                // The chosen photo returns to MainActivity's onActivityResult under request code
                // 2001. Any handler there must check that same code.
                mainActivity.startActivityForResult(i, 2001)
            }
        }
        // true is returned on every path, including ignored indexes and a null activity.
        return true
    }
}
