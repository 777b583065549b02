/*
 * Exposes a Java element's annotations as Kotlin annotation descriptors, resolving each one lazily
 * through JavaAnnotationMapper and caching the result per Java annotation in a storage-manager
 * memo. Lookups by name try the owner's own annotation first and then the mapper's mapped form.
 * Iteration appends the mapped kotlin.Deprecated entry after the owner's annotations.
 */
package decompiler.java.load

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as AnnotationSet
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as h_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class LazyJavaAnnotations(
        private val context: h_2,
        private val annotationOwner: JavaAnnotationOwner,
        private val includeInherited: Boolean
) : AnnotationSet {
    /**
     * Memoized mapping from a Java annotation to its descriptor.
     */
    private val annotationsByFqName =
        context.getComponents().getStorageManager().createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
            JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(annotation, context, includeInherited)
        }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        // When the owner carries the annotation, its memoized descriptor is used; the mapper's
        // lookup runs only if the owner lacks it or the memo yields null.
        return annotationOwner.findAnnotation(fqName) ?.let { annotationsByFqName(it) }
            ?: JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(fqName, annotationOwner, context)
    }

    override fun hasAnnotation(fqName: FqName): Boolean =
            AnnotationSet.DefaultImpls.hasAnnotation(this, fqName)

    /**
     * Deprecation in Javadoc counts as content, because iteration can yield a mapped Deprecated
     * entry even when there are no Java annotations.
     */
    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    /**
     * Yields each owner annotation that maps to a descriptor, then the mapped one for
     * kotlin.Deprecated. Any null result is dropped.
     */
    override fun iterator(): MutableIterator<AnnotationDescriptor> =
            (annotationOwner.annotations
                .asSequence()
                .map(annotationsByFqName) +
            JavaAnnotationMapper.INSTANCE.findMappedJavaAnnotation(
                StandardNames.FqNames.deprecated, annotationOwner, context
            )).filterNotNull().iterator() as MutableIterator<AnnotationDescriptor>
}
