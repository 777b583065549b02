/*
 * Runs the collage editing screen. It turns a list of picked image URIs into a template-based
 * collage and lets the user change templates, filters, borders, corner rounding, backgrounds,
 * shadows, brush drawing and stickers, then save or share the result. The first pass happens in a
 * fixed order across three lifecycle methods. onCreate binds the views and listeners, onStart
 * parses every template into puzzleLayouts and starts decoding the images, and onResume calls
 * refreshCollage once to build the chosen template; firstLoad guards that one-time sequence.
 * onModeSelected swaps the bottom panels, and clearOverlays removes whichever panel was open.
 * Filter choice, template position, border size and shadow state live in fields that the panels
 * and refreshCollage share.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import android.view.Window;
import app.editor.listeners.DialogActionListener;
import listeners.SheetCallback;

import templates.ExtraJsonModelLoader;

import app.collage.callbacks.ActivityClickListener;
import app.collage.callbacks.ActivityPicassoTarget;
import app.collage.callbacks.AnimationRunnable;
import actions.BrushImageCallback;
import app.collage.callbacks.CollageActionListener;
import app.collage.callbacks.CollageBitmapTask;
import app.collage.callbacks.CollageBottomNavListener;
import app.collage.callbacks.CollageOperationListener;
import app.collage.callbacks.CollageSelectionListener;
import app.collage.callbacks.CollageSubscriber;
import app.collage.callbacks.DialogButtonListener;
import actions.DialogConfirmListener;
import app.collage.callbacks.DismissClickListener;
import actions.LayoutLoader;
import app.collage.callbacks.SeekBarChangeHandler;
import app.collage.callbacks.ToolbarClickListener;

import selfie.photo.editor.photoeditor.collagemaker.stickers.view.StickerComponent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.DensityUtil;
import app.imaging.SampleListFactory;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.squareup.picasso.Picasso;

import app.editor.ItemCatalog;
import app.editor.LayoutJsonParser;
import items.StyleItemFactory;

import app.share.ActionCallbacks;
import app.share.BottomSheetHost;
import app.share.ShareFragment;

import base.BaseAppActivity;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import app.filter.ui.AdjustBarsView;
import app.filter.ui.FilterView;
import app.filter.ui.RoundAdjustView;
import app.filter.ui.SeekBarView;

import app.collage.adapters.CategoryItem;
import app.collage.adapters.OnItemSelectListener;
import app.collage.adapters.PuzzleAdapter;

import org.greenrobot.eventbus.EventBus;

import app.layout.curve.CollageImageView;
import io.reactivex.disposables.CompositeDisposable;
import app.drawable.ImageTextItem;
import app.drawable.ScreenScale;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilter;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterFactory;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import app.util.ImageUtils;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AsyncBitmapCropExecute;
import selfie.photo.editor.photoeditor.collagemaker.collage.libs.bitmap.ThreadMultiCropBitmaps;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter;
import backgrounds.BackgroundRepository;
import app.filter.ui.AdjustListener;
import loaders.BitmapsLoadedCallback;
import models.TemplateInfo;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem;
import app.shadow.BackgroundSettings;
import app.shadow.CollageBuilder;
import app.shadow.CollageData;
import app.bitmaps.StickerCategoryLoader;
import text.HashUtils;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

/**
 * Besides hosting the editor, the activity is the selection listener that onStart gives to
 * PuzzleAdapter, so a tapped template ends in onItemSelected. It is also the share sheet's
 * listener, set in showFullScreenDialog and again in onCreate after a restore, and the collage
 * view's touch view, set in onCreate. Many callback objects are built with this activity and a
 * small integer variant, so one class can serve several buttons.
 */
public class CollageActivity extends BaseAppActivity implements OnItemSelectListener, BottomSheetHost.ContentListener, BottomSheetHost.DismissListener, OperationCollageView.TouchListener {
    public static final int DEFAULT_VALUE;
    public TextView titleText;
    public LinearLayout bottomBar;
    public LinearLayout optionContainer;
    public Animation slideDownAnimation;
    public Animation slideUpAnimation;
    public ArrayList itemList;
    /**
     * Position of the last filter picked in either filter panel. Both filter listeners compare the
     * new position against it, so choosing the same nonzero filter twice does no work, while
     * position 0 always refilters.
     */
    public int savedIndex;
    public int savedOffset;
    public int savedColor;
    public FilterView filterView;
    /**
     * Filter resource chosen last in a filter panel. The panel-wide listener passes it to
     * loadLayoutImage for every cell it refilters.
     */
    public GPUFilterRes imageSettings;
    public SeekBarView seekBarView;
    public FrameLayout seekBarContainer;
    /**
     * Set to true in onModeSelected when the filter category list opens (mode 6). Nothing shown
     * here resets it.
     */
    public boolean filterPreviewShown;
    /**
     * Share sheet opened by showFullScreenDialog, or found again by tag in onCreate after
     * recreation. onBackPressed closes it before anything else when it is added.
     */
    public BottomSheetHost dialogFragment;
    public StickerComponent stickerPanel;
    public ImageView redoButton;
    public FrameLayout bottomSheetContainer;
    public ImageView undoButton;
    public LinearLayout sliderPanel;
    public FastAdapter toolAdapter;
    public LinearLayout extraPanel;
    public LinearLayout seekBarLayout;
    public SeekBar sizeSeekBar;
    public SeekBar seekBar;
    public SeekBar gapSeekBar;
    public RelativeLayout toolbarLayout;
    public AdjustBarsView adjustBarsView;
    public RoundAdjustView roundAdjustView;
    public FastAdapter imageAdapter;
    /**
     * Collage canvas. It is only looked up in onCreate when the intent carries a non-empty
     * COLLAGE_URIS list, and nearly every method here uses it without a null check.
     */
    public OperationCollageView collageView;
    public boolean saveFlag;
    public PuzzleAdapter puzzleAdapter;
    public CollageActivity activityInstance;
    public RecyclerView templateRecycler;
    public StickerCategoryLoader stickerCategories;
    /**
     * Holds the background task started in onCreate so onDestroy can dispose it along with
     * anything else added later.
     */
    public CompositeDisposable disposables;
    public Dialog loadingDialog;
    public TextView templateTitle;
    /**
     * One parsed layout per template, built in onStart in the same order as ExtraJsonModelLoader's
     * template list. PuzzleAdapter shows them, so adapter positions match templatePosition.
     */
    public ArrayList puzzleLayouts;
    /**
     * Height given to the collage in pixels. onCreate derives it from screen height minus the
     * toolbars, and it is copied into ScreenScale.scopeSize in onCreate and again on every
     * onStart.
     */
    public int collageHeight;
    /**
     * Last mode passed to onModeSelected. enterEditMode sets it to 9 while a single cell is being
     * edited.
     */
    public int currentMode;
    public int collageWidth;
    public RelativeLayout overlayLayout;
    public ArrayList uriStrings;
    /**
     * Decode budget shared by all images. onCreate fixes it at 2000, and the per-image size is
     * this divided by the image count and by 3 or 5.
     */
    public int totalImageSize;
    /**
     * Images in the collage. They are parsed from the intent, replaced by the saved list on
     * recreation and appended to when a picker result with request code 2000 arrives.
     * refreshCollage and onStart read it.
     */
    public ArrayList imageUris;
    public HRecycler imageRecycler;
    public HRecycler optionRecycler;
    public HRecycler secondaryRecycler;
    public HRecycler styleRecycler;
    public BottomNavigationView bottomNavigation;
    public RelativeLayout editToolbar;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper. It delays the
     * seek bar show and hide steps.
     */
    public final Handler handler = new Handler();
    /**
     * When true, refreshCollage leaves the current background as it is and only applies the shadow
     * setting.
     */
    public boolean keepBackground = false;
    /**
     * True until the first onResume has called refreshCollage. onStart only parses templates and
     * starts decoding while it is still true, so a later stop and start does not rebuild the
     * collage.
     */
    public boolean firstLoad = true;
    /**
     * Set by the shadow toggle (mode 4). From then on, every path in refreshCollage turns the
     * shadow off instead of using the template's shadowSelected value.
     */
    public boolean shadowChanged = false;
    /**
     * Index into ExtraJsonModelLoader's template list. It is chosen from the image count in
     * onStart, restored from saved state, or set by onItemSelected, and it is saved in
     * onSaveInstanceState.
     */
    public int templatePosition = 0;
    /**
     * Set when onCreate restores a saved state, so onStart keeps the restored templatePosition
     * instead of choosing one from the image count.
     */
    private boolean templateRestored = false;
    /**
     * The one callback this activity keeps on the collage bottom sheet. refreshCollage removes it
     * before adding a new one, so repeated refreshes do not stack callbacks.
     */
    private SheetCallback sheetCallback;
    /**
     * Outer border width. Each step of the size slider adds 0.4, so the default 3.0 puts the
     * slider at (int)(3.0 / 0.4) = 7 when the bar opens.
     */
    public float borderSize = 3.0F;
    /**
     * Controls what back does when no sheet is open. When true, back closes the sticker panel or
     * leaves without asking; enterEditMode and refreshCollage reset it to false so back asks
     * first.
     */
    public boolean canExit = false;
    /**
     * Fragment tag for the share sheet. showFullScreenDialog presents it under this tag, and
     * onCreate looks it up by the same tag to reattach its listener after recreation.
     */
    public final String dialogTag;
    public int pagerItem;
    public int paddingProgress;
    public int sizeProgress;
    public int roundProgress;
    public int red;
    public int green;
    public int blue;
    /**
     * hasEmptyImage is computed by showSaveDialog from the cells' source URIs before the save
     * prompt appears.
     */
    public boolean pendingSave;
    public boolean hasEmptyImage;
    /**
     * Picasso holds Target objects only weakly, so this final field keeps the target reachable
     * while a load runs. onDestroy cancels any request still aimed at it.
     */
    public final ActivityPicassoTarget picassoTarget;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Sets the starting values: the slider progresses all start at 25, the colour components at
     * 255 each, and the share sheet tag is fixed so it can be found after recreation.
     */
    public CollageActivity() {
        dialogTag = "CollageActivity_process";
        pagerItem = 0;
        paddingProgress = 25;
        sizeProgress = 25;
        roundProgress = 25;
        red = 255;
        green = 255;
        blue = 255;
        pendingSave = false;
        hasEmptyImage = false;
        picassoTarget = new ActivityPicassoTarget(this);
    }

    /**
     * Creates the filter strength bar at most once. It starts invisible and is added to
     * seekBarContainer, and AnimationRunnable variant 0 runs 10 ms later, after the view is in the
     * hierarchy. Calling it again while the bar exists does nothing.
     */
    public static void showSeekBarView(CollageActivity activity) {
        if (activity.seekBarView == null) {
            (activity.seekBarView = new SeekBarView(activity)).setVisibility(View.INVISIBLE);
            activity.seekBarContainer.addView(activity.seekBarView);
            activity.handler.postDelayed(new AnimationRunnable(activity, 0), 10L);
            activity.seekBarView.setOnProgressChangeListener(new SeekBarChangeHandler(activity, 0));
        }
    }

    /**
     * Refilters the cell at imageViewIndex. It crops that cell's original image at the cell's size
     * on a background task, then hands the list, index, settings and cell to a LayoutLoader
     * callback. An index past the end, or a null list, hides the progress dialog, so the last step
     * of a run over every cell ends there.
     */
    public static void loadLayoutImage(CollageActivity activity, ArrayList imageViews, int imageViewIndex, GPUFilterRes imageSettings) {
        if (imageViews == null || imageViewIndex >= imageViews.size()) {
            activity.hideProgress();
            return;
        }

        CollageImageView imageView = (CollageImageView) imageViews.get(imageViewIndex);
        if (imageView != null) {
            AsyncBitmapCropExecute.asyncBitmapCrop(activity, imageView.getOriImageUri(), imageView.getImageSize(), new LayoutLoader(activity, imageViews, imageViewIndex, imageSettings, imageView));
        }
    }

    /**
     * Only acts when the sticker sheet is showing (expanded, half expanded or collapsed). The
     * sheet must be made hideable before the hidden state can be set, because mode 7 turns
     * hideability off while stickers are open.
     */
    public static void hideBottomSheet(CollageActivity activity) {
        BottomSheetBehavior behavior = activity.collageView.bottomSheetBehavior;
        int state = behavior.getState();
        if (state != BottomSheetBehavior.STATE_EXPANDED
                && state != BottomSheetBehavior.STATE_HALF_EXPANDED
                && state != BottomSheetBehavior.STATE_COLLAPSED) {
            return;
        }
        behavior.setHideable(true);
        activity.collageView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        activity.hideStickerPanel();
        OperationCollageView view = activity.collageView;
        // Clearing the sticker icons and redrawing removes the selection handles from the canvas;
        // iconsShown records that they are gone.
        view.stickerView.getIcons().clear();
        view.stickerView.invalidate();
        view.iconsShown = false;
    }

    /**
     * Builds a new list on each call, so every background panel gets its own item objects.
     */
    public static ArrayList createBackgroundItems() {
        ArrayList arrayList = new ArrayList<>();
        // The first category (pick a photo) is not selectable, unlike the others. The listed order
        // is the order shown.
        arrayList.add(new CategoryItem(1).withSelectable(false));
        arrayList.add(new CategoryItem(2));
        arrayList.add(new CategoryItem(3));
        arrayList.add(new CategoryItem(19));
        arrayList.add(new CategoryItem(20));
        arrayList.add(new CategoryItem(24));
        arrayList.add(new CategoryItem(22));
        arrayList.add(new CategoryItem(23));
        arrayList.add(new CategoryItem(21));
        arrayList.add(new CategoryItem(8));
        arrayList.add(new CategoryItem(9));
        arrayList.add(new CategoryItem(10));
        arrayList.add(new CategoryItem(11));
        arrayList.add(new CategoryItem(12));
        arrayList.add(new CategoryItem(13));
        arrayList.add(new CategoryItem(14));
        arrayList.add(new CategoryItem(15));
        arrayList.add(new CategoryItem(16));
        arrayList.add(new CategoryItem(17));
        arrayList.add(new CategoryItem(26));
        arrayList.add(new CategoryItem(18));
        return arrayList;
    }

    /**
     * Opens the share screen as a full-screen sheet for the saved image. The image id goes in
     * twice, as the current and the original id. The sheet is stored in dialogFragment and shown
     * under dialogTag, so back handling and recreation can find it.
     */
    public final void showFullScreenDialog(String imageId) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_ID", imageId);
        bundle.putString("IMAGE_ID_ORIGINAL", imageId);
        String title = getString(R.string.share);
        String positiveButtonText = getString(R.string.home);
        // Checks the content class against the interface the sheet host expects, and fails early
        // with an exception instead of at display time.
        if (!ActionCallbacks.class.isAssignableFrom(ShareFragment.class)) {
            throw new IllegalArgumentException("THE SETCONTENT FRAGMENT MUST IMPLEMENT FULLSCREENDIALOGCONTENT INTERFACE");
        }
        BottomSheetHost builder = new BottomSheetHost();
        Bundle arguments = new Bundle();
        arguments.putString("BUILDER_TITLE", title);
        arguments.putString("BUILDER_POSITIVE_BUTTON", positiveButtonText);
        arguments.putBoolean("BUILDER_FULL_SCREEN", true);
        arguments.putInt("BUILDER_EXTRA_ITEMS", 0);
        arguments.putBoolean("BUILDER_EXTRA_ANIMATION", true);
        arguments.putBoolean("BUILDER_EXTRA_HIDE_TOOLBAR", false);
        builder.setArguments(arguments);
        builder.content = Fragment.instantiate(this, ShareFragment.class.getName(), bundle);
        builder.listener = this;
        this.dialogFragment = builder;
        builder.present(getSupportFragmentManager(), this.dialogTag);
    }

    /**
     * Exactly one of the two toolbars is visible after each call: the edit toolbar with close and
     * apply, or the main header.
     */
    public final void setEditLayoutVisible(boolean visible) {
        if (visible) {
            this.editToolbar.setVisibility(View.VISIBLE);
            this.toolbarLayout.setVisibility(View.GONE);
        } else {
            this.editToolbar.setVisibility(View.GONE);
            this.toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The animation starts before the visibility change, so the bar slides in or out while its new
     * state is already set.
     */
    public final void animateBottomBar(boolean show) {
        if (show) {
            bottomBar.startAnimation(slideUpAnimation);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.startAnimation(slideDownAnimation);
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Not cancelable, so back or an outside tap cannot close it. The user must press yes, handled
     * by DialogConfirmListener, or no, which dismisses the dialog.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_dialogbg));
        dialog.setContentView(R.layout.dialog_premium);
        TextView yesBtn = (TextView) dialog.findViewById(R.id.tv_Yes);
        TextView noBtn = (TextView) dialog.findViewById(R.id.tv_No);
        yesBtn.setOnClickListener(new DialogConfirmListener(0, this, dialog));
        noBtn.setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();
    }

    /**
     * Sets hasEmptyImage before asking to save. Cells are scanned in order and the scan stops at
     * the first one without a source URI. For cells [uri, null, uri] the result is true, for [uri,
     * uri] it is false, and an empty list leaves the previous value.
     */
    public final void showSaveDialog() {
        ArrayList imageLayouts = collageView.getPuzzle().imageLayouts;
        System.out.println("CollageActivity.showSaveDialog " + imageLayouts.size());
        for (CollageImageView collageImageView : (ArrayList<CollageImageView>) imageLayouts) {
            System.out.println("CollageActivity.showSaveDialog " + collageImageView.getOriImageUri());
            if (collageImageView.getOriImageUri() == null) {
                hasEmptyImage = true;
                break;
            }
            else {
                hasEmptyImage = false;
            }
        }
        // Yes goes to DialogActionListener variant 1 and no to DialogButtonListener; the dialog
        // can also be cancelled.
        new AlertDialog.Builder(this)
                .setTitle("Save")
                .setMessage("Are you sure you want to save this file?")
                .setPositiveButton("Yes", new DialogActionListener(this, 1))
                .setNeutralButton("No", new DialogButtonListener(0))
                .setCancelable(true)
                .show();
    }

    /**
     * Per-cell filter picker. The listener works like the one in showFilterPanel but refilters
     * only the selected cell, by wrapping it in a one-item list for loadLayoutImage. After the
     * view is added, the cell's current filter type is preselected.
     */
    public final void showFilterView(Bitmap bitmap, CollageImageView collageImageView) {
        (filterView = new FilterView(this, bitmap)).setmListener((filterItem, itemCount, position) -> {
            // Position 0 ("None") closes the strength bar; reselecting the same nonzero filter
            // does nothing.
            if (position == 0 && seekBarView != null) {
                hideSeekBarView();
            }
            GPUFilterRes filter = (GPUFilterRes) (Object) filterItem;
            imageSettings = filter;
            int previous = savedIndex;
            savedIndex = position;
            // For example, with savedIndex 2, picking 2 again does nothing, picking 5 refilters
            // the cell, and picking 0 refilters every time.
            if (position == 0 || position != previous) {
                CollageImageView cell = collageView.getSelectedLayout().getSelectedImageLayout();
                if (cell != null && filter != null) {
                    showProgress();
                    ArrayList<CollageImageView> cells = new ArrayList<>();
                    cells.add(cell);
                    loadLayoutImage(this, cells, 0, filter);
                }
                // The strength bar is created only for a real filter and only if it is not already
                // showing.
                if (position != 0 && seekBarView == null) {
                    showSeekBarView(this);
                }
            }
        });
        overlayLayout.addView(filterView);
        filterView.selectFilter(collageImageView.getGpuFilterType());
    }

    /**
     * Called by PuzzleAdapter when a template is tapped. It moves the highlight by setting
     * selectedPosition and redrawing the list, then rebuilds the collage from the new template.
     */
    @Override
    public final void onItemSelected(int templatePosition) {
        this.templatePosition = templatePosition;
        PuzzleAdapter adapter = this.puzzleAdapter;
        adapter.selectedPosition = templatePosition;
        adapter.notifyDataSetChanged();
        refreshCollage();
    }

    @Override
    public final void onEditClosed() {
        collageView.reattachDrawnViews();
    }

    /**
     * Builds a filter group from the lookup filters of filterID with intensity progress / 100, so
     * 50 gives 0.5. Each sub-filter is cast to GPUImageLookupFilter, so the factory must return a
     * group made of lookup filters only. With applyToAll false only the selected cell is filtered.
     * Otherwise the cell at position is cropped and handed to BrushImageCallback together with the
     * whole list.
     */
    public final void applyBrushPattern(int progress, ArrayList arrayList, int position, boolean applyToAll, GPUFilterType filterID) {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(null);
        for (GPUImageFilter adjustFilter : ((GPUImageFilterGroup) GPUFilterFactory.createFilterForType(this, filterID)).getFilters()) {
            ((GPUImageLookupFilter) adjustFilter).setIntensity(1.0F * progress / 100.0F + 0.0F);
            filterGroup.getFilters().add(adjustFilter);
            // The merged list is rebuilt after each add, so the group is consistent at every step.
            filterGroup.updateMergedFilters();
        }
        if (!applyToAll) {
            CollageImageView selectedImageView = collageView.getSelectedLayout().getSelectedImageLayout();
            if (selectedImageView != null) {
                int imageSize = selectedImageView.getImageSize();
                // The crop starts from the cell's original URI, so repeated calls filter the
                // source image and never stack on an earlier result.
                AsyncBitmapCropExecute.asyncBitmapCrop(this, selectedImageView.getOriImageUri(), imageSize, bitmap -> {
                    // A failed crop still closes the progress dialog.
                    if (bitmap == null) {
                        hideProgress();
                        return;
                    }
                    // The cell shows the filtered picture in its current position and zoom.
                    GPUFilter.asyncFilterForFilter(bitmap, filterGroup, result -> {
                        selectedImageView.loadBitmap(result, selectedImageView.getDisplayMatrix(), 1.0f, 4.0f);
                        hideProgress();
                    });
                });
                return;
            }
        } else {
            // An index past the end of the list finishes the run over all cells and closes the
            // progress dialog.
            if (arrayList == null || position >= arrayList.size()) {
                hideProgress();
                return;
            }
            CollageImageView collageImageView = (CollageImageView) arrayList.get(position);
            if (collageImageView != null) {
                int imageSize = collageImageView.getImageSize();
                AsyncBitmapCropExecute.asyncBitmapCrop(this, collageImageView.getOriImageUri(), imageSize,
                        new BrushImageCallback(this, progress, arrayList, position, applyToAll, filterID, collageImageView, filterGroup));
            }
        }
    }

    /**
     * Exit goes to CollageActionListener variant 0, and cancel only dismisses the dialog.
     */
    public final void showDiscardDialog() {
        new MaterialDialog.Builder(this)
                .title(getText(R.string.exit))
                .content(getText(R.string.exit_message))
                .positiveText(getText(R.string.exit))
                .onPositive(new CollageActionListener(this, 0))
                .negativeText(getText(R.string.cancel))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens the panel-wide filter list only when no filter view exists. A "None" entry is inserted
     * at the front of the given list, so that list is changed for the caller and position 0 always
     * means no filter. Clearing the filters restores the template list through
     * restoreTemplateList.
     */
    public final void showFilterPanel(Bitmap bitmap, ArrayList lastFilterManagers) {
        if (filterView == null) {
            clearOverlays(false);
            templateRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.VISIBLE);
            lastFilterManagers.add(0, AssetsData.initAssetItem(AppConfigg.instance, "Filter0", GPUFilterType.NOFILTER, "None"));
            (filterView = new FilterView(this, bitmap, lastFilterManagers)).setmListener((filterItem, itemCount, position) -> {
                // Position 0 ("None") closes the strength bar before the new filter is stored.
                if (position == 0 && seekBarView != null) {
                    hideSeekBarView();
                }
                imageSettings = (GPUFilterRes) (Object) filterItem;
                int previous = savedIndex;
                savedIndex = position;
                // Every cell is filtered again when "None" is chosen or the filter changes;
                // choosing the same filter again does nothing more.
                if (position == 0 || position != previous) {
                    // All cells are refiltered in order starting at index 0, and the progress
                    // dialog stays up until loadLayoutImage runs past the last cell.
                    ArrayList cells = collageView.getPuzzle().imageLayouts;
                    if (cells != null && imageSettings != null) {
                        showProgress();
                        loadLayoutImage(this, cells, 0, imageSettings);
                    }
                    if (position != 0 && seekBarView == null) {
                        showSeekBarView(this);
                    }
                }
            });
            filterView.setRemoveFiltersListener(this::restoreTemplateList);
            overlayLayout.addView(filterView);
        }
    }

    /**
     * Handles the two picker results: request 2000 adds a photo to the collage and also puts it
     * into the selected cell, and request 2001 loads one photo for CollageSubscriber. Either one
     * only acts on result code -1 with data present, and only the first returned item is used. An
     * item id of 0 is skipped.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2000 && resultCode == -1 && intent != null) {
            ArrayList arrayList = intent.getParcelableArrayListExtra("images");
            if (((SelectedItem) arrayList.get(0)).id != 0L) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The picked id becomes a MediaStore content URI and is appended, so the image
                // count grows by one before the decode size is worked out.
                this.imageUris.add(ContentUris.withAppendedId(contentUri, ((SelectedItem) arrayList.get(0)).id));
                int total = this.totalImageSize;
                int size = this.imageUris.size();
                // Larger collages decode each image smaller. With the fixed total of 2000 and 3
                // images the size is 2000 / 3 / 5 = 133; with 4 images it is 2000 / 4 / 3 = 166.
                // Integer division rounds each step down.
                int imageSize = size >= 4 ? total / size / 3 : total / size / 5;
                // Every image in imageUris is decoded again at the new size, and
                // BitmapsLoadedCallback receives the result.
                ThreadMultiCropBitmaps bitmapsLoader = new ThreadMultiCropBitmaps(this, this.imageUris, imageSize);
                bitmapsLoader.setOnMultiCropBitmapsListener(new BitmapsLoadedCallback(this));
                bitmapsLoader.execute();
                this.puzzleAdapter.notifyDataSetChanged();
                Uri withAppendedId = ContentUris.withAppendedId(contentUri, ((SelectedItem) arrayList.get(0)).id);
                OperationCollageView view = this.collageView;
                // The selected cell also gets the picked picture directly, cropped at that cell's
                // own size, so it changes without waiting for the full reload.
                if (view != null && view.getSelectedLayout() != null
                        && this.collageView.getSelectedLayout().getSelectedImageLayout() != null) {
                    CollageImageView selectedImageView = this.collageView.getSelectedLayout().getSelectedImageLayout();
                    if (withAppendedId != null && selectedImageView != null) {
                        AsyncBitmapCropExecute.asyncBitmapCrop(this, withAppendedId, selectedImageView.getImageSize(), bitmap -> {
                            // The picked picture replaces the cell's picture and source.
                            if (bitmap != null) {
                                selectedImageView.setOriImageUri(withAppendedId);
                                selectedImageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
                // Replacing a picture leaves the user in cell edit mode.
                enterEditMode();
            }
        }
        if (requestCode == 2001 && resultCode == -1 && intent != null) {
            ArrayList arrayList2 = intent.getParcelableArrayListExtra("images");
            if (((SelectedItem) arrayList2.get(0)).id != 0L) {
                // The progress dialog is shown before decoding and is left for CollageSubscriber
                // to handle. The decode size uses the current image count, because this photo is
                // not added to imageUris.
                showProgress();
                Uri withAppendedId2 = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ((SelectedItem) arrayList2.get(0)).id);
                int total = this.totalImageSize;
                int size = this.imageUris.size();
                AsyncBitmapCropExecute.asyncBitmapCrop(this, withAppendedId2, size >= 4 ? total / size / 3 : total / size / 5, new CollageSubscriber(this));
            }
        }
    }

    /**
     * Checked in priority order: an open share sheet is closed first. Then, when canExit is true,
     * an open sticker panel is closed, or else drawings are reset and the activity finishes. When
     * canExit is false, an open sticker panel is closed, or else the discard dialog asks before
     * leaving.
     */
    @Override
    public final void onBackPressed() {
        Fragment fragment = this.dialogFragment;
        if (fragment != null && fragment.isAdded()) {
            BottomSheetHost bottomSheetHost = this.dialogFragment;
            if (bottomSheetHost.isAdded()) {
                bottomSheetHost.close();
            }
        } else if (this.canExit) {
            if (stickerPanel != null) {
                hideStickerPanel();
            } else {
                collageView.resetDrawings();
                finish();
            }
        } else if (stickerPanel != null) {
            hideStickerPanel();
        } else {
            showDiscardDialog();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_template_collage);
        this.activityInstance = this;
        Intent intent = getIntent();
        if ((this.uriStrings = intent.getStringArrayListExtra("COLLAGE_URIS")) != null) {
            this.imageUris = new ArrayList<>();
            ArrayList uriStrings = this.uriStrings;
            if (uriStrings != null && uriStrings.size() > 0) {
                for (int i = 0; i < this.uriStrings.size(); i++) {
                    this.imageUris.add(Uri.parse((String) this.uriStrings.get(i)));
                }
                intent.getIntExtra("COLLAGE_IMAGE_SIZE", 1);
                // The decode budget is fixed here; onStart and onActivityResult divide it by the
                // image count.
                this.totalImageSize = 2000;
                int bottomOffset;
                // Wide screens reserve more space below the collage. A screen over 500 dp wide
                // leaves 90 dp, others 50 dp. On a screen that is not small, the height is then
                // screen height minus 190 dp minus that offset.
                if (DensityUtil.screenWidthDp(this) > 500) {
                    bottomOffset = DensityUtil.dpToPx(this, 90.0F);
                } else {
                    bottomOffset = DensityUtil.dpToPx(AppConfigg.instance, 50.0F);
                }
                this.collageWidth = getResources().getDisplayMetrics().widthPixels;
                if (ImageUtils.isSmallScreen()) {
                    this.collageHeight = DensityUtil.screenHeight(AppConfigg.instance) - DensityUtil.dpToPx(AppConfigg.instance, 153.0F) - bottomOffset;
                } else {
                    this.collageHeight = DensityUtil.screenHeight(AppConfigg.instance) - DensityUtil.dpToPx(AppConfigg.instance, 190.0F) - bottomOffset;
                }
                int width = this.collageWidth;
                int height = this.collageHeight;
                // ScreenScale keeps these sizes in static fields, so they are written here and
                // again on every onStart with this activity's values.
                ScreenScale.maxDisplayWidth = width;
                ScreenScale.scopeSize = height;
                RelativeLayout editLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
                this.collageView = (OperationCollageView) this.findViewById(R.id.collage_operation);
                this.seekBarLayout = (LinearLayout) this.findViewById(R.id.text_id);
                this.seekBar = (SeekBar) this.findViewById(R.id.text_opacity);
                CardView cardView = (CardView) this.findViewById(R.id.tool_menu);
                // The same SeekBarChangeHandler class serves three sliders, told apart by variant
                // 1, 2 and 3.
                seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 1));
                this.seekBarContainer = (FrameLayout) findViewById(R.id.content_layout);
                this.bottomSheetContainer = (FrameLayout) findViewById(R.id.sticker_menu);
                this.collageView.setSelectedEditListener(new CollageActionListener(this, 16));
                this.collageView.setCollageLoadingListener(new CollageOperationListener(this));
                this.collageView.setTouchView(this);
                RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.toor_layout);
                this.overlayLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
                this.templateRecycler = (RecyclerView) findViewById(R.id.icon_list_view);
                this.imageRecycler = (HRecycler) findViewById(R.id.bottom_tool_mode);
                this.optionRecycler = (HRecycler) findViewById(R.id.gb_option);
                this.secondaryRecycler = (HRecycler) findViewById(R.id.bg_items);
                this.styleRecycler = (HRecycler) findViewById(R.id.color_items);
                this.bottomNavigation = (BottomNavigationView) this.findViewById(R.id.categories_main_bottom_collage);
                this.templateTitle = (TextView) this.findViewById(R.id.catgoery_name);
                RelativeLayout toolbar = this.editToolbar = (RelativeLayout) this.findViewById(R.id.edit_action_bar);
                // Close and apply on the edit toolbar share one listener object.
                ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this, 1);
                toolbar.findViewById(R.id.img_edit_close).setOnClickListener(toolbarClickListener);
                this.editToolbar.findViewById(R.id.img_edit_apply).setOnClickListener(toolbarClickListener);
                this.bottomBar = (LinearLayout) findViewById(R.id.linear_bottom_categories_container);
                this.titleText = (TextView) findViewById(R.id.current_editor_title);
                this.optionContainer = (LinearLayout) findViewById(R.id.bg_option_header);
                this.toolbarLayout = (RelativeLayout) findViewById(R.id.header_layout);
                TextView textView = (TextView) findViewById(R.id.save_item);
                ((ImageView) findViewById(R.id.cancel_item)).setOnClickListener(new ActivityClickListener(this, 0));
                textView.setOnClickListener(new ActivityClickListener(this, 1));
                this.bottomNavigation.setOnNavigationItemSelectedListener(new CollageBottomNavListener(this));
                // Preselects the tools tab in the bottom navigation.
                this.bottomNavigation.setSelectedItemId(R.id.bottom_tools);
                this.sliderPanel = (LinearLayout) this.findViewById(R.id.brush_id);
                this.extraPanel = (LinearLayout) this.findViewById(R.id.linear_view_opacity);
                (this.gapSeekBar = (SeekBar) findViewById(R.id.brush_opacity)).setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 2));
                (this.sizeSeekBar = (SeekBar) findViewById(R.id.brush_size)).setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 3));
                (this.redoButton = (ImageView) findViewById(R.id.redo)).setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon2.cmd_redo, R.color.grey600));
                this.redoButton.setOnClickListener(new ActivityClickListener(this, 2));
                (this.undoButton = (ImageView) findViewById(R.id.undo)).setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon2.cmd_undo, R.color.grey600));
                this.undoButton.setOnClickListener(new ActivityClickListener(this, 3));
            }
        }
        // A saved state overrides the intent's URI list and the template index. templateRestored
        // stops onStart from choosing a template from the image count again.
        if (bundle != null) {
            this.imageUris = bundle.getParcelableArrayList("FILE_URI_KEY");
            this.templatePosition = bundle.getInt("TEMPLATE_NO");
            this.templateRestored = true;
        }
        // After recreation the fragment manager brings back the share sheet, but not its listener
        // field, so the listener is set to this activity again.
        BottomSheetHost bottomSheetHost = (BottomSheetHost) getSupportFragmentManager().findFragmentByTag(this.dialogTag);
        this.dialogFragment = bottomSheetHost;
        if (bottomSheetHost != null) {
            bottomSheetHost.listener = this;
        }
        RelativeLayout extraLayout = (RelativeLayout) this.findViewById(R.id.ad_header);
        LinearLayout extraContainer = (LinearLayout) this.findViewById(R.id.adView);
        this.loadingDialog = getLoadingDialog(this, R.string.loading, false);
        this.disposables = new CompositeDisposable();
        // CollageBitmapTask gets this activity and variant 0 and runs as a Single off the main
        // thread.
        CollageBitmapTask collageBitmapTask = new CollageBitmapTask(this, 0);
        // The task runs on the io scheduler. Its subscription is kept in disposables so onDestroy
        // can cancel it. Result and error are both ignored here.
        Disposable observer = Single.fromCallable(collageBitmapTask).subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> { });
        this.disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        this.collageView.releaseResources();
        PuzzleAdapter adapter = this.puzzleAdapter;
        if (adapter != null) {
            adapter.releaseBitmaps();
        }
        FilterView view = this.filterView;
        if (view != null) {
            view.releaseBitmap();
        }
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        Picasso.get().cancelRequest(this.picassoTarget);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.firstLoad && this.imageUris != null) {
            refreshCollage();
            this.firstLoad = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelableArrayList("FILE_URI_KEY", this.imageUris);
        bundle.putInt("TEMPLATE_NO", this.templatePosition);
    }

    @Override
    public final void onStart() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        int value = this.collageWidth;
        int value1 = this.collageHeight;
        ScreenScale.maxDisplayWidth = value;
        ScreenScale.scopeSize = value1;
        if (this.firstLoad) {
            ArrayList templates = ExtraJsonModelLoader.get(getApplication()).templates;
            if (!this.templateRestored) {
                // Without a restored state the starting template is chosen from how many images
                // were picked.
                this.templatePosition = ExtraJsonModelLoader.get(getApplication()).indexForImageCount(this.imageUris.size());
            }
            this.puzzleLayouts = new ArrayList<>();
            for (TemplateInfo template : (ArrayList<TemplateInfo>) templates) {
                // Each template is parsed with its own LayoutLoader, with the small-screen setting
                // deciding between 55 and 90, and the parsed layout is kept for the template list.
                LayoutLoader layoutLoader = new LayoutLoader(getApplication(), ImageUtils.isSmallScreen() ? 55 : 90);
                LayoutJsonParser.parse(template.json, layoutLoader);
                this.puzzleLayouts.add((CollageData) layoutLoader.layout);
            }
            PuzzleAdapter adapter = new PuzzleAdapter(this, this.puzzleLayouts);
            this.puzzleAdapter = adapter;
            adapter.selectedPosition = this.templatePosition;
            adapter.notifyDataSetChanged();
            RecyclerView recyclerView = this.templateRecycler;
            // Without the recycler, the method calls super.onStart() and returns before the
            // bitmaps are loaded.
            if (recyclerView == null) {
                super.onStart();
                return;
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            PuzzleAdapter puzzleAdapter = this.puzzleAdapter;
            puzzleAdapter.listener = this;
            this.templateRecycler.setAdapter(puzzleAdapter);
            this.templateRecycler.scrollToPosition(this.templatePosition);
            // Each image is decoded smaller the more images the collage holds
            int total = this.totalImageSize;
            int size = this.imageUris.size();
            int imageSize = size >= 4 ? total / size / 3 : total / size / 5;
            ThreadMultiCropBitmaps bitmapsLoader = new ThreadMultiCropBitmaps(this, this.imageUris, imageSize);
            bitmapsLoader.setOnMultiCropBitmapsListener(new BitmapsLoadedCallback(this));
            bitmapsLoader.execute();
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a list in the secondary recycler. clearOverlays(true) leaves the option list visible
     * so both rows can show together. A new adapter is built on each call, and clicks go to
     * CollageActionListener variant 10.
     */
    public final void showOptionList(ArrayList arrayList) {
        clearOverlays(true);
        this.optionContainer.setVisibility(View.VISIBLE);
        this.secondaryRecycler.setVisibility(View.VISIBLE);
        ItemAdapter iItemAdapter = new ItemAdapter();
        FastAdapter adapter = FastAdapter.with(iItemAdapter);
        this.secondaryRecycler.setAdapter(adapter);
        iItemAdapter.add(arrayList);
        adapter.withSelectable(true);
        SelectExtension selectExtension = adapter.getSelectExtension();
        selectExtension.withSelectWithItemUpdate(true);
        // Selection follows plain clicks only, never long clicks.
        selectExtension.withSelectOnLongClick(false);
        adapter.withOnClickListener(new CollageActionListener(this, 10));
    }

    /**
     * The adapter is kept in imageAdapter, and refreshCollage only sets a background and shadow
     * once imageAdapter is non-null, so this call enables those steps.
     */
    public final void showColorList(ArrayList arrayList) {
        ItemAdapter iItemAdapter = new ItemAdapter();
        FastAdapter adapter = this.imageAdapter = FastAdapter.with(iItemAdapter);
        this.imageRecycler.setAdapter(adapter);
        iItemAdapter.add(arrayList);
        this.imageAdapter.withSelectable(true);
        this.imageAdapter.withOnClickListener(new CollageActionListener(this, 1));
    }

    /**
     * Builds the style row from StyleItemFactory; clicks go to CollageActionListener variant 7.
     * Selection updates redraw the items.
     */
    public final void showStyleList() {
        this.optionContainer.setVisibility(View.VISIBLE);
        ItemAdapter iItemAdapter = new ItemAdapter();
        FastAdapter adapter = FastAdapter.with(iItemAdapter);
        this.styleRecycler.setAdapter(adapter);
        iItemAdapter.add(StyleItemFactory.create(this));
        adapter.withSelectable(true);
        adapter.withSelectWithItemUpdate(true);
        adapter.withOnClickListener(new CollageActionListener(this, 7));
    }

    /**
     * Switches to editing the selected cell. It clears the panels, shows the edit toolbar and the
     * bottom bar, and fills the option row with the eight cell actions in display order; clicks go
     * to CollageActionListener variant 14. canExit becomes false, so back asks before leaving.
     */
    public final void enterEditMode() {
        canExit = false;
        currentMode = 9;
        System.out.println("CollageActivity.editMode   Edit mod2");
        clearOverlays(false);
        setEditLayoutVisible(true);
        animateBottomBar(true);
        titleText.setText("Edit");
        this.optionContainer.setVisibility(View.VISIBLE);
        this.optionRecycler.setVisibility(View.VISIBLE);
        View imageRecycler = this.imageRecycler;
        if (imageRecycler != null) {
            imageRecycler.setVisibility(View.VISIBLE);
        }
        ItemAdapter iItemAdapter = new ItemAdapter();
        FastAdapter adapter = FastAdapter.with(iItemAdapter);
        this.optionRecycler.setAdapter(adapter);
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new ImageTextItem(CollageOptionEnum.BREAK));
        arrayList.add(new ImageTextItem(CollageOptionEnum.REPLACE));
        arrayList.add(new ImageTextItem(CollageOptionEnum.ZOOM_IN));
        arrayList.add(new ImageTextItem(CollageOptionEnum.ZOOM_OUT));
        arrayList.add(new ImageTextItem(CollageOptionEnum.FLIP));
        arrayList.add(new ImageTextItem(CollageOptionEnum.MIRROR));
        arrayList.add(new ImageTextItem(CollageOptionEnum.ROTATE));
        arrayList.add(new ImageTextItem(CollageOptionEnum.CIRCULAR));
        iItemAdapter.add(arrayList);
        adapter.withSelectable(true);
        adapter.withOnClickListener(new CollageActionListener(this, 14));
    }

    /**
     * Hides or removes every panel and overlay so another one can open. keepOptions leaves the
     * option row visible. Any exception is printed and ends the remaining steps, so a failure part
     * way can leave later panels open.
     */
    public final void clearOverlays(boolean keepOptions) {
        try {
            hideStickerPanel();
            this.collageView.setBrushDrawingMode(false);
            View panel = this.sliderPanel;
            if (panel != null && panel.getVisibility() == View.VISIBLE) {
                this.sliderPanel.setVisibility(View.GONE);
            }
            if (this.templateRecycler.getVisibility() == View.VISIBLE) {
                this.templateRecycler.setVisibility(View.GONE);
            }
            if (this.seekBarLayout.getVisibility() == View.VISIBLE) {
                this.seekBarLayout.setVisibility(View.GONE);
            }
            if (this.secondaryRecycler.getVisibility() == View.VISIBLE) {
                this.secondaryRecycler.setVisibility(View.GONE);
            }
            if (this.styleRecycler.getVisibility() == View.VISIBLE) {
                this.styleRecycler.setVisibility(View.GONE);
            }
            if (this.optionContainer.getVisibility() == View.VISIBLE) {
                this.optionContainer.setVisibility(View.GONE);
            }
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
            }
            if (!keepOptions && this.optionRecycler.getVisibility() == View.VISIBLE) {
                this.optionRecycler.setVisibility(View.GONE);
            }
            // Each adjust or filter view gets the slide-out animation, is removed from
            // overlayLayout and is set to null. A null field is what lets onModeSelected create
            // that view again next time.
            if (this.adjustBarsView != null) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                this.adjustBarsView.clearAnimation();
                this.adjustBarsView.setAnimation(loadAnimation);
                this.overlayLayout.removeView(adjustBarsView);
                this.adjustBarsView = null;
            }
            if (this.roundAdjustView != null) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                this.roundAdjustView.clearAnimation();
                this.roundAdjustView.setAnimation(loadAnimation);
                this.overlayLayout.removeView(this.roundAdjustView);
                this.roundAdjustView = null;
            }
            if (filterView != null) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                filterView.clearAnimation();
                filterView.setAnimation(loadAnimation);
                overlayLayout.removeView(this.filterView);
                // The filter view's preview bitmap is released before the field is cleared, so a
                // later view starts without it.
                filterView.releaseBitmap();
                this.filterView = null;
            }
            // The strength bar is hidden last, with its slide animation; hideSeekBarView needs
            // seekBarView to be non-null.
            if (this.seekBarView != null) {
                hideSeekBarView();
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Undoes the filter panel: the template list slides back in, the image row shows again, the
     * option row is hidden, the filter view and strength bar are removed, and the collage drops
     * its selected-layout highlight. filterView calls it when filters are removed.
     */
    public final void restoreTemplateList() {
        if (this.templateRecycler != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
            this.templateRecycler.clearAnimation();
            this.templateRecycler.setAnimation(loadAnimation);
            this.templateRecycler.setVisibility(View.VISIBLE);
        }
        View imageRecycler = this.imageRecycler;
        if (imageRecycler != null) {
            imageRecycler.setVisibility(View.VISIBLE);
        }
        if (this.optionRecycler.getVisibility() == View.VISIBLE) {
            this.optionRecycler.setVisibility(View.GONE);
        }
        if (this.filterView != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
            this.filterView.clearAnimation();
            this.filterView.setAnimation(loadAnimation);
            this.overlayLayout.removeView(this.filterView);
            this.filterView.releaseBitmap();
            this.filterView = null;
        }
        if (this.seekBarView != null) {
            hideSeekBarView();
        }
        this.collageView.hideSelectedLayout();
    }

    /**
     * Rebuilds the collage from the template at templatePosition. The JSON is parsed into a
     * CollageBuilder, the minimum size and style are copied onto the model, and the images are
     * placed. The background and shadow are then set from keepBackground, the current background
     * and shadowChanged. The remaining lines reload the bar animations and replace the sheet
     * callback. Each return below skips those lines.
     */
    public final void refreshCollage() {
        canExit = false;
        // templatePosition must be a valid index into the template list, or get throws.
        TemplateInfo item = (TemplateInfo) ExtraJsonModelLoader.get(getApplication()).templates.get(templatePosition);
        CollageBuilder builder = new CollageBuilder(getApplication());
        LayoutJsonParser.parse(item.json, builder);
        float minSize = builder.minSize;
        CollageData model = builder.model;
        model.minSize = minSize;
        collageView.setPuzzle(model);
        model.style = item.style;
        BackgroundSettings backgroundSettings = model.background;
        collageView.setDrawingCacheEnabled(true);
        collageView.setDrawingCacheQuality(524288);
        collageView.setStickerViewDoubleTapListener(new CollageSelectionListener(this));
        collageView.setImages(this.imageUris);
        // With keepBackground the current background is never replaced; only the shadow is set,
        // off when shadowChanged is true, else from the template.
        if (keepBackground) {
            OperationCollageView view = this.collageView;
            if (view != null && this.imageAdapter != null && view.getcurBackgroundRes() == null) {
                if (backgroundSettings != null && backgroundSettings.isImageBg) {
                    if (this.shadowChanged) {
                        collageView.setShadow(false);
                    } else {
                        collageView.setShadow(model.background.shadowSelected);
                    }
                } else {
                    if (this.shadowChanged) {
                        collageView.setShadow(false);
                        return;
                    }
                    collageView.setShadow(model.background.shadowSelected);
                }
            } else {
                // A background is already set, or imageAdapter is null. With an adapter present,
                // only the shadow is set.
                OperationCollageView view2 = this.collageView;
                if (view2 != null && this.imageAdapter != null) {
                    if (this.shadowChanged) {
                        view2.setShadow(false);
                        return;
                    }
                    view2.setShadow(model.background.shadowSelected);
                }
            }
        } else {
            OperationCollageView view = this.collageView;
            // Without keepBackground, a fresh collage that has no background yet gets a default
            // chosen by the template's background type.
            if (view != null && this.imageAdapter != null && view.getcurBackgroundRes() == null) {
                if (backgroundSettings != null && backgroundSettings.isImageBg) {
                    // A template with an image background gets plain white, on which the shadow
                    // shows. Other templates get the first default background, the blurred photo.
                    collageView.applyBackground(BackgroundRepository.getBackgrounds().get(1));
                    if (this.shadowChanged) {
                        collageView.setShadow(false);
                        return;
                    }
                    collageView.setShadow(model.background.shadowSelected);
                } else {
                    collageView.applyBackground(BackgroundRepository.getBackgrounds().get(0));
                    if (this.shadowChanged) {
                        collageView.setShadow(false);
                        return;
                    }
                    collageView.setShadow(model.background.shadowSelected);
                }
            } else {
                // A background already exists, so it is applied to the new puzzle again before the
                // shadow is set.
                OperationCollageView view2 = this.collageView;
                if (view2 != null && this.imageAdapter != null) {
                    view2.setBackground(view2.getcurBackgroundRes());
                    if (this.shadowChanged) {
                        collageView.setShadow(false);
                        return;
                    }
                    collageView.setShadow(model.background.shadowSelected);
                }
            }
        }
        this.slideUpAnimation = AnimationUtils.loadAnimation(AppConfigg.instance, R.anim.top_up);
        this.slideDownAnimation = AnimationUtils.loadAnimation(AppConfigg.instance, R.anim.bottom_down);
        // The behaviour is looked up on bottomSheetContainer on each rebuild and stored on the
        // collage view, where hideBottomSheet and the sticker mode use it.
        this.collageView.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetContainer);
        if (this.sheetCallback != null) {
            this.collageView.bottomSheetBehavior.removeBottomSheetCallback(this.sheetCallback);
        }
        this.sheetCallback = new SheetCallback(this, 1);
        this.collageView.bottomSheetBehavior.addBottomSheetCallback(this.sheetCallback);
    }

    /**
     * Slides the strength bar down by its own height over 300 ms, then posts AnimationRunnable
     * variant 1 to run when the slide ends. seekBarView must be non-null, and every caller here
     * checks that first.
     */
    public final void hideSeekBarView() {
        Animation hideSeekbar = new TranslateAnimation(0.0f, 0.0f, 0.0f, seekBarView.getHeight());
        hideSeekbar.setDuration(300L);
        seekBarView.startAnimation(hideSeekbar);
        handler.postDelayed(new AnimationRunnable(this, 1), 300L);
    }

    /**
     * Any exception while removing the panel is printed and not rethrown, so callers such as
     * clearOverlays carry on.
     */
    public final void hideStickerPanel() {
        try {
            StickerComponent stickerPanel = this.stickerPanel;
            if (stickerPanel != null) {
                // The sticker panel is removed, released and nulled together. Several back and
                // overlay checks treat a non-null stickerPanel as "panel open".
                bottomSheetContainer.removeView(stickerPanel);
                this.stickerPanel.dispose();
                this.stickerPanel = null;
                bottomSheetContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the panel for a tool mode and records it in currentMode. Modes 3 (templates), 1
     * (adjust bars) and 5 (corner rounding) open only if their panel is not already showing. Modes
     * 10, 2 and 8 rebuild the option row on each call. Mode 7 needs stickerCategories to be
     * loaded, mode 4 toggles the shadow, and mode 6 lists filter categories.
     */
    public final void onModeSelected(int mode) {
        this.currentMode = mode;
        if (mode == 3) {
            if (templateRecycler.getVisibility() == View.GONE) {
                clearOverlays(false);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                templateRecycler.clearAnimation();
                templateRecycler.setAnimation(loadAnimation);
                templateRecycler.setAdapter(this.puzzleAdapter);
                templateRecycler.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
                templateTitle.setText("Templates");
            }
        } else if (mode == 1) {
            if (adjustBarsView == null) {
                clearOverlays(false);
                overlayLayout.setVisibility(View.VISIBLE);
                (this.adjustBarsView = new AdjustBarsView(this)).setAdjustBarProgressListener(new AdjustListener() {
                    @Override
                    public void onRoundProgressChanged(int progress) {
                        // Slider to corner rounding is progress / 200, so 50 gives 0.25; the
                        // initial position below multiplies by 200 to go back.
                        collageView.setLayoutRound(progress / 200.0f);
                    }

                    @Override
                    public void onInProgressChanged(int progress) {
                        // Slider to inner padding is progress * 0.4, so 25 gives 10.0; the initial
                        // position divides the current padding by 0.4.
                        collageView.setpadding(progress * 0.4f);
                    }

                    @Override
                    public void onSizeProgressChanged(int progress) {
                        // The border size is kept, so the bar reopens at the same place.
                        borderSize = progress * 0.4f;
                        collageView.setAllpadding(borderSize);
                    }
                });
                // The sliders start at the collage's current values, converted back to progress
                // with the same factors and truncated to int.
                this.adjustBarsView.setSeekBarInProgress((int) (collageView.getPaddingLayout() / 0.4f));
                this.adjustBarsView.setSeekBarSizeProgress((int) (borderSize / 0.4f));
                this.adjustBarsView.setSeekBarRoundProgress((int) (collageView.getLayoutRound() * 200.0f));
                Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                this.adjustBarsView.clearAnimation();
                this.adjustBarsView.setAnimation(loadAnimation2);
                this.overlayLayout.addView(adjustBarsView);
            }
        } else if (mode == 10) {
            clearOverlays(false);
            this.optionContainer.setVisibility(View.VISIBLE);
            this.optionRecycler.setVisibility(View.VISIBLE);
            // The brush mode also shows the slider panel and the photo editor layer, and selects
            // the first tool so a tool is active straight away.
            this.sliderPanel.setVisibility(View.VISIBLE);
            ItemAdapter iItemAdapter2 = new ItemAdapter();
            FastAdapter adapter = this.toolAdapter = FastAdapter.with(iItemAdapter2);
            this.optionRecycler.setAdapter(adapter);
            iItemAdapter2.add(ItemCatalog.buildToolItems());
            this.toolAdapter.withSelectable(true);
            collageView.photoEditorView.setVisibility(View.VISIBLE);
            FastAdapter tools = this.toolAdapter;
            tools.withOnClickListener(new CollageActionListener(this, 5));
            tools.getSelectExtension().select(0, true);
        } else if (mode == 2) {
            System.out.println("CollageActivity.clickBgView ");
            clearOverlays(false);
            this.optionContainer.setVisibility(View.VISIBLE);
            this.optionRecycler.setVisibility(View.VISIBLE);
            ItemAdapter iItemAdapter2 = new ItemAdapter();
            FastAdapter adapter = FastAdapter.with(iItemAdapter2);
            this.optionRecycler.setAdapter(adapter);
            iItemAdapter2.add(createBackgroundItems());
            adapter.withSelectable(true);
            adapter.withOnClickListener(new CollageActionListener(this, 3));
        } else if (mode == 7) {
            // Stickers open only after stickerCategories has been loaded; until then the tap does
            // nothing.
            if (this.stickerCategories == null) {
                return;
            }
            setEditLayoutVisible(true);
            animateBottomBar(false);
            titleText.setText(HashUtils.titleFor(mode));
            if (stickerPanel == null) {
                clearOverlays(false);
                StickerComponent view = this.stickerPanel = new StickerComponent(this);
                bottomSheetContainer.addView(view);
                // The sheet is not hideable while stickers are open, peeks 150 dp and starts in
                // state 3. hideBottomSheet makes it hideable again before hiding it.
                collageView.bottomSheetBehavior.setHideable(false);
                collageView.bottomSheetBehavior.setPeekHeight(ImageUtils.dpToPx(this, 150));
                collageView.bottomSheetBehavior.setState(3);
                StickerCategoryLoader categories = this.stickerCategories;
                this.stickerPanel.setOnlineStickerResList(categories.stickerItems, categories.categories);
                bottomSheetContainer.setVisibility(View.VISIBLE);
                // Reopens on the last sticker page in pagerItem. Sticker taps go to
                // CollageSubscriber, and the back button to ToolbarClickListener variant 0.
                this.stickerPanel.setPagerItem(this.pagerItem);
                this.stickerPanel.OnStickerItemClickListener(new CollageSubscriber(this));
                this.stickerPanel.setBackClickListener(new ToolbarClickListener(this, 0));
            }
        } else if (mode == 5) {
            if (roundAdjustView == null) {
                clearOverlays(false);
                (roundAdjustView = new RoundAdjustView(this)).setAdjustBarProgressListener(new CollageActionListener(this, 2));
                // The rounding slider starts at the current corner rounding times 200, the same
                // scale as in mode 1.
                roundAdjustView.setSeekRoundBarProgress((int) (collageView.getLayoutRound() * 200.0f));
                Animation loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                roundAdjustView.clearAnimation();
                roundAdjustView.setAnimation(loadAnimation2);
                overlayLayout.addView(this.roundAdjustView);
            }
        } else if (mode == 8) {
            clearOverlays(false);
            this.optionContainer.setVisibility(View.VISIBLE);
            this.optionRecycler.setVisibility(View.VISIBLE);
            ItemAdapter iItemAdapter2 = new ItemAdapter();
            FastAdapter adapter = this.toolAdapter = FastAdapter.with(iItemAdapter2);
            this.optionRecycler.setAdapter(adapter);
            iItemAdapter2.add(SampleListFactory.createSampleList());
            this.toolAdapter.withSelectable(true);
            this.toolAdapter.withOnClickListener(new CollageActionListener(this, 4));
        } else if (mode == 4) {
            clearOverlays(false);
            OperationCollageView view = collageView;
            // Flips the shadow and sets shadowChanged. Later template changes in refreshCollage
            // then turn the shadow off instead of taking the template's setting.
            view.setShadow(!view.shadow);
            shadowChanged = true;
        } else if (mode == 6) {
            // Unlike the other modes this one does not call clearOverlays; it shows the category
            // list over whatever is open.
            filterPreviewShown = true;
            overlayLayout.setVisibility(View.VISIBLE);
            templateRecycler.setVisibility(View.VISIBLE);
            ItemAdapter iItemAdapter2 = new ItemAdapter();
            FastAdapter adapter = FastAdapter.with(iItemAdapter2);
            this.templateRecycler.setAdapter(adapter);
            this.templateRecycler.scrollToPosition(0);
            // The category previews use the collage's drawing cache, which refreshCollage enabled.
            // The same bitmap is handed to the filter panel when a category is tapped.
            Bitmap drawingCache = collageView.getDrawingCache();
            iItemAdapter2.add(AssetsData.getAllFilters(AppConfigg.instance, drawingCache));
            adapter.withSelectable(true);
            adapter.withSelectWithItemUpdate(true);
            // A category opens the filter panel with that category's filters on the collage picture.
            adapter.withOnClickListener((v, fastAdapter, item, position) -> {
                showFilterPanel(drawingCache, AssetsData.getFilters(this, ((OverlayAdapter) item).getLayouttype()));
                return true;
            });
        }
    }
}
