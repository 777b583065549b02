/*
 * Supplies the built-in clone member for a class. getFunctions builds a new
 * SimpleFunctionDescriptorImpl on every call, named clone and owned by the containing class given
 * to the constructor, with no source element and empty lists for its list arguments, and returns
 * it as a one-element list. The descriptor's built-ins are looked up from the containing class
 * through DescriptorUtils.
 */
package app.builtins2;

import app.descriptors.Modality;
import app.descriptors.DescriptorVisibilities;
import app.descriptors.SimpleType;
import app.descriptors.SourceElement;
import app.descriptors.SourceElements;

import app.descriptors.impl.ClassDescriptor;
import app.descriptors.impl.SimpleFunctionDescriptorImpl;

import app.editor.CollectionUtils;

import app.names.Name;

import kotlin.collections.EmptyList;

import app.resolve.DescriptorUtils;

import app.scopes.BuiltInFunctionDescriptor;

import app.storage.ClassId;

import java.util.List;

public final class CloneFunctionDescriptor extends BuiltInFunctionDescriptor {

    /**
     * Shared by every descriptor this class creates, so all clone members carry the same Name.
     */
    public static final Name CLONE_NAME = Name.identifier("clone");

    @Override
    public final List getFunctions() {
        SourceElement sourceElement = SourceElements.NO_SOURCE;
        // Reads containingClass from the superclass field, so the super constructor must have set
        // it before getFunctions runs.
        ClassDescriptor containingClass = this.containingClass;
        SimpleFunctionDescriptorImpl create = SimpleFunctionDescriptorImpl.create(containingClass, CLONE_NAME, 1, sourceElement);
        SimpleType defaultType = containingClass.getDefaultType();
        EmptyList emptyList = EmptyList.INSTANCE;
        // The result type is the containing class's default type, with open modality and protected
        // visibility.
        create.initialize(null, defaultType, emptyList, emptyList, emptyList, DescriptorUtils.get(containingClass).getBuiltIns(), Modality.OPEN, DescriptorVisibilities.PROTECTED);
        return CollectionUtils.listOf(create);
    }

    /**
     * Passes both arguments to BuiltInFunctionDescriptor, which stores the containingClass that
     * getFunctions reads.
     */
    public CloneFunctionDescriptor(ClassId name, ClassDescriptor containingClass) {
        super(name, containingClass);
    }
}
