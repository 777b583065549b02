/*
 * Builds an owner-qualified JVM member name: the owner's internal class name, a dot, then the
 * given descriptor. A Kotlin built-in with a Java counterpart uses that Java class's internal
 * name, such as java/lang/String for kotlin.String.
 */
package app.imaging

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

object JvmClassNames {
    fun qualifiedJvmName(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
        // A mapped built-in class wins over the descriptor's own internal name
        return (JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(
                DescriptorUtils.getFqName(classDescriptor)
        )?.let { JvmClassName.byClassId(it).internalName }
                ?: MethodSignatureMappingKt.getInternalName(classDescriptor)) + "." + jvmDescriptor
    }
}
