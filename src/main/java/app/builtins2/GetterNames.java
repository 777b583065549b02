/*
 * Shared Name constants for the getFirst and getLast identifiers.
 */
package app.builtins2;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class GetterNames {
    public static final Name GET_FIRST = Name.identifier("getFirst");
    public static final Name GET_LAST = Name.identifier("getLast");
}
