/*
 * An EncoderRule whose primary and secondary are both set to null.
 */
package app.render.gl;

public final class NullRenderer extends EncoderRule {
    public NullRenderer() {
        primary = null;
        secondary = null;
    }
}
