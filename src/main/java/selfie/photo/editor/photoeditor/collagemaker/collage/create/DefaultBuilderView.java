/*
 * Builds one CollageViewer from a collage template through builder callbacks. Each callback
 * converts its rectangle from layout units to screen units with the CollageUtilConfig singleton.
 * It then creates the matching image cell, drag control, tilt control, split line or sticker and
 * registers it with the shared viewer. setPuzzleExtras must run first because it creates the
 * singleton the other calls read. Line builders create publicLines and privateLines on first use,
 * so lines must be built before any cell or tilt control that names them. Binding calls look up
 * layouts already added, so they come last, and getResult returns the finished viewer.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.create;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selfie.photo.editor.photoeditor.collagemaker.collage.CollageUtilConfig;
import selfie.photo.editor.photoeditor.collagemaker.collage.MaskDrawInfo;
import selfie.photo.editor.photoeditor.collagemaker.collage.PathParserSvg;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageStickView;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LayoutHandler;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LayoutScaleLine;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LineChangeHandler;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.LinePathImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.MaskShapeHolder;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.PESControlHorizontalLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.ShapePathImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.SpecialShapePathImageViewLayout;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.TiltControlView;
import selfie.photo.editor.photoeditor.collagemaker.collage.core.VerticalControlView;

public class DefaultBuilderView implements ViewBuilder {
	private Context context;

	private CollageViewer collageViewer;
	/**
	 * Movable lines, indexed by name. Lookups build a zero-coordinate LayoutScaleLine carrying
	 * only the name and call indexOf, so matching depends on how LayoutScaleLine defines equals.
	 * Cells, tilt controls and handlers receive the stored instance itself, so they all share one
	 * object per public line.
	 */
	private List<LayoutScaleLine> publicLines;
	/**
	 * Lines that cells never share: buildLayout and getLineHandlers hand out the result of clone()
	 * rather than the stored instance, whereas public lines are shared directly.
	 */
	private List<LayoutScaleLine> privateLines;

	/**
	 * Starts at CollageUtilConfig.LayoutSize and only shrinks, to the smallest width or height of
	 * any cell rectangle, measured in layout units. getResult passes it to the viewer.
	 */
	private float minRelativelySize;

	public DefaultBuilderView(Context context) {
		minRelativelySize = CollageUtilConfig.LayoutSize;
		this.context = context;
		collageViewer = new CollageViewer();
	}

	@Override
	public void setPuzzleExtras(CollageInfo collageInfo) {
		collageViewer.setCollageInfo(collageInfo);
		CollageUtilConfig.CreateSingleton(this.context, collageInfo.getScaleWH());
	}

	@Override
	public void buildLayout(String name, Rect rect, ImageInfo imgInfo) {
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		// The minimum is taken before conversion, so it stays in layout units. For example, a cell
		// rectangle of 300 by 500 with a larger LayoutSize leaves minRelativelySize at 300.
		minRelativelySize = Math.min(rect.width(), minRelativelySize);
		minRelativelySize = Math.min(rect.height(), minRelativelySize);
		// Conversion writes back into the caller's Rect, so the same Rect object must not be
		// passed in again expecting layout units.
		rect.left = (int)utilConfig.layout2screen(rect.left);
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);

		ImageViewLayout imgLayout;

		// The cell type is chosen in this order: no path mask gives a plain ImageViewLayout, mask
		// type "special_shape" or "shape" gives a shape cell filled by parsePathData, and any
		// other mask type gives a line-path cell bounded by named lines.
		if(!imgInfo.isPathMaskFlag()){
			imgLayout = new ImageViewLayout(this.context);
		}else {
			if("special_shape".equals(imgInfo.getPathMaskType())){
				imgLayout = new SpecialShapePathImageViewLayout(this.context);
				parsePathData(imgInfo, (SpecialShapePathImageViewLayout)imgLayout, rect);
				((SpecialShapePathImageViewLayout)imgLayout).setName(name);
			}else if ("shape".equals(imgInfo.getPathMaskType())) {
				imgLayout = new ShapePathImageViewLayout(this.context);
				((ShapePathImageViewLayout)imgLayout).setName(name);
				parsePathData(imgInfo, (ShapePathImageViewLayout)imgLayout, rect);
			}else {
				imgLayout = new LinePathImageViewLayout(this.context);
				((LinePathImageViewLayout)imgLayout).setName(name);
				// getLineOrder is a comma-separated list of line names, such as "a,b". Each name
				// is looked for among public lines first, then private ones. A name found in
				// neither list is skipped with no error, so the cell simply gets fewer lines.
				String[] lines = imgInfo.getLineOrder().split(",");
				LayoutScaleLine lScaleLine;
				int index;

				List<LayoutScaleLine> scaleLines = new ArrayList<>();
				for (String linName : lines) {
					lScaleLine = new LayoutScaleLine(linName, 0, 0, 0, 0);
					index = publicLines.indexOf(lScaleLine);
					if (index != -1) {
						scaleLines.add(publicLines.get(index));
					} else {
						index = privateLines.indexOf(lScaleLine);
						if (index != -1) {
							try {
								scaleLines.add(privateLines.get(index).clone());
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
					}
				}
				// Handlers are built after the cell exists because each handler keeps a reference
				// to this cell.
				List<LineChangeHandler> changeHandlers = getLineHandlers(((LinePathImageViewLayout) imgLayout),
																			imgInfo);
				((LinePathImageViewLayout)imgLayout).setLineList(scaleLines);
				((LinePathImageViewLayout)imgLayout).setHandlers(changeHandlers);
				((LinePathImageViewLayout)imgLayout).setPaddingOrientation(getPaddingOrientationMap(imgInfo));
			}
		}

		// Circular and mask drawing are not exclusive. When both flags are set, setLayoutDraw is
		// called twice and the MaskDrawInfo is the last one set.
		if(imgInfo.isCircular()) {
			imgLayout.setLayoutDraw(new CircularDrawViewer(imgLayout));
		}

		if (imgInfo.isMaskLayout()) {
			imgLayout.setLayoutDraw(new MaskDrawInfo(imgLayout, imgInfo.getMaskPath()));
		}

		// Every cell type gets its screen rectangle, name, viewer and image info here, after the
		// type-specific setup, and is then added to the viewer.
		imgLayout.setLocationRect(new RectF(rect));
		imgLayout.setName(name);
		imgLayout.setCollageViewer(collageViewer);
		imgLayout.setImageInfo(imgInfo);
		this.collageViewer.addImageLayout(imgLayout);
	}

	@Override
	public void buildHorizontalControl(String name, Rect rect) {
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left );
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top - 36);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom + 36);
		PESControlHorizontalLayout controlLayout = new PESControlHorizontalLayout();
		controlLayout.setName(name);
		controlLayout.setLocationRect(new RectF(rect));
		collageViewer.addHorizontalControlLayout(controlLayout);
	}

	@Override
	public void buildVerticalControl(String name, Rect rect) {
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left - 36);
		rect.right = (int)utilConfig.layout2screen(rect.right + 36);
		rect.top = (int)utilConfig.layout2screen(rect.top );
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);
		VerticalControlView controlView = new VerticalControlView();
		controlView.setName(name);
		controlView.setLocationRect(new RectF(rect));
		collageViewer.addVerticalControlLayout(controlView);
	}

	@Override
	public void buildTiltControl(String name, Rect rect, String lineName) {
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left);
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);

		TiltControlView tiltView = new TiltControlView(context);
		tiltView.setName(name);
		tiltView.setLocationRect(new RectF(rect));
		LayoutScaleLine fakeLine = new LayoutScaleLine(lineName, 0, 0, 0, 0);
		LayoutScaleLine line = publicLines.get(publicLines.indexOf(fakeLine));
		tiltView.setLine(line);

		collageViewer.addTiltControlLayout(tiltView);
	}

	@Override
	public void buildPublicLine(String name, Rect rect, boolean fromY, float min, float max) {
		if(publicLines == null){
			publicLines = new ArrayList<>();
		}

		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left);
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);

		LayoutScaleLine layoutScaleLine = new LayoutScaleLine(name,
				rect.left, rect.top, rect.right, rect.bottom);
		layoutScaleLine.setPublic(true);
		layoutScaleLine.setBorderFromY(fromY);
		layoutScaleLine.setMinBorder(utilConfig.layout2screen(min));
		layoutScaleLine.setMaxBorder(utilConfig.layout2screen(max));
		publicLines.add(layoutScaleLine);
		collageViewer.addLayoutLine(layoutScaleLine);
	}

	@Override
	public void buildPrivateLine(String name, Rect rect) {
		if(privateLines == null){
			privateLines = new ArrayList<>();
		}
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left);
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);

		LayoutScaleLine layoutScaleLine = new LayoutScaleLine(name,
				rect.left, rect.top, rect.right, rect.bottom);
		privateLines.add(layoutScaleLine);
		collageViewer.addLayoutLine(layoutScaleLine);
	}

	@Override
	public void buildVerticalBinding(String name, List<String> left, List<String> right) {
		for (LayoutHandler layoutHandler : collageViewer.getVerControls()) {
			if(layoutHandler.getName().equals(name)){
				for (String lftName : left) {
					for (LayoutHandler handler : collageViewer.getImageViewLayouts()) {
						if(handler.getName().equals(lftName)){
							layoutHandler.addLeftLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getHorControls()) {
						if(handler.getName().equals(lftName)){
							layoutHandler.addLeftLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getVerControls()) {
						if(handler.getName().equals(lftName)){
							layoutHandler.addLeftLayout(handler);
						}
					}
				}

				for (String rightName : right) {
					for (LayoutHandler handler : collageViewer.getImageViewLayouts()) {
						if(handler.getName().equals(rightName)){
							layoutHandler.addRightLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getHorControls()) {
						if(handler.getName().equals(rightName)){
							layoutHandler.addRightLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getVerControls()) {
						if(handler.getName().equals(rightName)){
							layoutHandler.addRightLayout(handler);
						}
					}
				}

			}
		}
	}

	@Override
	public void buildHorizontalBinding(String name, List<String> top, List<String> bottom) {
		for (LayoutHandler layoutHandler : collageViewer.getHorControls()) {
			if(layoutHandler.getName().equals(name)){
				for (String topName : top) {
					for (LayoutHandler handler : collageViewer.getImageViewLayouts()) {
						if(handler.getName().equals(topName)){
							layoutHandler.addTopLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getVerControls()) {
						if(handler.getName().equals(topName)){
							layoutHandler.addTopLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getHorControls()) {
						if(handler.getName().equals(topName)){
							layoutHandler.addTopLayout(handler);
						}
					}
				}

				for (String bottomName : bottom) {
					for (LayoutHandler handler : collageViewer.getImageViewLayouts()) {
						if(handler.getName().equals(bottomName)){
							layoutHandler.addBottomLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getVerControls()) {
						if(handler.getName().equals(bottomName)){
							layoutHandler.addBottomLayout(handler);
						}
					}

					for (LayoutHandler handler : collageViewer.getHorControls()) {
						if(handler.getName().equals(bottomName)){
							layoutHandler.addBottomLayout(handler);
						}
					}
				}

			}
		}
	}

	@Override
	public void buildStickerImageLayout(String name, Rect rect, String imgName) {
		CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
		rect.left = (int)utilConfig.layout2screen(rect.left );
		rect.right = (int)utilConfig.layout2screen(rect.right);
		rect.top = (int)utilConfig.layout2screen(rect.top);
		rect.bottom = (int)utilConfig.layout2screen(rect.bottom);
		ImageStickView stickLayout = new ImageStickView(this.context);
		stickLayout.setName(name);
		stickLayout.setImagePathFile(imgName);
		stickLayout.setLocationRect(new RectF(rect));
		collageViewer.addStickerLayout(stickLayout);
	}

	/**
	 * Stores the smallest cell dimension on the viewer before returning it, so call this after
	 * every buildLayout. The same viewer instance is returned on every call.
	 */
	public CollageViewer getResult() {
		collageViewer.setMinRelativelySize(minRelativelySize);
		return collageViewer;
	}

	/**
	 * The mask data is a JSON array. Each entry gives an asset path under "PathMaskPath" and an
	 * optional "PathMaskGravity". For each entry, the "d" attribute of the first path element in
	 * that asset is parsed into a Path, scaled into a MaskShapeHolder and added to the cell. If
	 * reading the asset fails, the exception is printed and path stays null when it reaches the
	 * parser.
	 */
	private void parsePathData(ImageInfo imgInfo, SpecialShapePathImageViewLayout imgLayout, Rect rect) {
		try {
			String parsInfo = imgInfo.getPathMaskData();
			JSONArray jsonArray = new JSONArray(parsInfo);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				org.w3c.dom.Document document = null;
				String path = null;
				try{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					try (InputStream is = this.context.getAssets().open(jsonObject.getString("PathMaskPath"))) {
						document = dbf.newDocumentBuilder().parse(is);
					}

					// "d" attribute of the first <path> element in the SVG asset
					org.w3c.dom.NodeList nodes = document.getDocumentElement().getElementsByTagName("path");
					org.w3c.dom.Node n = nodes.item(0);
					org.w3c.dom.NamedNodeMap attris = n.getAttributes();
					org.w3c.dom.Node a = attris.getNamedItem("d");
					path = a.getNodeValue();
				}catch (Exception e){
					e.printStackTrace();
				}

				Path roundsPath = null;
				try {
					PathParserSvg pathParserSvg = new PathParserSvg();
					roundsPath = pathParserSvg.parsePath(path);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
				// Screen pixels per layout unit, found by converting 1000 units. For example, if
				// 1000 layout units map to 720 pixels, widthScale is 0.72.
				float widthScale = utilConfig.layout2screen(1000f) / 1000f;
				MaskShapeHolder holder = new MaskShapeHolder();
				holder.iniPathRecord(roundsPath, widthScale);
				// A missing or null gravity key leaves the holder's gravity unset. A present but
				// unrecognised string maps to NO_GRAVITY.
				if(!jsonObject.isNull("PathMaskGravity")) {
					String gravity = jsonObject.getString("PathMaskGravity");
					int g = Gravity.NO_GRAVITY;
					if ("bottom".equals(gravity)) {
						g = Gravity.BOTTOM;
					} else if ("top".equals(gravity)) {
						g = Gravity.TOP;
					} else if ("right".equals(gravity)) {
						g = Gravity.RIGHT;
					} else if ("left".equals(gravity)) {
						g = Gravity.LEFT;
					} else if ("center".equals(gravity)) {
						g = Gravity.CENTER;
					} else if ("no_gravity".equals(gravity)) {
						g = Gravity.NO_GRAVITY;
					}
					holder.setShapeGravity(g);
				}

				imgLayout.addMaskHolder(holder);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as the SpecialShapePathImageViewLayout overload: one MaskShapeHolder per JSON
	 * entry, built from the first SVG path in the named asset, scaled, with optional gravity.
	 */
	private void parsePathData(ImageInfo imgInfo, ShapePathImageViewLayout imgLayout, Rect rect) {
		try {
			String parsInfo = imgInfo.getPathMaskData();
			JSONArray jsonArray = new JSONArray(parsInfo);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				org.w3c.dom.Document document = null;
				String path = null;
				try{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					try (InputStream is = this.context.getAssets().open(jsonObject.getString("PathMaskPath"))) {
						document = dbf.newDocumentBuilder().parse(is);
					}

					// "d" attribute of the first <path> element in the SVG asset
					org.w3c.dom.NodeList nodes = document.getDocumentElement().getElementsByTagName("path");
					org.w3c.dom.Node n = nodes.item(0);
					org.w3c.dom.NamedNodeMap attris = n.getAttributes();
					org.w3c.dom.Node a = attris.getNamedItem("d");
					path = a.getNodeValue();
				}catch (Exception e){
					e.printStackTrace();
				}

				Path roundsPath = null;
				try {
					PathParserSvg pathParserSvg = new PathParserSvg();
					roundsPath = pathParserSvg.parsePath(path);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
				float widthScale = utilConfig.layout2screen(1000f) / 1000f;
				MaskShapeHolder holder = new MaskShapeHolder();
				holder.iniPathRecord(roundsPath, widthScale);
				if(!jsonObject.isNull("PathMaskGravity")) {
					String gravity = jsonObject.getString("PathMaskGravity");
					int g = Gravity.NO_GRAVITY;
					if ("bottom".equals(gravity)) {
						g = Gravity.BOTTOM;
					} else if ("top".equals(gravity)) {
						g = Gravity.TOP;
					} else if ("right".equals(gravity)) {
						g = Gravity.RIGHT;
					} else if ("left".equals(gravity)) {
						g = Gravity.LEFT;
					} else if ("center".equals(gravity)) {
						g = Gravity.CENTER;
					} else if ("no_gravity".equals(gravity)) {
						g = Gravity.NO_GRAVITY;
					}
					holder.setShapeGravity(g);
				}

				imgLayout.addMaskHolder(holder);
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds one LineChangeHandler per entry of the cell's change-lines JSON. Each handler is
	 * bound to this cell and moves the shared public line named by "id". An absent array yields an
	 * empty list.
	 */
	private List<LineChangeHandler> getLineHandlers(LinePathImageViewLayout imgLayout, ImageInfo imgInfo){
		JSONArray jArray = imgInfo.getChangeLinesJSON();
		List<LineChangeHandler> changeHandlerList = new ArrayList<>();
		if(jArray != null) {
			CollageUtilConfig utilConfig = CollageUtilConfig.getSingleton();
			for (int i = 0; i < jArray.length(); i++) {
				try {
					LineChangeHandler handler = new LineChangeHandler();
					handler.setLayout(imgLayout);
					JSONObject handlerObject = jArray.getJSONObject(i);
					LayoutScaleLine scaleLine =
							new LayoutScaleLine(handlerObject.getString("id"), 0, 0, 0, 0);
					handler.setMoveLine(publicLines.get(publicLines.indexOf(scaleLine)));

					if(!handlerObject.isNull("limit")){
						// "limit" is read as an integer string in layout units and converted to
						// screen units.
						handler.setThreshold((int) utilConfig.layout2screen(Integer.valueOf(handlerObject.getString("limit"))));
					}

					// When both keys exist, "limit_y" is applied second, so its value replaces the
					// "limit" threshold and the threshold is measured along Y.
					if(!handlerObject.isNull("limit_y")){
						handler.setThreshold((int) utilConfig.layout2screen(Integer.valueOf(handlerObject.getString("limit_y"))));
						handler.setThresholdFromY(true);
					}

					// Only "add" and "del" are recognised for the three mode keys; any other value
					// leaves the handler's default mode untouched.
					if(!handlerObject.isNull("greater_than")){
						String mode = handlerObject.getString("greater_than");
						if("add".equals(mode)) handler.setGreaterThan(LineChangeHandler.ChangeMode.ADD);
						else if ("del".equals(mode)) handler.setGreaterThan(LineChangeHandler.ChangeMode.DEL);
					}

					if(!handlerObject.isNull("less_than")){
						String mode = handlerObject.getString("less_than");
						if("add".equals(mode)) handler.setLessThan(LineChangeHandler.ChangeMode.ADD);
						else if ("del".equals(mode)) handler.setLessThan(LineChangeHandler.ChangeMode.DEL);
					}

					if(!handlerObject.isNull("padding_change")){
						String mode = handlerObject.getString("padding_change");
						if("add".equals(mode)) handler.setPaddingMode(LineChangeHandler.ChangeMode.ADD);
						else if ("del".equals(mode)) handler.setPaddingMode(LineChangeHandler.ChangeMode.DEL);
					}

					// Each "add_lines" entry is a clone of the private line named by "id", linked
					// to the line named by "previous". That link is the shared public instance
					// when one matches, otherwise a clone of the private one. Entries whose
					// "previous" matches neither list are left out of addLine.
					if(!handlerObject.isNull("add_lines")){
						JSONArray linesArray = handlerObject.getJSONArray("add_lines");
						List<LayoutScaleLine> addLine = new ArrayList<>();
						for (int j = 0; j < linesArray.length(); j++) {
							JSONObject lineObj = linesArray.getJSONObject(j);
							LayoutScaleLine followLine = null;
							try {
								scaleLine = null;
								scaleLine = privateLines.get(privateLines.indexOf(
																new LayoutScaleLine(lineObj.getString("id"), 0, 0, 0, 0)))
																.clone();
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
							// the previous line is looked up among public lines first, then private ones
							LayoutScaleLine previousLine = new LayoutScaleLine(lineObj.getString("previous"), 0, 0, 0, 0);
							int index = publicLines.indexOf(previousLine);
							if (index != -1) {
								followLine = publicLines.get(index);
								scaleLine.setPreviousLine(followLine);
								addLine.add(scaleLine);
							} else {
								index = privateLines.indexOf(previousLine);
								if (index != -1) {
									try {
										followLine = privateLines.get(index).clone();
									} catch (CloneNotSupportedException e) {
										e.printStackTrace();
									}
									scaleLine.setPreviousLine(followLine);
									addLine.add(scaleLine);
								}
							}

						}
						handler.setChangeLine(addLine);
					}

					changeHandlerList.add(handler);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return changeHandlerList;
	}

	/**
	 * Each array item is a "key-value" string split on "-". For example, "left-right" maps "left"
	 * to "right". A later item with the same key overwrites the earlier one.
	 */
	private Map<String, String> getPaddingOrientationMap(ImageInfo imgInfo){
		JSONArray jArray = imgInfo.getPaddingOrientationJSON();
		Map<String, String> PaddingOrientationMap = new HashMap<>();
		if(jArray != null) {
			for (int i = 0; i < jArray.length(); i++) {
				try {
					String pair = jArray.getString(i);
					String[] strings = pair.split("-");
					PaddingOrientationMap.put(strings[0], strings[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return PaddingOrientationMap;
	}

}
