package text;

/**
 * Titles of the collage screen's tool modes, shown in the edit bar while a tool is open.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String titleFor(int mode) {
        switch (mode) {
            case 1:
                return "Border";
            case 2:
                return "Background";
            case 3:
                return "Templates";
            case 4:
                return "Shadow";
            case 5:
                return "Corner";
            case 6:
                return "Filter";
            case 7:
                return "Sticker";
            case 8:
                return "Text";
            case 9:
                return "Edit";
            case 10:
                return "Brush";
            default:
                return "";
        }
    }
}
