/*
 * Builds the outline of a collage cell from curved edge paths and uses it both for drawing and for
 * hit testing. rebuildPath scales and moves each ScaledPath in edges according to its Gravity
 * flag. It then adds the rest of the cell as a plain or partly rounded rectangle. The one path
 * object is reset and refilled in place, so the PathMaskDrawer built in the constructor always
 * draws the result of the latest rebuild. Changing the location rect, padding or corner radius
 * triggers a rebuild; edits to edges show only at the next rebuildPath call.
 */
package app.layout.curve;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.view.Gravity;

import app.drawable.PathMaskDrawer;
import app.drawable.ScreenScale;

import java.util.ArrayList;

public final class EdgeClipView extends CollageImageView {
	public final Path path = new Path();
	public Path getDrawPath() {
		return path;
	}
	/**
	 * Curved edge pieces whose flag picks how rebuildPath fits each one; a list with exactly one
	 * entry gets special handling after the loop.
	 */
	public final ArrayList<ScaledPath> edges;
	/**
	 * Corner radius as a fraction of width, where 0 turns rounding off: 0.1 on a 200-pixel-wide
	 * area gives a radius of 20.
	 */
	public float cornerRadius;
	public EdgeClipView(Context context) {
		super(context);
		edges=new ArrayList<ScaledPath>();
		PathMaskDrawer drawer=new PathMaskDrawer(this,path);
		setLayoutDraw(drawer);
	}
	@Override
	public final boolean containsPoint(float x, float y) {
		Region reg=new Region();	
		Path tpath=getDrawPath();
		if(tpath==null) return false;
		RectF bounds=new RectF();
	    if(!locationRect.contains(x, y)){
	    	return false;
	    }
	    x=x-locationRect.left;
	    y=y-locationRect.top;
		tpath.computeBounds(bounds, true);
		// The point is made cell-local first, then the path is rasterised into a Region limited to
		// its own bounds truncated to ints, so a hit means the truncated pixel lies in the filled
		// shape.
		Region rgn=new Region((int)bounds.left,(int)bounds.top,(int)bounds.right,(int)bounds.bottom);
		reg.setPath(tpath,rgn);
		return reg.contains((int)x, (int)y);
	}
	
	public void setLayoutRound(float round) {
		cornerRadius=round;
		rebuildPath();
		invalidate();
	}
	@Override
	public void setLocationRect(RectF dstRect) {
		super.setLocationRect(dstRect);
	
		// Rebuilds after the superclass has taken the new rect, since the outline is sized from
		// layoutRect.
		rebuildPath();
	}
	@Override
	public void setPaddingLayout(float paddingLayout) {
		super.setPaddingLayout(paddingLayout);
		rebuildPath();
		requestLayout();
	}
	/**
	 * Precondition: each edge path needs non-zero bounds along the dimension it is scaled by, or
	 * the scale divides by zero.
	 */
	public final void rebuildPath () {
		RectF boundsNative=new RectF();
		boundsNative.set(layoutRect);
		float dx=boundsNative.left;
		float dy=boundsNative.top;
		// boundsNative is the cell moved to the origin; dx and dy keep the removed offset so
		// pieces built in layout coordinates can be shifted back.
		boundsNative.offset(-boundsNative.left, -boundsNative.top);
		// Starts as the whole local cell and loses the strip each straight-side curve occupies.
		RectF lastPath=new RectF(boundsNative);
		Path p=getDrawPath();
		p.reset();
		Matrix mat;
		for(ScaledPath ce : edges)
		{
			Path scaleP=ce.path;
			int edge = ce.flag;
			Path dstP=new Path(scaleP);
			//先根据原有缩放
			RectF rectF=new  RectF();
			dstP.computeBounds(rectF, false);
			if(edge==Gravity.BOTTOM){
				//缩放到宽度一样
				float scale=boundsNative.width()/rectF.width();
				mat=new Matrix();
				mat.setScale(scale, scale);
				dstP.transform(mat);
				dstP.computeBounds(rectF, false);
				float tby=(boundsNative.height()-rectF.height());
				// The remaining rectangle ends where the 40-high curve strip begins.
				lastPath.bottom-=rectF.height();
				//平移到指定边
				mat=new Matrix();
				mat.setTranslate(0, tby);
				dstP.transform(mat);
				p.addPath(dstP);
			}else if(edge==Gravity.TOP){
				//计算缩放
				float scale=boundsNative.width()/rectF.width();
				mat=new Matrix();
				mat.setScale(scale, scale);
				dstP.transform(mat);
				dstP.computeBounds(rectF, false);
				float tby=0;
				lastPath.top+=rectF.height();
				mat=new Matrix();
				mat.setTranslate(0, tby);
				dstP.transform(mat);
				p.addPath(dstP);
			}else if(edge==Gravity.RIGHT){
				// RIGHT and LEFT mirror BOTTOM and TOP, fitting the curve to the cell height and
				// trimming lastPath's width.
				float scale=boundsNative.height()/rectF.height();
				mat=new Matrix();
				mat.setScale(scale, scale);
				dstP.transform(mat);
				dstP.computeBounds(rectF, false);
				float tby=(boundsNative.width()-rectF.width());
				lastPath.right-=rectF.width();
				mat=new Matrix();
				mat.setTranslate(tby, 0);
				dstP.transform(mat);
				p.addPath(dstP);
			}else if(edge==Gravity.LEFT){
				//计算缩放
				float scale=boundsNative.height()/rectF.height();
				mat=new Matrix();
				mat.setScale(scale, scale);
				dstP.transform(mat);
				dstP.computeBounds(rectF, false);
				float tby=0;
				lastPath.left+=rectF.width();
				mat=new Matrix();
				mat.setTranslate(tby, 0);
				dstP.transform(mat);
				p.addPath(dstP);
			}else if(edge==Gravity.NO_GRAVITY){
				// The clip region is a square of pixelsPerLayoutUnit*1000 pixels from the origin;
				// anything outside it is dropped from the shape.
				float density = ScreenScale.getInstance().pixelsPerLayoutUnit* 1000;
				getPaddingLayout();
				Matrix matrix = new Matrix();
				// Removes the padding offset from the curve before it is clipped.
				matrix.postTranslate(-getPaddingLayout(), -getPaddingLayout());
				dstP.transform(matrix);
				dstP.computeBounds(rectF,false);
				Path clipPath = new Path();
				if (cornerRadius != 0) {
					float sx = layoutRect.width() * cornerRadius;
					clipPath.addRoundRect(layoutRect, sx, sx,
							Path.Direction.CCW);
				} else {
					clipPath.addRect(layoutRect, Path.Direction.CCW);
				}
				Region region = new Region(new Rect(0, 0, (int) density,
						(int) density));
				Region ret = new Region(region);
				// The first setPath rasterises the curve inside the square; the second rasterises
				// the clip shape limited to that result, so ret ends as their intersection.
				ret.setPath(dstP, new Region(ret));
				ret.setPath(clipPath, new Region(ret));
				ret.op(ret, Region.Op.INTERSECT);
				RegionIterator iter =  new RegionIterator(ret);
				Rect rect =  new Rect();
				Path tPath = new Path();
				while (iter.next(rect))  tPath.addRect(new RectF(rect), Path.Direction.CCW);
				Matrix tMatrix = new Matrix();
				tMatrix.setTranslate(-dx, -dy);
				tPath.transform(tMatrix);
				p.addPath(tPath);
				continue;
			}
			else if (edge == Gravity.CENTER) {
				Matrix mTransform = new Matrix();
				// Fits the shorter side and centres along the longer: a 100 by 200 cell and a 50
				// by 50 curve give scale 2 and a vertical offset of (200-100)/2 = 50.
				if (layoutRect.width() < layoutRect.height()) {
					// 宽度匹配
					float sx = layoutRect.width() / rectF.width();
					mTransform.setScale(sx, sx);
					mTransform.postTranslate(0, (layoutRect.height()
							- rectF.height() * sx) / 2);
				} else {
					// 高度匹配
					float sx = layoutRect.height() / rectF.height();
					mTransform.setScale(sx, sx);
					mTransform.postTranslate((layoutRect.width() - rectF.width()
							* sx) / 2, 0);
				}
				dstP.transform(mTransform);
				dstP.computeBounds(rectF,false);
				Path clipPath = new Path();
				if (cornerRadius != 0) {
					float sx = layoutRect.width() * cornerRadius;
					// The rounded clip is moved to the origin to match the already local curve.
					RectF rect = new RectF(layoutRect);
					rect.left -= dx;
					rect.top -= dy;
					rect.right -= dx;
					rect.bottom -= dy;
					clipPath.addRoundRect(rect, sx, sx, Path.Direction.CCW);
					// A square of the larger side bounds every pixel of the cell.
					float touchWidth = Math.max(layoutRect.width(), layoutRect.height());
					Region region = new Region(new Rect(0, 0, (int) touchWidth,
							(int) touchWidth));
					Region ret = new Region(region);
					ret.setPath(dstP, new Region(ret));
					ret.setPath(clipPath, new Region(ret));
					ret.op(ret, Region.Op.INTERSECT);
					RegionIterator iter =  new RegionIterator(ret);
					Rect rect1 =  new Rect();
					Path tPath = new Path();
					while (iter.next(rect1))  tPath.addRect(new RectF(rect1), Path.Direction.CCW);
					p.addPath(tPath);
				} else{
					p.addPath(dstP);
				}
			}
		}
		// Rounds only the corners away from the curve; radii pairs run top-left, top-right,
		// bottom-right, bottom-left, so BOTTOM rounds the two top corners.
		if(cornerRadius!=0 &&edges.size()==1){
			int edge=edges.get(0).flag;
			float sx=lastPath.width()* cornerRadius;
			if(edge==Gravity.BOTTOM){
				p.addRoundRect(lastPath, new float[] { sx, sx, sx, sx,0,0,0,0 }, Path.Direction.CCW);
			}else if(edge==Gravity.TOP){
				p.addRoundRect(lastPath, new float[] { 0, 0, 0, 0,sx,sx,sx,sx }, Path.Direction.CCW);
			}else if(edge==Gravity.RIGHT){
				p.addRoundRect(lastPath, new float[] { sx, sx, 0, 0,0,0,sx,sx }, Path.Direction.CCW);
			}else if (edge==Gravity.LEFT){
				p.addRoundRect(lastPath, new float[] { 0, 0,sx, sx, sx, sx,0,0 }, Path.Direction.CCW);
			}
		}
		else if(!((edges.size()==1   && edges.get(0).flag == Gravity.CENTER) || (edges.size() == 1   && edges.get(0).flag ==Gravity.NO_GRAVITY)))
		p.addRect(lastPath,Path.Direction.CCW);
		p.close();
		
	}
}
