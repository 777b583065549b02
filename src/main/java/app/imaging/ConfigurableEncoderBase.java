/*
 * Abstract Component subtype that declares no members of its own.
 */
package app.imaging;

import component.Component;

public abstract class ConfigurableEncoderBase implements Component {
}
