package app.dialogs;

import android.content.Context;

import app.layout.LayoutConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collage layout templates, read once from the JSON files of the assets folder "layouts". Each
 * file is one template; its "imageNumber" field says how many images it holds.
 */
public final class DialogNoClickListener {
    private static DialogNoClickListener instance;

    public final ArrayList layouts = new ArrayList();

    private DialogNoClickListener(Context context) {
        String[] names;
        try {
            names = context.getAssets().list("layouts");
        } catch (IOException e) {
            names = null;
        }
        if (names == null) {
            return;
        }
        java.util.Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".json")) {
                continue;
            }
            try (InputStream in = context.getAssets().open("layouts/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                LayoutConfig config = new LayoutConfig();
                config.context = context;
                config.json = out.toString("UTF-8");
                config.jsonObject = new JSONObject(config.json);
                config.imageNumber = config.jsonObject.optInt("imageNumber", 0);
                config.layoutType = 2;
                layouts.add(config);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized DialogNoClickListener getInstance(Context context) {
        if (instance == null) {
            instance = new DialogNoClickListener(context);
        }
        return instance;
    }

    /**
     * Position of the first template for the given number of images; 0 when none holds that many.
     */
    public int getTemplateIndex(int imageCount) {
        for (int i = 0; i < layouts.size(); i++) {
            if (((LayoutConfig) layouts.get(i)).imageNumber == imageCount) {
                return i;
            }
        }
        return 0;
    }
}
