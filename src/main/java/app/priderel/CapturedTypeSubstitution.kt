package app.priderel

import inference.CapturedTypeConstructor
import typeref.TypeApproximationCapabilities
import typeref.TypeConstructor
import typeref.TypeProjection
import typeref.TypeProjectionImpl
import typeref.TypeSubstitutionProvider

/**
 * Replaces a captured type constructor by its projection; a star projection becomes an
 * out-projection of its type.
 */
internal class CapturedTypeSubstitution : TypeSubstitutionProvider() {
    override fun get(key: TypeConstructor): TypeProjection? {
        return (key as? CapturedTypeConstructor)?.let {
            // Non-captured keys give null. A star projection keeps its type but is forced to out
            // variance. Other projections pass through unchanged.
            if (it.getProjection().isStarProjection()) TypeProjectionImpl(
                it.getProjection().getType(), TypeApproximationCapabilities.OUT_VARIANCE)
            else it.getProjection()
        }
    }
}
