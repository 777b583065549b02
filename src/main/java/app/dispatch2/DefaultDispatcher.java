package app.dispatch2;

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;

/**
 * Declares nothing of its own. All behaviour comes from SchedulerCoroutineDispatcher.
 */
public final class DefaultDispatcher extends SchedulerCoroutineDispatcher {
}
