/*
 * Observer type extending ObserverBase without adding any methods.
 */
package app.callbacks;

import app.core.ObserverBase;

public interface Observer extends ObserverBase {
}
