package app.session.encoding;

/**
 * Identifier holding its string, written by IdentifierEncoder.
 */
public final class IdentifierValue extends Identifier {
    public final String identifier;

    public IdentifierValue(String identifier) {
        this.identifier = identifier;
    }
}
