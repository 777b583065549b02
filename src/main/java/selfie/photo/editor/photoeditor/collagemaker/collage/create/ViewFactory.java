/*
 * Turns a collage layout written as a JSON tree into a series of calls on a ViewBuilder.
 * Everything is read from the object under root.object, in a fixed order: the collage-wide extras,
 * then divider lines, private lines, the required shape rectangles, tilt controls, and finally
 * horizontal and vertical bindings that refer to shapes by their ids. So the builder always gets
 * lines and shapes before any tilt control or binding that names them. Optional sections are
 * skipped when absent or null, but a missing required key ends the whole build early.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFactory {

    /**
     * Builder calls are made as each entry is read, so a JSONException part-way through leaves
     * viewBuilder with everything read before it. For example, if r_shape is missing, the builder
     * has the extras and lines but no shapes.
     */
    public void buildLayouts(JSONObject jsonObject, ViewBuilder viewBuilder) {
        try {
            // Both root and object are required; if either is missing, getJSONObject throws before
            // any builder method is called.
            JSONObject jsonObject2 = jsonObject.getJSONObject("root").getJSONObject("object");
            CollageInfo info = null;

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // gives a CollageInfo with only shadow turned off.
            if (jsonObject2.isNull("additional info")) {
                info = new CollageInfo();
                info.setShadowSelected(false);
                viewBuilder.setPuzzleExtras(info);
            } else {
                JSONObject additinalInfo = jsonObject2.getJSONObject("additional info");

                // Each optional flag falls back to false, the blur count to 0 and each name to an
                // empty string when its key is absent or null.
                boolean isBlurBackground = !additinalInfo.isNull("blur_bg") && additinalInfo.getBoolean("blur_bg");
                int blurImagesNumber = !additinalInfo.isNull("blur_img_number") ? additinalInfo.getInt("blur_img_number") : 0;
                boolean isCircular = !additinalInfo.isNull("circular") && additinalInfo.getBoolean("circular");
                boolean isBackgroundImage = !additinalInfo.isNull("isImageBg") && additinalInfo.getBoolean("isImageBg");
                String imageBackgroundName = !additinalInfo.isNull("imageName") ? additinalInfo.getString("imageName") : "";
                boolean isShadowSelected = !additinalInfo.isNull("shadowSelected") && additinalInfo.getBoolean("shadowSelected");
                boolean isMaskImage = !additinalInfo.isNull("isMaskImage") && additinalInfo.getBoolean("isMaskImage");
                // maskImageId is read only when isMaskImage is true, so an id given without the
                // flag is ignored.
                String maskImageId = isMaskImage && !additinalInfo.isNull("maskImageId") ? additinalInfo.getString("maskImageId") : "";
                boolean isOverlap = !additinalInfo.isNull("isoverlap") && additinalInfo.getBoolean("isoverlap");
                // The ratio defaults to 1.0f; a JSON value such as 1.5 becomes 1.5f after the cast
                // from double.
                float scaleWidthHeight = !additinalInfo.isNull("scaleWH") ? ((float) additinalInfo.getDouble("scaleWH")) : 1.0f;

                info = new CollageInfo();
                info.setBlurBackground(isBlurBackground)
                        .setBlurImageNumber(blurImagesNumber)
                        .setCircular(isCircular)
                        .setIsImageBackground(isBackgroundImage)
                        .setIsMaskImage(isMaskImage)
                        .setShadowSelected(isShadowSelected)
                        .setIsoverlap(isOverlap)
                        .setScaleWH(scaleWidthHeight);

                // The background name and the mask path are applied only when their flags are set,
                // so the empty-string defaults never reach CollageInfo.
                if (isBackgroundImage) {
                    info.setImageBgName(imageBackgroundName);
                }
                if (isMaskImage) {
                    info.setMaskImagePath(maskImageId);
                }

                viewBuilder.setPuzzleExtras(info);
            }

            // Each divider line becomes a public line. Points are read as left, top, right,
            // bottom, so [0, 500, 1000, 500] gives a Rect from (0,500) to (1000,500), which is a
            // line of zero height.
            if (!jsonObject2.isNull("divider_lines")) {
                JSONArray jsonArray = jsonObject2.getJSONArray("divider_lines");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String id = object.getString("id");
                    JSONArray jsonArray1 = object.getJSONArray("points");
                    // points must supply at most four values; with fewer, the remaining
                    // coordinates stay 0.
                    int[] points = new int[4];

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        points[j] = jsonArray1.getInt(j);
                    }

                    boolean isFromY = !object.isNull("b_from_y") && object.getBoolean("b_from_y");
                    // b_min and b_max are read as ints and widened to float; -1.0f is passed when
                    // a bound is absent.
                    float minRange = !object.isNull("b_min") ? object.getInt("b_min") : -1.0f;
                    float maxRange = !object.isNull("b_max") ? object.getInt("b_max") : -1.0f;

                    viewBuilder.buildPublicLine(id, new Rect(points[0], points[1], points[2], points[3]),
                            isFromY, minRange, maxRange);
                }
            }

            // Private lines carry only an id and a rectangle, with none of the flag or range
            // fields that divider lines have.
            if (!jsonObject2.isNull("p_lines")) {
                JSONArray jsonArray = jsonObject2.getJSONArray("p_lines");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String id = object.getString("id");
                    JSONArray jsonArray1 = object.getJSONArray("points");
                    int[] points = new int[4];

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        points[j] = jsonArray1.getInt(j);
                    }

                    viewBuilder.buildPrivateLine(id, new Rect(points[0], points[1], points[2], points[3]));
                }
            }

            // r_shape is the one required section: without it, the thrown JSONException skips all
            // shapes, tilt controls and bindings.
            JSONArray jsonArray = jsonObject2.getJSONArray("r_shape");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String id = object.getString("id");
                JSONArray jsonArray1 = object.getJSONArray("points");
                int[] points = new int[4];

                for (int j = 0; j < jsonArray1.length(); j++) {
                    points[j] = jsonArray1.getInt(j);
                }

                Rect shapeRect = new Rect(points[0], points[1], points[2], points[3]);

                boolean isFlipHorizontal = !object.isNull("f_horizontal") && object.getBoolean("f_horizontal");
                boolean isFlipVertical = !object.isNull("f_vertical") && object.getBoolean("f_vertical");
                // image defaults to -1 when absent and is passed on unchanged as the image order.
                int imageNumber = !object.isNull("image") ? object.getInt("image") : -1;
                boolean isShapeCircular = !object.isNull("circular") && object.getBoolean("circular");
                boolean isShapeMask = !object.isNull("isMaskLayout") && object.getBoolean("isMaskLayout");
                boolean isPathMask = !object.isNull("MaskFlag") && object.getBoolean("MaskFlag");
                String pathMaskType = !object.isNull("MaskType") ? object.getString("MaskType") : null;
                String pathMaskData = !object.isNull("PathMaskData") ? object.getString("PathMaskData") : null;
                String orderLine = null;

                ImageInfo imgInfo = new ImageInfo();
                // The mask-layout flag and path are set together, and only when maskImageId is
                // also present; isMaskLayout true without an id leaves these unset.
                if (isShapeMask && !object.isNull("maskImageId")) {
                    imgInfo.setIsMaskLayout(isShapeMask)
                            .setMaskPath(object.getString("maskImageId"));
                }

                // Whenever MaskFlag is true, the path-mask type and data are passed on as read,
                // even when they are null.
                if (isPathMask) {
                    imgInfo.setPathMaskFlag(isPathMask)
                            .setPathMaskType(pathMaskType)
                            .setPathMaskData(pathMaskData);
                }
                if (!object.isNull("order_line")) {
                    orderLine = object.getString("order_line");
                }
                // change_line and p_orientation are handed over as raw JSONArrays and are not
                // parsed here.
                if (!object.isNull("change_line")) {
                    imgInfo.setChangeLinesJSON(object.getJSONArray("change_line"));
                }
                if (orderLine != null) {
                    imgInfo.setLineOrder(orderLine);
                }
                if (!object.isNull("p_orientation")) {
                    imgInfo.setPaddingOrientationJSON(object.getJSONArray("p_orientation"));
                }

                // Flip, order and circular are always set, taking their defaults when the keys are
                // absent.
                imgInfo.setFlipHorizontal(isFlipHorizontal)
                        .setFlipVertical(isFlipVertical)
                        .setImageOrder(imageNumber)
                        .setCircular(isShapeCircular);
                // Each shape gets its own new ImageInfo, so no setting carries over from one shape
                // to the next.
                viewBuilder.buildLayout(id, shapeRect, imgInfo);
            }

            // Tilt controls are built after the shapes. Each entry needs id, points and line_id,
            // and a missing line_id stops the rest of the build.
            if (!jsonObject2.isNull("tilt_control")) {
                JSONArray jsonArray2 = jsonObject2.getJSONArray("tilt_control");

                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject object2 = jsonArray2.getJSONObject(i);
                    String id = object2.getString("id");
                    JSONArray jsonArray1 = object2.getJSONArray("points");
                    int[] points = new int[4];

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        points[j] = jsonArray1.getInt(j);
                    }

                    String lineId = object2.getString("line_id");
                    viewBuilder.buildTiltControl(id, new Rect(points[0], points[1], points[2], points[3]), lineId);
                }
            }

            // Each binding collects the ids from t_rect and b_rect in JSON order. Both arrays are
            // required in every entry, and an empty array gives an empty list.
            if (!jsonObject2.isNull("h_binding")) {
                JSONArray jsonArray2 = jsonObject2.getJSONArray("h_binding");

                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject object2 = jsonArray2.getJSONObject(i);
                    String id = object2.getString("id");
                    List<String> topRectIds = new ArrayList<>();
                    JSONArray jsonArray1 = object2.getJSONArray("t_rect");

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        topRectIds.add(jsonArray1.getString(j));
                    }

                    List<String> bottomRectIds = new ArrayList<>();
                    JSONArray jsonArray3 = object2.getJSONArray("b_rect");

                    for (int j = 0; j < jsonArray3.length(); j++) {
                        bottomRectIds.add(jsonArray3.getString(j));
                    }

                    viewBuilder.buildHorizontalBinding(id, topRectIds, bottomRectIds);
                }
            }

            // Vertical bindings use the same pattern with l_rect and r_rect, and they are built
            // last.
            if (!jsonObject2.isNull("v_binding")) {
                JSONArray jsonArray2 = jsonObject2.getJSONArray("v_binding");

                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject object2 = jsonArray2.getJSONObject(i);
                    String id = object2.getString("id");
                    List<String> leftRectIds = new ArrayList<>();
                    JSONArray jsonArray1 = object2.getJSONArray("l_rect");

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        leftRectIds.add(jsonArray1.getString(j));
                    }

                    List<String> rightRectIds = new ArrayList<>();
                    JSONArray jsonArray3 = object2.getJSONArray("r_rect");

                    for (int j = 0; j < jsonArray3.length(); j++) {
                        rightRectIds.add(jsonArray3.getString(j));
                    }

                    viewBuilder.buildVerticalBinding(id, leftRectIds, rightRectIds);
                }
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, so callers get no sign that the build
            // stopped part-way.
            e.printStackTrace();
        }
    }
}
