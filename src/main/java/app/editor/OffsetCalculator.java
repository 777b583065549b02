/*
 * Offset helpers: computeOffset adds spacing per item beyond the first (base 10, spacing 4, three
 * items give 18); the other two add half the span only when itemCount is positive.
 */
package app.editor;

public abstract class OffsetCalculator {
    public static float computeOffset(float base, float spacing, int itemCount) {
        return Math.max(0, itemCount - 1) * spacing + base;
    }

    public static float computeHalfOffset(float base, float span, int itemCount) {
        return itemCount > 0 ? base + span / 2f : base;
    }

    public static float computeCenteredOffset(float base, float offset, float span, int itemCount) {
        return itemCount > 0 ? offset + span / 2f : base;
    }
}
