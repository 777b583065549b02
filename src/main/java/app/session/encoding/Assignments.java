package app.session.encoding;

/**
 * The rollout assignments of a session report; AssignmentsValue holds the list.
 */
public abstract class Assignments {
}
