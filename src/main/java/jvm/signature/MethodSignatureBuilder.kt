/*
 * Records a method's signature as JVM type strings, with an optional index-to-qualifier map on
 * each parameter and on the return type.
 */
package jvm.signature

import app.util2.SignatureOwner
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers as AnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo as AnnotationArguments
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as PrimitiveType

/**
 * Collects the parameter types and the return type of a method, each paired with
 * optional arguments keyed by their position
 */
class MethodSignatureBuilder(
    owner: SignatureOwner,
    val name: String,
    val descriptor: String,
) {
    /**
     * Parameters are kept in the order addParameter is called, which is their position in the
     * signature.
     */
    val parameters: ArrayList<Pair<String, AnnotationArguments?>> = ArrayList()
    /**
     * Starts as "V", the JVM descriptor for void, until a return type is set.
     */
    var returnType: Pair<String, AnnotationArguments?> = Pair("V", null)

    fun addParameter(
        type: String,
        vararg annotationArguments: AnnotationArgument
    ) {
        // With no arguments the parameter stores null. Otherwise each argument is keyed by its
        // position, so two arguments a, b become {0: a, 1: b}.
        this.parameters += Pair(type, annotationArguments.takeIf { it.isNotEmpty() }?.let { arguments ->
            AnnotationArguments(arguments.withIndex().associateBy({ it.index }, { it.value }))
        })
    }

    fun setAnnotatedReturnType(
        type: String,
        vararg annotationArguments: AnnotationArgument
    ) {
        // Unlike addParameter, this always wraps the arguments, so zero arguments give an empty
        // map rather than null.
        returnType = Pair(type, AnnotationArguments(annotationArguments.withIndex().associateBy({ it.index }, { it.value })))
    }

    fun setReturnType(type: PrimitiveType) {
        // Stores the primitive's descriptor string, e.g. "I" for int, with no annotation
        // arguments.
        returnType = Pair(type.desc, null)
    }
}
