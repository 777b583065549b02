/*
 * Type-parameter resolver that resolves nothing: every Java type parameter maps to null. The
 * companion holds two separate instances, and the package-fragment provider uses the second one.
 */
package decompiler.java.load

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ValueDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

class NoTypeParameterResolver : TypeParameterResolver {

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): ValueDescriptor? = null

    companion object {
        @JvmField
        val instance = NoTypeParameterResolver()

        @JvmField
        val secondInstance = NoTypeParameterResolver()
    }
}
