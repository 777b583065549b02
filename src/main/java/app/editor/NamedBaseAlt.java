/*
 * Abstract base that requires subclasses to return a String from name().
 */
package app.editor;

public abstract class NamedBaseAlt {
    public abstract String name();
}
