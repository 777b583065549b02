/*
 * Holds typed references to the views of the dashboard layout so callers need not look each one
 * up. Either inflate method builds the view tree and hands its root to bind. bind finds nine child
 * views by id and passes them to the private constructor, which stores them in final fields. The
 * references are set once and never change, so a binding stays tied to the one tree it was built
 * from. A layout whose root is not a RelativeLayout, or that lacks any of these children, fails
 * inside bind rather than later.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gvFolder;

  @NonNull
  public final ImageView imgDashboardClose;

  @NonNull
  public final ImageView imgDashboardProceed;

  @NonNull
  public final LinearLayout linearFolderName;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RelativeLayout relayTopSelectedFolder;

  @NonNull
  public final RecyclerView rvFolder;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView txtFolderName;

  private DashboardBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView gvFolder,
      @NonNull ImageView imgDashboardClose, @NonNull ImageView imgDashboardProceed,
      @NonNull LinearLayout linearFolderName, @NonNull ProgressBar loader,
      @NonNull RelativeLayout relayTopSelectedFolder, @NonNull RecyclerView rvFolder,
      @NonNull TextView textViewError, @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.gvFolder = gvFolder;
    this.imgDashboardClose = imgDashboardClose;
    this.imgDashboardProceed = imgDashboardProceed;
    this.linearFolderName = linearFolderName;
    this.loader = loader;
    this.relayTopSelectedFolder = relayTopSelectedFolder;
    this.rvFolder = rvFolder;
    this.textViewError = textViewError;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params for that parent
    // without attaching. Attaching happens separately below, so bind receives the same root either
    // way.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The views are checked in a fixed order, so when several are absent only the first of them,
    // starting from gv_folder, is named in the exception.
    missingId: {
      id = R.id.gv_folder;
      // findChildViewById searches the root's descendants, not the root itself.
      RecyclerView gvFolder = ViewBindings.findChildViewById(rootView, id);
      if (gvFolder == null) {
        break missingId;
      }

      id = R.id.img_dashboard_close;
      ImageView imgDashboardClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDashboardClose == null) {
        break missingId;
      }

      id = R.id.img_dashboard_proceed;
      ImageView imgDashboardProceed = ViewBindings.findChildViewById(rootView, id);
      if (imgDashboardProceed == null) {
        break missingId;
      }

      id = R.id.linear_folder_name;
      LinearLayout linearFolderName = ViewBindings.findChildViewById(rootView, id);
      if (linearFolderName == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.relay_top_selected_folder;
      RelativeLayout relayTopSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (relayTopSelectedFolder == null) {
        break missingId;
      }

      id = R.id.rv_folder;
      RecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.txt_folder_name;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all nine lookups have already succeeded.
      return new DashboardBinding((RelativeLayout) rootView, gvFolder, imgDashboardClose,
          imgDashboardProceed, linearFolderName, loader, relayTopSelectedFolder, rvFolder,
          textViewError, txtFolderName);
    }
    // Reached only through a break, so id still holds the missing view's resource. For example, if
    // loader is absent, gv_folder through linear_folder_name have passed and the message names
    // loader.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException, not a layout-specific exception type, for a malformed
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
