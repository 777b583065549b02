/*
 * Binds the activity_template_collage layout to typed, final view references, so the collage
 * screen's thirty views are found once rather than by repeated id lookups. Callers either use
 * inflate, which builds the view tree and hands its root to bind, or call bind on a tree they
 * already have. bind looks up each required child in a fixed order and builds the object only when
 * every one is present. At the first absent view it stops and throws an exception naming that
 * view's id. The references are never reassigned, so they stay tied to the one tree they were read
 * from.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

public final class ActivityTemplateCollageBinding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the incoming view to CoordinatorLayout, so the layout's
     * root element must be that type, or a ClassCastException is thrown before the constructor
     * runs. It is private and exposed only through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout adHeader;

    @NonNull
    public final LinearLayout adView;

    /**
     * One of six HRecycler fields, with bottomToolMode, colorItems, editMode, gbOption and
     * iconListView. Their type does not tell them apart, so code using them depends only on the
     * field name and the id it was read from, here bg_items.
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
    public final TextView catgoeryName;

    @NonNull
    public final FrameLayout collageLayout;

    /**
     * The only field of type OperationCollageView. The view carrying collage_operation must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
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
    public final CardView toolMenu;

    @NonNull
    public final RelativeLayout toorLayout;

    @NonNull
    public final ImageView undo;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the same tree. The constructor stores the references and does no checking of its
     * own.
     */
    private ActivityTemplateCollageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RelativeLayout adHeader,
            @NonNull LinearLayout adView,
            @NonNull HRecycler bgItems,
            @NonNull LinearLayout bgOptionHeader,
            @NonNull HRecycler bottomToolMode,
            @NonNull ImageView cancelItem,
            @NonNull BottomNavigationView categoriesMainBottomCollage,
            @NonNull TextView catgoeryName,
            @NonNull FrameLayout collageLayout,
            @NonNull OperationCollageView collageOperation,
            @NonNull HRecycler colorItems,
            @NonNull FrameLayout contentLayout,
            @NonNull TextView currentEditorTitle,
            @NonNull RelativeLayout editActionBar,
            @NonNull HRecycler editMode,
            @NonNull HRecycler gbOption,
            @NonNull RelativeLayout headerLayout,
            @NonNull HRecycler iconListView,
            @NonNull ImageView imgEditApply,
            @NonNull ImageView imgEditClose,
            @NonNull LinearLayout linearBottomCategoriesContainer,
            @NonNull ImageView redo,
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView saveItem,
            @NonNull RelativeLayout secondaryMenu,
            @NonNull FrameLayout stickerMenu,
            @NonNull TextView title,
            @NonNull CardView toolMenu,
            @NonNull RelativeLayout toorLayout,
            @NonNull ImageView undo) {
        // Plain reference assignments: each field points at the live view inside the tree, so
        // changes made through the binding act on what is displayed.
        this.rootView = rootView;
        this.adHeader = adHeader;
        this.adView = adView;
        this.bgItems = bgItems;
        this.bgOptionHeader = bgOptionHeader;
        this.bottomToolMode = bottomToolMode;
        this.cancelItem = cancelItem;
        this.categoriesMainBottomCollage = categoriesMainBottomCollage;
        this.catgoeryName = catgoeryName;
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
        this.rootLayout = rootLayout;
        this.saveItem = saveItem;
        this.secondaryMenu = secondaryMenu;
        this.stickerMenu = stickerMenu;
        this.title = title;
        this.toolMenu = toolMenu;
        this.toorLayout = toorLayout;
        this.undo = undo;
    }

    /**
     * Returns the same stored CoordinatorLayout for the life of the binding. This root must be
     * attached somewhere for any of the public fields to appear on screen.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to be resolved against, and the
     * new tree is attached nowhere until the caller places it.
     */
    @NonNull
    public static ActivityTemplateCollageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateCollageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. With true, LayoutInflater returns the parent rather
        // than the new root, and bind would then search and cast the wrong view. The parent is
        // still passed so that layout parameters for the root are generated from it.
        View root = inflater.inflate(R.layout.activity_template_collage, parent, false);
        // Attaching is done by hand after inflation. A true attachToParent therefore needs a
        // non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view still throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView. The
     * result is converted to the declared local type, so a view with the right id but the wrong
     * class fails with ClassCastException instead of the missing-id message.
     */
    @NonNull
    public static ActivityTemplateCollageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and land on the error
        // code after the block. Falling off the end of the block is impossible because the block
        // ends in a return.
        missingId: {
            // id is written before every lookup so that, at any break, it holds the id that just
            // failed. For example, if ad_header is found but adView is not, id is R.id.adView at
            // the break and the message names adView.
            id = R.id.ad_header;
            RelativeLayout adHeader = ViewBindings.findChildViewById(rootView, id);
            if (adHeader == null) {
                break missingId;
            }

            // Order decides what gets reported. If both adView and undo are absent, only adView is
            // named, and undo surfaces only after adView is restored.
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

            id = R.id.catgoery_name;
            TextView catgoeryName = ViewBindings.findChildViewById(rootView, id);
            if (catgoeryName == null) {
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

            // The adjustment_edit binding also looks up edit_mode. Each search is limited to its
            // own rootView, so the two layouts' views with that id do not interfere.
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

            id = R.id.tool_menu;
            CardView toolMenu = ViewBindings.findChildViewById(rootView, id);
            if (toolMenu == null) {
                break missingId;
            }

            id = R.id.toor_layout;
            RelativeLayout toorLayout = ViewBindings.findChildViewById(rootView, id);
            if (toorLayout == null) {
                break missingId;
            }

            // The last check. Once undo is found, all thirty views exist and the return below is
            // reached.
            id = R.id.undo;
            ImageView undo = ViewBindings.findChildViewById(rootView, id);
            if (undo == null) {
                break missingId;
            }

            // The root is cast rather than searched for, since it is the view passed in. The
            // arguments must follow the constructor's parameter order exactly. Because several
            // share a type, such as the six HRecyclers and the many RelativeLayouts, a swapped
            // pair would still compile and bind the wrong views.
            return new ActivityTemplateCollageBinding((CoordinatorLayout) rootView, adHeader, adView,
                    bgItems, bgOptionHeader, bottomToolMode, cancelItem, categoriesMainBottomCollage,
                    catgoeryName, collageLayout, collageOperation, colorItems, contentLayout,
                    currentEditorTitle, editActionBar, editMode, gbOption, headerLayout, iconListView,
                    imgEditApply, imgEditClose, linearBottomCategoriesContainer, redo, rootLayout,
                    saveItem, secondaryMenu, stickerMenu, title, toolMenu, toorLayout, undo);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so a missing undo view yields a name ending in id/undo, which
        // matches an entry in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers
        // are not forced to handle a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
