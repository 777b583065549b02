/*
 * Classifies a resolved type by the descriptor behind its constructor and returns a Boolean as
 * Any?, so an instance fits any (Any?) -> Any? slot. Mode 0 accepts only type parameters whose
 * containing declaration is a type alias; every other mode accepts any type alias or any type
 * parameter.
 */
package app.filter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as AliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as ResolvedType

class ContentFilter(private val mode: Int) : (Any?) -> Any? {
    companion object {
        @JvmField
        val dataSourceFilter = ContentFilter(0)
        @JvmField
        val anyOfFilter = ContentFilter(1)
    }

    override fun invoke(cursor: Any?): Any? {
        // An argument that is not a ResolvedType, null included, fails this cast with an
        // exception.
        val c = cursor as ResolvedType
        return when (mode) {
            // A parameter declared by an alias
            0 -> {
                val descriptor = c.getConstructor().getDeclarationDescriptor()
                descriptor is ParameterDescriptor &&
                        descriptor.getContainingDeclaration() is AliasDescriptor
            }

            else -> {
                val descriptor = c.getConstructor().getDeclarationDescriptor()
                descriptor is AliasDescriptor ||
                        descriptor is ParameterDescriptor
            }
        }
    }
}
