package app.priderel

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Tells whether a type is built on a captured type constructor. */
internal object CapturedTypeFilter : (Any?) -> Boolean {
    /**
     * Throws ClassCastException for any argument that is not a KotlinType.
     */
    override fun invoke(firstType: Any?): Boolean = (firstType as KotlinType).getConstructor() is CapturedTypeConstructor
}
