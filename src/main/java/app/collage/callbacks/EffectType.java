/*
 * Lists eight editing effect kinds; declaration order fixes each ordinal.
 */
package app.collage.callbacks;

public enum EffectType {
    PHOTO_EDIT,
    DRIP_EFFECT,
    BRUSH_EFFECT,
    BLUR_EFFECT,
    OVERLAY_EFFECT,
    MIRROR_EFFECT,
    RICH_COLOR_EFFECT,
    AI_IMAGE;

    EffectType() {
    }
}
