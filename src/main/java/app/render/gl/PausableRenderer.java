/*
 * Extends the Renderer contract with pausing and an alpha getter.
 */
package app.render.gl;

public interface PausableRenderer extends Renderer {
    float getAlpha();
    void pause();
}
