/*
 * Binds template_label_layout, exposing its ConstraintLayout root twice, as rootView and
 * labelCons, plus an icon and a text view found below it. inflate builds the tree and bind fills
 * the fields, throwing for the first of label_icon or txt_all that cannot be found.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class TemplateLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so it does not refer to a separate container.
   */
  @NonNull
  public final ConstraintLayout labelCons;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView txtAll;

  private TemplateLabelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout labelCons, @NonNull ImageView labelIcon, @NonNull TextView txtAll) {
    this.rootView = rootView;
    this.labelCons = labelCons;
    this.labelIcon = labelIcon;
    this.txtAll = txtAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLabelLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself serves as labelCons.
    ConstraintLayout labelCons = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      // labelCons is passed for both the root and labelCons parameters, which is what makes
      // getRoot and labelCons return one view.
      return new TemplateLabelLayoutBinding(labelCons, labelCons, labelIcon, txtAll);
    }
    // Example: with label_icon present but txt_all absent, id holds R.id.txt_all and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
