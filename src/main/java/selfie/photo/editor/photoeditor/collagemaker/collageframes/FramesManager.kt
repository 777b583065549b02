/*
 * Builds a fixed, ordered list of frame resources for one FramesEnum category when the manager is
 * constructed. For NEW_YEAR, each Frame entry becomes a FramesRes through initAssetsItem, with its
 * name and asset paths derived from the enum's path and the frame's file name. Any other category
 * leaves the list empty. After construction, callers read the list by position through getCount
 * and getRes, using indices 0 until getCount().
 */
package selfie.photo.editor.photoeditor.collagemaker.collageframes

import android.content.Context

import selfie.photo.editor.photoeditor.collagemaker.Enum.FramesEnum
import selfie.photo.editor.photoeditor.collagemaker.collage.data.CollageData3
import selfie.photo.editor.photoeditor.collagemaker.collage.data.CollageData4
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESManager
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes
import selfie.photo.editor.photoeditor.collagemaker.teamplatsapi.templateModel.TemplateData

class FramesManager(context: Context, enumType: FramesEnum): PESManager {
    /**
     * Holds the built resources in the order of newYearFramesList; getRes indexes into it
     * directly.
     */
    val resList: MutableList<FramesRes>
    private val newresList: MutableList<TemplateData>
    val type: FramesEnum
    val newYearFramesList: List<Frame>
    private val newYearFramesList2: List<Frame>
    private val newtempYearFramesList2: List<Frame>
    init{
        newresList = mutableListOf()
        resList = mutableListOf()
        type = enumType

        // Each entry supplies the file name, layout data and slot count read in the loop below.
        // List order becomes position order, so frame07 and frame08, the two four-slot frames,
        // come last at positions 12 and 13.
        newYearFramesList = listOf<Frame>(
            Frame(
                "frame01.png", CollageData3.CLG_FILE_06(), 3
            ),
            Frame(
                "frame02.png", CollageData3.CLG_FILE_02(), 3
            ),
            Frame(
                "frame03.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame04.png", CollageData3.CLG_FILE_03(), 3
            ),
            Frame(
                "frame05.png", CollageData3.CLG_FILE_06(), 3
            ),
            Frame(
                "frame06.png", CollageData3.CLG_FILE_05(), 3
            ),
            Frame(
                "frame09.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame10.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame11.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame12.png", CollageData3.CLG_FILE_07(), 3
            ),
            Frame(
                "frame13.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame14.png", CollageData3.CLG_FILE_01(), 3
            ),
            Frame(
                "frame07.png",CollageData4.CLG_FILE_01(), 4
            ),
            Frame(
                "frame08.png",CollageData4.CLG_FILE_01(), 4
            )
        )

        newYearFramesList2 = listOf(
            Frame("frame1.webp", CollageData3.CLG_FILE_01(), 2),
            Frame("frame2.png", CollageData3.CLG_FILE_02(), 2),
            Frame("frame3.webp", CollageData3.CLG_FILE_01(), 2),
            Frame("frame4.webp",CollageData3. CLG_FILE_03(), 2),
            Frame("frame5.webp", CollageData3.CLG_FILE_04(), 2),
            Frame("frame6.webp", CollageData3.CLG_FILE_05(), 2),
            Frame("frame7.webp",CollageData4.CLG_FILE_01(), 2),
            Frame("frame8.webp",CollageData4.CLG_FILE_01(), 2)
        )

        newtempYearFramesList2 = listOf(
            Frame("frame1.webp", CollageData3.CLG_FILE_01(), 2),
            Frame("frame2.png", CollageData3.CLG_FILE_02(), 2),
            Frame("frame3.webp", CollageData3.CLG_FILE_01(), 2),
            Frame("frame4.webp",CollageData3. CLG_FILE_03(), 2),
            Frame("frame5.webp", CollageData3.CLG_FILE_04(), 2),
            Frame("frame6.webp", CollageData3.CLG_FILE_05(), 2),
            Frame("frame7.webp",CollageData4.CLG_FILE_01(), 2),
            Frame("frame8.webp",CollageData4.CLG_FILE_01(), 2))

        resList.clear()
        // If building any item throws, the remaining items are skipped and construction still
        // completes, leaving resList with only the items added before the failure.
        try {
            when(enumType){
                FramesEnum.NEW_YEAR -> {
                    newYearFramesList.forEach {
                        resList.add(
                            initAssetsItem(
                                context, it.frameAlignment, it.frameImageSlots,type.path + "_" + it.fileName,
                                type.path + "/" + it.fileName,
                                type.path + "/" + it.fileName,
                                PESRes.LocationType.ASSERT
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Returns 14 for NEW_YEAR when every item builds, and 0 for any other category.
     */
    override fun getCount(): Int {
        return resList.size
    }

    /**
     * The icon and the full image point to the same asset file and share one location type.
     * Context, paths and slot count are assigned after construction because FramesRes takes only
     * the enum and layout data in its constructor.
     */
    private fun initAssetsItem(
        context: Context, frameAlignment: String, frameImageSlots: Int, name: String, iconPath: String,
        imagePath: String, type: PESRes.LocationType
    ): FramesRes {
        // this.type is required because the parameter named type, the location type, shadows the
        // manager's FramesEnum property.
        val res = FramesRes(this.type,frameAlignment)
        res.frameImageSlots = frameImageSlots
        res.context = context
        res.name = name
        res.iconType = type
        res.iconFileName = iconPath
        res.imageFileName = imagePath
        res.imageType = type
        return res
    }

    /**
     * Throws IndexOutOfBoundsException for any pos outside 0 until getCount(), for example 14 when
     * the NEW_YEAR list is complete.
     */
    fun getRes(pos: Int): FramesRes {
        return resList[pos]
    }

}
