package app.session.encoding;

import java.util.List;

/**
 * Assignments holding its list of rollout assignments, written by AssignmentsEncoder.
 */
public final class AssignmentsValue extends Assignments {
    public final List assignments;

    public AssignmentsValue(List assignments) {
        this.assignments = assignments;
    }
}
