/*
 * Adds resuming and an opacity getter to the pausable renderer contract.
 */
package app.render.gl;

public interface ResumableRenderer extends PausableRenderer {
    float getOpacity();
    void resume();
}
