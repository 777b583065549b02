/*
 * Answers the per-constructor lookups of a type substitution: a captured constructor maps to a
 * projection, and any other constructor maps to null.
 */
package app.priderel

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution

/**
 * Replaces a captured type constructor by its projection; a star projection becomes an
 * out-projection of its type.
 */
internal class CapturedTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        return (key as? CapturedTypeConstructor)?.let {
            // The star's type is read again from the projection, so a star over type T becomes out
            // T; any other projection is returned unchanged.
            if (it.getProjection().isStarProjection()) TypeProjectionImpl(
                Variance.OUT_VARIANCE, it.getProjection().getType())
            else it.getProjection()
        }
    }
}
