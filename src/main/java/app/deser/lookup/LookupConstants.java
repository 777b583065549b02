package app.deser.lookup;

import app.builtins.BuiltinNames;
import app.names.FqName;

public abstract class LookupConstants {

    /**
     * The same root package value as BuiltinNames.ROOT_PACKAGE.
     */
    public static final FqName ROOT_PACKAGE = BuiltinNames.ROOT_PACKAGE;
}
