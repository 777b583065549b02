/*
 * Holds typed references to the views of the activity_collage_frames layout, so callers can reach
 * them without findViewById. Both inflate methods end in bind, and a caller can also pass an
 * already inflated root straight to bind. bind looks up 29 child ids in a fixed order, stops at
 * the first one that is absent, and throws with that id's resource name. Only when every lookup
 * succeeds does it build an instance through the private constructor. After that the instance
 * never changes: every field is final, and getRoot returns the CoordinatorLayout that bind
 * received.
 */
package selfie.photo.editor.photoeditor.collagemaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

/**
 * Instances come only from bind, because the constructor is private. Once a caller holds one,
 * every public field has already been checked against null.
 */
public final class ActivityCollageFramesBinding implements ViewBinding {
    /**
     * The inflated root is kept private and reached only through getRoot, which is the single
     * method the ViewBinding interface requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field below is the descendant with the matching R.id, captured once in bind. The
     * references are final, so a view that is later removed from or replaced in the hierarchy is
     * not reflected here.
     */
    @NonNull
    public final RelativeLayout adHeader;

    @NonNull
    public final LinearLayout adView;

    /**
     * The field is declared with the app's HRecycler type, and the generic lookup in bind casts to
     * the local's type. A layout that uses another view class for this id therefore fails with
     * ClassCastException rather than the missing-view exception. The same holds for every other
     * typed field.
     */
    @NonNull
    public final HRecycler bgItems;

    @NonNull
    public final LinearLayout bgOptionHeader;

    @NonNull
    public final HRecycler bottomToolMode;

    @NonNull
    public final ImageView cancelItem;

    @NonNull
    public final BottomNavigationView categoriesMainBottomCollage;

    @NonNull
    public final FrameLayout collageLayout;

    @NonNull
    public final OperationCollageView collageOperation;

    @NonNull
    public final HRecycler colorItems;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView currentEditorTitle;

    @NonNull
    public final RelativeLayout editActionBar;

    @NonNull
    public final HRecycler editMode;

    @NonNull
    public final HRecycler gbOption;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final HRecycler iconListView;

    @NonNull
    public final ImageView imgEditApply;

    @NonNull
    public final ImageView imgEditClose;

    @NonNull
    public final LinearLayout linearBottomCategoriesContainer;

    @NonNull
    public final ImageView redo;

    @NonNull
    public final LinearLayout redoView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView saveItem;

    @NonNull
    public final RelativeLayout secondaryMenu;

    @NonNull
    public final FrameLayout stickerMenu;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout toorLayout;

    @NonNull
    public final ImageView undo;

    /**
     * Takes the root plus one argument per field, in the same order bind collects them. It only
     * stores references, with no listeners or view changes, so callers wire up behaviour after
     * bind returns.
     */
    private ActivityCollageFramesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout adHeader, @NonNull LinearLayout adView,
            @NonNull HRecycler bgItems, @NonNull LinearLayout bgOptionHeader,
            @NonNull HRecycler bottomToolMode, @NonNull ImageView cancelItem,
            @NonNull BottomNavigationView categoriesMainBottomCollage,
            @NonNull FrameLayout collageLayout, @NonNull OperationCollageView collageOperation,
            @NonNull HRecycler colorItems, @NonNull FrameLayout contentLayout,
            @NonNull TextView currentEditorTitle, @NonNull RelativeLayout editActionBar,
            @NonNull HRecycler editMode, @NonNull HRecycler gbOption,
            @NonNull RelativeLayout headerLayout, @NonNull HRecycler iconListView,
            @NonNull ImageView imgEditApply, @NonNull ImageView imgEditClose,
            @NonNull LinearLayout linearBottomCategoriesContainer, @NonNull ImageView redo,
            @NonNull LinearLayout redoView, @NonNull RelativeLayout rootLayout,
            @NonNull TextView saveItem, @NonNull RelativeLayout secondaryMenu,
            @NonNull FrameLayout stickerMenu, @NonNull TextView title,
            @NonNull RelativeLayout toorLayout, @NonNull ImageView undo) {
        this.rootView = rootView;
        this.adHeader = adHeader;
        this.adView = adView;
        this.bgItems = bgItems;
        this.bgOptionHeader = bgOptionHeader;
        this.bottomToolMode = bottomToolMode;
        this.cancelItem = cancelItem;
        this.categoriesMainBottomCollage = categoriesMainBottomCollage;
        this.collageLayout = collageLayout;
        this.collageOperation = collageOperation;
        this.colorItems = colorItems;
        this.contentLayout = contentLayout;
        this.currentEditorTitle = currentEditorTitle;
        this.editActionBar = editActionBar;
        this.editMode = editMode;
        this.gbOption = gbOption;
        this.headerLayout = headerLayout;
        this.iconListView = iconListView;
        this.imgEditApply = imgEditApply;
        this.imgEditClose = imgEditClose;
        this.linearBottomCategoriesContainer = linearBottomCategoriesContainer;
        this.redo = redo;
        this.redoView = redoView;
        this.rootLayout = rootLayout;
        this.saveItem = saveItem;
        this.secondaryMenu = secondaryMenu;
        this.stickerMenu = stickerMenu;
        this.title = title;
        this.toorLayout = toorLayout;
        this.undo = undo;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout on every call: the one bind was given, not a view
        // found by id.
        return rootView;
    }

    @NonNull
    public static ActivityCollageFramesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes get no parent-derived LayoutParams
        // until the caller attaches the view itself.
        return inflate(inflater, null, false);
    }

    /**
     * The LayoutInflater is always called with attachToRoot false, and the view is added by hand
     * afterwards. LayoutInflater returns the parent instead of the inflated view when it attaches,
     * so this way bind always receives the layout's own root.
     */
    @NonNull
    public static ActivityCollageFramesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it is used here only to build LayoutParams for the root; the
        // view is not yet added to it.
        View root = inflater.inflate(R.layout.activity_collage_frames, parent, false);
        // Passing true with a null parent is not supported: addView would then be called on null
        // and throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching before binding does not change the lookups, because bind searches only below
        // the root it is given.
        return bind(root);
    }

    /**
     * bind also works on a view inflated some other way, as long as that view is a
     * CoordinatorLayout and all 29 ids exist beneath it.
     */
    @NonNull
    public static ActivityCollageFramesBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that the code after the block can still
        // read which lookup failed.
        int id;
        // Every failed lookup breaks out of this block and skips the return. Reaching the end of
        // the block therefore always means a required view was missing.
        missingId: {
            // The lookups stop at the first missing id, so only that id is reported. For example,
            // if both ad_header and undo are missing, the message names ad_header, and undo is
            // never searched for.
            id = R.id.ad_header;
            RelativeLayout adHeader = ViewBindings.findChildViewById(rootView, id);
            if (adHeader == null) {
                break missingId;
            }

            id = R.id.adView;
            LinearLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bg_items;
            HRecycler bgItems = ViewBindings.findChildViewById(rootView, id);
            if (bgItems == null) {
                break missingId;
            }

            id = R.id.bg_option_header;
            LinearLayout bgOptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (bgOptionHeader == null) {
                break missingId;
            }

            id = R.id.bottom_tool_mode;
            HRecycler bottomToolMode = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolMode == null) {
                break missingId;
            }

            id = R.id.cancel_item;
            ImageView cancelItem = ViewBindings.findChildViewById(rootView, id);
            if (cancelItem == null) {
                break missingId;
            }

            id = R.id.categories_main_bottom_collage;
            BottomNavigationView categoriesMainBottomCollage = ViewBindings.findChildViewById(rootView, id);
            if (categoriesMainBottomCollage == null) {
                break missingId;
            }

            id = R.id.collage_layout;
            FrameLayout collageLayout = ViewBindings.findChildViewById(rootView, id);
            if (collageLayout == null) {
                break missingId;
            }

            id = R.id.collage_operation;
            OperationCollageView collageOperation = ViewBindings.findChildViewById(rootView, id);
            if (collageOperation == null) {
                break missingId;
            }

            id = R.id.color_items;
            HRecycler colorItems = ViewBindings.findChildViewById(rootView, id);
            if (colorItems == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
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

            id = R.id.edit_mode;
            HRecycler editMode = ViewBindings.findChildViewById(rootView, id);
            if (editMode == null) {
                break missingId;
            }

            id = R.id.gb_option;
            HRecycler gbOption = ViewBindings.findChildViewById(rootView, id);
            if (gbOption == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.icon_list_view;
            HRecycler iconListView = ViewBindings.findChildViewById(rootView, id);
            if (iconListView == null) {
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

            id = R.id.linear_bottom_categories_container;
            LinearLayout linearBottomCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearBottomCategoriesContainer == null) {
                break missingId;
            }

            id = R.id.redo;
            ImageView redo = ViewBindings.findChildViewById(rootView, id);
            if (redo == null) {
                break missingId;
            }

            id = R.id.redoView;
            LinearLayout redoView = ViewBindings.findChildViewById(rootView, id);
            if (redoView == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.save_item;
            TextView saveItem = ViewBindings.findChildViewById(rootView, id);
            if (saveItem == null) {
                break missingId;
            }

            id = R.id.secondary_menu;
            RelativeLayout secondaryMenu = ViewBindings.findChildViewById(rootView, id);
            if (secondaryMenu == null) {
                break missingId;
            }

            id = R.id.sticker_menu;
            FrameLayout stickerMenu = ViewBindings.findChildViewById(rootView, id);
            if (stickerMenu == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toor_layout;
            RelativeLayout toorLayout = ViewBindings.findChildViewById(rootView, id);
            if (toorLayout == null) {
                break missingId;
            }

            id = R.id.undo;
            ImageView undo = ViewBindings.findChildViewById(rootView, id);
            if (undo == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout only after all 29 children were found. A root
            // of the wrong type therefore shows up here as ClassCastException, not as a
            // missing-view error.
            return new ActivityCollageFramesBinding((CoordinatorLayout) rootView, adHeader, adView,
                    bgItems, bgOptionHeader, bottomToolMode, cancelItem, categoriesMainBottomCollage,
                    collageLayout, collageOperation, colorItems, contentLayout, currentEditorTitle,
                    editActionBar, editMode, gbOption, headerLayout, iconListView, imgEditApply,
                    imgEditClose, linearBottomCategoriesContainer, redo, redoView, rootLayout,
                    saveItem, secondaryMenu, stickerMenu, title, toorLayout, undo);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view fails here, at binding time, rather than when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
