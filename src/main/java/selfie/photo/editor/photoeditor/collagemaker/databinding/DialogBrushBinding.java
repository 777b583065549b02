/*
 * Gives typed access to the brush dialog layout: a circle preview image, two AppCompatSeekBar
 * controls and three labels. Either inflate method produces a root and defers to bind. bind
 * fetches the six children in a fixed order and passes them to the private constructor, so an
 * instance exists only when every child was found. The references are final and never reassigned,
 * so listeners wired to them stay on the same views for the binding's whole life.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class DialogBrushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircleBrush;

  @NonNull
  public final AppCompatSeekBar sbBrushSize;

  @NonNull
  public final AppCompatSeekBar sbOpacity;

  @NonNull
  public final TextView tvBrush;

  @NonNull
  public final TextView tvBrushSize;

  @NonNull
  public final TextView tvOpacity;

  private DialogBrushBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCircleBrush, @NonNull AppCompatSeekBar sbBrushSize,
      @NonNull AppCompatSeekBar sbOpacity, @NonNull TextView tvBrush,
      @NonNull TextView tvBrushSize, @NonNull TextView tvOpacity) {
    this.rootView = rootView;
    this.ivCircleBrush = ivCircleBrush;
    this.sbBrushSize = sbBrushSize;
    this.sbOpacity = sbOpacity;
    this.tvBrush = tvBrush;
    this.tvBrushSize = tvBrushSize;
    this.tvOpacity = tvOpacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it can be bound whether or not it is added to
    // parent next. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrushBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The lookup order is iv_CircleBrush, sb_BrushSize, sbOpacity, tv_Brush, tv_BrushSize,
    // tv_Opacity. The first view not found ends the search, and the later ones are never checked.
    missingId: {
      id = R.id.iv_CircleBrush;
      ImageView ivCircleBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleBrush == null) {
        break missingId;
      }

      id = R.id.sb_BrushSize;
      AppCompatSeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBrushSize == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      AppCompatSeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.tv_Brush;
      TextView tvBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvBrush == null) {
        break missingId;
      }

      id = R.id.tv_BrushSize;
      TextView tvBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushSize == null) {
        break missingId;
      }

      id = R.id.tv_Opacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. A root of another type throws ClassCastException
      // even though every child was found.
      return new DialogBrushBinding((RelativeLayout) rootView, ivCircleBrush, sbBrushSize, sbOpacity,
          tvBrush, tvBrushSize, tvOpacity);
    }
    // id still holds the last value assigned before the break, which is the missing view's. For
    // example, if only tv_Opacity is absent, the first five lookups pass and tv_Opacity's resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
