/*
 * Gathers the views of the fragment_rich_color layout into one object so callers can reach them
 * without repeated lookups. Callers get an instance in one of two ways: through inflate, which
 * builds the layout from resources and passes its root to bind, or by calling bind directly on a
 * view tree inflated elsewhere. bind looks up each required child by id in a fixed order. It
 * constructs the object only when every child is found and throws otherwise. All fields are final
 * and set once in the private constructor, so an instance never changes after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingViewNew;

/**
 * Every public field below refers to a descendant of rootView that bind located. They all belong
 * to one view tree, and none is looked up again after construction.
 */
public final class FragmentRichColorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is RelativeLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentEditorTitle;

  @NonNull
  public final RelativeLayout editActionBar;

  @NonNull
  public final RelativeLayout flDrawing;

  @NonNull
  public final ImageView imgEditApply;

  @NonNull
  public final ImageView imgEditClose;

  @NonNull
  public final ImageView ivBrushDialog;

  @NonNull
  public final ImageView ivColorPickerDialog;

  @NonNull
  public final ImageView ivComeImage;

  @NonNull
  public final ImageView ivOldView;

  @NonNull
  public final ImageView ivRichColorRedo;

  @NonNull
  public final ImageView ivRichColorUndo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llButtonpaint;

  @NonNull
  public final RelativeLayout llImageLayout;

  /**
   * Typed as the app's BrushDrawingViewNew. The view with id paint_panel must be that class or a
   * subclass, or the generic lookup in bind throws ClassCastException when its result is assigned.
   */
  @NonNull
  public final BrushDrawingViewNew paintPanel;

  @NonNull
  public final RecyclerView recyclerViewColorPicker;

  @NonNull
  public final RelativeLayout rlBrushUndoRedo;

  @NonNull
  public final RelativeLayout rlMulticolor;

  @NonNull
  public final TextView tvColorPop;

  @NonNull
  public final TextView tvGray;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvMultiply;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvRecolor;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final ImageView viewColor;

  /**
   * Private, so bind is the only caller. Because bind null-checks each lookup before calling here,
   * no argument arrives null despite the plain assignments.
   */
  private FragmentRichColorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentEditorTitle, @NonNull RelativeLayout editActionBar,
      @NonNull RelativeLayout flDrawing, @NonNull ImageView imgEditApply,
      @NonNull ImageView imgEditClose, @NonNull ImageView ivBrushDialog,
      @NonNull ImageView ivColorPickerDialog, @NonNull ImageView ivComeImage,
      @NonNull ImageView ivOldView, @NonNull ImageView ivRichColorRedo,
      @NonNull ImageView ivRichColorUndo, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llButtonpaint, @NonNull RelativeLayout llImageLayout,
      @NonNull BrushDrawingViewNew paintPanel, @NonNull RecyclerView recyclerViewColorPicker,
      @NonNull RelativeLayout rlBrushUndoRedo, @NonNull RelativeLayout rlMulticolor,
      @NonNull TextView tvColorPop, @NonNull TextView tvGray, @NonNull TextView tvMove,
      @NonNull TextView tvMultiply, @NonNull TextView tvOriginal, @NonNull TextView tvRecolor,
      @NonNull TextView tvReplace, @NonNull ImageView viewColor) {
    this.rootView = rootView;
    this.currentEditorTitle = currentEditorTitle;
    this.editActionBar = editActionBar;
    this.flDrawing = flDrawing;
    this.imgEditApply = imgEditApply;
    this.imgEditClose = imgEditClose;
    this.ivBrushDialog = ivBrushDialog;
    this.ivColorPickerDialog = ivColorPickerDialog;
    this.ivComeImage = ivComeImage;
    this.ivOldView = ivOldView;
    this.ivRichColorRedo = ivRichColorRedo;
    this.ivRichColorUndo = ivRichColorUndo;
    this.llBottom = llBottom;
    this.llButtonpaint = llButtonpaint;
    this.llImageLayout = llImageLayout;
    this.paintPanel = paintPanel;
    this.recyclerViewColorPicker = recyclerViewColorPicker;
    this.rlBrushUndoRedo = rlBrushUndoRedo;
    this.rlMulticolor = rlMulticolor;
    this.tvColorPop = tvColorPop;
    this.tvGray = tvGray;
    this.tvMove = tvMove;
    this.tvMultiply = tvMultiply;
    this.tvOriginal = tvOriginal;
    this.tvRecolor = tvRecolor;
    this.tvReplace = tvReplace;
    this.viewColor = viewColor;
  }

  /**
   * Returns the same RelativeLayout instance that bind received, so anything added to or removed
   * from it also affects the tree the fields point into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The root is created without layout params derived from a
   * parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentRichColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRichColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout's own root. With true, the
    // inflater would return the parent instead, and bind would search the wrong view. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_rich_color, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. Attaching here, after
    // inflation, keeps the return value pointing at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRichColorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. Each step overwrites it
    // before its lookup, so after a break it holds exactly the id that failed.
    int id;
    // Any failed lookup breaks straight to the exception after the block. The block ends in a
    // return, so reaching the code after it always means a view was not found.
    missingId: {
      id = R.id.current_editor_title;
      // findChildViewById returns null when no descendant has the id. Checks run in this order, so
      // if both current_editor_title and edit_action_bar are absent, only current_editor_title is
      // reported.
      TextView currentEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentEditorTitle == null) {
        break missingId;
      }

      id = R.id.edit_action_bar;
      RelativeLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.fl_Drawing;
      RelativeLayout flDrawing = ViewBindings.findChildViewById(rootView, id);
      if (flDrawing == null) {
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

      id = R.id.iv_BrushDialog;
      ImageView ivBrushDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushDialog == null) {
        break missingId;
      }

      id = R.id.iv_ColorPickerDialog;
      ImageView ivColorPickerDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPickerDialog == null) {
        break missingId;
      }

      id = R.id.iv_ComeImage;
      ImageView ivComeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivComeImage == null) {
        break missingId;
      }

      id = R.id.iv_OldView;
      ImageView ivOldView = ViewBindings.findChildViewById(rootView, id);
      if (ivOldView == null) {
        break missingId;
      }

      id = R.id.iv_rich_color_redo;
      ImageView ivRichColorRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRichColorRedo == null) {
        break missingId;
      }

      id = R.id.iv_rich_color_undo;
      ImageView ivRichColorUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivRichColorUndo == null) {
        break missingId;
      }

      id = R.id.ll_Bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_buttonpaint;
      LinearLayout llButtonpaint = ViewBindings.findChildViewById(rootView, id);
      if (llButtonpaint == null) {
        break missingId;
      }

      id = R.id.ll_ImageLayout;
      RelativeLayout llImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (llImageLayout == null) {
        break missingId;
      }

      id = R.id.paint_panel;
      BrushDrawingViewNew paintPanel = ViewBindings.findChildViewById(rootView, id);
      if (paintPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view_color_picker;
      RecyclerView recyclerViewColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColorPicker == null) {
        break missingId;
      }

      id = R.id.rlBrushUndoRedo;
      RelativeLayout rlBrushUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (rlBrushUndoRedo == null) {
        break missingId;
      }

      id = R.id.rl_Multicolor;
      RelativeLayout rlMulticolor = ViewBindings.findChildViewById(rootView, id);
      if (rlMulticolor == null) {
        break missingId;
      }

      id = R.id.tv_ColorPop;
      TextView tvColorPop = ViewBindings.findChildViewById(rootView, id);
      if (tvColorPop == null) {
        break missingId;
      }

      id = R.id.tv_Gray;
      TextView tvGray = ViewBindings.findChildViewById(rootView, id);
      if (tvGray == null) {
        break missingId;
      }

      id = R.id.tv_Move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_Multiply;
      TextView tvMultiply = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiply == null) {
        break missingId;
      }

      id = R.id.tv_Original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_Recolor;
      TextView tvRecolor = ViewBindings.findChildViewById(rootView, id);
      if (tvRecolor == null) {
        break missingId;
      }

      id = R.id.tv_Replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.view_color;
      ImageView viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The cast runs only after all twenty-six children were found. A root of any other class
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentRichColorBinding((RelativeLayout) rootView, currentEditorTitle,
          editActionBar, flDrawing, imgEditApply, imgEditClose, ivBrushDialog, ivColorPickerDialog,
          ivComeImage, ivOldView, ivRichColorRedo, ivRichColorUndo, llBottom, llButtonpaint,
          llImageLayout, paintPanel, recyclerViewColorPicker, rlBrushUndoRedo, rlMulticolor,
          tvColorPop, tvGray, tvMove, tvMultiply, tvOriginal, tvRecolor, tvReplace, viewColor);
    }
    // Turns the integer in id into its full resource name. For example, if only the last check
    // fails, the message names the view_color id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. The message names only the first
    // absent view even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
