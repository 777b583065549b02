package templates;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import models.TemplateInfo;

/**
 * The grid templates of the collage screen, built once per process. For every photo count from 1
 * to MAX_IMAGES there is a plain grid, and for up to four photos also a single row, a single
 * column and one large cell beside the rest. Each template is layout JSON that LayoutJsonParser
 * reads: root.object.r_shape cells in layout units of 0 to 1000, photo i shown in cell i.
 */
public final class ExtraJsonModelLoader {
    public static final int MAX_IMAGES = 9;
    private static ExtraJsonModelLoader instance;

    public final ArrayList<TemplateInfo> templates = new ArrayList<>();

    public static ExtraJsonModelLoader get(Context context) {
        if (instance == null) {
            instance = new ExtraJsonModelLoader();
        }
        return instance;
    }

    private ExtraJsonModelLoader() {
        for (int n = 1; n <= MAX_IMAGES; n++) {
            add(n, "grid", gridCells(n));
            if (n >= 2 && n <= 4) {
                add(n, "row", stripCells(n, false));
                add(n, "column", stripCells(n, true));
            }
            if (n >= 3 && n <= 4) {
                add(n, "big_left", bigLeftCells(n));
            }
        }
    }

    /**
     * The first template made for the given photo count; a count above MAX_IMAGES gets the grid of
     * MAX_IMAGES and a count below 1 the first template.
     */
    public int indexForImageCount(int imageCount) {
        int count = Math.max(1, Math.min(imageCount, MAX_IMAGES));
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).imageCount == count) {
                return i;
            }
        }
        return 0;
    }

    /** Rows of ceil(sqrt(n)) cells; the last row's cells widen to fill it. */
    private static int[][] gridCells(int n) {
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (int) Math.ceil(n / (double) columns);
        int[][] cells = new int[n][];
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = Math.min(columns, n - index);
            for (int col = 0; col < inRow; col++) {
                cells[index++] = new int[]{1000 * col / inRow, 1000 * row / rows,
                        1000 * (col + 1) / inRow, 1000 * (row + 1) / rows};
            }
        }
        return cells;
    }

    private static int[][] stripCells(int n, boolean vertical) {
        int[][] cells = new int[n][];
        for (int i = 0; i < n; i++) {
            cells[i] = vertical
                    ? new int[]{0, 1000 * i / n, 1000, 1000 * (i + 1) / n}
                    : new int[]{1000 * i / n, 0, 1000 * (i + 1) / n, 1000};
        }
        return cells;
    }

    /** The left half holds the first photo; the others are stacked on the right. */
    private static int[][] bigLeftCells(int n) {
        int[][] cells = new int[n][];
        cells[0] = new int[]{0, 0, 500, 1000};
        int rest = n - 1;
        for (int i = 0; i < rest; i++) {
            cells[i + 1] = new int[]{500, 1000 * i / rest, 1000, 1000 * (i + 1) / rest};
        }
        return cells;
    }

    private void add(int imageCount, String style, int[][] cells) {
        try {
            JSONArray shapes = new JSONArray();
            for (int i = 0; i < cells.length; i++) {
                int[] c = cells[i];
                JSONObject shape = new JSONObject();
                shape.put("id", "l" + (i + 1));
                shape.put("points", new JSONArray().put(c[0]).put(c[1]).put(c[2]).put(c[3]));
                shape.put("image", i + 1);
                shapes.put(shape);
            }
            JSONObject info = new JSONObject().put("shadowSelected", false).put("scaleWH", 1.0);
            JSONObject object = new JSONObject().put("additional info", info).put("r_shape", shapes);
            templates.add(new TemplateInfo(new JSONObject().put("root", new JSONObject().put("object", object)),
                    imageCount, style));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
