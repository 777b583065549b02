package component;

/**
 * Marker contract of the encoded component records (app.imaging.ConfigurableEncoderBase); its
 * users call no members.
 */
public interface Component {
}
