/*
 * Lookup contract over kotlin-reflect's internal descriptor model: list class names in a package,
 * test for a named classifier there, and resolve a ClassId to its descriptor.
 */
package app.deser.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ClassLookup {
    Collection getClassNames(FqName packageName);

    boolean hasClassifier(FqName packageName, Name name);

    ClassDescriptor getClassDescriptor(ClassId classId);
}
