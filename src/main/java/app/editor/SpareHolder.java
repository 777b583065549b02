/*
 * An abstract class with no members, holding no state or behaviour.
 */
package app.editor;

public abstract class SpareHolder {}
