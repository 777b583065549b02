/*
 * Stands in for the Firebase In-App Messaging display (FirebaseInAppMessagingDisplay, not on
 * Maven Central). It holds the message being shown and the callbacks that report on it. The
 * stand-in FirebaseInAppMessaging arms no campaign, so no message window is ever put on an
 * activity and removing one finds nothing to take off.
 */
package app.messaging.display;

import android.app.Activity;

import app.events.DismissCallback;
import app.messaging.log.Logger2;

public class FiamManager {

    /** Callbacks reporting on the message shown now; null when none is shown. */
    public DismissCallback callbacks;

    /** The message shown now; null when none is shown. */
    public Object message;

    /** Takes the shown message's window off the activity; with no window shown it only logs. */
    public void removeDisplayedMessage(Activity activity) {
        Logger2.debug("No message window on " + activity.getClass().getSimpleName());
    }
}
