/*
 * Gathers the views of the fragment_wallpaper layout into one object. These include a CardView, a
 * close button, several image choices, a folder-name row and a purchase label. inflate builds the
 * tree from resources and passes its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks fifteen ids in a fixed order and constructs the binding only when every
 * one is present. Otherwise it throws with the name of the first absent id.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CardView from the androidx cardview library. The view with id cv_Subscription must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView cvSubscription;

  @NonNull
  public final ImageView imgWallpaperClose;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivGrass;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Declared as TextView, unlike the ImageView fields around it. Callers get TextView methods on
   * it, and the view with id iv_OpenGallery must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivOpenGallery;

  @NonNull
  public final ImageView ivTajmahal;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final LinearLayout linearFolderName;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final RelativeLayout relayTopSelectedFolder;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView txtFolderName;

  private FragmentWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvSubscription, @NonNull ImageView imgWallpaperClose,
      @NonNull ImageView ivDefault, @NonNull ImageView ivGirl, @NonNull ImageView ivGrass,
      @NonNull ImageView ivHeart, @NonNull TextView ivOpenGallery, @NonNull ImageView ivTajmahal,
      @NonNull ImageView ivTree, @NonNull LinearLayout linearFolderName,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
      @NonNull RelativeLayout relayTopSelectedFolder, @NonNull TextView tvPurchase,
      @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.cvSubscription = cvSubscription;
    this.imgWallpaperClose = imgWallpaperClose;
    this.ivDefault = ivDefault;
    this.ivGirl = ivGirl;
    this.ivGrass = ivGrass;
    this.ivHeart = ivHeart;
    this.ivOpenGallery = ivOpenGallery;
    this.ivTajmahal = ivTajmahal;
    this.ivTree = ivTree;
    this.linearFolderName = linearFolderName;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.relayTopSelectedFolder = relayTopSelectedFolder;
    this.tvPurchase = tvPurchase;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind. Passing the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    // Attaching manually after inflation keeps the return value unchanged. A true flag with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup. id is reassigned before each search, so it always
    // names the most recent attempt.
    missingId: {
      id = R.id.cv_Subscription;
      CardView cvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscription == null) {
        break missingId;
      }

      id = R.id.img_wallpaper_close;
      ImageView imgWallpaperClose = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperClose == null) {
        break missingId;
      }

      id = R.id.iv_Default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_Girl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_Grass;
      ImageView ivGrass = ViewBindings.findChildViewById(rootView, id);
      if (ivGrass == null) {
        break missingId;
      }

      id = R.id.iv_Heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_OpenGallery;
      // The lookup is generic, so the declared TextView type inserts a cast here. A non-TextView
      // under this id fails at this assignment rather than at a later use.
      TextView ivOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenGallery == null) {
        break missingId;
      }

      id = R.id.iv_Tajmahal;
      ImageView ivTajmahal = ViewBindings.findChildViewById(rootView, id);
      if (ivTajmahal == null) {
        break missingId;
      }

      id = R.id.iv_Tree;
      ImageView ivTree = ViewBindings.findChildViewById(rootView, id);
      if (ivTree == null) {
        break missingId;
      }

      id = R.id.linear_folder_name;
      LinearLayout linearFolderName = ViewBindings.findChildViewById(rootView, id);
      if (linearFolderName == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.relay_top_selected_folder;
      RelativeLayout relayTopSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (relayTopSelectedFolder == null) {
        break missingId;
      }

      id = R.id.tv_Purchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.txt_folder_name;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException in this cast.
      return new FragmentWallpaperBinding((RelativeLayout) rootView, cvSubscription,
          imgWallpaperClose, ivDefault, ivGirl, ivGrass, ivHeart, ivOpenGallery, ivTajmahal, ivTree,
          linearFolderName, llFirst, llSecond, relayTopSelectedFolder, tvPurchase, txtFolderName);
    }
    // Only the first absent view is named. For example, if ll_first and tv_Purchase are both
    // absent, the message names ll_first because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
