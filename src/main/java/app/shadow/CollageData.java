package app.shadow;

import java.util.ArrayList;

import app.layout.curve.CollageImageView;
import app.layout.curve.LayoutEventListener;
import app.layout.curve.RectPathShape;
import app.layout.curve.ScaleLine;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * One collage built from a template by CollageBuilder: its background settings, its image cells,
 * its split lines and line shapes, and the smallest cell side in layout units (minSize, 1000 until
 * a template sets it), which the corner rounding and shadows scale by. The cells and the collage
 * view read the touch flags under this object's lock.
 */
public final class CollageData {
    /** The image cells in template order; imageViews, layouts and views name the same list. */
    public final ArrayList<CollageImageView> imageLayouts = new ArrayList<>();
    public final ArrayList<CollageImageView> imageViews = imageLayouts;
    public final ArrayList<CollageImageView> layouts = imageLayouts;
    public final ArrayList<CollageImageView> views = imageLayouts;
    /** Every split line of the template; edges names the same list. */
    public final ArrayList<ScaleLine> lines = new ArrayList<>();
    public final ArrayList<ScaleLine> edges = lines;
    /** The shapes drawn along hidden lines; shapes names the same list. */
    public final ArrayList<RectPathShape> pathShapes = new ArrayList<>();
    public final ArrayList<RectPathShape> shapes = pathShapes;
    /** Cells listening to drag and tap events of other cells, by name. */
    public final ArrayList<LayoutEventListener> selectListeners = new ArrayList<>();
    public final ArrayList<LayoutEventListener> selectAllListeners = new ArrayList<>();
    /** Kinds of controls this engine never builds: these lists stay empty. */
    public final ArrayList<Object> dividers = new ArrayList<>();
    public final ArrayList<Object> subDividers = new ArrayList<>();
    public final ArrayList<Object> overlays = new ArrayList<>();
    public final ArrayList<Object> buttonItems = new ArrayList<>();
    public final ArrayList<Object> extraButtonItems = new ArrayList<>();
    public BackgroundSettings background;
    public float minSize = 1000.0f;
    public String style;
    public String imagePath;
    public CollageView collageView;
    public boolean touchEnabled = true;
    public boolean touchReleased = true;
    public boolean idle = true;
    public boolean ready = true;
    public boolean dirty = true;
}
