/*
 * Implements Reporting.Reporter but declares no members, so it adds nothing beyond that interface.
 */
package app.diagnostics;

import reporting.Reporting;

public final class SilentReporter implements Reporting.Reporter {
}
