package app.builtins2;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class FallbackBuiltIns extends KotlinBuiltIns {
    public static final FallbackBuiltIns INSTANCE;

    static {
        // The shared instance builds its built-ins module (the fallback one) during class
        // initialisation, so it can be used at once.
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new LockBasedStorageManager("FallbackBuiltIns"));
        builtIns.createBuiltInsModule(true);
        INSTANCE = builtIns;
    }

    @Override
    public final PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        // Every visibility check passes.
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }

    public FallbackBuiltIns(LockBasedStorageManager name) {
        super(name);
    }
}
