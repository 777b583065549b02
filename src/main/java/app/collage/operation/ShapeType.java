package app.collage.operation;

/**
 * Enum representing different shape types.
 */
public enum ShapeType {
    /**
     * Shape kinds as listed. The order defines each constant's ordinal.
     */
    RECT, OVAL, PATH, SPECIAL_PATH
}
