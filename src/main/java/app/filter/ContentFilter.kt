package app.filter

import callbacks.BitmapCallback
import descriptors.AliasDescriptor
import descriptors.ParameterDescriptor
import typeref.ResolvedType

/**
 * Mode 0 selects dataSourceFilter behaviour, and every other mode behaves like anyOfFilter.
 */
class ContentFilter(private val mode: Int) : BitmapCallback {
    companion object {
        @JvmField
        val dataSourceFilter = ContentFilter(0)
        @JvmField
        val anyOfFilter = ContentFilter(1)
    }

    override fun invoke(cursor: Any?): Any? {
        // A cursor that is not a ResolvedType throws ClassCastException.
        val c = cursor as ResolvedType
        return when (mode) {
            // A parameter declared by an alias
            0 -> {
                val descriptor = c.typeConstructor().descriptor()
                descriptor is ParameterDescriptor &&
                        descriptor.container() is AliasDescriptor
            }

            else -> {
                // True for any alias or parameter, wherever the parameter is declared.
                val descriptor = c.typeConstructor().descriptor()
                descriptor is AliasDescriptor ||
                        descriptor is ParameterDescriptor
            }
        }
    }
}
