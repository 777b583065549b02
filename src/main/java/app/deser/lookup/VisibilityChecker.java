/*
 * Single-method contract deciding whether a deserialized function descriptor is visible from a
 * given class descriptor.
 */
package app.deser.lookup;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedSimpleFunctionDescriptor;

public interface VisibilityChecker {
    boolean isVisibleFrom(ClassDescriptor classDescriptor, DeserializedSimpleFunctionDescriptor target);
}
