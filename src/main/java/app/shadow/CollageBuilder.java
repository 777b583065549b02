/*
 * Builds the collage model from a stream of template callbacks, one rect or event at a time.
 * onLayoutChange stores the background and sets up ScreenScale, so it must come before any rect
 * callback that reads pixelsPerLayoutUnit. onRectUpdated and onRectShown register named ScaleLine
 * objects in hints and shapes as well as in model.lines. onRectHidden and the ScaleLayout branch
 * of onRectAdded look those lines up by id, so the lines they refer to must be registered first.
 * onSelect and onSelectAll forward events between listeners found by name in the model's lists.
 */
package app.shadow;

import app.drawable.ScreenScale;
import app.drawable.SvgPathMask;
import app.imaging.DensityUtil;
import app.layout.curve.CollageImageView;
import app.layout.curve.EdgeClipView;
import app.layout.curve.EdgeShadowView;
import app.layout.curve.LayoutEventListener;
import app.layout.curve.LineHandler;
import app.layout.curve.RectPathShape;
import app.layout.curve.ScaleLayout;
import app.layout.curve.ScaleLine;
import app.layout.curve.ScaledPath;

import selfie.photo.editor.photoeditor.collagemaker.collage.PathParserSvg;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns layout-template callbacks into CollageData entries, scaling every incoming rect by
 * ScreenScale.pixelsPerLayoutUnit before it is stored.
 */
public final class CollageBuilder implements LayoutCallback
{
	/**
	 * Used to open assets, to construct views and to set up ScreenScale.
	 */
	public final Context context;
	/**
	 * Receives every line, path shape and view produced here, and is handed to each created view
	 * through setCollageViewer.
	 */
	public final CollageData model;
	
	/**
	 * Lines from onRectShown, created on the first call and null until then; ScaleLayout line
	 * lists and add_lines entries receive clones of these, not the stored objects.
	 */
	public ArrayList shapes;
	/**
	 * Lines from onRectUpdated, created lazily; the same objects also sit in model.lines, so a
	 * lookup here hands out the instance the model holds rather than a copy.
	 */
	public ArrayList hints;
	/**
	 * Smallest width or height seen by onRectAdded, taken in layout units before scaling; for
	 * rects 300x200 and 250x400 it ends at 200, and it stays 1000 if no side is smaller.
	 */
	public float minSize = 1000.f;
	
	public CollageBuilder(Context input_context)
	{
		context = input_context;
		model = new CollageData();
	}
	
	/**
	 * Scales the caller's rect in place, so the Rect holds pixel values afterwards, then records a
	 * public line with its border orientation and limits and stores it in both hints and
	 * model.lines.
	 */
	@Override
	public final void onRectUpdated(final String name, Rect rect, final boolean fromY, final float minBorder, final float maxBorder)
	{
		if (hints == null)
		{
			hints = new ArrayList();
		}
		final ScreenScale sc = ScreenScale.getInstance();
		// Each edge is scaled then truncated toward zero, so with pixelsPerLayoutUnit 1.5 a left of 7
		// becomes 10, not 11.
		rect.left = (int)((float)rect.left * sc.pixelsPerLayoutUnit);
		rect.right = (int)((float)rect.right * sc.pixelsPerLayoutUnit);
		rect.top = (int)((float)rect.top * sc.pixelsPerLayoutUnit);
		rect.bottom = (int)((float)rect.bottom * sc.pixelsPerLayoutUnit);
		ScaleLine scaleLine = new ScaleLine(name, rect.left, rect.top, rect.right, rect.bottom);
		scaleLine.isPublic = true;
		scaleLine.isBorderFromY = fromY;
		// Border limits use the same factor as the edges but keep their fractions: minBorder 20 at
		// scale 1.5 becomes 30.0, and 7 becomes 10.5.
		scaleLine.minBorder = sc.pixelsPerLayoutUnit * minBorder;
		scaleLine.maxBorder = sc.pixelsPerLayoutUnit * maxBorder;
		
		hints.add(scaleLine);
		model.lines.add(scaleLine);
	}
	
	/**
	 * Same in-place scaling as onRectUpdated, but the line keeps ScaleLine's default flags and
	 * borders and goes into shapes instead of hints; a repeated name adds a second entry, and
	 * indexOf lookups then find the earlier one.
	 */
	@Override
	public final void onRectShown(Rect rect, String name)
	{
		if (null == this.shapes)
		{
			this.shapes = new ArrayList();
		}
		ScreenScale sc = ScreenScale.getInstance();
		float left = (float)rect.left;
		float scale = sc.pixelsPerLayoutUnit;
		rect.left = (int)(left * scale);
		rect.right = (int)((float)rect.right * scale);
		rect.top = (int)((float)rect.top * scale);
		rect.bottom = (int)(scale * (float)rect.bottom);
		ScaleLine scaleLine = new ScaleLine(name, rect.left, rect.top, rect.right, rect.bottom);
		this.shapes.add(scaleLine);
		this.model.lines.add(scaleLine);
	}
	
	/**
	 * For every entry in selectListeners whose name equals selection, calls onLayoutDragStart once
	 * per match of each name in arrayList and onLayoutTapped once per match of each name in
	 * arrayList2. Matches are searched in imageViews, selectAllListeners and selectListeners, in
	 * that order. A name found in two lists, or listed twice, triggers the call more than once,
	 * and the source listener can receive itself.
	 */
	@Override
	public final void onSelect(String selection, ArrayList arrayList, ArrayList arrayList2)
	{
		CollageData ld = this.model;
		Iterator iterator = ld.selectListeners.iterator();
		LayoutEventListener layoutEventListener;
		while (iterator.hasNext())
		{
			layoutEventListener = (LayoutEventListener)iterator.next();
			if (layoutEventListener.getName().equals(selection))
			{
				Iterator it = arrayList.iterator();
				while (it.hasNext())
				{
					String selection_string = (String)it.next();
					Iterator it2 = ld.imageViews.iterator();
					LayoutEventListener listener;
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragStart(listener);
						}
					}
					it2 = ld.selectAllListeners.iterator();
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragStart(listener);
						}
					}
					it2 = ld.selectListeners.iterator();
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragStart(listener);
						}
					}
				}
				
				Iterator iterator3 = arrayList2.iterator();
				while (iterator3.hasNext())
				{
					String string3 = (String)iterator3.next();
					Iterator iterator4 = ld.imageViews.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(string3))
						{
							layoutEventListener.onLayoutTapped(listener);
						}
					}
					
					iterator4 = ld.selectAllListeners.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(string3))
						{
							layoutEventListener.onLayoutTapped(listener);
						}
					}
					
					iterator4 = ld.selectListeners.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(string3))
						{
							layoutEventListener.onLayoutTapped(listener);
						}
					}
				}
			}
		}
	}

	/**
	 * Counterpart of onSelect over selectAllListeners: names in arrayList get onLayoutDragMove and
	 * names in arrayList2 get onLayoutDragEnd, with matches searched in imageViews,
	 * selectListeners, then selectAllListeners. Names with no match are ignored.
	 */
	@Override
	public final void onSelectAll(String str, ArrayList arrayList, ArrayList arrayList2)
	{
		CollageData ld = this.model;
		Iterator iterator = ld.selectAllListeners.iterator();
		LayoutEventListener layoutEventListener;
		while (iterator.hasNext())
		{
			layoutEventListener = (LayoutEventListener)iterator.next();
			if (layoutEventListener.getName().equals(str))
			{
				Iterator it = arrayList.iterator();
				while (it.hasNext())
				{
					String selection_string = (String)it.next();
					
					Iterator it2 = ld.imageViews.iterator();
					LayoutEventListener listener;
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragMove(listener);
						}
					}
					it2 = ld.selectListeners.iterator();
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragMove(listener);
						}
					}
					it2 = ld.selectAllListeners.iterator();
					while (it2.hasNext())
					{
						listener = (LayoutEventListener)it2.next();
						if (listener.getName().equals(selection_string))
						{
							layoutEventListener.onLayoutDragMove(listener);
						}
					}
				}

				Iterator iterator3 = arrayList2.iterator();
				while (iterator3.hasNext())
				{
					String id = (String)iterator3.next();
					Iterator iterator4 = ld.imageViews.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(id))
						{
							layoutEventListener.onLayoutDragEnd(listener);
						}
					}
					iterator4 = ld.selectListeners.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(id))
						{
							layoutEventListener.onLayoutDragEnd(listener);
						}
					}
					iterator4 = ld.selectAllListeners.iterator();
					while (iterator4.hasNext())
					{
						LayoutEventListener listener = (LayoutEventListener)iterator4.next();
						if (listener.getName().equals(id))
						{
							layoutEventListener.onLayoutDragEnd(listener);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds a path shape for a scaled rect, tied to the hint line of the same name, and appends
	 * it to model.pathShapes. onRectUpdated must have run for that name first: with hints still
	 * null the lookup throws NullPointerException, and with the name absent indexOf gives -1 and
	 * get throws IndexOutOfBoundsException.
	 */
	@Override
	public final void onRectHidden(Rect rect, String string)
	{
		final ScreenScale sc = ScreenScale.getInstance();
		rect.left = (int)((float)rect.left * sc.pixelsPerLayoutUnit);
		rect.right = (int)((float)rect.right * sc.pixelsPerLayoutUnit);
		rect.top = (int)((float)rect.top * sc.pixelsPerLayoutUnit);
		rect.bottom = (int)((float)rect.bottom * sc.pixelsPerLayoutUnit);
		RectPathShape rectPathShape = new RectPathShape();
		rectPathShape.bounds = new RectF();
		rectPathShape.path = new Path();
		DensityUtil.dpToPx(context, 20.0F);
		rectPathShape.setLocationRect(new RectF(rect));
		// The stored line is found through indexOf with a probe that carries only the name.
		rectPathShape.owner = (ScaleLine)hints.get(hints.indexOf(new ScaleLine(string, 0.0F, 0.0F, 0.0F, 0.0F)));
		Path path = rectPathShape.path;
		path.reset();
		// The path runs from the owner line's start extreme point to its end extreme point, both
		// shifted up and left by the shape's scale; without an owner it stays empty after the
		// reset.
		if (null != rectPathShape.owner)
		{
			path.moveTo(rectPathShape.owner.sExtremePoint.x - rectPathShape.scale, rectPathShape.owner.sExtremePoint.y - rectPathShape.scale);
			path.lineTo(rectPathShape.owner.eExtremePoint.x - rectPathShape.scale, rectPathShape.owner.eExtremePoint.y - rectPathShape.scale);
		}
		path.close();
		
		model.pathShapes.add(rectPathShape);
	}

	/**
	 * Creates one view for a named rect. useBorder false gives a plain CollageImageView; otherwise
	 * shapeType "special_shape" gives an EdgeShadowView, "shape" gives an EdgeClipView, and any
	 * other value, null included, gives a ScaleLayout. The chosen view then gets optional drawers,
	 * its pixel rect, name, model and ImageInfo. It is appended to model.imageViews, where
	 * onSelect and onSelectAll find it.
	 */
	@Override
	public final void onRectAdded(String string, Rect rect, ImageInfo imageInfo)
	{
		CollageImageView collageItemView;
		final ScreenScale sc = ScreenScale.getInstance();
		// minSize is taken from the unscaled rect, before the edges below are converted to pixels.
		minSize = Math.min(rect.width(), minSize);
		minSize = Math.min(rect.height(), minSize);
		rect.left = (int)((float)rect.left * sc.pixelsPerLayoutUnit);
		rect.right = (int)((float)rect.right * sc.pixelsPerLayoutUnit);
		rect.top = (int)((float)rect.top * sc.pixelsPerLayoutUnit);
		rect.bottom = (int)((float)rect.bottom * sc.pixelsPerLayoutUnit);
		
		ScaleLayout scaleLayout;

		if (!imageInfo.useBorder)
		{
			CollageImageView collageImageView = new CollageImageView(context);
			collageItemView = collageImageView;
		}
		else if ("special_shape".equals(imageInfo.shapeType))
		{
			EdgeShadowView edgeShadowView = new EdgeShadowView(context);
			try
			{
				// Each shapesJson entry names an SVG asset in PathMaskPath and may give a
				// PathMaskGravity; each entry that reaches the end adds one ScaledPath to edges,
				// in array order. A JSONException ends the loop but keeps the edges already added.
				JSONArray jsonArray = new JSONArray(imageInfo.shapesJson);
				for (int i = 0;i < jsonArray.length();++i)
				{
					String string_path = null;
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					try
	                {
	                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	                    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	                    // The asset is parsed as XML and only the d attribute of its first path
	                    // element is kept. A missing key, a missing asset or a file without such
	                    // an element is caught below and printed, leaving string_path null.
	                    InputStream maskStream = context.getAssets().open(jsonObject.getString("PathMaskPath"));
	                    Document xmlDocument;
	                    try
	                    {
	                        xmlDocument = docBuilder.parse(maskStream);
	                    }
	                    finally
	                    {
	                        // Closing in finally releases the asset stream even when parsing
	                        // throws.
	                        maskStream.close();
	                    }
	                    Element doc = xmlDocument.getDocumentElement();
	                    NodeList nl = doc.getElementsByTagName("path");
	                    NamedNodeMap nodeMap = nl.item(0).getAttributes();
	                    Node d = nodeMap.getNamedItem("d");
	                    string_path = d.getNodeValue();
	                }
	                catch (Exception e) {
	                    e.printStackTrace();
	                }
					
					Path maskPath = null;
	                try
	                {
	                    maskPath = new PathParserSvg().parsePath(string_path);
	                }
	                catch (ParseException e) {
	                    e.printStackTrace();
	                }
	                
	                ScreenScale sc2 = ScreenScale.getInstance();
	                // The multiply and divide by 1000 cancel, so the mask is scaled by
	                // pixelsPerLayoutUnit alone.
	                float scale = 1000 * sc2.pixelsPerLayoutUnit/1000;
	                ScaledPath scaledPath = new ScaledPath();
	                scaledPath.scalePath(maskPath, scale);
	                
	                // Gravity text maps to Android Gravity constants; unrecognised text leaves
	                // flag at 0, the same value as Gravity.NO_GRAVITY. A missing or null key
	                // leaves scaledPath.flag untouched.
	                if (!jsonObject.isNull("PathMaskGravity"))
	                {
	                	String value = jsonObject.getString("PathMaskGravity");
	                	int flag = 0;
	                	if ("bottom".equals(value))
	                	{
		                	flag = Gravity.BOTTOM;
	                	}
	                	else if ("top".equals(value))
	                	{
	                		flag = Gravity.TOP;
	                	}
	                	else if ("right".equals(value))
	                	{
	                		flag = Gravity.RIGHT;
	                	}
	                	else if ("left".equals(value))
	                	{
	                		flag = Gravity.LEFT;
	                	}
	                	else if ("center".equals(value))
	                	{
	                		flag = Gravity.CENTER;
	                	}
	                	else if ("no_gravity".equals(value))
	                	{
	                		flag = Gravity.NO_GRAVITY;
	                	}
	                	
	                	scaledPath.flag = flag;
	                }
	                
	                edgeShadowView.edges.add(scaledPath);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// The name is set here and again after the branches, as for every view.
			edgeShadowView.setName(string);
            collageItemView = edgeShadowView;
		}
		else if ("shape".equals(imageInfo.shapeType))
		{
			// Same mask loading as the special_shape branch, but the scaled paths go into an
			// EdgeClipView.
			EdgeClipView edgeShadowView = new EdgeClipView(context);
			collageItemView = edgeShadowView;
			collageItemView.setName(string);
			try
			{
				JSONArray jsonArray = new JSONArray(imageInfo.shapesJson);
				for (int i = 0; i < jsonArray.length(); ++i)
				{
					String string_path = null;
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					try
					{
						DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
						DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
						InputStream maskStream = context.getAssets().open(jsonObject.getString("PathMaskPath"));
						Document xmlDocument;
						try
						{
							xmlDocument = docBuilder.parse(maskStream);
						}
						finally
						{
							maskStream.close();
						}
						Element doc = xmlDocument.getDocumentElement();
						NodeList nl = doc.getElementsByTagName("path");
						NamedNodeMap nodeMap = nl.item(0).getAttributes();
						Node d = nodeMap.getNamedItem("d");
						string_path = d.getNodeValue();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					
					Path maskPath = null;
					try
					{
						maskPath = new PathParserSvg().parsePath(string_path);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}

					ScreenScale sc2 = ScreenScale.getInstance();
					float scale = 1000 * sc2.pixelsPerLayoutUnit / 1000;
					ScaledPath scaledPath = new ScaledPath();
					scaledPath.scalePath(maskPath, scale);

					if (!jsonObject.isNull("PathMaskGravity"))
					{
						String value = jsonObject.getString("PathMaskGravity");
						int flag = 0;
						if ("bottom".equals(value))
						{
							flag = Gravity.BOTTOM;
						}
						else if ("top".equals(value))
						{
							flag = Gravity.TOP;
						}
						else if ("right".equals(value))
						{
							flag = Gravity.RIGHT;
						}
						else if ("left".equals(value))
						{
							flag = Gravity.LEFT;
						}
						else if ("center".equals(value))
						{
							flag = Gravity.CENTER;
						}
						else if ("no_gravity".equals(value))
						{
							flag = Gravity.NO_GRAVITY;
						}

						scaledPath.flag = flag;
					}

					edgeShadowView.edges.add(scaledPath);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// Links the layout to lines, line handlers and padding rules read from ImageInfo.
			scaleLayout = new ScaleLayout(context);
			collageItemView = scaleLayout;
			
			collageItemView.setName(string);
			
			// lineIds is comma separated. Each id is looked up first in hints, where the shared
			// instance is used, then in shapes, where a clone is used. Unknown ids are skipped,
			// and a clone that throws is printed and skipped.
			String[] idLines = imageInfo.lineIds.split(",");
			ArrayList<ScaleLine> lineList = new ArrayList<ScaleLine>();
			for(String id : idLines)
			{
				ScaleLine scaleLine = new ScaleLine(id, 0.0F, 0.0F, 0.0F, 0.0F);
				if(hints.indexOf(scaleLine) != -1)
				{
					lineList.add((ScaleLine) hints.get(hints.indexOf(scaleLine)));
				}
				else if(shapes.indexOf(scaleLine) != -1)
				{
					try {
						lineList.add(((ScaleLine) shapes.get(shapes.indexOf(scaleLine))).clone());
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		
			// Each connection object becomes one LineHandler bound to this layout and to the hint
			// line named by id. A JSONException drops only that connection. Each id must name a
			// hint line: otherwise get throws IndexOutOfBoundsException, which this loop does not
			// catch.
			JSONArray connection = imageInfo.connectionsJson;
			ArrayList<LineHandler> lineHandlers = new ArrayList<LineHandler>();
			if(null != connection)
			{
				ScreenScale sc2 = ScreenScale.getInstance();
				for(int index = 0;index<connection.length();++index)
				{	
					try
					{
						LineHandler lineHandler = new LineHandler();
						lineHandler.layout = scaleLayout;
						JSONObject jsonObject = connection.getJSONObject(index);
						ScaleLine scaleLine = new ScaleLine(jsonObject.getString("id"), 0.0F, 0.0F, 0.0F, 0.0F);
						lineHandler.line = (ScaleLine) hints.get(hints.indexOf(scaleLine));
	
						// Both limits are parsed with Integer.valueOf, so they must be integer
						// text, then scaled with truncation: limit "40" at scale 1.5 gives 60.
						// When both keys are present, limit_y is applied second and wins, also
						// marking the border as measured on y.
						if(!jsonObject.isNull("limit"))
						{
							int limit = Integer.valueOf(jsonObject.getString("limit"));
							lineHandler.borderValue = (int)(sc2.pixelsPerLayoutUnit * limit);
						}
						
						if(!jsonObject.isNull("limit_y"))
						{
							int limit = Integer.valueOf(jsonObject.getString("limit_y"));
							lineHandler.borderValue = (int)(sc2.pixelsPerLayoutUnit * limit);
							lineHandler.isBorderFromY = true;
						}
	
						// For greater_than, less_than and padding_change, "add" maps to 1 and
						// "del" to 2; any other text leaves the field as LineHandler set it.
						if(!jsonObject.isNull("greater_than"))
						{
							String action = jsonObject.getString("greater_than");
							if("add".equals(action))
							{
								lineHandler.modeOnAbove = 1;
							}
							else if("del".equals(action))
							{
								lineHandler.modeOnAbove = 2;
							}
						}
	
						if(!jsonObject.isNull("less_than"))
						{	
							String action = jsonObject.getString("less_than");
							if("add".equals(action))
							{
								lineHandler.modeOnBelow = 1;
							}
							else if("del".equals(action))
							{
								lineHandler.modeOnBelow = 2;
							}
						}
	
						if(!jsonObject.isNull("padding_change"))
						{	
							String action = jsonObject.getString("padding_change");
							if("add".equals(action))
							{
								lineHandler.paddingMode = 1;
							}
							else if("del".equals(action))
							{
								lineHandler.paddingMode = 2;
							}
						}
						
						// Each add_lines entry is a clone of the shapes line named by id, linked
						// to a previous line found in hints (shared instance) or shapes (clone). A
						// missing shapes line or a failed clone throws a RuntimeException, which
						// is caught so that entry is skipped.
						if(!jsonObject.isNull("add_lines"))
						{
							JSONArray addLines = jsonObject.getJSONArray("add_lines");
							ArrayList<ScaleLine> cloneLines = new ArrayList<ScaleLine>();
							for(int position =0;position < addLines.length();++position)
							{
								JSONObject addLineObject = addLines.getJSONObject(position);
								ScaleLine cl;
								try {
									ScaleLine sl = new ScaleLine(addLineObject.getString("id"), 0.0F, 0.0F, 0.0F, 0.0F);
									ScaleLine tl = ((ScaleLine) shapes.get(shapes.indexOf(sl)));
									cl = tl.clone();
								} catch (RuntimeException e) {
									e.printStackTrace();
									cl = null;
								}
								// previous is read before the null check, so a missing previous
								// key throws JSONException and drops the whole connection, even
								// for an entry that would have been skipped.
								ScaleLine previous = new ScaleLine(addLineObject.getString("previous"), 0.0F, 0.0F, 0.0F, 0.0F);
								if(cl == null)
								{
									continue;
								}
								// A line is only added when its previous line is known
								if(hints.indexOf(previous) != -1)
								{
									cl.previousLine = ((ScaleLine) hints.get(hints.indexOf(previous)));
									cloneLines.add(cl);
								}
								else if(shapes.indexOf(previous) != -1)
								{
									ScaleLine previousLine;
									try {
										previousLine = ((ScaleLine) shapes.get(shapes.indexOf(previous))).clone();
									} catch (RuntimeException e) {
										e.printStackTrace();
										previousLine = null;
									}
									// If cloning the previous line fails, previousLine is null but
									// the entry is still kept.
									cl.previousLine = previousLine;
									cloneLines.add(cl);
								}
							}
							// lines is replaced only when add_lines is present; it then holds the
							// surviving entries, possibly none.
							lineHandler.lines = cloneLines;
						}
						lineHandlers.add(lineHandler);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
			// Lines and handlers are set even when empty, for example when connectionsJson is
			// null.
			scaleLayout.setLineList(lineList);
			scaleLayout.setHandlers(lineHandlers);
	
			// Each padding entry is split on "-". "a-b" maps a to b; with more parts only the
			// first two count, and a later duplicate key overwrites an earlier one. An entry with
			// no "-" makes or[1] throw ArrayIndexOutOfBoundsException, which the JSONException
			// catch does not handle.
			JSONArray paddingArray = imageInfo.paddingJson;
			HashMap<String, String> orientations = new HashMap<String, String>();
			if(null != paddingArray)
			{
				for(int i =0;i<paddingArray.length();++i)
				{
					try {
						String orientation = paddingArray.getString(i);
						String[] or = orientation.split("-");
						orientations.put(or[0], or[1]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			scaleLayout.setPaddingOrientation(orientations);
		}
		
		if (imageInfo.layoutDrawEnabled)
		{
			collageItemView.setLayoutDraw(new LayoutDrawer(collageItemView));
		}
		
		// Both drawers can apply; useCustomDraw is checked second, so its setLayoutDraw call comes
		// last.
		if (imageInfo.useCustomDraw)
		{
			collageItemView.setLayoutDraw(new SvgPathMask(collageItemView, imageInfo.extraParam));
		}

		// The view gets a copy of the rect, already scaled above.
		collageItemView.setLocationRect(new RectF(rect));
		collageItemView.setName(string);
		collageItemView.setCollageViewer(model);
		collageItemView.setImageInfo(imageInfo);
		// Appending last makes the fully set-up view findable by name in onSelect and onSelectAll.
		model.imageViews.add(collageItemView);
	}
	
	@Override
	public final void onLayoutChange(BackgroundSettings bs)
	{
		// Stored first, because initScale below reads its scale field.
		model.background = bs;
		// Scale must be initialised from the design width before later rect callbacks read
		// pixelsPerLayoutUnit.
		ScreenScale.initScale(context, model.background.scale);
	}
}
