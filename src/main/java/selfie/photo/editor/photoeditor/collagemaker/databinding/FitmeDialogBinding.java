/*
 * Holds typed references to the fitme_dialog layout: a close ImageView, a MaterialButton, a
 * MaterialCardView and two TextViews under a ConstraintLayout root. Either inflate method builds
 * the tree and calls bind. bind finds the five children by id in a set order and passes them to
 * the private constructor. Every field is final and set only there, so a binding always refers to
 * one complete tree, and a layout missing any of these ids cannot produce one.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FitmeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final MaterialButton downloadFitme;

  @NonNull
  public final MaterialCardView fitmeIconcard;

  @NonNull
  public final TextView fitmeName;

  @NonNull
  public final TextView fitmeTxt;

  private FitmeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull MaterialButton downloadFitme, @NonNull MaterialCardView fitmeIconcard,
      @NonNull TextView fitmeName, @NonNull TextView fitmeTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.downloadFitme = downloadFitme;
    this.fitmeIconcard = fitmeIconcard;
    this.fitmeName = fitmeName;
    this.fitmeTxt = fitmeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitmeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitmeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; parent only shapes the layout params. The addView
    // below attaches on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fitme_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitmeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The order is close_btn, download_fitme, fitme_iconcard, fitme_name, fitme_txt. If
    // fitme_iconcard is the first one absent, id is left at its value and its resource name ends
    // up in the message.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.download_fitme;
      MaterialButton downloadFitme = ViewBindings.findChildViewById(rootView, id);
      if (downloadFitme == null) {
        break missingId;
      }

      id = R.id.fitme_iconcard;
      MaterialCardView fitmeIconcard = ViewBindings.findChildViewById(rootView, id);
      if (fitmeIconcard == null) {
        break missingId;
      }

      id = R.id.fitme_name;
      TextView fitmeName = ViewBindings.findChildViewById(rootView, id);
      if (fitmeName == null) {
        break missingId;
      }

      id = R.id.fitme_txt;
      TextView fitmeTxt = ViewBindings.findChildViewById(rootView, id);
      if (fitmeTxt == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FitmeDialogBinding((ConstraintLayout) rootView, closeBtn, downloadFitme,
          fitmeIconcard, fitmeName, fitmeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
