package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.collage.adapters.FilterItem;
import app.collage.adapters.PuzzleAdapter;
import app.imageload.BitmapLoadCallback;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.ThreadMultiCropBitmaps;

/**
 * Image loading for the frame collage screen: one image from a Uri, brought down to a size, and
 * delivered on the main thread; the template thumbnails; the backgrounds a new collage starts from.
 */
public final class ImageHelper {
    private static final int[] BLANK_COLORS = {
            Color.WHITE, Color.BLACK, Color.LTGRAY, Color.GRAY, 0xFFF5F5F5, 0xFFFFF8E1, 0xFFE3F2FD
    };

    private ImageHelper() {
    }

    public static void loadImage(Context context, Uri uri, int size, BitmapLoadCallback callback) {
        com.google.firebase.components.a_2 loader = new com.google.firebase.components.a_2();
        loader.d(context, uri, size);
        loader.g = callback;
        loader.c();
    }

    /** Loads every image at size in the background and puts them into the template thumbnails. */
    public static void loadThumbnails(Context context, List<Uri> uris, int size, PuzzleAdapter adapter) {
        ThreadMultiCropBitmaps loader = new ThreadMultiCropBitmaps(context, uris, size);
        loader.setOnMultiCropBitmapsListener(new ThreadMultiCropBitmaps.OnMultiCropBitmapsListener() {
            @Override
            public void onMultiCropBitmapsStart() {
            }

            @Override
            public void onMultiCropBitmapsSuccess(List<Bitmap> bitmapList) {
                adapter.setBitmaps(new ArrayList<>(bitmapList));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMultiCropBitmapsFail() {
            }
        });
        loader.execute();
    }

    /** Plain colour backgrounds, white first. */
    public static List<FilterItem> getBlankBackgrounds() {
        List<FilterItem> list = new ArrayList<>();
        for (int color : BLANK_COLORS) {
            list.add(new FilterItem(String.format("#%06X", color & 0xFFFFFF), color));
        }
        return list;
    }

    /** The blurred copy of the first photo ("bg_blur"), then plain white. */
    public static List<FilterItem> getDefaultBackgrounds() {
        List<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem("bg_blur", 0, null, true));
        list.add(new FilterItem("white", Color.WHITE));
        return list;
    }
}
