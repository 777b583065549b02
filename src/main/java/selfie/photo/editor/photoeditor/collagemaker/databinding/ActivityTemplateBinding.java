/*
 * Binds the views of the activity_template layout (a template composed with the user's photo, its
 * filter previews and the filtered result) to final fields of one object whose root is a
 * ConstraintLayout. inflate inflates without attaching, adds the root to the parent only if asked,
 * and hands it to bind. bind finds each required child by ID in order and throws with the resource
 * name of the first one missing.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class ActivityTemplateBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot rather than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is one child of the layout, set once by bind after its lookup succeeded, so
   * none is null.
   */
  @NonNull
  public final ImageView applyButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ImageView filteredImageView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView templateIcon;

  @NonNull
  public final ConstraintLayout templateLayout;

  @NonNull
  public final ImageView userImageView;

  /**
   * Private: instances come only from bind, after all twelve lookups succeeded.
   */
  private ActivityTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView applyButton, @NonNull ImageView backButton,
      @NonNull RecyclerView filterRecyclerView, @NonNull ImageView filteredImageView,
      @NonNull ImageView imgBackground, @NonNull ImageView resultIcon,
      @NonNull ImageView resultImage, @NonNull ConstraintLayout resultLayout,
      @NonNull ImageView saveButton, @NonNull ImageView templateIcon,
      @NonNull ConstraintLayout templateLayout, @NonNull ImageView userImageView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.filterRecyclerView = filterRecyclerView;
    this.filteredImageView = filteredImageView;
    this.imgBackground = imgBackground;
    this.resultIcon = resultIcon;
    this.resultImage = resultImage;
    this.resultLayout = resultLayout;
    this.saveButton = saveButton;
    this.templateIcon = templateIcon;
    this.templateLayout = templateLayout;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params from, so its
    // layout_ attributes are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false builds the root's layout params from parent while
    // leaving it detached, so only the caller's flag decides the addView below.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking a required view fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // A failed lookup breaks out with id still holding the missing view's ID.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure: if both back_button and
      // save_button are missing, only back_button is reported.
      id = R.id.apply_button;
      // findChildViewById searches rootView's children and their subtrees for the ID and returns
      // null when it is absent.
      ImageView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filtered_image_view;
      ImageView filteredImageView = ViewBindings.findChildViewById(rootView, id);
      if (filteredImageView == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_layout;
      // The lookup's result is cast to the declared type, so a view with this ID that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.template_icon;
      ImageView templateIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateIcon == null) {
        break missingId;
      }

      id = R.id.template_layout;
      ConstraintLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views.
      return new ActivityTemplateBinding((ConstraintLayout) rootView, applyButton, backButton,
          filterRecyclerView, filteredImageView, imgBackground, resultIcon, resultImage,
          resultLayout, saveButton, templateIcon, templateLayout, userImageView);
    }
    // getResourceName gives the full name, in the form package:id/entry, so the message ends in
    // e.g. id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the ID, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
