/*
 * Kinds of dismissal passed to DismissCallback.reportDismissal, with UNKNOWN_DISMISS_TYPE at
 * ordinal zero.
 */
package app.events;

public enum DismissType {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK,

    SWIPE
}
