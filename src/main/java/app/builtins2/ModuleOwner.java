package app.builtins2;

import app.descriptors.impl.ModuleDescriptor;

public final class ModuleOwner {
    public final ModuleDescriptor owner;

    /**
     * Holds one ModuleDescriptor; the reference is final after construction.
     */
    public ModuleOwner(ModuleDescriptor owner) {
        this.owner = owner;
    }
}
