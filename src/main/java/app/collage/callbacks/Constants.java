/*
 * Empty final class with no members, constants or behaviour.
 */
package app.collage.callbacks;

public final class Constants {
}
