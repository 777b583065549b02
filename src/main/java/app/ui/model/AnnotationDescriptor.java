package app.ui.model;

import descriptors.SourceElement;

import java.util.Map;

import names.QualifiedName;

import typeref.TypeReference;

/**
 * Describes one annotation: its type, qualified name, arguments and source element.
 */
public interface AnnotationDescriptor {
    Map getArguments();

    QualifiedName getFqName();

    SourceElement getSource();

    TypeReference getType();
}
