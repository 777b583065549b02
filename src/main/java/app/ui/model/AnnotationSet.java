package app.ui.model;

import markers.MappedMarker;

import names.QualifiedName;

/**
 * Iterable group of annotation descriptors with lookup by qualified name.
 */
public interface AnnotationSet extends Iterable<AnnotationDescriptor>, MappedMarker {
    AnnotationDescriptor findAnnotation(QualifiedName fqName);

    boolean hasAnnotation(QualifiedName fqName);

    boolean isEmpty();
}
