/*
 * Encodes an Assignments object as a single "assignments" field holding its list, through the
 * Firebase ObjectEncoder interface. One shared instance serves all callers.
 */
package app.session.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements ObjectEncoder {

  public static final AssignmentsEncoder instance = new AssignmentsEncoder();

  public static final FieldDescriptor assignmentsKey =
      FieldDescriptor.of("assignments");

  @Override
  public final void encode(Object obj, Object field) throws IOException {
    // The object must actually be an AssignmentsValue, or the cast below throws
    // ClassCastException.
    Assignments assignments = (Assignments) obj;
    ObjectEncoderContext writer = (ObjectEncoderContext) field;

    AssignmentsValue data = (AssignmentsValue) assignments;
    List assignmentsValue = data.assignments;
    // The list is handed to the context as is, and the context encodes its elements.
    writer.add(assignmentsKey, assignmentsValue);
  }
}
