package app.imaging

import classmap.BuiltinsClasses
import descriptors.ClassDescriptor
import descriptorutil.DescriptorUtils
import jvmnames.InternalNames
import jvmtypes.JvmTypeMappingSettings

object JvmClassNames {
    /**
     * The result is the owner's internal name, a dot, then the descriptor, for example the owner
     * name followed by ".foo(I)V".
     */
    fun qualifiedJvmName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        // A mapped built-in class wins over the descriptor's own internal name
        return (BuiltinsClasses.findJavaClassId(
                DescriptorUtils.fqNameOf(classDescriptor).value
        )?.let { InternalNames.toInternalName(it) }
                ?: TypeMapper.internalNameOf(classDescriptor, JvmTypeMappingSettings.DEFAULT)) + "." + jvmDescriptor
    }
}
