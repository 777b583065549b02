/*
 * Builds the outline drawn by a white, anti-aliased PathMaskLayer with stroke width 6, and uses it
 * for hit testing. Unlike the clip view, rebuildPath fits every edge the same way whatever its
 * flag. Each edge is scaled uniformly to the shorter cell side, centred along the longer one, and
 * clipped to a rounded rect when cornerRadius is set. The full cell rectangle is then appended
 * unless the list holds a single CENTER edge. Location, padding and radius changes each trigger a
 * rebuild, which refills the shared path in place.
 */
package app.layout.curve;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.Gravity;

import app.shadow.PathMaskLayer;

import java.util.ArrayList;

public final class EdgeShadowView extends CollageImageView {
	public final ArrayList<ScaledPath> edges;
	public float cornerRadius;
	public final Path path=new Path();
	public Path getDrawPath() {
		return path;
	}
	public EdgeShadowView(Context context) {
		super(context);
		edges=new ArrayList<ScaledPath>();
		PathMaskLayer mask=new PathMaskLayer();
		mask.imageLayout=this;
		mask.path=path;
		mask.strokeWidth=6;
		mask.paint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		mask.paint.setColor(Color.WHITE);
		setLayoutDraw(mask);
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
		rebuildPath();
	}
	@Override
	public void setPaddingLayout(float paddingLayout) {
		super.setPaddingLayout(paddingLayout);
		rebuildPath();
		requestLayout();
	}
	
	public final void rebuildPath () {
		RectF boundsNative=new RectF();
		boundsNative.set(layoutRect);
		float dx=boundsNative.left;
		float dy=boundsNative.top;
		boundsNative.offset(-boundsNative.left, -boundsNative.top);
		// Never shrunk here, so the appended rectangle always covers the whole local cell.
		RectF lastPath=new RectF(boundsNative);
		Path p=getDrawPath();
		p.reset();
		for(ScaledPath ce : edges)
		{
			Path scaleP=ce.path;
			Path dstP=new Path(scaleP);
			RectF rectF=new  RectF();
			dstP.computeBounds(rectF, false);
			Matrix mat = new Matrix();
			//计算缩放
			
			if(layoutRect.width()<layoutRect.height()){
				//宽度匹配
				float sx=layoutRect.width()/rectF.width();
				mat.setScale(sx, sx);
				mat.postTranslate(0,(layoutRect.height()-rectF.height()*sx)/2);
			}else{
				//高度匹配
				float sx=layoutRect.height()/rectF.height();
				mat.setScale(sx, sx);
				mat.postTranslate( (layoutRect.width()-rectF.width()*sx)/2,0);
			}
			dstP.transform(mat);
			dstP.computeBounds(rectF, false);
			Path temp = new Path();
			if (cornerRadius != 0) {
				float sx = layoutRect.width() * cornerRadius;
				RectF rect = new RectF(layoutRect);
				rect.left -= dx;
				rect.top -= dy;
				rect.right -= dx;
				rect.bottom -= dy;
				// The rounded rect is moved to the origin to match the local curve; radius is
				// cornerRadius times the cell width.
				temp.addRoundRect(rect, sx, sx, Path.Direction.CCW);
				Path tPath=new Path();
				// Keeps only the part of the curve inside the rounded cell.
				tPath.op(dstP, temp, Path.Op.INTERSECT);
				p.addPath(tPath);
			} else {
				p.addPath(dstP);
			}
			
		}
		if (!(edges.size()==1  && edges.get(0).flag == Gravity.CENTER))
			p.addRect(lastPath,Path.Direction.CCW);
		p.close();
		
	}
}
