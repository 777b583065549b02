/*
 * Plain holder of per-image template settings read by CollageBuilder.onRectAdded: view kind, mask
 * shapes, line ids, connections, padding and drawing options.
 */
package app.shadow;

import org.json.JSONArray;

public final class ImageInfo
{
	public String shapesJson;
	public String shapeType;
	public int radius;
	public JSONArray paddingJson;
	public boolean useBorder;
	public String extraParam;
	public boolean layoutDrawEnabled;
	public String lineIds;
	public JSONArray connectionsJson;
	public boolean flagD;
	public boolean useCustomDraw;
	public boolean flagE;
	
	public ImageInfo()
	{
	}
}
