/*
 * Callback with one method that takes and returns nothing, signalling completion.
 */
package app.webmessage;

public interface WebMessageCallback {
    void onComplete();
}
