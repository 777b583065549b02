package app.menu;

/**
 * Title shown over the bottom panel for a menu id of the frame collage screen.
 */
public final class MenuTitles {
    private MenuTitles() {
    }

    public static String titleFor(int menuId) {
        switch (menuId) {
            case 1: return "Border";
            case 2: return "Background";
            case 3: return "Layout";
            case 4: return "Shadow";
            case 5: return "Round";
            case 6: return "Filter";
            case 7: return "Sticker";
            case 8: return "Text";
            case 9: return "Edit";
            case 10: return "Brush";
            default: return "";
        }
    }
}
