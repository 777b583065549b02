/*
 * Holds one adjustment's position in the fragment's arrays, its min, default and max values, and a
 * changeable intensity.
 */
package app.collage.editor;

public final class AdjustOption {
    public final AdjustFragment adjustFragment;
    public final int index;
    public final float minValue;
    public final float defaultValue;
    public final float maxValue;
    public float intensity;

    public AdjustOption(AdjustFragment adjustFragment, int index, float minValue, float defaultValue, float maxValue) {
        this.adjustFragment = adjustFragment;
        // Every option starts at 0.5, which selectOption maps to seek bar position 0.
        this.intensity = 0.5f;
        this.index = index;
        this.minValue = minValue;
        this.defaultValue = defaultValue;
        this.maxValue = maxValue;
    }
}
