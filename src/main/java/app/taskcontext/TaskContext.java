package app.taskcontext;

/**
 * The context a scheduled task runs in (blocking or not), kept with each ScheduledTask; its
 * callers use no members of it yet.
 */
public interface TaskContext {
}
