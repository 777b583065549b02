/*
 * Renders JVM method descriptors for Kotlin callables and prefixes them with the owning class to
 * form a full member signature. renderSignature writes the optional name, the parameter list and
 * the optional return type. getJvmSignatureOrNull drops declarations it cannot place in a named
 * class and calls renderSignature with both flags set.
 */
package app.imaging

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as DeclarationScope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

// Bit 1 of flags appends the return type, bit 2 prefixes the name
fun CallableDescriptor.renderSignature(flags: Int): String {
    val inReturnType = flags and 1 != 0
    val withName = flags and 2 != 0

    return buildString {
        if (withName) {
            val nameStr = if (this@renderSignature is ConstructorDescriptor) "<init>" else name.asString()
            append(nameStr)
        }

        append("(")

        // The extension receiver is written first because it becomes the first JVM parameter.
        val extReceiver = getExtensionReceiverParameter()
        if (extReceiver != null) {
            append(MethodSignatureMappingKt.mapToJvmType(extReceiver.type))
        }

        for (valueParameter in getValueParameters()) {
            append(MethodSignatureMappingKt.mapToJvmType(valueParameter.type))
        }

        append(")")

        // Constructors always end in V. A Unit return maps to V only when it is non-null and the
        // callable is not a property; a nullable Unit, or a property's Unit, goes through
        // mapToJvmType instead.
        if (inReturnType) {
            if (this@renderSignature !is ConstructorDescriptor) {
                val returnType = returnType
                if (KotlinBuiltIns.isUnit(returnType!!)) {
                    if (TypeUtils.isNullableType(returnType) ||
                        this@renderSignature is PropertyDescriptor
                    ) {
                        append(MethodSignatureMappingKt.mapToJvmType(returnType))
                    } else {
                        append("V")
                    }
                } else {
                    append(MethodSignatureMappingKt.mapToJvmType(returnType))
                }
            } else {
                append("V")
            }
        }
    }
}

/**
 * Returns null for local declarations, for members whose container is not a class or is a class
 * with a special name, and for members whose original is not a function. Otherwise flags 3 is
 * used, so a constructor yields the owner's internal name, ".<init>(", the parameter types and
 * ")V".
 */
fun DeclarationScope.getJvmSignatureOrNull(): String? {
    return if (
        DescriptorUtils.isLocal(this) ||
        getContainingDeclaration() !is ClassDescriptor ||
        (getContainingDeclaration() as ClassDescriptor).name.isSpecial ||
        getOriginal() !is FunctionDescriptor
    ) {
        null
    } else {
        JvmClassNames.qualifiedJvmName(
            getContainingDeclaration() as ClassDescriptor,
            (getOriginal() as FunctionDescriptor).renderSignature(3)
        )
    }
}
