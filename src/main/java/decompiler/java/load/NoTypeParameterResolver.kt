package decompiler.java.load

import descriptors.ValueDescriptor
import javastructure.JavaTypeParameter

class NoTypeParameterResolver : ClassifierResolver, TypeParameterResolver {

    /**
     * Always returns null, so no Java type parameter ever resolves to a descriptor here.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): ValueDescriptor? = null

    companion object {
        @JvmField
        val instance = NoTypeParameterResolver()

        @JvmField
        val secondInstance = NoTypeParameterResolver()
    }
}
