/*
 * Defines three severity levels whose declaration order, WARNING, ERROR, HIDDEN, fixes their
 * ordinals.
 */
package app.diagnostics;

public enum Severity {
   WARNING,
   ERROR,
   HIDDEN;
}
