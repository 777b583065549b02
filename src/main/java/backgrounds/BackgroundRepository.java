package backgrounds;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.collage.adapters.FilterItem;

/**
 * The collage backgrounds OperationCollageView can start from: first the blurred copy of a photo
 * ("bg_blur"), then plain white.
 */
public final class BackgroundRepository {
    private BackgroundRepository() {
    }

    public static List<FilterItem> getBackgrounds() {
        List<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem("bg_blur", 0, null, true));
        list.add(new FilterItem("white", Color.WHITE));
        return list;
    }
}
