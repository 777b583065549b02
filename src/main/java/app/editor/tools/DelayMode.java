/*
 * Three delay settings: OFF, T3 and T10.
 */
package app.editor.tools;

public enum DelayMode {
    OFF, T3, T10
}
