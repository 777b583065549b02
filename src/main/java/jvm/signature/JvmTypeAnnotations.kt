package jvm.signature

import app.ui.model.AnnotationHolder
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as AnnotationNames

/**
 * Shared holders for the enhanced nullability and mutability annotation names, so each one is
 * created only once.
 */
object JvmTypeAnnotations {
    /**
     * Annotation that keeps track of nullability information
     */
    val nullabilityAnnotation = AnnotationHolder(AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

    /**
     * Annotation that keeps track of mutability information
     */
    val mutabilityAnnotation = AnnotationHolder(AnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
