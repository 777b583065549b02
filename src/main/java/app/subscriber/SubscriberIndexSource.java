/*
 * Declares a source of one subscriber class's EventBus methods, together with a parent index.
 */
package app.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberIndexSource {
    Class getSubscriberClass();

    SubscriberIndexSource getSuperIndex();

    SubscriberMethod[] getSubscriberInfos();
}
