/*
 * Declares two callbacks: exiting the share screen and registering its share listener.
 */
package app.share;

public interface ActionCallbacks
{

    void exit();

    void setListener(ShareListener listener);
}
