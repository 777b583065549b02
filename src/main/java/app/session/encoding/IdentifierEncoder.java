/*
 * Encodes an Identifier as one "identifier" string field through the Firebase ObjectEncoder
 * interface. One shared instance serves all callers.
 */
package app.session.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {

  public static final IdentifierEncoder instance = new IdentifierEncoder();

  public static final FieldDescriptor identifierKey =
      FieldDescriptor.of("identifier");

  @Override
  public final void encode(Object obj, Object field) throws IOException {
    Identifier identifier = (Identifier) obj;
    ObjectEncoderContext writer = (ObjectEncoderContext) field;

    // The cast only works for AssignmentsValue-style concrete instances, here IdentifierValue; any
    // other Identifier implementation throws ClassCastException.
    IdentifierValue data = (IdentifierValue) identifier;
    String identifierValue = data.identifier;
    writer.add(identifierKey, identifierValue);
  }
}
