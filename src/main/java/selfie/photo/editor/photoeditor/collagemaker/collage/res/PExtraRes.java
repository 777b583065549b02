/*
 * A layout resource: besides the PESRes name and icon it carries the layout's JSON description,
 * which ViewFactory.buildLayouts turns into a collage viewer (the mirror layouts are built this
 * way).
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import org.json.JSONObject;

import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class PExtraRes extends PESRes {
    private JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
