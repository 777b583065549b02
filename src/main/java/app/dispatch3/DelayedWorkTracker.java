/*
 * Holds the scheduler, runnable scheduler and an empty pending map for delayed work; DispatchTask
 * type 0 reads TAG and scheduler here to log and schedule a work spec.
 */
package app.dispatch3;

import androidx.work.Logger;

import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final HashMap pending;
    public final RunnableScheduler tracker;
    public final Scheduler scheduler;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler tracker) {
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.pending = new HashMap();
    }
}
