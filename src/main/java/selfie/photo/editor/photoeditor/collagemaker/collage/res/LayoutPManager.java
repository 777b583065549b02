/*
 * Holds the mirror layouts as PExtraRes entries, each with the layout JSON that LayoutJsonParser
 * reads (root.object.r_shape cells in layout units of 0 to 1000). Every cell shows the same photo;
 * the mirrored cells are flipped horizontally (f_horizontal) or vertically (f_vertical). The index
 * of an entry is the layouttype of AssetsData.getMirrorType. One shared instance is made on first
 * use.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LayoutPManager {

    private static LayoutPManager instance = null;

    private final List<PExtraRes> puzzleRess = new ArrayList<>();

    public static LayoutPManager getSingletManager(Context context) {
        if (instance == null) {
            instance = new LayoutPManager(context);
        }
        return instance;
    }

    private LayoutPManager(Context context) {
        // Photo on the left, its mirror image on the right.
        add(context, "mirror_left", new int[][]{{0, 0, 500, 1000, 0}, {500, 0, 1000, 1000, 1}});
        // Mirror image on the left, photo on the right.
        add(context, "mirror_right", new int[][]{{0, 0, 500, 1000, 1}, {500, 0, 1000, 1000, 0}});
        // Photo on top, flipped copy below.
        add(context, "mirror_top", new int[][]{{0, 0, 1000, 500, 0}, {0, 500, 1000, 1000, 2}});
        // Flipped copy on top, photo below.
        add(context, "mirror_bottom", new int[][]{{0, 0, 1000, 500, 2}, {0, 500, 1000, 1000, 0}});
        // Four quarters mirrored across both centre lines.
        add(context, "mirror_four", new int[][]{{0, 0, 500, 500, 0}, {500, 0, 1000, 500, 1},
                {0, 500, 500, 1000, 2}, {500, 500, 1000, 1000, 3}});
    }

    /**
     * Each cell is left, top, right, bottom and a flip (bit 1 horizontal, bit 2 vertical).
     */
    private void add(Context context, String name, int[][] cells) {
        try {
            JSONArray shapes = new JSONArray();
            for (int i = 0; i < cells.length; i++) {
                int[] c = cells[i];
                JSONObject shape = new JSONObject();
                shape.put("id", "l" + (i + 1));
                shape.put("points", new JSONArray().put(c[0]).put(c[1]).put(c[2]).put(c[3]));
                shape.put("f_horizontal", (c[4] & 1) != 0);
                shape.put("f_vertical", (c[4] & 2) != 0);
                shape.put("image", i + 1);
                shapes.put(shape);
            }
            JSONObject object = new JSONObject().put("r_shape", shapes);
            PExtraRes res = new PExtraRes();
            res.setContext(context);
            res.setName(name);
            res.setJsonObject(new JSONObject().put("root", new JSONObject().put("object", object)));
            puzzleRess.add(res);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<PExtraRes> getPuzzleRess() {
        return puzzleRess;
    }
}
