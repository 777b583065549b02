package app.deser.lookup;

import java.util.Collection;

import app.descriptors.ClassDescriptor;
import app.names.ClassId;
import app.names.FqName;
import app.names.Name;

/**
 * Looks up classes by package and by ClassId.
 */
public interface ClassLookup {
    Collection getClassNames(FqName packageName);

    boolean hasClassifier(FqName packageName, Name name);

    ClassDescriptor getClassDescriptor(ClassId classId);
}
