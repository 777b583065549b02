/*
 * Wraps the fragment_image_edit layout, whose root is a CoordinatorLayout, in a holder of
 * thirty-three typed references: thirty-two child views and one nested binding for an included
 * header layout. inflate hands the fresh tree to bind. bind resolves every id in a fixed sequence
 * and either returns a fully populated holder or throws, naming the first id it could not find.
 * Every field is final and assigned once in the private constructor, so bind is the only way to
 * obtain an instance.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class FragmentImageEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout banner;

  /**
   * Holds the AdjustmentEditBinding built from the bg_option_header view, not that view itself,
   * unlike every other field here.
   */
  @NonNull
  public final AdjustmentEditBinding bgOptionHeader;

  /**
   * blurShapesRecycler, brushOptions, colorItems, gbOption, itemsRecycler, navigation and
   * navigationStickers are all typed as HRecycler. The layout must declare that class or a
   * subclass at those ids, or bind fails with a ClassCastException.
   */
  @NonNull
  public final HRecycler blurShapesRecycler;

  @NonNull
  public final FrameLayout bottomGallery;

  @NonNull
  public final FrameLayout bottomGalleryAdjust;

  @NonNull
  public final HRecycler brushOptions;

  @NonNull
  public final BottomNavigationView categoriesMainBottom;

  @NonNull
  public final HRecycler colorItems;

  @NonNull
  public final ImageView compareBtn;

  @NonNull
  public final TextView currentEditorTitle;

  @NonNull
  public final RelativeLayout editActionBar;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ImageView eraser;

  @NonNull
  public final ViewFlipper eraserFlipper;

  @NonNull
  public final LinearLayout eraserSeekbarLay;

  @NonNull
  public final HRecycler gbOption;

  @NonNull
  public final ImageView imgEditApply;

  @NonNull
  public final ImageView imgEditClose;

  @NonNull
  public final HRecycler itemsRecycler;

  @NonNull
  public final LinearLayout linearBottomCategoriesContainer;

  @NonNull
  public final FrameLayout looksAndFilters;

  @NonNull
  public final HRecycler navigation;

  @NonNull
  public final HRecycler navigationStickers;

  @NonNull
  public final ImageView noneraser;

  @NonNull
  public final ImageView redoBtn;

  @NonNull
  public final LinearLayout redoUndoPanel;

  @NonNull
  public final ImageView save;

  @NonNull
  public final SeekBar sbOffset;

  @NonNull
  public final SeekBar sbWidth;

  @NonNull
  public final FrameLayout stickerMenu;

  @NonNull
  public final RelativeLayout topLayContainer;

  @NonNull
  public final ImageView undoBtn;

  /**
   * Private, so instances come only from bind, which passes non-null values for all thirty-four
   * arguments. Many parameters share a type, such as the ImageViews and HRecyclers. Reordering
   * them without also changing the call at the end of bind would still compile but would silently
   * swap views between fields.
   */
  private FragmentImageEditBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout banner, @NonNull AdjustmentEditBinding bgOptionHeader,
      @NonNull HRecycler blurShapesRecycler, @NonNull FrameLayout bottomGallery,
      @NonNull FrameLayout bottomGalleryAdjust, @NonNull HRecycler brushOptions,
      @NonNull BottomNavigationView categoriesMainBottom, @NonNull HRecycler colorItems,
      @NonNull ImageView compareBtn, @NonNull TextView currentEditorTitle,
      @NonNull RelativeLayout editActionBar, @NonNull ConstraintLayout editLayout,
      @NonNull ImageView eraser, @NonNull ViewFlipper eraserFlipper,
      @NonNull LinearLayout eraserSeekbarLay, @NonNull HRecycler gbOption,
      @NonNull ImageView imgEditApply, @NonNull ImageView imgEditClose,
      @NonNull HRecycler itemsRecycler, @NonNull LinearLayout linearBottomCategoriesContainer,
      @NonNull FrameLayout looksAndFilters, @NonNull HRecycler navigation,
      @NonNull HRecycler navigationStickers, @NonNull ImageView noneraser,
      @NonNull ImageView redoBtn, @NonNull LinearLayout redoUndoPanel, @NonNull ImageView save,
      @NonNull SeekBar sbOffset, @NonNull SeekBar sbWidth, @NonNull FrameLayout stickerMenu,
      @NonNull RelativeLayout topLayContainer, @NonNull ImageView undoBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.banner = banner;
    this.bgOptionHeader = bgOptionHeader;
    this.blurShapesRecycler = blurShapesRecycler;
    this.bottomGallery = bottomGallery;
    this.bottomGalleryAdjust = bottomGalleryAdjust;
    this.brushOptions = brushOptions;
    this.categoriesMainBottom = categoriesMainBottom;
    this.colorItems = colorItems;
    this.compareBtn = compareBtn;
    this.currentEditorTitle = currentEditorTitle;
    this.editActionBar = editActionBar;
    this.editLayout = editLayout;
    this.eraser = eraser;
    this.eraserFlipper = eraserFlipper;
    this.eraserSeekbarLay = eraserSeekbarLay;
    this.gbOption = gbOption;
    this.imgEditApply = imgEditApply;
    this.imgEditClose = imgEditClose;
    this.itemsRecycler = itemsRecycler;
    this.linearBottomCategoriesContainer = linearBottomCategoriesContainer;
    this.looksAndFilters = looksAndFilters;
    this.navigation = navigation;
    this.navigationStickers = navigationStickers;
    this.noneraser = noneraser;
    this.redoBtn = redoBtn;
    this.redoUndoPanel = redoUndoPanel;
    this.save = save;
    this.sbOffset = sbOffset;
    this.sbWidth = sbWidth;
    this.stickerMenu = stickerMenu;
    this.topLayContainer = topLayContainer;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height are not applied, since there
    // is no container to generate LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's
    // CoordinatorLayout root. With true, inflate would return parent instead, and the cast in bind
    // would fail. parent still supplies LayoutParams when present.
    View root = inflater.inflate(R.layout.fragment_image_edit, parent, false);
    if (attachToParent) {
      // Attachment is done manually after inflation. Passing attachToParent true with a null
      // parent throws a NullPointerException here, so a parent is required whenever attaching is
      // requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageEditBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. id is overwritten
    // before each lookup, so it always holds the id being searched when the break happened. For
    // example, if banner is found but bg_option_header is not, the message names bg_option_header
    // even if later views are also missing.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById is generic, so the declared local type acts as an unchecked cast. A view
      // of another class at this id raises ClassCastException on assignment rather than returning
      // null.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg_option_header;
      // Kept as a plain View because it is the root of an included layout. It is handed whole to
      // the nested binding below instead of being stored.
      View bgOptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgOptionHeader == null) {
        break missingId;
      }
      // The null check above runs first, so a missing include is reported here under
      // bg_option_header. Any exception thrown inside AdjustmentEditBinding.bind leaves this
      // method uncaught.
      AdjustmentEditBinding binding_bgOptionHeader = AdjustmentEditBinding.bind(bgOptionHeader);

      id = R.id.blur_shapes_recycler;
      HRecycler blurShapesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (blurShapesRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_gallery;
      FrameLayout bottomGallery = ViewBindings.findChildViewById(rootView, id);
      if (bottomGallery == null) {
        break missingId;
      }

      id = R.id.bottom_gallery_adjust;
      FrameLayout bottomGalleryAdjust = ViewBindings.findChildViewById(rootView, id);
      if (bottomGalleryAdjust == null) {
        break missingId;
      }

      id = R.id.brush_options;
      HRecycler brushOptions = ViewBindings.findChildViewById(rootView, id);
      if (brushOptions == null) {
        break missingId;
      }

      id = R.id.categories_main_bottom;
      BottomNavigationView categoriesMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (categoriesMainBottom == null) {
        break missingId;
      }

      id = R.id.color_items;
      HRecycler colorItems = ViewBindings.findChildViewById(rootView, id);
      if (colorItems == null) {
        break missingId;
      }

      id = R.id.compare_btn;
      ImageView compareBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareBtn == null) {
        break missingId;
      }

      id = R.id.current_editor_title;
      TextView currentEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentEditorTitle == null) {
        break missingId;
      }

      id = R.id.edit_action_bar;
      RelativeLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      // The constant keeps the capital L of the layout id edit_Layout, while the Java field is
      // named editLayout.
      id = R.id.edit_Layout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.eraser;
      ImageView eraser = ViewBindings.findChildViewById(rootView, id);
      if (eraser == null) {
        break missingId;
      }

      id = R.id.eraser_flipper;
      ViewFlipper eraserFlipper = ViewBindings.findChildViewById(rootView, id);
      if (eraserFlipper == null) {
        break missingId;
      }

      id = R.id.eraser_seekbar_lay;
      LinearLayout eraserSeekbarLay = ViewBindings.findChildViewById(rootView, id);
      if (eraserSeekbarLay == null) {
        break missingId;
      }

      id = R.id.gb_option;
      HRecycler gbOption = ViewBindings.findChildViewById(rootView, id);
      if (gbOption == null) {
        break missingId;
      }

      id = R.id.img_edit_apply;
      ImageView imgEditApply = ViewBindings.findChildViewById(rootView, id);
      if (imgEditApply == null) {
        break missingId;
      }

      id = R.id.img_edit_close;
      ImageView imgEditClose = ViewBindings.findChildViewById(rootView, id);
      if (imgEditClose == null) {
        break missingId;
      }

      id = R.id.items_recycler;
      HRecycler itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.linear_bottom_categories_container;
      LinearLayout linearBottomCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.looks_and_filters;
      FrameLayout looksAndFilters = ViewBindings.findChildViewById(rootView, id);
      if (looksAndFilters == null) {
        break missingId;
      }

      id = R.id.navigation;
      HRecycler navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.navigation_stickers;
      HRecycler navigationStickers = ViewBindings.findChildViewById(rootView, id);
      if (navigationStickers == null) {
        break missingId;
      }

      id = R.id.noneraser;
      ImageView noneraser = ViewBindings.findChildViewById(rootView, id);
      if (noneraser == null) {
        break missingId;
      }

      id = R.id.redo_btn;
      ImageView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.redo_undo_panel;
      LinearLayout redoUndoPanel = ViewBindings.findChildViewById(rootView, id);
      if (redoUndoPanel == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sb_offset;
      SeekBar sbOffset = ViewBindings.findChildViewById(rootView, id);
      if (sbOffset == null) {
        break missingId;
      }

      id = R.id.sb_width;
      SeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      id = R.id.sticker_menu;
      FrameLayout stickerMenu = ViewBindings.findChildViewById(rootView, id);
      if (stickerMenu == null) {
        break missingId;
      }

      id = R.id.top_lay_container;
      RelativeLayout topLayContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLayContainer == null) {
        break missingId;
      }

      id = R.id.undo_btn;
      ImageView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // Reached only after all thirty-two view lookups and the nested bind succeeded. The cast
      // requires the view passed to bind to be a CoordinatorLayout, so binding a view of another
      // type fails here with ClassCastException even if every child was found.
      return new FragmentImageEditBinding((CoordinatorLayout) rootView, backBtn, banner,
          binding_bgOptionHeader, blurShapesRecycler, bottomGallery, bottomGalleryAdjust,
          brushOptions, categoriesMainBottom, colorItems, compareBtn, currentEditorTitle,
          editActionBar, editLayout, eraser, eraserFlipper, eraserSeekbarLay, gbOption,
          imgEditApply, imgEditClose, itemsRecycler, linearBottomCategoriesContainer,
          looksAndFilters, navigation, navigationStickers, noneraser, redoBtn, redoUndoPanel, save,
          sbOffset, sbWidth, stickerMenu, topLayContainer, undoBtn);
    }
    // Reached only through a break, so id is one of the R.id values tried above. getResourceName
    // formats it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time means a layout that lacks any required view fails immediately, rather
    // than leaving a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
