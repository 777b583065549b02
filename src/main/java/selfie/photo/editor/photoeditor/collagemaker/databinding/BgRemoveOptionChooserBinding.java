/*
 * Binds the bg_remove_option_chooser layout to typed fields. inflate builds the view tree and
 * hands it to bind, which finds the auto-remove and free-hand text views by ID. bind returns an
 * object holding those two views and the root LinearLayout. Every path ends in bind, so a tree
 * missing either view fails the same way whether it was inflated here or elsewhere.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BgRemoveOptionChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAutoRemove;

  @NonNull
  public final TextView txtFreeHand;

  private BgRemoveOptionChooserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAutoRemove, @NonNull TextView txtFreeHand) {
    this.rootView = rootView;
    this.txtAutoRemove = txtAutoRemove;
    this.txtFreeHand = txtFreeHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgRemoveOptionChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgRemoveOptionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, so bind gets the right
    // view and addView below attaches it exactly once.
    View root = inflater.inflate(R.layout.bg_remove_option_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgRemoveOptionChooserBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the first missing view;
    // auto-remove is checked before free-hand.
    missingId: {
      id = R.id.txt_auto_remove;
      TextView txtAutoRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoRemove == null) {
        break missingId;
      }

      id = R.id.txt_free_hand;
      TextView txtFreeHand = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeHand == null) {
        break missingId;
      }

      return new BgRemoveOptionChooserBinding((LinearLayout) rootView, txtAutoRemove, txtFreeHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
