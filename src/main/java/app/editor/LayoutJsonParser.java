/*
 * LayoutJsonParser walks a layout description stored under root.object and reports it to a
 * LayoutCallback in a fixed order: background settings first, then divider_lines, p_lines, r_shape
 * entries, tilt_control, h_binding and v_binding. Each rectangle entry holds up to four ints in
 * points, which become an android Rect in left, top, right, bottom order. Optional keys fall back
 * to defaults through isNull checks. A missing required key throws JSONException, which stops the
 * walk and leaves earlier callbacks already delivered.
 */
package app.editor;

import android.graphics.Rect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.shadow.BackgroundSettings;
import app.shadow.ImageInfo;
import app.shadow.LayoutCallback;

public abstract class LayoutJsonParser {
    /**
     * parse returns normally even on malformed input because JSONException is caught at the end.
     * Callers can tell a full parse from a partial one only by which callbacks arrived.
     */
    public static void parse(JSONObject json, LayoutCallback callback) {
        try {
            // A missing root or object throws before any callback runs.
            JSONObject rootObj = json.getJSONObject("root");
            JSONObject objectObj = rootObj.getJSONObject("object");
            // isNull is true both for an absent key and for an explicit JSON null. Either case
            // yields settings with shadowSelected false and every other field at its
            // BackgroundSettings default.
            if (objectObj.isNull("additional info")) {
                BackgroundSettings settings = new BackgroundSettings();
                settings.shadowSelected = false;
                callback.onLayoutChange(settings);
            } else {
                JSONObject additionalObj = objectObj.getJSONObject("additional info");
                // Each optional flag defaults to false, and blur_img_number defaults to 0, when
                // absent or null. A present value that cannot be read as that type still throws.
                boolean blurBg = !additionalObj.isNull("blur_bg") ? additionalObj.getBoolean("blur_bg") : false;
                int blurImgNum = !additionalObj.isNull("blur_img_number") ? additionalObj.getInt("blur_img_number") : 0;
                if (!additionalObj.isNull("circular")) {
                    additionalObj.getBoolean("circular");
                }
                boolean isImageBg = !additionalObj.isNull("isImageBg") ? additionalObj.getBoolean("isImageBg") : false;
                if (!additionalObj.isNull("imageName")) {
                    additionalObj.getString("imageName");
                }
                boolean shadowSelected = !additionalObj.isNull("shadowSelected") ? additionalObj.getBoolean("shadowSelected") : false;
                boolean isMaskImage = !additionalObj.isNull("isMaskImage") ? additionalObj.getBoolean("isMaskImage") : false;
                // maskImageId is read only when isMaskImage is true. Otherwise it stays an empty
                // string and is not copied into the settings below.
                String maskImageId = isMaskImage && !additionalObj.isNull("maskImageId") ? additionalObj.getString("maskImageId") : "";
                if (!additionalObj.isNull("isoverlap")) {
                    additionalObj.getBoolean("isoverlap");
                }
                // scaleWH is read as a double and narrowed to float, so 0.75 gives 0.75f. It
                // defaults to 1.0f when absent.
                float scale = !additionalObj.isNull("scaleWH") ? (float) additionalObj.getDouble("scaleWH") : 1.0f;
                BackgroundSettings bgSettings = new BackgroundSettings();
                bgSettings.blurBg = blurBg;
                bgSettings.blurImgNumber = blurImgNum;
                bgSettings.isImageBg = isImageBg;
                bgSettings.isMaskImage = isMaskImage;
                bgSettings.shadowSelected = shadowSelected;
                bgSettings.scale = scale;
                if (isMaskImage) {
                    bgSettings.maskImageId = maskImageId;
                }
                callback.onLayoutChange(bgSettings);
            }
            // divider_lines and p_lines are optional, and an absent or null key skips the whole
            // section.
            if (!objectObj.isNull("divider_lines")) {
                JSONArray dividerLines = objectObj.getJSONArray("divider_lines");
                for (int i = 0; i < dividerLines.length(); i++) {
                    JSONObject line = dividerLines.getJSONObject(i);
                    String id = line.getString("id");
                    JSONArray pointsArr = line.getJSONArray("points");
                    // More than four points overflow p and throw ArrayIndexOutOfBoundsException,
                    // which the JSONException catch does not handle. Fewer than four leave zeros,
                    // so [10, 20, 30] gives Rect(10, 20, 30, 0).
                    int[] p = new int[4];
                    for (int j = 0; j < pointsArr.length(); j++) {
                        p[j] = pointsArr.getInt(j);
                    }
                    Rect rect = new Rect(p[0], p[1], p[2], p[3]);
                    // b_from_y is false when absent. b_min and b_max are read as ints and widened
                    // to float, and each is -1.0f when absent.
                    boolean fromY = !line.isNull("b_from_y") && line.getBoolean("b_from_y");
                    float min = !line.isNull("b_min") ? line.getInt("b_min") : -1.0f;
                    float max = !line.isNull("b_max") ? line.getInt("b_max") : -1.0f;
                    callback.onRectUpdated(id, rect, fromY, min, max);
                }
            }
            if (!objectObj.isNull("p_lines")) {
                JSONArray pLines = objectObj.getJSONArray("p_lines");
                for (int i = 0; i < pLines.length(); i++) {
                    JSONObject line = pLines.getJSONObject(i);
                    String id = line.getString("id");
                    JSONArray pointsArr = line.getJSONArray("points");
                    int[] p = new int[4];
                    for (int j = 0; j < pointsArr.length(); j++) {
                        p[j] = pointsArr.getInt(j);
                    }
                    // onRectShown takes the Rect before the id, the reverse of the other rectangle
                    // callbacks.
                    callback.onRectShown(new Rect(p[0], p[1], p[2], p[3]), id);
                }
            }
            // r_shape has no isNull guard, so if it is missing getJSONArray throws and tilt
            // controls and bindings are never reported.
            JSONArray shapes = objectObj.getJSONArray("r_shape");
            for (int i = 0; i < shapes.length(); i++) {
                JSONObject shape = shapes.getJSONObject(i);
                String id = shape.getString("id");
                JSONArray pointsArr = shape.getJSONArray("points");
                int[] p = new int[4];
                for (int j = 0; j < pointsArr.length(); j++) {
                    p[j] = pointsArr.getInt(j);
                }
                Rect rect = new Rect(p[0], p[1], p[2], p[3]);
                boolean f_horizontal = !shape.isNull("f_horizontal") ? shape.getBoolean("f_horizontal") : false;
                boolean f_vertical = !shape.isNull("f_vertical") ? shape.getBoolean("f_vertical") : false;
                int image = !shape.isNull("image") ? shape.getInt("image") : -1;
                boolean circular = !shape.isNull("circular") ? shape.getBoolean("circular") : false;
                boolean isMaskLayout = !shape.isNull("isMaskLayout") ? shape.getBoolean("isMaskLayout") : false;
                boolean maskFlag = !shape.isNull("MaskFlag") ? shape.getBoolean("MaskFlag") : false;
                String maskType = !shape.isNull("MaskType") ? shape.getString("MaskType") : null;
                String pathMask = !shape.isNull("PathMaskData") ? shape.getString("PathMaskData") : null;
                ImageInfo info = new ImageInfo();
                info.useCustomDraw = false;
                info.useBorder = false;
                info.radius = -1;
                info.flagE = false;
                info.flagD = false;
                info.layoutDrawEnabled = false;
                // maskImageId is taken only when isMaskLayout is true and the key is present, and
                // only then does useBorder become true.
                if (isMaskLayout && !shape.isNull("maskImageId")) {
                    info.useBorder = isMaskLayout;
                    info.extraParam = shape.getString("maskImageId");
                }
                // With MaskFlag true, shapeType and shapesJson are still null when MaskType or
                // PathMaskData are absent.
                if (maskFlag) {
                    info.useCustomDraw = maskFlag;
                    info.shapeType = maskType;
                    info.shapesJson = pathMask;
                }
                String lineIds = !shape.isNull("order_line") ? shape.getString("order_line") : null;
                if (!shape.isNull("change_line")) {
                    info.connectionsJson = shape.getJSONArray("change_line");
                }
                if (lineIds != null) {
                    info.lineIds = lineIds;
                }
                if (!shape.isNull("p_orientation")) {
                    info.paddingJson = shape.getJSONArray("p_orientation");
                }
                // Shape keys map onto differently named fields: f_horizontal goes to flagD,
                // f_vertical to flagE, image to radius (-1 when absent) and circular to
                // layoutDrawEnabled.
                info.flagD = f_horizontal;
                info.flagE = f_vertical;
                info.radius = image;
                info.layoutDrawEnabled = circular;
                callback.onRectAdded(id, rect, info);
            }
            if (!objectObj.isNull("tilt_control")) {
                JSONArray tiltControl = objectObj.getJSONArray("tilt_control");
                for (int i = 0; i < tiltControl.length(); i++) {
                    JSONObject control = tiltControl.getJSONObject(i);
                    control.getString("id");
                    JSONArray pointsArr = control.getJSONArray("points");
                    int[] p = new int[4];
                    for (int j = 0; j < pointsArr.length(); j++) {
                        p[j] = pointsArr.getInt(j);
                    }
                    Rect rect = new Rect(p[0], p[1], p[2], p[3]);
                    // line_id is required, and a missing one throws and ends the walk.
                    String line_id = control.getString("line_id");
                    callback.onRectHidden(rect, line_id);
                }
            }
            // Each h_binding entry needs id, t_rect and b_rect. The two string lists keep their
            // JSON order and go to onSelect as the top list then the bottom list.
            if (!objectObj.isNull("h_binding")) {
                JSONArray vBindings = objectObj.getJSONArray("h_binding");
                for (int i = 0; i < vBindings.length(); i++) {
                    JSONObject binding = vBindings.getJSONObject(i);
                    String id = binding.getString("id");
                    ArrayList<String> topRects = new ArrayList<>();
                    JSONArray tRect = binding.getJSONArray("t_rect");
                    for (int k = 0; k < tRect.length(); k++) {
                        topRects.add(tRect.getString(k));
                    }
                    ArrayList<String> bottomRects = new ArrayList<>();
                    JSONArray bRect = binding.getJSONArray("b_rect");
                    for (int k = 0; k < bRect.length(); k++) {
                        bottomRects.add(bRect.getString(k));
                    }
                    callback.onSelect(id, topRects, bottomRects);
                }
            }
            // v_binding mirrors h_binding, using l_rect and r_rect and reporting through
            // onSelectAll.
            if (!objectObj.isNull("v_binding")) {
                JSONArray vBindings = objectObj.getJSONArray("v_binding");
                for (int i = 0; i < vBindings.length(); i++) {
                    JSONObject binding = vBindings.getJSONObject(i);
                    String id = binding.getString("id");
                    ArrayList<String> leftRects = new ArrayList<>();
                    JSONArray lRect = binding.getJSONArray("l_rect");
                    for (int k = 0; k < lRect.length(); k++) {
                        leftRects.add(lRect.getString(k));
                    }
                    ArrayList<String> rightRects = new ArrayList<>();
                    JSONArray rRect = binding.getJSONArray("r_rect");
                    for (int k = 0; k < rRect.length(); k++) {
                        rightRects.add(rRect.getString(k));
                    }
                    callback.onSelectAll(id, leftRects, rightRects);
                }
            }
        } catch (JSONException e) {
            // Only the stack trace is printed, and the exception is not rethrown.
            e.printStackTrace();
        }
    }
}
