/*
 * Stand-in for material-dialogs' DialogAction: names the button a SingleButtonCallback was called
 * for.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
