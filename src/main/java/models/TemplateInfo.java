package models;

import org.json.JSONObject;

/**
 * One grid template of the collage screen: its layout JSON (as LayoutJsonParser reads it), the
 * number of photos it holds and its style name.
 */
public final class TemplateInfo {
    public final JSONObject json;
    public final int imageCount;
    public final String style;

    public TemplateInfo(JSONObject json, int imageCount, String style) {
        this.json = json;
        this.imageCount = imageCount;
        this.style = style;
    }
}
