package app.builtins2;

import app.builtins.BuiltInsBase;

import app.deser.lookup.NoOpScope;
import app.deser.lookup.VisibilityChecker;

import app.storage.ClassId;

public final class FallbackBuiltIns extends BuiltInsBase {
    public static final FallbackBuiltIns INSTANCE;

    static {
        // The shared instance is marked ready during class initialisation, so it can be used at
        // once.
        FallbackBuiltIns builtIns = new FallbackBuiltIns(new ClassId("FallbackBuiltIns"));
        builtIns.setReady(true);
        INSTANCE = builtIns;
    }

    @Override
    public final VisibilityChecker getVisibilityChecker() {
        // Every visibility check passes.
        return NoOpScope.ACCEPT_ALL;
    }

    public FallbackBuiltIns(ClassId name) {
        super(name);
    }
}
