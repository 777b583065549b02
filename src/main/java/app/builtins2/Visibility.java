/*
 * Enumerates five visibility states; declaration order fixes each constant's ordinal.
 */
package app.builtins2;

public enum Visibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP
}
