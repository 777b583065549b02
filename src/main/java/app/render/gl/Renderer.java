/*
 * Contract for a renderer: teardown, its EncoderRule, and colors, mode and size setters.
 */
package app.render.gl;

public interface Renderer {
    void onDestroy();

    EncoderRule getRenderer();

    void setColors(float[] colors);

    void setMode(int mode);

    void setSize(int width, int height);
}
