package app.background;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import app.collage.adapters.FilterItem;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData;
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.BGImageAdapterMode;

/**
 * The pictures of one collage background category as FilterItems, the item the collage view
 * applies. A category number is the BGenum ordinal plus one (1 gallery, 2 blur, 3 flower, 19
 * colour, ...); the pictures come from AssetsData.getBGImages.
 */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    public static ArrayList<FilterItem> backgroundsForCategory(Context context, int category) {
        BGenum mode = BGenum.values()[category - 1];
        ArrayList<FilterItem> items = new ArrayList<>();
        for (BGImageAdapterMode picture : AssetsData.getBGImages(context, mode)) {
            if (mode == BGenum.COLOR) {
                // Colour entries are named by their "#RRGGBB" value.
                items.add(new FilterItem(picture.getName(), Color.parseColor(picture.getName())));
            } else {
                // The picture's flag marks it free to use, as FilterItem's selected flag does.
                items.add(new FilterItem(picture.getName(), category, picture.getImageName(), picture.isPremium()));
            }
        }
        return items;
    }
}
