/*
 * Render failure kinds passed to DismissCallback.reportRenderError. Three of them concern images.
 */
package app.events;

public enum RenderError {
  UNSPECIFIED_RENDER_ERROR,

  IMAGE_FETCH_ERROR,

  IMAGE_DISPLAY_ERROR,

  IMAGE_UNSUPPORTED_FORMAT,
}
