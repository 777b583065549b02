/*
 * Read-only view of one annotation: its argument map, fully qualified name, source element and
 * Kotlin type.
 */
package app.ui.model;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface AnnotationDescriptor {
    Map getArguments();

    FqName getFqName();

    SourceElement getSource();

    KotlinType getType();
}
