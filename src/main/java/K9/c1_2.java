package K9;

/**
 * The coroutine library's waiter type under its shrunk name: a supertype that select instances
 * (app.contracts.ReadinessHolder) join; its callers use no members of it.
 */
public interface c1_2 {
}
