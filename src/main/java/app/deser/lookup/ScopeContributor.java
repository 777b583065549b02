/*
 * Contract that supplies, for a given class descriptor, its functions (all, or only those with a
 * given name), its constructors and its nested classes, as raw collections.
 */
package app.deser.lookup;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ScopeContributor {
    Collection getFunctions(ClassDescriptor classDescriptor);

    Collection getFunctionsByName(Name name, ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getNestedClasses(ClassDescriptor classDescriptor);
}
