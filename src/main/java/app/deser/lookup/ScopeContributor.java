package app.deser.lookup;

import java.util.Collection;

import app.descriptors.ClassDescriptor;
import app.names.Name;

/**
 * Supplies the extra members a class descriptor exposes: functions, constructors and nested
 * classes.
 */
public interface ScopeContributor {
    Collection getFunctions(ClassDescriptor classDescriptor);

    Collection getFunctionsByName(Name name, ClassDescriptor classDescriptor);

    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getNestedClasses(ClassDescriptor classDescriptor);
}
