/*
 * Holds one ModuleDescriptorImpl, set at construction; the final field is never reassigned.
 */
package app.builtins2;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

public final class ModuleOwner {
    public final ModuleDescriptorImpl owner;

    public ModuleOwner(ModuleDescriptorImpl owner) {
        this.owner = owner;
    }
}
