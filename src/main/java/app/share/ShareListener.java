package app.share;

/**
 * The host of the share screen, handed to it through ActionCallbacks.setListener; the share
 * screen keeps it but calls nothing on it.
 */
public interface ShareListener {
}
