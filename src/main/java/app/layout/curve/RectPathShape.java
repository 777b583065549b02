/*
 * Plain data holder for a path, its bounds, scale and owning ScaleLine; setLocationRect is the
 * only method with an effect, copying the new rect into bounds, so bounds must be assigned before
 * it is called.
 */
package app.layout.curve;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Holds a path with its bounds and scale; it ignores the layout events.
 */
public final class RectPathShape implements LayoutEventListener {
	
	public Path path;
	public RectF bounds;
	public float  scale;
	public ScaleLine owner;
	

	@Override
	public void onLayoutDragStart(LayoutEventListener mover)
	{
	}
	
	
	@Override
	public void onLayoutDragMove(LayoutEventListener mover)
	{
	}
	
	
	@Override
	public void onLayoutDragEnd(LayoutEventListener mover)
	{
		
	}
	
	@Override
	public void onLayoutTapped(LayoutEventListener mover)
	{
		
	}
	
	
	
	@Override
	public String getName() {
		return null;
	}
	
	/**
	 * 设置选择框的位置区域（角度与中心点只计算，不使用）
	 */
	@Override
	public void setLocationRect(RectF dstRect) {
		bounds.set(dstRect);
		float w = Math.abs(dstRect.left - dstRect.right);
		float h = Math.abs(dstRect.top - dstRect.bottom);
		double adH = Math.sqrt(h * h + w * w);
		// For a 100 by 100 rect the diagonal is about 141.4 and asin(100/141.4) is 45 degrees, so
		// rotate is 45.
		float rotate = Math.round((float) (Math.asin(h / adH) / Math.PI * 180.0));
		float x = dstRect.left + dstRect.width() / 2;
		float y = dstRect.top + dstRect.height() / 2;
		PointF center = new PointF(x, y);
	}
	
}
