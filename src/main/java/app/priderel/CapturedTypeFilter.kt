package app.priderel

import callbacks.BitmapCallback
import inference.CapturedTypeConstructor
import typeref.KotlinTypeMarker

/** Tells whether a type is built on a captured type constructor. */
internal object CapturedTypeFilter : BitmapCallback {
    /**
     * Throws ClassCastException for any argument that is not a KotlinTypeMarker.
     */
    override fun invoke(firstType: Any?): Boolean = (firstType as KotlinTypeMarker).getConstructor() is CapturedTypeConstructor
}
