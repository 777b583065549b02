package reporting;

/**
 * Holder of the Reporter type; app.diagnostics.SilentReporter is the reporter that reports nothing.
 */
public final class Reporting {
    /**
     * A reporter with no members of its own.
     */
    public interface Reporter {
    }
}
