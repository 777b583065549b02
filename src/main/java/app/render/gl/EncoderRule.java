package app.render.gl;

/**
 * What a renderer draws with: a primary and a secondary part, either of which may be absent
 * (null), as in NullRenderer.
 */
public abstract class EncoderRule {
    public Object primary;
    public Object secondary;
}
