package app.imaging

import builtins.Builtins
import builtins.StandardNames
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationScope
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import jvmtypes.JvmDescriptor
import jvmtypes.JvmTypeFlags
import predicates.DescriptorPredicates
import typemapping.TypeMappingMode
import typeref.KotlinTypeUtils

// Bit 1 of flags appends the return type, bit 2 prefixes the name
fun CallableDescriptor.renderSignature(flags: Int): String {
    val inReturnType = flags and 1 != 0
    val withName = flags and 2 != 0

    return buildString {
        if (withName) {
            // Constructors always render under the JVM name <init>.
            val nameStr = if (this@renderSignature is ConstructorDescriptor) "<init>" else name.asString()
            append(nameStr)
        }

        append("(")

        // The extension receiver comes first among the descriptor's parameters.
        val extReceiver = extensionReceiverParameter()
        if (extReceiver != null) {
            append(TypeMapper.mapType(extReceiver.type, JvmTypeFlags.METHOD_SIGNATURE, TypeMappingMode) as JvmDescriptor)
        }

        for (valueParameter in valueParameters()) {
            append(TypeMapper.mapType(valueParameter.type, JvmTypeFlags.METHOD_SIGNATURE, TypeMappingMode) as JvmDescriptor)
        }

        append(")")

        if (inReturnType) {
            if (this@renderSignature !is ConstructorDescriptor) {
                val returnType = returnType
                // A non-null Unit return becomes V. A nullable Unit, or a property's Unit, keeps
                // its mapped object type.
                if (Builtins.isConstructedFrom(returnType!!, StandardNames.UNIT)) {
                    if (KotlinTypeUtils.isNullable(returnType) ||
                        this@renderSignature is PropertyDescriptor
                    ) {
                        append(TypeMapper.mapType(returnType, JvmTypeFlags.METHOD_SIGNATURE, TypeMappingMode) as JvmDescriptor)
                    } else {
                        append("V")
                    }
                } else {
                    append(TypeMapper.mapType(returnType, JvmTypeFlags.METHOD_SIGNATURE, TypeMappingMode) as JvmDescriptor)
                }
            } else {
                // Constructors always return V.
                append("V")
            }
        }
    }
}

/**
 * Returns null when there is no signature, when the owner is not a class, when the class name is
 * special, or when the original is not a function.
 */
fun DeclarationScope.getJvmSignatureOrNull(): String? {
    return if (
        DescriptorPredicates.hasNoSignature(this) ||
        containingDeclaration() !is ClassDescriptor ||
        (containingDeclaration() as ClassDescriptor).name.isSpecial ||
        original() !is FunctionDescriptor
    ) {
        null
    } else {
        JvmClassNames.qualifiedJvmName(
            containingDeclaration() as ClassDescriptor,
            (original() as FunctionDescriptor).renderSignature(3)
        )
    }
}
