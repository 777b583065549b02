/*
 * Contract for handing off a Callback2, either with an explicit Executor or without one.
 */
package app.callback;

import java.util.concurrent.Executor;

public interface TaskRunner {

    void submitOn(Executor executor, Callback2 callback);

    void submit(Callback2 callback);
}
