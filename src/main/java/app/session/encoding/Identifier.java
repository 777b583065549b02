package app.session.encoding;

/**
 * The identifier of a session report's user; IdentifierValue holds the string.
 */
public abstract class Identifier {
}
