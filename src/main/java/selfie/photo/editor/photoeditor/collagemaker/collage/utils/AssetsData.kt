/*
 * Fixed item lists for the camera screens: the CameraView filters with their thumbnails, and the
 * DeepAR filters and effects. A DeepAR item's filter is the effect file's path under the app's
 * assets, or "none" for no effect; every list starts with that "none" item.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.utils

import com.otaliastudios.cameraview.filter.Filters
import selfie.photo.editor.photoeditor.collagemaker.R
import selfie.photo.editor.photoeditor.collagemaker.adapter.CameraFilterItem
import selfie.photo.editor.photoeditor.collagemaker.adapter.DeepArFilterItem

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
}
