package app.dispatch2;

import app.core.CoreElement;

/**
 * Declares nothing of its own. All behaviour comes from CoreElement.
 */
public final class DefaultDispatcher extends CoreElement {
}
