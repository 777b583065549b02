/*
 * Represents a collage cell that sends single-argument addView and removeAllViews calls into
 * contentLayout, and shows a background image, a shadow view and a selection indicator. The
 * constructor assigns none of the four fields, so each must be set before the method that uses it
 * is called, or that call throws.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import selfie.photo.editor.photoeditor.collagemaker.collage.view.ShadowBackgroundView;

import app.shadow.CollageData;

public final class PuzzleCellView extends RelativeLayout {
   public ImageView backgroundImage;
   public RelativeLayout contentLayout;
   public ShadowBackgroundView shadowView;
   public View selectionIndicator;

   public PuzzleCellView(Context context) {
      super(context);
   }

   /**
    * Only this one-argument overload is redirected; the other addView overloads still add to the
    * cell itself. Without a contentLayout, the view is silently dropped.
    */
   @Override
   public final void addView(View view) {
      ViewGroup layout = this.contentLayout;
      if (layout != null) {
         layout.addView(view);
      }

   }

   /**
    * Clears only contentLayout's children, so the cell's own direct children stay in place.
    */
   @Override
   public final void removeAllViews() {
      ViewGroup layout = this.contentLayout;
      if (layout != null) {
         layout.removeAllViews();
      }

   }

   public void setBgBitmap(Bitmap bitmap) {
      this.backgroundImage.setImageBitmap(bitmap);
   }

   public void setPuzzle(CollageData collageLayoutData) {
      this.shadowView.setPuzzle(collageLayoutData);
   }

   @Override
   public void setSelected(boolean selected) {
      if (selected) {
         // INVISIBLE, so the indicator keeps its space when it is hidden.
         this.selectionIndicator.setVisibility(View.VISIBLE);
      } else {
         this.selectionIndicator.setVisibility(View.INVISIBLE);
      }

   }

   /**
    * The layer type is changed on every call before the visibility is applied, whichever
    * visibility value is passed.
    */
   public void setShadowVisibility(int visibility) {
      ShadowBackgroundView view = this.shadowView;
      view.setLayerType(1, null);
      this.shadowView.setVisibility(visibility);
   }
}
