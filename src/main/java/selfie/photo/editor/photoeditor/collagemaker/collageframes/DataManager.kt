/*
 * Supplies frame category entries as PESRes items, built at construction, and through its
 * companion the category names. Each list holds a single entry, so index 0 pairs the New Year name
 * with the new_year icon path.
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import android.content.Context
import selfie.photo.editor.photoeditor.collagemaker.Enum.FramesEnum
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESManager
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes

class DataManager(val context: Context) : PESManager {
    /**
     * Typed as a read-only List but created as an ArrayList, which init casts back so it can add
     * entries.
     */
    private var assetList: List<PESRes> = ArrayList()
    override fun getCount(): Int {
        return assetList.size
    }

    /**
     * Throws IndexOutOfBoundsException for any pos other than 0, because init adds only one entry.
     */
    fun getRes(pos: Int): PESRes {
        return assetList[pos]
    }

    private fun initAssetItem(
        context: Context, name: String,
        iconPath: String, typeEnum: FramesEnum
    ): FramesRes {
        // Both location types are set to asset files, so the image and the icon resolve inside the
        // APK.
        val res = FramesRes(typeEnum, "")
        res.setContext(context)
        res.setImageType(PESRes.LocationType.ASSERT)
        res.setIconType(PESRes.LocationType.ASSERT)
        res.setIconFileName(iconPath)
        res.setName(name)
        return res
    }

    companion object {
        fun getFramesCategories(): ArrayList<FrameType> {
            val list: ArrayList<FrameType> = ArrayList()

            list.add(FrameType("New Year", "8"))

            return list
        }
    }

    init {
        (assetList as ArrayList<PESRes>).add(
            initAssetItem(
                context,
                "Photo Frames",
                "frames/new_year/frame01",
                FramesEnum.NEW_YEAR
            )
        )
    }
}
