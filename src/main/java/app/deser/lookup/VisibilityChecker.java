package app.deser.lookup;

import app.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.v_2;

/**
 * Decides if a class descriptor is visible from the given target.
 */
public interface VisibilityChecker {
    boolean isVisibleFrom(ClassDescriptor classDescriptor, v_2 target);
}
