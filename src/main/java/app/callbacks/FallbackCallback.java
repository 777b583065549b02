/*
 * Second Callbacks.Callback implementation, also adding no fields or methods.
 */
package app.callbacks;

import app.core.Callbacks;

public final class FallbackCallback implements Callbacks.Callback {
}
