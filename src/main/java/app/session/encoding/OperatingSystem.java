package app.session.encoding;

/**
 * The operating system of a session report; OperatingSystemValue holds its fields.
 */
public abstract class OperatingSystem {
}
