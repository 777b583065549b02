package decompiler.java.load

import androidx.work.impl.constraints.trackers.h_2
import app.ui.model.AnnotationDescriptor
import app.ui.model.AnnotationSet
import builtins.KnownNames
import common.AnnotationLookup
import javastructure.JavaAnnotationOwner
import mapping.AnnotationMapper
import names.FqName
import resolution.Predicate

internal class LazyJavaAnnotations(
        private val context: h_2,
        private val annotationOwner: JavaAnnotationOwner,
        private val includeInherited: Boolean
) : AnnotationSet {
    /**
     * Memoized mapping from a Java annotation to its descriptor.
     */
    private val annotationsByFqName =
        (context.a as EncoderRule).storageManager.createMemoizedFunction(Predicate(this, 8))

    /**
     * A direct annotation wins. The mapped lookup runs when the owner has none under this name or
     * it maps to null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return annotationOwner.findAnnotation(fqName) ?.let { annotationsByFqName(it) }
            ?: AnnotationMapper.findMappedAnnotation(fqName, annotationOwner, context)
    }

    override fun hasAnnotation(fqName: FqName): Boolean =
            AnnotationLookup.hasAnnotation(this, fqName)

    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty()

    /**
     * Yields each owner annotation that maps to a descriptor, then the mapped one for
     * KnownNames.mappedAnnotation. Any null result is dropped.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> =
            (annotationOwner.annotations
                .asSequence()
                .map(annotationsByFqName) +
            AnnotationMapper.findMappedAnnotation(
                KnownNames.mappedAnnotation, annotationOwner, context
            )).filterNotNull().iterator()
}
