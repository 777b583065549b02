/*
 * A View that places itself in a RelativeLayout from a location rect grown on every side by
 * padding, and animates when its visibility changes. It implements LayoutEventListener with empty
 * event handlers and a null name, and its name, hint-state and image-view setters do nothing.
 */
package app.shadow;

import helper.IteratorHelper;

import app.layout.curve.CollageImageView;
import app.layout.curve.LayoutEventListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import java.util.Iterator;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class CollageItemView extends View implements LayoutEventListener
{
	/**
	 * Copy of the last rect given to setLocationRect; paddedLocation is rebuilt from it there, so
	 * padding must be set through setPaddingLayout beforehand to take effect.
	 */
	public RectF location;
	public float padding;
	public RectF paddedLocation;
	public CollageData model;

	/**
	 * Changes visibility without an animation, by clearing any running one and calling
	 * View.setVisibility directly instead of the override below.
	 */
	public final void applyVisibility(int visibility)
	{
		clearAnimation();
		super.setVisibility(visibility);
	}
	
	@Override
	public final void onLayoutDragStart(LayoutEventListener listener)
	{
	}
	
	@Override
	public final void onLayoutDragMove(LayoutEventListener listener)
	{
	}
	
	@Override
	public final void onLayoutDragEnd(LayoutEventListener listener)
	{
	}
	
	@Override
	public final void onLayoutTapped(LayoutEventListener listener)
	{
	}
	
	/**
	 * Returns a new empty Rect when both of the model's listener lists are empty; otherwise it
	 * throws what IteratorHelper.nextCastError returns for that iterator. model must already be
	 * set.
	 */
	public Rect getShowOrientation()
	{
		Rect rect = new Rect();
		// Any element in either list is rejected
		Iterator iter = model.selectListeners.iterator();
		if (iter.hasNext())
		{
			throw IteratorHelper.nextCastError(iter);
		}
		iter = model.selectAllListeners.iterator();
		if (iter.hasNext())
		{
			throw IteratorHelper.nextCastError(iter);
		}
		return rect;
	}
	
	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
	
	public void setHintControlState(HintControlState hintControlState)
	{
	}
	
	public void setImageViewLayout(CollageImageView imageView)
	{
	}
	
	@Override
	public void setLocationRect(RectF rectF)
	{
		location = new RectF(rectF);
		paddedLocation = new RectF();
		paddedLocation.left = location.left - padding;
		paddedLocation.right = location.right + padding;
		paddedLocation.top = location.top - padding;
		paddedLocation.bottom = location.bottom + padding;
		// Margins and sizes are rounded by adding 0.5 and truncating, so a left of 10.6 gives 11
		// and a width of 99.4 gives 99; the truncated sizes passed to the constructor are
		// overwritten.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)paddedLocation.width(), (int)paddedLocation.height());
		layoutParams.leftMargin = (int)((float)0.5F + paddedLocation.left);
		layoutParams.topMargin = (int)((float)0.5F + paddedLocation.top);
		layoutParams.width = (int)((float)0.5F + paddedLocation.width());
		layoutParams.height = (int)((float)0.5F + paddedLocation.height());
		this.setLayoutParams(layoutParams);
	}
	
	@Override
	public String getName()
	{
		return null;
	}
	
	public void setName(String name)
	{
	}
	
	public void setPaddingLayout(float padding)
	{
		this.padding = padding;
	}
	
	@Override
	public void setVisibility(int visibility)
	{
		// The fade_in or fade_out animation starts only on an actual change; repeating the current
		// visibility just forwards it.
		if (visibility != getVisibility())
		{
			this.clearAnimation();
			if (visibility == View.VISIBLE)
			{
				this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in));
			}
			else
			{
				this.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out));
			}
		}
		super.setVisibility(visibility);
	}
	
	public CollageItemView(Context context)
	{
		super(context);
	}
}
