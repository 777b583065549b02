/*
 * Enumerates three fixed modes, AUTO_CLEAR, MANUAL_CLEAR and ZOOM, with no extra state.
 */
package clearmode;

public enum ClearMode { AUTO_CLEAR, MANUAL_CLEAR, ZOOM }
