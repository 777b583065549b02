/*
 * Fixed item lists for the camera screens: the CameraView filters with their thumbnails, and the
 * DeepAR filters and effects. A DeepAR item's filter is the effect file's path under the app's
 * assets, or "none" for no effect; every list starts with that "none" item.
 *
 * And the photo editor's lists: the GPU filters in categories of GPUFilterType values (a
 * category's layouttype is its index), the looks (each a set of CGE "@adjust" configs), the
 * background, frame and overlay categories with their pictures (a colour palette for COLOR, else
 * the pictures the app ships under assets/backgrounds/<category>/), the overlay blend types and
 * the mirror layouts (layouttype indexes LayoutPManager).
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.otaliastudios.cameraview.filter.Filters
import selfie.photo.editor.photoeditor.collagemaker.AppConfigg
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.CameraFilterItem
import selfie.photo.editor.photoeditor.collagemaker.adapter.DeepArFilterItem
import selfie.photo.editor.photoeditor.collagemaker.adapter.LooksAdapter
import selfie.photo.editor.photoeditor.collagemaker.adapter.MirrorAdapter
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGAdapter
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes

object AssetsData {

    @JvmStatic
    fun getCameraViewFilters(): ArrayList<CameraFilterItem> = arrayListOf(
        CameraFilterItem(R.drawable.ic_none, Filters.NONE, "None"),
        CameraFilterItem(R.drawable.camera_filter_auto_fix, Filters.AUTO_FIX, "Auto Fix"),
        CameraFilterItem(R.drawable.camera_filter_bw, Filters.BLACK_AND_WHITE, "B&W"),
        CameraFilterItem(R.drawable.camera_filter_brightness, Filters.BRIGHTNESS, "Brightness"),
        CameraFilterItem(R.drawable.camera_filter_contrast, Filters.CONTRAST, "Contrast"),
        CameraFilterItem(R.drawable.camera_filter_cross_process, Filters.CROSS_PROCESS, "Cross Process"),
        CameraFilterItem(R.drawable.camera_filter_documentary, Filters.DOCUMENTARY, "Documentary"),
        CameraFilterItem(R.drawable.camera_filter_duo_tone, Filters.DUOTONE, "Duotone"),
        CameraFilterItem(R.drawable.camera_filter_fill_light, Filters.FILL_LIGHT, "Fill Light"),
        CameraFilterItem(R.drawable.camera_filter_gamma, Filters.GAMMA, "Gamma"),
        CameraFilterItem(R.drawable.camera_filter_grain, Filters.GRAIN, "Grain"),
        CameraFilterItem(R.drawable.camera_filter_gray_scale, Filters.GRAYSCALE, "Grayscale"),
        CameraFilterItem(R.drawable.camera_filter_hue, Filters.HUE, "Hue"),
        CameraFilterItem(R.drawable.camera_filter_invert, Filters.INVERT_COLORS, "Invert"),
        CameraFilterItem(R.drawable.camera_filter_lomoish, Filters.LOMOISH, "Lomoish"),
        CameraFilterItem(R.drawable.camera_filter_posterize, Filters.POSTERIZE, "Posterize"),
        CameraFilterItem(R.drawable.camera_filter_saturation, Filters.SATURATION, "Saturation"),
        CameraFilterItem(R.drawable.camera_filter_sepia, Filters.SEPIA, "Sepia"),
        CameraFilterItem(R.drawable.camera_filter_sharpness, Filters.SHARPNESS, "Sharpness"),
        CameraFilterItem(R.drawable.camera_filter_temperature, Filters.TEMPERATURE, "Temperature"),
        CameraFilterItem(R.drawable.camera_filter_tint, Filters.TINT, "Tint")
    )

    /** The DeepAR colour looks. */
    @JvmStatic
    fun getDeepArFilters(): ArrayList<DeepArFilterItem> = arrayListOf(
        DeepArFilterItem(R.drawable.ic_none, "none", "None"),
        DeepArFilterItem(R.drawable.preview_look_1, "filters/look_1.deepar", "Look 1"),
        DeepArFilterItem(R.drawable.preview_look_8, "filters/look_8.deepar", "Look 8"),
        DeepArFilterItem(R.drawable.preview_look_10, "filters/look_10.deepar", "Look 10"),
        DeepArFilterItem(R.drawable.preview_look_12, "filters/look_12.deepar", "Look 12")
    )

    /**
     * The DeepAR face effects: items 0 to 4 are the face looks (with "none" first), the rest the
     * eye make-ups, as the effects screen splits them.
     */
    @JvmStatic
    fun getDeepArEffects(): ArrayList<DeepArFilterItem> = arrayListOf(
        DeepArFilterItem(R.drawable.ic_none, "none", "None"),
        DeepArFilterItem(R.drawable.preview_natural, "effects/natural.deepar", "Natural"),
        DeepArFilterItem(R.drawable.preview_beauty, "effects/beauty.deepar", "Beauty"),
        DeepArFilterItem(R.drawable.preview_cute, "effects/cute.deepar", "Cute"),
        DeepArFilterItem(R.drawable.preview_gorgeous, "effects/gorgeous.deepar", "Gorgeous"),
        DeepArFilterItem(R.drawable.preview_goth_basic, "effects/goth_basic.deepar", "Goth Basic"),
        DeepArFilterItem(R.drawable.preview_goth_luxe, "effects/goth_luxe.deepar", "Goth Luxe"),
        DeepArFilterItem(R.drawable.preview_goth_pinup, "effects/goth_pinup.deepar", "Goth Pinup")
    )

    /** Filter categories: name and the first and last GPUFilterType ordinal they hold. */
    private val filterCategories = listOf(
        Triple("Classic", 1, 10), Triple("B&W", 11, 15), Triple("Cinematic", 16, 20),
        Triple("Tones", 21, 25), Triple("Landscape", 26, 30), Triple("Commercial", 31, 35),
        Triple("Film", 36, 40), Triple("Moody", 41, 45), Triple("Nature", 46, 50),
        Triple("Portrait", 51, 55)
    )

    /** A filter entry whose icon is [type] run on the picture set later by setSRC. */
    @JvmStatic
    fun initAssetItem(context: Context?, name: String, type: GPUFilterType, text: String): GPUFilterRes {
        val item = GPUFilterRes()
        item.setContext(context)
        item.name = name
        item.iconType = PESRes.LocationType.FILTERED
        item.filterType = type
        item.setIsShowText(true)
        item.textColor = Color.WHITE
        item.showText = text
        return item
    }

    /** One item per filter category, previewed with its first filter run on [thumb]. */
    @JvmStatic
    fun getAllFilters(app: AppConfigg?, thumb: Bitmap?): ArrayList<OverlayAdapter> {
        val items = ArrayList<OverlayAdapter>()
        filterCategories.forEachIndexed { index, (name, first, _) ->
            val icon = initAssetItem(app, "Filter$first", GPUFilterType.values()[first], name)
            icon.setSRC(thumb)
            items.add(OverlayAdapter(name, index, icon))
        }
        return items
    }

    /** The filters of category [layouttype] of getAllFilters, or null for no such category. */
    @JvmStatic
    fun getFilters(context: Context?, layouttype: Int): ArrayList<GPUFilterRes>? {
        val (name, first, last) = filterCategories.getOrNull(layouttype) ?: return null
        val items = ArrayList<GPUFilterRes>()
        for (i in first..last) {
            items.add(initAssetItem(context, "Filter$i", GPUFilterType.values()[i], "$name ${i - first + 1}"))
        }
        return items
    }

    /** Looks: brightness, contrast and saturation steps of the CGE adjust chain. */
    private val looks = listOf(
        "Bright" to listOf("brightness 0.05", "brightness 0.1", "brightness 0.2", "brightness 0.3"),
        "Contrast" to listOf("contrast 1.1", "contrast 1.25", "contrast 1.4", "contrast 1.6"),
        "Vivid" to listOf("saturation 1.2", "saturation 1.4", "saturation 1.7", "saturation 2"),
        "Muted" to listOf("saturation 0.8", "saturation 0.6", "saturation 0.4", "saturation 0"),
        "Dark" to listOf("brightness -0.05", "brightness -0.1", "brightness -0.2", "brightness -0.3")
    )

    @JvmStatic
    val allLooks: ArrayList<OverlayAdapter>
        get() = ArrayList(looks.mapIndexed { index, look -> OverlayAdapter(look.first, index) })

    /** The configs of look [layouttype] on [bitmap], the plain picture first; null for no such look. */
    @JvmStatic
    fun getLooks(layouttype: Int, bitmap: Bitmap?): ArrayList<LooksAdapter>? {
        val steps = looks.getOrNull(layouttype)?.second ?: return null
        val items = arrayListOf(LooksAdapter("@adjust brightness 0", bitmap))
        steps.forEach { items.add(LooksAdapter("@adjust $it", bitmap)) }
        return items
    }

    /** Square background categories. */
    @JvmStatic
    fun getBGImage(): ArrayList<BGAdapter> = bgCategories(
        BGenum.GALLERY, BGenum.BLUR, BGenum.COLOR, BGenum.STICKERS, BGenum.FLOWER, BGenum.FLORAL,
        BGenum.GRID, BGenum.PAINTT, BGenum.ROMANCE, BGenum.TEXTURE
    )

    /** Built-in frame categories (downloaded ones come from the frames response). */
    @JvmStatic
    fun getFrameImage(): ArrayList<BGAdapter> = bgCategories(
        BGenum.CELEBRATIONS, BGenum.SUMMERNEW, BGenum.FLOWERS, BGenum.BORDER, BGenum.CAPTION,
        BGenum.PARTY, BGenum.LOVE
    )

    /** Overlay categories; TYPE opens the blend types. */
    @JvmStatic
    fun getOverlayImage(): ArrayList<BGAdapter> = bgCategories(
        BGenum.TYPE, BGenum.COLOR, BGenum.LIGHT, BGenum.NIGHT, BGenum.TEXTURE1, BGenum.NEON
    )

    private fun bgCategories(vararg modes: BGenum) = ArrayList(modes.map { BGAdapter(it) })

    private val palette = intArrayOf(
        Color.WHITE, Color.BLACK, Color.LTGRAY, Color.DKGRAY, Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF9800.toInt(), 0xFF9C27B0.toInt(),
        0xFFE91E63.toInt(), 0xFF795548.toInt(), 0xFF009688.toInt()
    )

    /**
     * The pictures of category [mode]: the colour palette for COLOR, else each file under
     * assets/backgrounds/<mode in lower case>/ (free to use).
     */
    @JvmStatic
    fun getBGImages(context: Context, mode: BGenum): ArrayList<BGImageAdapterMode> {
        val items = ArrayList<BGImageAdapterMode>()
        if (mode == BGenum.COLOR) {
            palette.forEach { items.add(BGImageAdapterMode(String.format("#%06X", it and 0xFFFFFF), it, mode, true)) }
            return items
        }
        val folder = "backgrounds/" + mode.toString().lowercase()
        context.assets.list(folder)?.sorted()?.forEach {
            items.add(BGImageAdapterMode(it.substringBeforeLast('.'), "$folder/$it", mode, true))
        }
        return items
    }

    /** Overlay blend types; layouttype is BrushDrawingView.setOverlayType's code (1 to 6). */
    @JvmStatic
    fun getOverlayTypes(): ArrayList<OverlayAdapter> = ArrayList(
        listOf("Normal", "Overlay", "Multiply", "Darken", "Lighten", "Add")
            .mapIndexed { index, name -> OverlayAdapter(name, index + 1).apply { setEditMode(11) } }
    )

    /** Mirror layouts: layouttype indexes LayoutPManager's layouts, frames is their cell count. */
    @JvmStatic
    fun getMirrorType(): ArrayList<MirrorAdapter> = arrayListOf(
        MirrorAdapter("Left", "mirror/mirror_1.png", 0, 2),
        MirrorAdapter("Right", "mirror/mirror_2.png", 1, 2),
        MirrorAdapter("Top", "mirror/mirror_3.png", 2, 2),
        MirrorAdapter("Bottom", "mirror/mirror_4.png", 3, 2),
        MirrorAdapter("Four", "mirror/mirror_5.png", 4, 4)
    )
}
