/*
 * Holds one shared SilentReporter instance; the class is abstract, so it is not instantiated
 * directly.
 */
package app.diagnostics;

public abstract class SilentReporters {
   public static final SilentReporter SILENT_REPORTER = new SilentReporter();
}
