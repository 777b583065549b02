/*
 * Collects fixed string keys, one per app feature or bottom tab, so callers share constants
 * instead of repeating literals. Each is a read-only val on a single object.
 */
package selfie.photo.editor.photoeditor.collagemaker

object FirebaseAnalyticsClass {

    val FITME_DOWNLOAD = "FIT_ME_DOWNLOAD"

    val PHOTO_EDITING ="PHOTO_EDIT"

    val COLLAGE="COLLAGE"

    val CAMERA="CAMERA"

    val CARTOON_PRE="CARTOON_PRE"

    val CARTOON_VIEWADS="CARTOON_VIEWADS"

    val AI_GENERATION="AI_IMAGE_GENERATION"


    val TEMPLATE ="TEMPLETE"
    val BOTTOM_HOME="BOTTOM_HOME"

    val BOTTOM_FRAMES="BOTTOM_FRAMES"

    val BOTTOM_RICHCOLOR="BOTTOM_RICHCOLOR"

    val BOTTOM_AICAM="BOTTOM_AICAMERA"

    val PRO_VERSION="PRO_VERSION"





}
