/*
 * Writes an OperatingSystem through the Firebase ObjectEncoder interface as four named fields, in
 * order: platform, version, buildVersion and jailbroken. The object must be an
 * OperatingSystemValue. One shared instance serves all callers.
 */
package app.session.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class OperatingSystemEncoder implements ObjectEncoder {

  public static final OperatingSystemEncoder instance = new OperatingSystemEncoder();

  public static final FieldDescriptor platformKey =
      FieldDescriptor.of("platform");

  public static final FieldDescriptor versionKey =
      FieldDescriptor.of("version");

  public static final FieldDescriptor buildVersionKey =
      FieldDescriptor.of("buildVersion");

  public static final FieldDescriptor jailbrokenKey =
      FieldDescriptor.of("jailbroken");

  @Override
  public final void encode(Object obj, Object field) throws IOException {
    OperatingSystem operatingSystem = (OperatingSystem) obj;
    ObjectEncoderContext writer = (ObjectEncoderContext) field;

    // Any other OperatingSystem implementation fails this cast with ClassCastException.
    OperatingSystemValue data = (OperatingSystemValue) operatingSystem;
    int platformValue = data.platform;
    // The int and boolean fields go through the context's primitive add overloads. The two strings
    // go through the object overload.
    writer.add(platformKey, platformValue);

    String versionValue = data.version;
    writer.add(versionKey, versionValue);

    String buildVersionValue = data.buildVersion;
    writer.add(buildVersionKey, buildVersionValue);

    boolean jailbrokenValue = data.jailbroken;
    writer.add(jailbrokenKey, jailbrokenValue);
  }
}
