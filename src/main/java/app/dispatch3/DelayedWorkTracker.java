package app.dispatch3;

import work.WorkLogger;

import app.util2.MultiHandler;

import java.util.HashMap;

/**
 * Holds the scheduler used by DispatchTask case 0, plus the tracker. pending starts empty.
 */
public final class DelayedWorkTracker {
    public static final String TAG = WorkLogger.createTag("DelayedWorkTracker");
    public final HashMap pending;
    public final MultiHandler tracker;
    public final WorkScheduler scheduler;

    public DelayedWorkTracker(WorkScheduler scheduler, MultiHandler tracker) {
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.pending = new HashMap();
    }
}
