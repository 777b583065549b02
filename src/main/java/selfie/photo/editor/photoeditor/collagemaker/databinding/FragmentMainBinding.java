/*
 * Holds typed references to the views of the fragment_main layout so callers reach them without
 * repeated id lookups. Either inflate overload inflates the layout, attaches it to a parent if
 * asked, and passes the root to bind. bind looks up every id in a fixed order and gives the
 * results to the private constructor. Views marked @NonNull must exist, or bind throws and names
 * the first missing id. Views marked @Nullable are stored as found, so they may be null. An
 * instance only holds these final references and never changes after it is built.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import selfie.photo.editor.photoeditor.collagemaker.R;

/**
 * Every field is assigned once in the constructor, so a binding reflects the view tree as it was
 * when bind ran. Views added or replaced later are not picked up.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * The same view that was handed to bind. It is kept as a plain View because this layout's root
   * is never cast to a specific container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView aiCameraImage;

  @Nullable
  public final RelativeLayout aiCameraImageLayout;

  @NonNull
  public final RelativeLayout aiCameraLayout;

  @NonNull
  public final TextView aiCartoonTxt;

  @Nullable
  public final ImageView camProIcon;

  @NonNull
  public final ShapeableImageView cameraImage;

  @Nullable
  public final RelativeLayout cameraImageLayout;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final ConstraintLayout cartoonCardLayout;

  @NonNull
  public final ShapeableImageView collageImage;

  @Nullable
  public final RelativeLayout collageImageLayout;

  @NonNull
  public final RelativeLayout collageLayout;

  /**
   * constCallout, icCloseCallout and imgCallout are all optional. Code using one of them cannot
   * assume the others are present.
   */
  @Nullable
  public final ConstraintLayout constCallout;

  @NonNull
  public final ShapeableImageView editImage;

  @Nullable
  public final RelativeLayout editImageLayout;

  @NonNull
  public final RecyclerView editImageRecycler;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final MaterialTextView editText;

  @Nullable
  public final RecyclerView frameLabelRecycle;

  @Nullable
  public final RecyclerView frameRecyclerview;

  @NonNull
  public final LinearLayout getPro;

  @Nullable
  public final ImageView icCloseCallout;

  @NonNull
  public final ShapeableImageView imageGenImage;

  @Nullable
  public final RelativeLayout imageGenImageLayout;

  @Nullable
  public final ImageView imageMain;

  @Nullable
  public final ImageView imgCallout;

  /**
   * The odd spelling matches the resource id R.id.imqage_generate_layout that bind looks up.
   * Renaming the field alone would not change which view is bound.
   */
  @NonNull
  public final RelativeLayout imqageGenerateLayout;

  @NonNull
  public final ConstraintLayout layoutCons;

  @Nullable
  public final LinearLayoutCompat linearMainOptions;

  @NonNull
  public final ConstraintLayout logoCard;

  @Nullable
  public final ImageView mainImageChange;

  @NonNull
  public final MaterialTextView noSavedImage;

  @Nullable
  public final RelativeLayout relayListOptions;

  @NonNull
  public final ShapeableImageView richColorImage;

  @Nullable
  public final RelativeLayout richColorImageLayout;

  @NonNull
  public final RelativeLayout richColorLayout;

  /**
   * row2 is optional while rowOne is required, so only rowOne can be used without a null check.
   */
  @Nullable
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView subTitleCartoon;

  @Nullable
  public final MaterialButton templateBtn;

  @Nullable
  public final TextView templateViewall;

  @NonNull
  public final TextView titleCartoon;

  @NonNull
  public final ConstraintLayout toolsLayout;

  @Nullable
  public final CardView toolsLayoutCard;

  @NonNull
  public final TextView txtTemplates;

  @NonNull
  public final MaterialTextView viewAllSaved;

  /**
   * This is declared as a plain View, so whatever view type carries the view_end id is accepted
   * without a cast.
   */
  @Nullable
  public final View viewEnd;

  private FragmentMainBinding(@NonNull View rootView,
      @NonNull ShapeableImageView aiCameraImage, @Nullable RelativeLayout aiCameraImageLayout,
      @NonNull RelativeLayout aiCameraLayout, @NonNull TextView aiCartoonTxt,
      @Nullable ImageView camProIcon, @NonNull ShapeableImageView cameraImage,
      @Nullable RelativeLayout cameraImageLayout, @NonNull RelativeLayout cameraLayout,
      @NonNull ConstraintLayout cartoonCardLayout, @NonNull ShapeableImageView collageImage,
      @Nullable RelativeLayout collageImageLayout, @NonNull RelativeLayout collageLayout,
      @Nullable ConstraintLayout constCallout, @NonNull ShapeableImageView editImage,
      @Nullable RelativeLayout editImageLayout, @NonNull RecyclerView editImageRecycler,
      @NonNull RelativeLayout editLayout, @NonNull MaterialTextView editText,
      @Nullable RecyclerView frameLabelRecycle, @Nullable RecyclerView frameRecyclerview,
      @NonNull LinearLayout getPro, @Nullable ImageView icCloseCallout,
      @NonNull ShapeableImageView imageGenImage, @Nullable RelativeLayout imageGenImageLayout,
      @Nullable ImageView imageMain, @Nullable ImageView imgCallout,
      @NonNull RelativeLayout imqageGenerateLayout, @NonNull ConstraintLayout layoutCons,
      @Nullable LinearLayoutCompat linearMainOptions, @NonNull ConstraintLayout logoCard,
      @Nullable ImageView mainImageChange, @NonNull MaterialTextView noSavedImage,
      @Nullable RelativeLayout relayListOptions, @NonNull ShapeableImageView richColorImage,
      @Nullable RelativeLayout richColorImageLayout, @NonNull RelativeLayout richColorLayout,
      @Nullable LinearLayout row2, @NonNull LinearLayout rowOne,
      @NonNull TextView subTitleCartoon, @Nullable MaterialButton templateBtn,
      @Nullable TextView templateViewall, @NonNull TextView titleCartoon,
      @NonNull ConstraintLayout toolsLayout, @Nullable CardView toolsLayoutCard,
      @NonNull TextView txtTemplates, @NonNull MaterialTextView viewAllSaved,
      @Nullable View viewEnd) {
    // These are plain assignments with no checks; all validation happens in bind before this
    // point.
    this.rootView = rootView;
    this.aiCameraImage = aiCameraImage;
    this.aiCameraImageLayout = aiCameraImageLayout;
    this.aiCameraLayout = aiCameraLayout;
    this.aiCartoonTxt = aiCartoonTxt;
    this.camProIcon = camProIcon;
    this.cameraImage = cameraImage;
    this.cameraImageLayout = cameraImageLayout;
    this.cameraLayout = cameraLayout;
    this.cartoonCardLayout = cartoonCardLayout;
    this.collageImage = collageImage;
    this.collageImageLayout = collageImageLayout;
    this.collageLayout = collageLayout;
    this.constCallout = constCallout;
    this.editImage = editImage;
    this.editImageLayout = editImageLayout;
    this.editImageRecycler = editImageRecycler;
    this.editLayout = editLayout;
    this.editText = editText;
    this.frameLabelRecycle = frameLabelRecycle;
    this.frameRecyclerview = frameRecyclerview;
    this.getPro = getPro;
    this.icCloseCallout = icCloseCallout;
    this.imageGenImage = imageGenImage;
    this.imageGenImageLayout = imageGenImageLayout;
    this.imageMain = imageMain;
    this.imgCallout = imgCallout;
    this.imqageGenerateLayout = imqageGenerateLayout;
    this.layoutCons = layoutCons;
    this.linearMainOptions = linearMainOptions;
    this.logoCard = logoCard;
    this.mainImageChange = mainImageChange;
    this.noSavedImage = noSavedImage;
    this.relayListOptions = relayListOptions;
    this.richColorImage = richColorImage;
    this.richColorImageLayout = richColorImageLayout;
    this.richColorLayout = richColorLayout;
    this.row2 = row2;
    this.rowOne = rowOne;
    this.subTitleCartoon = subTitleCartoon;
    this.templateBtn = templateBtn;
    this.templateViewall = templateViewall;
    this.titleCartoon = titleCartoon;
    this.toolsLayout = toolsLayout;
    this.toolsLayoutCard = toolsLayoutCard;
    this.txtTemplates = txtTemplates;
    this.viewAllSaved = viewAllSaved;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. Because of this, root is always the layout's own top view
    // rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If a required view is missing, bind throws after the root
      // has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in field order. The first required view that comes back null ends the search,
   * so later ids are never looked up.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Views that may be absent in some layout variants are bound without a null check.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the
    // exception. Reaching the return means every required view was found.
    missingId: {
      id = R.id.ai_camera_image;
      // findChildViewById returns null when no view with this id is found under rootView. For a
      // required view like this one, that triggers the break.
      ShapeableImageView aiCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (aiCameraImage == null) {
        break missingId;
      }

      id = R.id.ai_camera_image_layout;
      RelativeLayout aiCameraImageLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ai_camera_layout;
      RelativeLayout aiCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiCameraLayout == null) {
        break missingId;
      }

      id = R.id.ai_cartoon_txt;
      TextView aiCartoonTxt = ViewBindings.findChildViewById(rootView, id);
      if (aiCartoonTxt == null) {
        break missingId;
      }

      id = R.id.cam_pro_icon;
      // Example: if cam_pro_icon is absent, camProIcon stays null and binding carries on. If
      // camera_image is absent, id remains R.id.camera_image, the break runs, and the exception
      // names camera_image.
      ImageView camProIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.camera_image;
      ShapeableImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.camera_image_layout;
      RelativeLayout cameraImageLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cartoon_card_layout;
      ConstraintLayout cartoonCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartoonCardLayout == null) {
        break missingId;
      }

      id = R.id.collage_image;
      ShapeableImageView collageImage = ViewBindings.findChildViewById(rootView, id);
      if (collageImage == null) {
        break missingId;
      }

      id = R.id.collage_image_layout;
      RelativeLayout collageImageLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.collage_layout;
      RelativeLayout collageLayout = ViewBindings.findChildViewById(rootView, id);
      if (collageLayout == null) {
        break missingId;
      }

      id = R.id.const_callout;
      ConstraintLayout constCallout = ViewBindings.findChildViewById(rootView, id);

      // Check order decides which id is reported when several are missing. If both edit_image and
      // logo_card are absent, only edit_image is named, because its check comes first.
      id = R.id.edit_image;
      ShapeableImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.edit_image_layout;
      RelativeLayout editImageLayout = ViewBindings.findChildViewById(rootView, id);

      // This id is camelCase while most ids here use underscores. The lookup must use the exact
      // resource name, or the required check fails.
      id = R.id.editImageRecycler;
      RecyclerView editImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (editImageRecycler == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      MaterialTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_label_recycle;
      RecyclerView frameLabelRecycle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frame_recyclerview;
      RecyclerView frameRecyclerview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.get_pro;
      LinearLayout getPro = ViewBindings.findChildViewById(rootView, id);
      if (getPro == null) {
        break missingId;
      }

      id = R.id.ic_close_callout;
      ImageView icCloseCallout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_gen_image;
      ShapeableImageView imageGenImage = ViewBindings.findChildViewById(rootView, id);
      if (imageGenImage == null) {
        break missingId;
      }

      id = R.id.image_gen_image_layout;
      RelativeLayout imageGenImageLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageMain;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.img_callout;
      ImageView imgCallout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imqage_generate_layout;
      RelativeLayout imqageGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (imqageGenerateLayout == null) {
        break missingId;
      }

      id = R.id.layout_cons;
      ConstraintLayout layoutCons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCons == null) {
        break missingId;
      }

      id = R.id.linear_main_options;
      LinearLayoutCompat linearMainOptions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.logo_card;
      ConstraintLayout logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.main_image_change;
      ImageView mainImageChange = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_saved_image;
      MaterialTextView noSavedImage = ViewBindings.findChildViewById(rootView, id);
      if (noSavedImage == null) {
        break missingId;
      }

      id = R.id.relay_list_options;
      RelativeLayout relayListOptions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rich_color_image;
      ShapeableImageView richColorImage = ViewBindings.findChildViewById(rootView, id);
      if (richColorImage == null) {
        break missingId;
      }

      id = R.id.rich_color_image_layout;
      RelativeLayout richColorImageLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rich_color_layout;
      RelativeLayout richColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (richColorLayout == null) {
        break missingId;
      }

      id = R.id.row_2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.sub_title_cartoon;
      TextView subTitleCartoon = ViewBindings.findChildViewById(rootView, id);
      if (subTitleCartoon == null) {
        break missingId;
      }

      id = R.id.template_btn;
      MaterialButton templateBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.template_viewall;
      TextView templateViewall = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title_cartoon;
      TextView titleCartoon = ViewBindings.findChildViewById(rootView, id);
      if (titleCartoon == null) {
        break missingId;
      }

      id = R.id.tools_layout;
      ConstraintLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.tools_layout_card;
      CardView toolsLayoutCard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txt_templates;
      TextView txtTemplates = ViewBindings.findChildViewById(rootView, id);
      if (txtTemplates == null) {
        break missingId;
      }

      id = R.id.viewAllSaved;
      MaterialTextView viewAllSaved = ViewBindings.findChildViewById(rootView, id);
      if (viewAllSaved == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);

      // Arguments bind by position. Many of them share a type, such as RelativeLayout or
      // ShapeableImageView, so swapping two would still compile but would wire the wrong views to
      // the fields.
      return new FragmentMainBinding(rootView, aiCameraImage, aiCameraImageLayout, aiCameraLayout,
          aiCartoonTxt, camProIcon, cameraImage, cameraImageLayout, cameraLayout,
          cartoonCardLayout, collageImage, collageImageLayout, collageLayout, constCallout,
          editImage, editImageLayout, editImageRecycler, editLayout, editText, frameLabelRecycle,
          frameRecyclerview, getPro, icCloseCallout, imageGenImage, imageGenImageLayout, imageMain,
          imgCallout, imqageGenerateLayout, layoutCons, linearMainOptions, logoCard,
          mainImageChange, noSavedImage, relayListOptions, richColorImage, richColorImageLayout,
          richColorLayout, row2, rowOne, subTitleCartoon, templateBtn, templateViewall,
          titleCartoon, toolsLayout, toolsLayoutCard, txtTemplates, viewAllSaved, viewEnd);
    }
    // getResourceName gives the full "package:id/entry" form, for example ending in
    // id/camera_image. That is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown here so a missing required view fails at bind time,
    // instead of surfacing later as a null field dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
