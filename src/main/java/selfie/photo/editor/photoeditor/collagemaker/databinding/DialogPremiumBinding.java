/*
 * Wraps the premium dialog layout, holding its RelativeLayout root, an ImageView and three
 * TextViews as final fields. inflate creates the view tree from dialog_premium, and bind resolves
 * the four children by id. bind can also be called directly on a tree inflated elsewhere, provided
 * it has the same ids and root type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class DialogPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSaveFile;

  @NonNull
  public final TextView tvYes;

  private DialogPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSave,
      @NonNull TextView tvNo, @NonNull TextView tvSaveFile, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ivSave = ivSave;
    this.tvNo = tvNo;
    this.tvSaveFile = tvSaveFile;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the separate addView call does the attaching. A true
    // flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Children are resolved in the order iv_Save, tv_No, tv_SaveFile, tv_Yes. If tv_No is missing,
    // tv_SaveFile and tv_Yes are never looked up and tv_No is the one reported.
    missingId: {
      id = R.id.iv_Save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_No;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_SaveFile;
      TextView tvSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFile == null) {
        break missingId;
      }

      id = R.id.tv_Yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new DialogPremiumBinding((RelativeLayout) rootView, ivSave, tvNo, tvSaveFile, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
