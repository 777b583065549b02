package app.editor;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import app.collage.adapters.FilterItem;

/**
 * The brush colours of the frame collage screen's brush tool: one plain colour item per palette
 * entry, in the order shown.
 */
public final class ToolCatalog {
    private static final int[] PALETTE = {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFFE91E63, 0xFF795548
    };

    private ToolCatalog() {
    }

    public static ArrayList<FilterItem> createTools(Context context) {
        ArrayList<FilterItem> items = new ArrayList<>();
        for (int color : PALETTE) {
            items.add(new FilterItem(String.format("#%06X", color & 0xFFFFFF), color));
        }
        return items;
    }
}
