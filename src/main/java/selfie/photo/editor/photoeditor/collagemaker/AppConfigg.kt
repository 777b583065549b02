/*
 * The Application. On top of ServerApplication's SDK start-up it keeps the process-wide state the
 * screens read: the instance itself, the TinyDB store (subscription and first-run flags), the
 * app's resources and context, the display size, and the device's memory class, which sets how
 * large the collage and frame bitmaps may be. updateType picks the in-app update flow: 1
 * immediate, 0 flexible.
 */
package selfie.photo.editor.photoeditor.collagemaker

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import com.renmerel.adengine.application.ServerApplication
import selfie.photo.editor.photoeditor.collagemaker.db.TinyDB
import selfie.photo.editor.photoeditor.collagemaker.network.data.FramesCategoryResponse
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.OnlineSticker
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerResource

class AppConfigg : ServerApplication() {

    /** Frame categories downloaded from the server; null until they arrive. */
    var framesResponse: FramesCategoryResponse? = null

    /** Downloaded sticker categories (an OnlineSticker); it holds no categories until they arrive. */
    var onlineStickerResource: StickerResource? = OnlineSticker()

    override fun onCreate() {
        instance = this
        TDB = TinyDB(this)
        appResources = resources
        appContext = applicationContext
        val metrics = resources.displayMetrics
        displayWidth = metrics.widthPixels
        displayHeight = metrics.heightPixels
        val memoryClass = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        isLowMemoryDevice = memoryClass <= 128
        isMiddleMemoryDevice = memoryClass in 129..256
        isLowRamDevice = isLowMemoryDevice
        isMidRamDevice = isMiddleMemoryDevice
        isHighRamDevice = memoryClass > 256
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfigg

        /** Kotlin callers ask for the instance by this name too. */
        @JvmName("instanceOrNull")
        fun getInstance(): AppConfigg? = instance

        @JvmField
        var TDB: TinyDB? = null

        val tinyDB: TinyDB?
            get() = TDB

        @JvmStatic
        fun getTDB(): TinyDB? = TDB

        @JvmStatic
        var appResources: Resources? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var displayWidth = 0

        @JvmField
        var displayHeight = 0

        @JvmField
        var isLowMemoryDevice = false

        @JvmField
        var isMiddleMemoryDevice = false

        @JvmField
        var isLowRamDevice = false

        @JvmField
        var isMidRamDevice = false

        @JvmField
        var isHighRamDevice = false

        var updateType = 0
    }
}
