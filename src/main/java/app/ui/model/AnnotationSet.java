/*
 * An iterable collection of annotation descriptors that can be searched by fully qualified name or
 * checked for emptiness.
 */
package app.ui.model;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotationSet extends Iterable<AnnotationDescriptor>, KMappedMarker {
    AnnotationDescriptor findAnnotation(FqName fqName);

    boolean hasAnnotation(FqName fqName);

    boolean isEmpty();
}
