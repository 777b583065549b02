package app.layout;

import android.content.Context;

import org.json.JSONObject;

/**
 * One collage layout template: its JSON (text and parsed), the frame image path, the number of
 * images it holds and its type.
 */
public final class LayoutConfig {
    public Context context;
    public String imagePath;
    public int imageNumber;
    public String json;
    public JSONObject jsonObject;
    public int layoutType;
}
