/*
 * Builds and edits a photo collage from a list of picture URIs passed in the launching intent.
 * onCreate reads the extras, sizes the drawing area and wires every view and listener. On the
 * first start, onStart parses all template layouts into thumbnail models, and the first onResume
 * then builds the chosen template through applyPuzzle. The bottom menu goes through
 * onMenuSelected, where most branches first call hideAllPanels so that only one tool panel shows
 * at a time. Many public fields act as shared state that the listener classes read and write;
 * those classes are built with this activity and a numeric selector. Filter work runs
 * asynchronously between showLoading and hideLoading.
 */
package selfie.photo.editor.photoeditor.collagemaker.activities;

import app.editor.listeners.BottomSheetCallback;
import app.editor.listeners.DialogActionListener;

import app.dialogs.DialogNoClickListener;

import app.collage.callbacks.ThumbnailTask;
import app.collage.callbacks.SeekBarListener;
import app.collage.callbacks.CollageResultHandler;
import app.collage.callbacks.CollageClickListener;
import app.collage.callbacks.ActivityBitmapTarget;
import app.collage.callbacks.StickerSelectListener;
import app.collage.callbacks.BottomNavListener;
import app.collage.callbacks.CollageViewCallback;
import app.collage.callbacks.BaseActivity;
import app.collage.callbacks.LayoutLoadCallback;
import app.collage.callbacks.DialogButtonListener;
import app.collage.callbacks.DismissClickListener;
import app.collage.callbacks.CollageFramesCallbacks;
import app.collage.callbacks.PanelSlideRunnable;
import app.collage.callbacks.CollageFramesClickListener;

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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imaging.SampleListFactory;
import app.imaging.DensityUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.squareup.picasso.Picasso;

import items.StyleItemFactory;
import app.editor.ItemCatalog;
import app.editor.LayoutJsonParser;

import app.share.ActionCallbacks;
import app.share.BottomSheetHost;
import app.share.ShareFragment;

import base.BaseAppActivity;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import app.filter.ui.RoundAdjustView;
import app.filter.ui.FilterView;
import app.filter.ui.AdjustBarsView;
import app.filter.ui.SeekBarView;

import app.collage.adapters.FilterItem;
import app.collage.adapters.CategoryItem;
import app.collage.adapters.OnItemSelectListener;
import app.collage.adapters.PuzzleAdapter;

import models.ImageSettings;
import app.layout.LayoutConfig;
import app.layout.curve.CollageImageView;
import app.helpers.ImageHelper;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.AsyncGpuFliterUtil;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterFactory;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import app.apply.ApplyCallback;
import app.util.ImageUtils;
import selfie.photo.editor.photoeditor.collagemaker.collage.gallery.SelectedItem;
import app.drawable.ImageTextItem;
import app.drawable.ScreenScale;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import app.bitmaps.StickerCategoryLoader;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.menu.MenuTitles;
import app.filter.ui.AdjustListener;
import app.shadow.BackgroundSettings;
import app.shadow.CollageBuilder;
import app.shadow.CollageData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;
import selfie.photo.editor.photoeditor.collagemaker.collage.utils.AssetsData;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;
import selfie.photo.editor.photoeditor.collagemaker.adapter.OverlayAdapter;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.proapp.InAppActivity;
import selfie.photo.editor.photoeditor.collagemaker.utils.HRecycler;

/**
 * Serves as the collage editor screen and as the listener for several of its own parts: the
 * template strip reports picks through onItemSelected, the share sheet reports content and dismiss
 * events, and the collage view reports touches. The many public fields let the listener classes in
 * other packages reach views and settings directly.
 */
public class CollageFramesActivity extends BaseAppActivity implements OnItemSelectListener, BottomSheetHost.ContentListener, BottomSheetHost.DismissListener, OperationCollageView.TouchListener {
    public Animation showAnimation;
    public Animation hideAnimation;

    /**
     * Fragment tag for the share bottom sheet, so onCreate can find the sheet again after the
     * activity is recreated and reattach itself as its listener.
     */
    public final String processTag = "CollageFramesActivity_process";
    public RelativeLayout filterContainer;
    public BottomSheetHost bottomSheetHost;
    public OperationCollageView collageView;
    public LinearLayout shapePanel;
    /**
     * Raw string extras from the intent; onCreate parses each one with Uri.parse into imageUris,
     * which is the list the rest of the class uses.
     */
    public ArrayList collageUris;
    /**
     * The picture URIs in collage order, saved in onSaveInstanceState and restored in onCreate.
     * Their count drives the default template index and the thumbnail size.
     */
    public ArrayList imageUris;
    public String imagePath = "";
    public String layoutPath = "";
    public ImageView undoButton, redoButton;
    public RoundAdjustView roundAdjustView;
    public AdjustBarsView adjustBarsView;
    public HRecycler editRecycler;
    public HRecycler toolRecycler;
    public HRecycler frameRecycler;
    /**
     * Set to 2000 in onCreate and used as the base for thumbnail sizes, which are this value
     * divided by the image count and then by 3 or 5.
     */
    public int maxImageSize;
    public boolean isPendingSave;
    public boolean isPendingLoad;
    public FastAdapter frameAdapter;
    public BottomNavigationView bottomNav;
    public LinearLayout secondaryPanel;
    public FastAdapter fastAdapter;
    public LayoutConfig layoutConfig;
    public Dialog loadingDialog;
    /**
     * Main-thread handler that delays the seek bar slide runnables.
     */
    public final Handler handler = new Handler();
    public FilterView filterView;
    public SeekBarView seekBarView;
    public StickerComponent pagerView;
    public LinearLayout itemsPanel;
    public TextView titleText;
    /**
     * True until the first onResume has called applyPuzzle; onStart also checks it to build the
     * template thumbnails only once.
     */
    public boolean isFirstLaunch = true;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public SeekBar brushSizeBar, brushAlphaBar;
    public int brushSize = 25;
    public int brushHardness = 25;
    public int brushSpread = 25;
    public int brushAlpha = 255;
    public int brushFlow = 255;
    public int brushOpacity = 255;
    public int currentMenu;
    /**
     * Becomes true once the shadow menu item is used. From then on applyPuzzle turns the shadow
     * off instead of using the template's shadowSelected value.
     */
    public boolean shadowDisabled = false;
    /**
     * Index of the current template in the shared layouts list, saved across recreation and used
     * to select and scroll the template strip.
     */
    public int templateNo = 0;
    public RelativeLayout mainPanel;
    public int viewWidth;
    public int viewHeight;
    public int imageNumber = -1;
    public boolean hasLayout = false;
    public ArrayList layoutItems;
    public RelativeLayout bottomPanel;
    public PuzzleAdapter puzzleAdapter;
    public RecyclerView thumbRecycler;
    public HRecycler rowRecycler;
    public int pagerItem = 0;
    public LinearLayout toolPanel;
    public LinearLayout brushPanel;
    public StickerCategoryLoader stickerLoader;
    public CompositeDisposable taskSubscriber;
    public boolean hasMissingImage = false;
    public FrameLayout frameContainer;
    public FrameLayout pagerContainer;
    public LinearLayout optionsPanel;
    /**
     * Size setting from the adjust bars, kept between openings so the size bar reopens at the same
     * place; the bar shows it as sizeScale / 0.4.
     */
    public float sizeScale = 3f;
    public boolean isEditingMode = false;
    public static final int DEFAULT_MODE = 0;
    public boolean isCapturing;
    public CollageFramesActivity activityRef;
    public boolean isPendingReset = false;
    public ArrayList itemList;
    public ImageSettings imageSettings;
    /**
     * Picasso target tied to this activity; onDestroy cancels its request so no load finishes into
     * a destroyed screen.
     */
    public final ActivityBitmapTarget picassoTarget = new ActivityBitmapTarget(this);
    /**
     * Guards applyPuzzle so that the bottom sheet callback is registered only once, even though
     * applyPuzzle runs on every template change.
     */
    private boolean sheetCallbackAdded;

    /**
     * Creates the filter strength bar lazily, so repeated filter picks reuse one bar. It starts
     * invisible inside frameContainer, and a PanelSlideRunnable with selector 1 is posted 10 ms
     * later; hideSeekBarView posts the same runnable class with selector 0.
     */
    public static void initSeekBarView(CollageFramesActivity activity) {
        if (activity.seekBarView == null) {
            activity.seekBarView = new SeekBarView(activity);
            activity.seekBarView.setVisibility(View.INVISIBLE);
            activity.frameContainer.addView(activity.seekBarView);
            activity.handler.postDelayed(new PanelSlideRunnable(activity, 1), 10L);
            activity.seekBarView.setOnProgressChangeListener(new SeekBarListener(activity, 0));
        }
    }

    /**
     * Starts the load of one collage slot's original picture at the given index. A null list or an
     * index past the end closes the loading dialog, which makes it the exit of the per-index walk.
     * Each load is handed to a LayoutLoadCallback that carries the list, index and settings. A
     * null entry starts no load.
     */
    public static void loadCollageImage(final CollageFramesActivity activity, final ArrayList items,
                                        final int index, final ImageSettings settings) {
        if (items == null || index >= items.size()) {
            activity.hideLoading();
            return;
        }

        final CollageImageView imageLayout = (CollageImageView) items.get(index);
        if (imageLayout != null) {
            ImageHelper.loadImage(activity, imageLayout.getOriImageUri(),
                    imageLayout.getImageSize(), new LayoutLoadCallback(activity, items, index, settings, imageLayout, 1));
        }
    }

    /**
     * Closes the sticker sheet only when it is showing in one of the three visible states. The
     * behavior has to be made hideable first, because the sticker menu turns hideable off and
     * BottomSheetBehavior does not honor STATE_HIDDEN while it is off. The pager is then removed,
     * and the sticker icons are cleared and redrawn.
     */
    public static void resetEditor(CollageFramesActivity activity) {
        BottomSheetBehavior behavior = activity.collageView.bottomSheetBehavior;
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                behavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setHideable(true);
            activity.collageView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activity.removePagerView();
            OperationCollageView view = activity.collageView;
            view.stickerView.getIcons().clear();
            view.stickerView.invalidate();
            view.iconsShown = false;
        }
    }

    /**
     * Uses showAnimation and hideAnimation, which applyPuzzle loads, so applyPuzzle must have run
     * before this is called. Hiding uses GONE, so the options panel gives up its layout space.
     */
    public final void setOptionsVisible(boolean visible) {
        if (visible) {
            optionsPanel.startAnimation(showAnimation);
            optionsPanel.setVisibility(View.VISIBLE);
        } else {
            optionsPanel.startAnimation(hideAnimation);
            optionsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dialog_premium layout as a non-cancelable dialog, so only its two buttons can
     * close it. "Yes" opens InAppActivity and dismisses the dialog; "No" is handled by a
     * DismissClickListener.
     */
    public final void showCancelDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_dialogbg));
        dialog.setContentView(R.layout.dialog_premium);

        TextView submitBtn = (TextView) dialog.findViewById(R.id.btn_yes);
        TextView cancleBtn = (TextView) dialog.findViewById(R.id.btn_no);

        submitBtn.setOnClickListener(v -> {
            startActivity(new Intent(this, InAppActivity.class));
            dialog.dismiss();
        });

        cancleBtn.setOnClickListener(new DismissClickListener(dialog, 1));

        dialog.show();
    }

    public final void showSaveConfirm() {
        // One slot with a null source URI is enough to set hasMissingImage, and the loop stops
        // there; the positive button's DialogActionListener then runs the save.
        for (CollageImageView imageLayout : (ArrayList<CollageImageView>) collageView.getPuzzle().imageLayouts) {
            if (imageLayout.getOriImageUri() == null) {
                hasMissingImage = true;
                break;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("Save")
                .setMessage("Are you sure you want to save this file?")
                .setPositiveButton("Yes", new DialogActionListener(this, 2))
                .setNeutralButton("No", new DialogButtonListener(1))
                .setCancelable(true)
                .show();
    }

    /**
     * Opens a filter strip for one image, previewing filters on the given bitmap and then
     * preselecting the filter the image already has. Because applyFilterToLayouts is called with
     * applyToAll false, only the selected image of the selected layout is changed.
     */
    public final void showFilterView(Bitmap bitmap, CollageImageView imageLayout) {
        filterView = new FilterView(this, bitmap);
        // A picked filter is applied at full strength to the selected image; "None" (position 0)
        // closes the strength bar, any other filter opens it.
        filterView.setmListener((item, count, position) -> {
            GPUFilterType type = ((GPUFilterRes) (Object) item).getFilterType();
            imageSettings = new ImageSettings(type);
            showLoading();
            applyFilterToLayouts(100, null, 0, false, type);
            if (position == 0) {
                if (seekBarView != null) hideSeekBarView();
            } else {
                initSeekBarView(this);
            }
        });
        filterContainer.addView(filterView);
        filterView.selectFilter(imageLayout.getGpuFilterType());
    }

    @Override
    public final void onItemSelected(int position) {
        // Stores the pick as templateNo so it survives recreation. It then fetches that
        // LayoutConfig from the shared layouts list, moves the strip's highlight and rebuilds the
        // whole collage with applyPuzzle.
        templateNo = position;
        layoutConfig = (LayoutConfig) DialogNoClickListener.getInstance(getApplication()).layouts.get(position);
        puzzleAdapter.selectedPosition = position;
        puzzleAdapter.notifyDataSetChanged();
        applyPuzzle();
    }

    public final void clearCollage() {
        collageView.hideSelectedLayout();
    }

    /**
     * Builds a filter group from filterType and applies it either to the selected image or, when
     * applyToAll is set, to each entry of filteredBitmaps in turn. progress runs from 0 to 100 and
     * becomes the lookup intensity divided by 100: 100 gives 1.0 and 50 gives 0.5. Every filter
     * from the factory is cast to GPUImageLookupFilter, so the factory's group must hold only
     * lookup filters.
     */
    public final void applyFilterToLayouts(int progress, ArrayList filteredBitmaps,
                                           int position, boolean applyToAll, GPUFilterType filterType) {
        GPUImageFilterGroup group = new GPUImageFilterGroup(null);
        for (GPUImageFilter item : ((GPUImageFilterGroup) GPUFilterFactory.createFilterForType(this, filterType)).getFilters()) {
            float normalizedProgress = (progress * 1.0f) / 100.0f;
            ((GPUImageLookupFilter) item).setIntensity(normalizedProgress + 0.0f);
            // addFilter updates the merged list after each add, so the group is kept up to date
            // as it grows.
            group.addFilter(item);
        }

        if (!applyToAll) {
            // Single mode needs a selected layout; the filtered result is written by ApplyCallback
            // once the original picture has loaded at the slot's size.
            CollageImageView currentImage = collageView.getSelectedLayout().getSelectedImageLayout();
            if (currentImage != null) {
                ImageHelper.loadImage(this, currentImage.getOriImageUri(),
                        currentImage.getImageSize(), new ApplyCallback(false, this, currentImage, group));
            }
        } else {
            // The all-images mode walks the list one index per call: each loaded image is
            // filtered, then the next index follows. Going past the end is the exit, and it hides
            // the loading dialog.
            if (filteredBitmaps == null || position >= filteredBitmaps.size()) {
                hideLoading();
                return;
            }
            // Each step filters the original picture loaded from the slot's URI, not the bitmap on
            // screen, so applying a second filter replaces the first rather than stacking on it.
            // The recursive call rebuilds the group, so every image gets the same type and
            // strength.
            CollageImageView imageLayout = (CollageImageView) filteredBitmaps.get(position);
            if (imageLayout != null) {
                ImageHelper.loadImage(this, imageLayout.getOriImageUri(),
                        imageLayout.getImageSize(), bitmap -> {
                            // A failed load leaves that image as it was, but the chain still moves
                            // to the next index, so one bad picture does not stop the rest.
                            if (bitmap != null) {
                                imageLayout.setImageBitmap(AsyncGpuFliterUtil.filter(bitmap, group));
                            }
                            applyFilterToLayouts(progress, filteredBitmaps, position + 1, applyToAll, filterType);
                        });
            }
        }
    }

    /**
     * The positive button hands the exit to CollageFramesCallbacks with selector 0; the negative
     * one only dismisses the dialog.
     */
    public final void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title(getText(R.string.exit))
                .content(getText(R.string.exit_message))
                .positiveText(getText(R.string.exit))
                .onPositive(new CollageFramesCallbacks(this, 0))
                .negativeText(getText(R.string.cancel))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Does nothing while a filter strip is already open, so repeated category taps do not stack
     * strips. The "None" entry is inserted into the caller's list at index 0, which is why the
     * listener treats position 0 as no filter and closes the strength bar.
     */
    public final void showFilters(Bitmap bitmap, ArrayList filters) {
        if (filterView == null) {
            hideAllPanels(false);
            thumbRecycler.setVisibility(View.GONE);
            filterContainer.setVisibility(View.VISIBLE);

            filters.add(0, AssetsData.initAssetItem(
                    AppConfigg.instance, "Filter0", GPUFilterType.NOFILTER, "None"));

            filterView = new FilterView(this, bitmap, filters);
            // The picked filter goes to every image of the collage, one after another.
            filterView.setmListener((item, count, position) -> {
                GPUFilterType type = ((GPUFilterRes) (Object) item).getFilterType();
                imageSettings = new ImageSettings(type);
                showLoading();
                applyFilterToLayouts(100, collageView.getPuzzle().imageLayouts, 0, true, type);
                if (position == 0) {
                    if (seekBarView != null) hideSeekBarView();
                } else {
                    initSeekBarView(this);
                }
            });
            // Removing all filters goes back to the template strip through restoreLayout.
            filterView.setRemoveFiltersListener(this::restoreLayout);

            filterContainer.addView(filterView);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2000 comes back from the picker with a picture for the selected slot. -1 is
        // Activity.RESULT_OK, and only the first picked item is used; an id of 0 is ignored.
        if (requestCode == 2000 &&
                resultCode == -1 && data != null) {

            ArrayList images = data.getParcelableArrayListExtra("images");
            if (((SelectedItem) images.get(0)).id != 0L) {
                // The new URI is appended to imageUris, so the template thumbnails are rebuilt
                // from the longer list.
                imageUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ((SelectedItem) images.get(0)).id));
                // Thumbnail edge in pixels, using integer division: with 2 images it is 2000 / 2 /
                // 5 = 200, and with 4 images it is 2000 / 4 / 3 = 166.
                int size = maxImageSize;
                int gridSize;
                if (imageUris.size() >= 4) {
                    gridSize = imageUris.size();
                    gridSize = size / gridSize / 3;
                } else {
                    gridSize = imageUris.size();
                    gridSize = size / gridSize / 5;
                }
                ImageHelper.loadThumbnails(this, imageUris, gridSize, puzzleAdapter);
                puzzleAdapter.notifyDataSetChanged();

                final Uri _image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ((SelectedItem) images.get(0)).id);

                // Each link of the chain is null-checked, because the picker can return while no
                // slot is selected.
                if (collageView != null && collageView.getSelectedLayout() != null &&
                        collageView.getSelectedLayout().getSelectedImageLayout() != null) {
                    CollageImageView imageItem = collageView.getSelectedLayout().getSelectedImageLayout();
                    if (_image != null && imageItem != null) {
                        // The picked picture replaces the slot's picture and source.
                        ImageHelper.loadImage(this, _image, imageItem.getImageSize(), bitmap -> {
                            if (bitmap != null) {
                                imageItem.setOriImageUri(_image);
                                imageItem.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
                // Ends by showing the per-image edit menu for the slot that was just replaced.
                showEditMenu();
            }

        }
        // Request 2001 loads the picked picture at the same thumbnail-derived size and gives it to
        // CollageResultHandler; the loading dialog is shown first and stays up until that handler
        // is done with it.
        if (requestCode == 2001 &&
                resultCode == -1 && data != null) {
            ArrayList images = data.getParcelableArrayListExtra("images");
            if (((SelectedItem) images.get(0)).id != 0L) {
                showLoading();
                final Uri _image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ((SelectedItem) images.get(0)).id);

                int paddingLeft = maxImageSize;
                int adjustedSize;
                if (imageUris.size() >= 4) {
                    adjustedSize = imageUris.size();
                    adjustedSize = paddingLeft / adjustedSize / 3;
                } else {
                    adjustedSize = imageUris.size();
                    adjustedSize = paddingLeft / adjustedSize / 5;
                }

                ImageHelper.loadImage(this, _image, adjustedSize,
                        new CollageResultHandler(this));
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // Back is handled in priority order: an open share sheet is closed first, then an open
        // sticker pager, and only after that does the activity exit or ask to.
        if (bottomSheetHost != null && bottomSheetHost.isAdded()) {
            if (bottomSheetHost.isAdded()) {
                bottomSheetHost.close();
            }
            return;
        }
        // In editing mode back drops the brush drawings and finishes without asking; otherwise an
        // exit confirmation is shown.
        if (isEditingMode) {
            if (pagerView != null) {
                removePagerView();
            } else {
                collageView.resetDrawings();
                finish();
            }
        } else {
            if (pagerView != null) {
                removePagerView();
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        int dp90;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_frames);
        final CollageFramesActivity activity = this;
        this.activityRef = this;

        Intent intent = getIntent();
        // All view setup below runs only when COLLAGE_URIS is present and non-empty. Without it
        // the view fields stay null, and onStart returns early when thumbRecycler is null.
        if ((collageUris = intent.getStringArrayListExtra("COLLAGE_URIS")) != null) {
            imageUris = new ArrayList<>();
            if (collageUris != null && collageUris.size() > 0) {
                for (int i = 0; i < collageUris.size(); i++) {
                    imageUris.add(Uri.parse((String) collageUris.get(i)));
                }

                intent.getIntExtra("COLLAGE_IMAGE_SIZE", 1);
                imagePath = intent.getStringExtra("COLLAGE_IMAGE_PATH");

                layoutPath = intent.getStringExtra("COLLAGE_IMAGE_LAYOUT");
                imageNumber = intent.getIntExtra("COLLAGE_IMAGE_NUMBER", -1);
                maxImageSize = 2000;

                // dp90 holds the height reserved for the bottom bar
                if (DensityUtil.screenWidthDp(this) > 500) {
                    dp90 = DensityUtil.dpToPx(this, 90.0f);
                } else {
                    dp90 = DensityUtil.dpToPx(AppConfigg.instance, 50.0f);
                }

                // Example: on a 360 dp wide phone at density 3, dp90 is 150 px; on a 2400 px tall
                // screen that is not small, viewHeight is 2400 - 570 - 150 = 1680 px.
                viewWidth = getResources().getDisplayMetrics().widthPixels;
                if (ImageUtils.isSmallScreen()) {
                    viewHeight = DensityUtil.screenHeight(AppConfigg.instance)
                            - DensityUtil.dpToPx(AppConfigg.instance, 153.0f) - dp90;
                } else {
                    viewHeight = DensityUtil.screenHeight(AppConfigg.instance)
                            - DensityUtil.dpToPx(AppConfigg.instance, 190.0f) - dp90;
                }
                // ScreenScale holds static size limits that the collage code reads; onStart writes
                // the same two values again each time the activity becomes visible.
                ScreenScale.scopeSize = viewWidth;
                ScreenScale.maxDisplayWidth = viewHeight;
                RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
                collageView = findViewById(R.id.collage_view);
                shapePanel = findViewById(R.id.shape_adjust_panel);
                ((SeekBar) findViewById(R.id.shape_alpha_seekbar)).setOnSeekBarChangeListener(new SeekBarListener(this, 1));

                frameContainer = (FrameLayout) findViewById(R.id.frags_container);
                pagerContainer = (FrameLayout) findViewById(R.id.pagers_container);
                // The collage view reports selection edits through CollageFramesCallbacks with
                // selector 16, and load progress through CollageViewCallback.
                collageView.setSelectedEditListener(new CollageFramesCallbacks(activity, 16));
                collageView.setCollageLoadingListener(new CollageViewCallback(activity));
                collageView.setTouchView(activity);
                RelativeLayout bottomUiLayout = (RelativeLayout) findViewById(R.id.layout_img_bottom_ui);
                filterContainer = (RelativeLayout) findViewById(R.id.filter_container);
                thumbRecycler = (RecyclerView) findViewById(R.id.thumb_recycler);
                rowRecycler = (HRecycler) findViewById(R.id.row_recycler);
                editRecycler = (HRecycler) findViewById(R.id.edit_recycler);
                frameRecycler = (HRecycler) findViewById(R.id.frame_recycler);
                toolRecycler = (HRecycler) findViewById(R.id.tool_recycler);
                bottomNav = (BottomNavigationView) findViewById(R.id.bottom_nav);

                bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);

                // A single listener instance serves both the back and done buttons of the bottom
                // panel, so it has to tell them apart by view.
                CollageClickListener boardClickListener =
                        new CollageClickListener(activity, 1);
                bottomPanel.findViewById(R.id.back_btn).setOnClickListener(boardClickListener);
                bottomPanel.findViewById(R.id.done_btn).setOnClickListener(boardClickListener);
                optionsPanel = (LinearLayout) findViewById(R.id.options_panel);
                titleText = (TextView) findViewById(R.id.title_text);
                itemsPanel = (LinearLayout) findViewById(R.id.items_panel);

                // The listener is set before the selection so that selecting the templates item
                // runs BottomNavListener at startup.
                bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));
                bottomNav.setSelectedItemId(R.id.nav_templates);

                mainPanel = (RelativeLayout) findViewById(R.id.main_panel);
                View boardSaveButton = findViewById(R.id.board_save);
                ImageView btn_board = (ImageView) findViewById(R.id.btn_board);
                btn_board.setOnClickListener(new CollageFramesClickListener(activity, 0));
                boardSaveButton.setOnClickListener(new CollageFramesClickListener(activity, 1));
                toolPanel = (LinearLayout) findViewById(R.id.tool_panel);
                secondaryPanel = (LinearLayout) findViewById(R.id.secondary_panel);
                // One local variable is reused for both brush bars; the alpha bar gets selector 2
                // and the size bar selector 3.
                SeekBar seekBar2 = findViewById(R.id.brush_seekbar_2);
                this.brushAlphaBar = seekBar2;
                seekBar2.setOnSeekBarChangeListener(new SeekBarListener(activity, 2));
                seekBar2 = findViewById(R.id.brush_seekbar_3);
                this.brushSizeBar = seekBar2;
                seekBar2.setOnSeekBarChangeListener(new SeekBarListener(activity, 3));
                brushPanel = (LinearLayout) findViewById(R.id.brush_panel);
                redoButton = (ImageView) findViewById(R.id.redo_btn);
                redoButton.setImageDrawable(
                        Icon.getIconWithColor(CommunityMaterial.Icon2.cmd_redo, R.color.grey600));
                redoButton.setOnClickListener(new CollageFramesClickListener(activity, 2));
                undoButton = (ImageView) findViewById(R.id.undo_btn);
                undoButton.setImageDrawable(
                        Icon.getIconWithColor(CommunityMaterial.Icon2.cmd_undo, R.color.grey600));
                undoButton.setOnClickListener(new CollageFramesClickListener(activity, 3));
            }
        }

        // A saved state replaces the intent's URI list and the template index, so pictures changed
        // during the session survive recreation.
        if (savedInstanceState != null) {
            imageUris = savedInstanceState.getParcelableArrayList("FILE_URI_KEY");
            templateNo = savedInstanceState.getInt("TEMPLATE_NO");
        }

        // After a configuration change the share sheet fragment still exists under processTag, but
        // its listener must point at this new activity.
        bottomSheetHost = (BottomSheetHost) getSupportFragmentManager().findFragmentByTag(processTag);
        if (bottomSheetHost != null) {
            bottomSheetHost.listener = this;
        }
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        LinearLayout contentPanel = (LinearLayout) findViewById(R.id.content_panel);
        if (imagePath != null && !imagePath.isEmpty()) {
            final String imagePath = "file:///android_asset/" + this.imagePath;
            collageView.setFrameAssetImage(imagePath);
        }
        // The layout extra is Base64 text. It is decoded to JSON, parsed, and stored as a
        // LayoutConfig of type 2 for applyPuzzle. If parsing fails, the stack trace is printed and
        // config is still assigned with a null jsonObject.
        if (layoutPath != null && !layoutPath.isEmpty()) {
            final CollageFramesActivity context = this.activityRef;
            final String imagePath = this.imagePath;
            final String jsonData = ImageUtils.decodeBase64(layoutPath);
            final int imageId = this.imageNumber;
            final LayoutConfig config = new LayoutConfig();
            config.context = context;
            config.imagePath = imagePath;
            config.imageNumber = imageId;
            config.json = jsonData;

            try {
                config.jsonObject = new JSONObject(config.json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            config.layoutType = 2;

            activity.layoutConfig = config;
        }
        // The loading dialog must exist before any filter or image flow calls showLoading.
        loadingDialog = BaseActivity.getLoadingDialog(this, R.string.loading, false);
        // Holds the background task's subscription so onDestroy can dispose of it.
        taskSubscriber = new CompositeDisposable();
        ThumbnailTask task = new ThumbnailTask(this, 1);
        Observable observable = Observable.fromCallable(task).subscribeOn(Schedulers.io());
        // Both the result and an error are dropped; the task itself stores its loader on the
        // activity.
        Disposable observer = observable.subscribe(result -> { }, error -> { });
        taskSubscriber.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Releases bitmaps held by the collage, the template adapter and an open filter strip
        // before the activity goes away.
        collageView.releaseResources();
        if (puzzleAdapter != null) {
            puzzleAdapter.releaseBitmaps();
        }
        if (filterView != null) {
            filterView.releaseBitmap();
        }
        // Disposing stops delivery from the background thumbnail task if it is still running.
        if (!taskSubscriber.isDisposed()) {
            taskSubscriber.dispose();
        }
        Picasso.get().cancelRequest(picassoTarget);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStart runs before this, so the template models and adapter already exist when the
        // first collage is built; clearing the flag keeps later resumes from rebuilding and
        // discarding edits.
        if (isFirstLaunch && imageUris != null) {
            applyPuzzle();
            isFirstLaunch = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("FILE_URI_KEY", imageUris);
        outState.putInt("TEMPLATE_NO", templateNo);
    }

    @Override
    public final void onStart() {
        // EventBus throws when the object is already registered or has no subscriber methods; both
        // cases are swallowed here, as is the matching case in onStop.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        ScreenScale.scopeSize = viewWidth;
        ScreenScale.maxDisplayWidth = viewHeight;
        // First start only: the default template comes from the number of images, and every
        // LayoutConfig is parsed into its own CollageData model so the strip can draw thumbnails.
        if (isFirstLaunch) {
            ArrayList configs = DialogNoClickListener.getInstance(getApplication()).layouts;
            templateNo = DialogNoClickListener.getInstance(getApplication()).getTemplateIndex(imageUris.size());
            layoutItems = new ArrayList<>();
            for (LayoutConfig config : (ArrayList<LayoutConfig>) configs) {
                CollageBuilder builder = new CollageBuilder(getApplication());
                LayoutJsonParser.parse(config.jsonObject, builder);
                layoutItems.add(builder.model);
            }
            puzzleAdapter = new PuzzleAdapter(this, layoutItems);
            puzzleAdapter.selectedPosition = templateNo;
            puzzleAdapter.notifyDataSetChanged();
            // super.onStart must still run on this early return, because Android requires it of
            // every onStart.
            if (thumbRecycler == null) {
                super.onStart();
                return;
            }
            thumbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            puzzleAdapter.listener = this;
            thumbRecycler.setAdapter(puzzleAdapter);
            thumbRecycler.scrollToPosition(templateNo);
            int limitWidth = maxImageSize;
            int scaledWidth;
            // Same sizing rule as in onActivityResult: 2000 / count / 3 for four or more images,
            // and 2000 / count / 5 otherwise.
            if (imageUris.size() >= 4) {
                scaledWidth = imageUris.size();
                scaledWidth = limitWidth / scaledWidth / 3;
            } else {
                scaledWidth = imageUris.size();
                scaledWidth = limitWidth / scaledWidth / 5;
            }
            ImageHelper.loadThumbnails(this, imageUris, scaledWidth, puzzleAdapter);
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Shows a selectable list in the frame recycler. It passes true to hideAllPanels so the edit
     * recycler stays visible above it. A new adapter is built on each call, so earlier selection
     * is not kept, and clicks go to CollageFramesCallbacks with selector 6.
     */
    public final void showItemList(ArrayList items) {
        hideAllPanels(true);
        itemsPanel.setVisibility(View.VISIBLE);
        frameRecycler.setVisibility(View.VISIBLE);
        ItemAdapter adapter1 = new ItemAdapter();
        FastAdapter itemAdapter = FastAdapter.with(adapter1);
        frameRecycler.setAdapter(itemAdapter);
        adapter1.add(items);
        itemAdapter.withSelectable(true);
        itemAdapter.withSelectWithItemUpdate(true);
        itemAdapter.withSelectOnLongClick(false);
        itemAdapter.withOnClickListener(new CollageFramesCallbacks(this, 6));
    }

    /**
     * Fills the tool recycler with the style items without hiding the other panels first; clicks
     * go to selector 9.
     */
    public final void showToolList() {
        itemsPanel.setVisibility(View.VISIBLE);
        ItemAdapter adapter = new ItemAdapter();
        FastAdapter toolAdapter = FastAdapter.with(adapter);
        toolRecycler.setAdapter(toolAdapter);
        adapter.add(StyleItemFactory.create(this));
        toolAdapter.withSelectable(true);
        toolAdapter.withSelectWithItemUpdate(true);
        toolAdapter.withOnClickListener(new CollageFramesCallbacks(this, 9));
    }

    /**
     * Switches to the per-image edit menu and records menu 9. The order of the eight options sets
     * the positions the click listener with selector 15 receives.
     */
    public final void showEditMenu() {
        isEditingMode = false;
        currentMenu = 9;
        hideAllPanels(false);
        setEditorVisible(true);
        setOptionsVisible(true);
        titleText.setText("Edit");
        itemsPanel.setVisibility(View.VISIBLE);
        editRecycler.setVisibility(View.VISIBLE);

        if (rowRecycler != null) {
            rowRecycler.setVisibility(View.GONE);
        }

        ItemAdapter adapter = new ItemAdapter();
        FastAdapter editAdapter = FastAdapter.with(adapter);
        editRecycler.setAdapter(editAdapter);

        ArrayList items = new ArrayList();
        items.add(new ImageTextItem(CollageOptionEnum.BREAK));
        items.add(new ImageTextItem(CollageOptionEnum.REPLACE));
        items.add(new ImageTextItem(CollageOptionEnum.ZOOM_IN));
        items.add(new ImageTextItem(CollageOptionEnum.ZOOM_OUT));
        items.add(new ImageTextItem(CollageOptionEnum.FLIP));
        items.add(new ImageTextItem(CollageOptionEnum.MIRROR));
        items.add(new ImageTextItem(CollageOptionEnum.ROTATE));
        items.add(new ImageTextItem(CollageOptionEnum.CIRCULAR));
        adapter.add(items);
        editAdapter.withSelectable(true);
        editAdapter.withOnClickListener(new CollageFramesCallbacks(this, 15));
    }

    /**
     * Resets the bottom area to nothing shown: it removes the sticker pager, ends brush mode,
     * hides the static panels and removes the dynamic adjust, round and filter views. Those three
     * fields are set to null so their menus rebuild them next time. Pass true to keep the edit
     * recycler visible. The whole body is in a try block, so an exception part-way leaves the
     * remaining panels as they were.
     */
    public final void hideAllPanels(boolean keepEditRecycler) {
        try {
            removePagerView();
            collageView.setBrushDrawingMode(false);

            if (toolPanel != null && toolPanel.getVisibility() == View.VISIBLE) {
                toolPanel.setVisibility(View.GONE);
            }

            if (brushPanel.getVisibility() == View.VISIBLE) {
                brushPanel.setVisibility(View.GONE);
            }

            if (thumbRecycler.getVisibility() == View.VISIBLE) {
                thumbRecycler.setVisibility(View.GONE);
            }

            if (shapePanel.getVisibility() == View.VISIBLE) {
                shapePanel.setVisibility(View.GONE);
            }

            if (frameRecycler.getVisibility() == View.VISIBLE) {
                frameRecycler.setVisibility(View.GONE);
            }

            if (toolRecycler.getVisibility() == View.VISIBLE) {
                toolRecycler.setVisibility(View.GONE);
            }

            if (itemsPanel.getVisibility() == View.VISIBLE) {
                itemsPanel.setVisibility(View.GONE);
            }

            if (filterContainer.getVisibility() == View.VISIBLE) {
                filterContainer.setVisibility(View.GONE);
            }

            // Only the edit recycler depends on the flag; every other panel is always hidden.
            if (!keepEditRecycler && editRecycler.getVisibility() == View.VISIBLE) {
                editRecycler.setVisibility(View.GONE);
            }

            if (adjustBarsView != null) {
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                adjustBarsView.clearAnimation();
                adjustBarsView.setAnimation(fadeOut);
                filterContainer.removeView(adjustBarsView);
                adjustBarsView = null;
            }

            if (roundAdjustView != null) {
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                roundAdjustView.clearAnimation();
                roundAdjustView.setAnimation(fadeOut);
                filterContainer.removeView(roundAdjustView);
                roundAdjustView = null;
            }

            if (filterView != null) {
                Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
                filterView.clearAnimation();
                filterView.setAnimation(fadeOut);
                filterContainer.removeView(filterView);
                // The filter strip's preview bitmap is released as soon as the strip leaves the
                // screen.
                filterView.releaseBitmap();
                filterView = null;
            }

            if (seekBarView != null) {
                hideSeekBarView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns from filtering to the template strip: it shows the strips, hides the edit menu,
     * removes any filter strip and strength bar, and clears the collage's selection.
     */
    public final void restoreLayout() {
        if (thumbRecycler != null) {
            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
            thumbRecycler.clearAnimation();
            thumbRecycler.setAnimation(fadeIn);
            thumbRecycler.setVisibility(View.VISIBLE);
        }
        if (rowRecycler != null) {
            rowRecycler.setVisibility(View.VISIBLE);
        }
        if (editRecycler.getVisibility() == View.VISIBLE) {
            editRecycler.setVisibility(View.GONE);
        }
        if (filterView != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.out_top_to_bottom);
            filterView.clearAnimation();
            filterView.setAnimation(fadeOut);
            filterContainer.removeView(filterView);
            filterView.releaseBitmap();
            filterView = null;
        }
        if (seekBarView != null) {
            hideSeekBarView();
        }

        collageView.hideSelectedLayout();
    }

    /**
     * Rebuilds the collage from layoutConfig. The JSON is parsed into a fresh CollageBuilder and
     * the parsed minSize is copied onto the model before setPuzzle. The current imageUris fill the
     * slots, and drawing cache is turned on so the filter menu can read the whole collage as a
     * bitmap. layoutConfig must be set, and its jsonObject parsed, before this runs.
     */
    public final void applyPuzzle() {
        isEditingMode = false;
        CollageBuilder builder = new CollageBuilder(getApplication());
        LayoutJsonParser.parse(layoutConfig.jsonObject, builder);
        final float scale = builder.minSize;
        CollageData puzzle = builder.model;
        puzzle.minSize = scale;
        collageView.setPuzzle(puzzle);
        collageView.collageView.setVisibility(View.VISIBLE);
        puzzle.imagePath = layoutConfig.imagePath;
        BackgroundSettings background = puzzle.background;
        collageView.setDrawingCacheEnabled(true);
        collageView.setDrawingCacheQuality(524288);
        collageView.setStickerViewDoubleTapListener(new StickerSelectListener(this));
        collageView.setImages(imageUris);

        // Background and shadow are set only when frameAdapter is non-null. With no current
        // background, a template with an image background gets blank background 4 and any other
        // gets default background 0; an existing background is reapplied. In every branch the
        // shadow follows the template's shadowSelected unless shadowDisabled forces it off.
        if (hasLayout) {
            if (collageView != null &&
                    frameAdapter != null && collageView.getcurBackgroundRes() == null) {
                if (background != null && background.isImageBg) {
                    if (shadowDisabled) {
                        collageView.setShadow(false);
                    } else {
                        collageView.setShadow(puzzle.background.shadowSelected);
                    }
                } else {
                    if (shadowDisabled) {
                        collageView.setShadow(false);
                        return;
                    }
                    collageView.setShadow(puzzle.background.shadowSelected);
                }
            } else if (collageView != null &&
                    frameAdapter != null) {
                if (shadowDisabled) {
                    collageView.setShadow(false);
                    return;
                }
                collageView.setShadow(puzzle.background.shadowSelected);
            }
        } else if (collageView != null &&
                frameAdapter != null && collageView.getcurBackgroundRes() == null) {
            if (background != null && background.isImageBg) {
                collageView.applyBackground((FilterItem) ImageHelper.getBlankBackgrounds().get(4));
                if (shadowDisabled) {
                    collageView.setShadow(false);
                    return;
                }
                collageView.setShadow(puzzle.background.shadowSelected);
            } else {
                collageView.applyBackground((FilterItem) ImageHelper.getDefaultBackgrounds().get(0));
                if (shadowDisabled) {
                    collageView.setShadow(false);
                    return;
                }
                collageView.setShadow(puzzle.background.shadowSelected);
            }
        } else if (collageView != null &&
                frameAdapter != null) {
            collageView.setBackground(collageView.getcurBackgroundRes());
            if (shadowDisabled) {
                collageView.setShadow(false);
                return;
            }
            collageView.setShadow(puzzle.background.shadowSelected);
        }
        // These two animations are the ones setOptionsVisible uses.
        showAnimation = AnimationUtils.loadAnimation(AppConfigg.instance, R.anim.top_up);
        hideAnimation = AnimationUtils.loadAnimation(AppConfigg.instance, R.anim.bottom_down);
        // The sheet behavior is looked up on every rebuild, so the sticker pager always uses the
        // current container. Its callback is added only once.
        collageView.bottomSheetBehavior = BottomSheetBehavior.from(pagerContainer);
        if (!sheetCallbackAdded) {
            collageView.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetCallback(this, 2));
            sheetCallbackAdded = true;
        }
    }

    /**
     * Slides the strength bar down by its own height over 300 ms. The PanelSlideRunnable with
     * selector 0 is posted with the same 300 ms delay so it runs when the slide ends. seekBarView
     * must be non-null, which is why every caller checks it.
     */
    public final void hideSeekBarView() {
        TranslateAnimation slideDown = new TranslateAnimation(0.0f, 0.0f, 0.0f, seekBarView.getHeight());
        slideDown.setDuration(300L);
        seekBarView.startAnimation(slideDown);
        handler.postDelayed(new PanelSlideRunnable(this, 0), 300L);
    }

    /**
     * Does nothing when no pager is shown. Otherwise the pager is disposed of, the field is
     * cleared so the sticker menu builds a new one, and the container is hidden.
     */
    public final void removePagerView() {
        try {
            if (pagerView != null) {
                pagerContainer.removeView(pagerView);
                pagerView.dispose();
                pagerView = null;
                pagerContainer.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the bottom menu items by id and records the id in currentMenu. Ids 3, 1 and 5 act
     * only when their panel is not already open, so a repeated tap leaves it alone. Id 6 replaces
     * the thumb recycler's adapter, which is why id 3 sets puzzleAdapter on it again.
     */
    public final void onMenuSelected(int menuId) {
        currentMenu = menuId;
        if (menuId == 3) {
            if (thumbRecycler.getVisibility() == View.GONE) {
                hideAllPanels(false);
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                thumbRecycler.clearAnimation();
                thumbRecycler.setAnimation(fadeIn);
                thumbRecycler.setAdapter(puzzleAdapter);
                thumbRecycler.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                return;
            }
            return;
        } else if (menuId == 1) {
            // The adjust bars map progress to values as follows: round is progress / 200, so 100
            // gives 0.5, and both paddings are progress * 0.4, so 50 gives 20.
            if (adjustBarsView == null) {
                hideAllPanels(false);
                filterContainer.setVisibility(View.VISIBLE);
                adjustBarsView = new AdjustBarsView(this);
                adjustBarsView.setAdjustBarProgressListener(new AdjustListener() {
                    @Override
                    public void onRoundProgressChanged(int progress) {
                        collageView.setLayoutRound(progress / 200.0f);
                    }

                    @Override
                    public void onInProgressChanged(int progress) {
                        collageView.setpadding(progress * 0.4f);
                    }

                    @Override
                    public void onSizeProgressChanged(int progress) {
                        // The size is kept, so the bar reopens where it was left.
                        sizeScale = progress * 0.4f;
                        collageView.setAllpadding(sizeScale);
                    }
                });
                // The bars open at the inverse of the current values. An inner padding of 20 shows
                // as 50, the default sizeScale of 3 shows as 7 (3 / 0.4 = 7.5, cut to an int), and
                // a round of 0.5 shows as 100.
                int paddingProgress = (int) (collageView.getPaddingLayout() / 0.4f);
                adjustBarsView.setSeekBarInProgress(paddingProgress);
                int sizeProgress = (int) (sizeScale / 0.4f);
                adjustBarsView.setSeekBarSizeProgress(sizeProgress);
                int roundProgress = (int) (collageView.getLayoutRound() * 200.0f);
                adjustBarsView.setSeekBarRoundProgress(roundProgress);
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                adjustBarsView.clearAnimation();
                adjustBarsView.setAnimation(fadeIn);
                filterContainer.addView(adjustBarsView);
            }
            return;
        } else if (menuId == 10) {
            hideAllPanels(false);
            brushPanel.setVisibility(View.VISIBLE);
            itemsPanel.setVisibility(View.VISIBLE);
            editRecycler.setVisibility(View.VISIBLE);
            toolPanel.setVisibility(View.VISIBLE);
            ItemAdapter adapter = new ItemAdapter();
            fastAdapter = FastAdapter.with(adapter);
            editRecycler.setAdapter(fastAdapter);
            adapter.add(ItemCatalog.buildToolItems());
            fastAdapter.withSelectable(true);
            collageView.brushDrawingView.setVisibility(View.VISIBLE);
            fastAdapter.withOnClickListener(new CollageFramesCallbacks(this, 5));
            fastAdapter.getSelectExtension().select(0, true);
        } else if (menuId == 2) {
            hideAllPanels(false);
            itemsPanel.setVisibility(View.VISIBLE);
            editRecycler.setVisibility(View.VISIBLE);
            ItemAdapter adapter = new ItemAdapter();
            FastAdapter categoryAdapter = FastAdapter.with(adapter);
            editRecycler.setAdapter(categoryAdapter);

            // Background categories are shown in this fixed order; the first one cannot be
            // selected, and clicks go to selector 3.
            ArrayList categories = new ArrayList();
            AbstractItem selectedCategory = new CategoryItem(1);
            selectedCategory.withSelectable(false);
            categories.add(selectedCategory);
            categories.add(new CategoryItem(2));
            categories.add(new CategoryItem(3));
            categories.add(new CategoryItem(19));
            categories.add(new CategoryItem(20));
            categories.add(new CategoryItem(24));
            categories.add(new CategoryItem(22));
            categories.add(new CategoryItem(23));
            categories.add(new CategoryItem(21));
            categories.add(new CategoryItem(8));
            categories.add(new CategoryItem(9));
            categories.add(new CategoryItem(10));
            categories.add(new CategoryItem(11));
            categories.add(new CategoryItem(12));
            categories.add(new CategoryItem(13));
            categories.add(new CategoryItem(14));
            categories.add(new CategoryItem(15));
            categories.add(new CategoryItem(16));
            categories.add(new CategoryItem(17));
            categories.add(new CategoryItem(26));
            categories.add(new CategoryItem(18));

            adapter.add(categories);
            categoryAdapter.withSelectable(true);
            categoryAdapter.withOnClickListener(new CollageFramesCallbacks(this, 3));
            return;
        } else if (menuId == 7) {
            // Stickers need stickerLoader, which the background task started in onCreate fills in;
            // until then the tap is ignored.
            if (stickerLoader == null) {
                return;
            }
            setEditorVisible(true);
            setOptionsVisible(false);
            titleText.setText(MenuTitles.titleFor(menuId));

            if (pagerView == null) {
                hideAllPanels(false);
                pagerView = new StickerComponent(this);
                pagerContainer.addView(pagerView);
                // The sheet is made non-hideable with a 150 dp peek and opened expanded;
                // resetEditor turns hideable back on before it hides the sheet.
                collageView.bottomSheetBehavior.setHideable(false);
                int expandedHeight = ImageUtils.dpToPx(this, 150);
                collageView.bottomSheetBehavior.setPeekHeight(expandedHeight);
                collageView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                StickerCategoryLoader loader = stickerLoader;
                pagerView.setOnlineStickerResList(loader.stickerItems, loader.categories);
                pagerContainer.setVisibility(View.VISIBLE);
                pagerView.setPagerItem(pagerItem);
                pagerView.OnStickerItemClickListener(new CollageResultHandler(this));
                pagerView.setBackClickListener(new CollageClickListener(this, 0));
            }
        } else if (menuId == 5) {
            // The round-only panel uses the same progress scale as the adjust bars: corner value *
            // 200.
            if (roundAdjustView == null) {
                hideAllPanels(false);
                roundAdjustView = new RoundAdjustView(this);
                roundAdjustView.setAdjustBarProgressListener(new CollageFramesCallbacks(this, 2));
                int roundProg = (int) (collageView.getLayoutRound() * 200.0f);
                roundAdjustView.setSeekRoundBarProgress(roundProg);
                Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.in_bottom_to_top);
                roundAdjustView.clearAnimation();
                roundAdjustView.setAnimation(fadeInAnim);
                filterContainer.addView(roundAdjustView);
                return;
            }
            return;
        } else if (menuId == 8) {
            hideAllPanels(false);
            itemsPanel.setVisibility(View.VISIBLE);
            editRecycler.setVisibility(View.VISIBLE);
            ItemAdapter adapter = new ItemAdapter();
            fastAdapter = FastAdapter.with(adapter);
            editRecycler.setAdapter(fastAdapter);
            adapter.add(SampleListFactory.createSampleList());
            fastAdapter.withSelectable(true);
            fastAdapter.withOnClickListener(new CollageFramesCallbacks(this, 4));
            return;
        } else if (menuId == 4) {
            hideAllPanels(false);
            // Flips the current shadow and marks it as changed by hand, so later template changes
            // keep it off.
            collageView.setShadow(!collageView.shadow);
            shadowDisabled = true;
            return;
        } else if (menuId == 6) {
            // Reads the collage's drawing cache, which applyPuzzle turned on, as the preview
            // bitmap for every filter category. Picking a category opens showFilters with that
            // category's filters.
            isCapturing = true;
            filterContainer.setVisibility(View.VISIBLE);
            thumbRecycler.setVisibility(View.VISIBLE);

            ItemAdapter adapter = new ItemAdapter();
            FastAdapter fastAdapter = FastAdapter.with(adapter);
            thumbRecycler.setAdapter(fastAdapter);
            thumbRecycler.scrollToPosition(0);

            Bitmap collageBitmap = collageView.getDrawingCache();
            adapter.add(AssetsData.getAllFilters(
                    AppConfigg.instance, collageBitmap));
            fastAdapter.withSelectable(true);
            fastAdapter.withSelectWithItemUpdate(true);
            // A category opens the filter strip with that category's filters on the collage picture.
            fastAdapter.withOnClickListener((v, a, item, position) -> {
                showFilters(collageBitmap, AssetsData.getFilters(this, ((OverlayAdapter) item).getLayouttype()));
                return true;
            });
        }
    }

    /**
     * Passes the saved image URI to the share fragment under both argument keys and hosts it in a
     * full-screen bottom sheet. The host is stored in bottomSheetHost and added under processTag,
     * so back closes it and a recreated activity finds it again.
     */
    public final void showShareDialog(String imageUri) {
        Bundle args = new Bundle();
        args.putString("IMAGE_ID", imageUri);
        args.putString("IMAGE_ID_ORIGINAL", imageUri);
        String title = CollageFramesActivity.this.getString(R.string.share);
        String positiveBtn = CollageFramesActivity.this.getString(R.string.home);

        // BottomSheetHost content must implement ActionCallbacks; the check fails fast with an
        // exception if ShareFragment ever stops doing so.
        boolean implementsInterface = ActionCallbacks.class.isAssignableFrom(ShareFragment.class);
        if (!implementsInterface) {
            throw new IllegalArgumentException("THE SETCONTENT FRAGMENT MUST IMPLEMENT FULLSCREENDIALOGCONTENT INTERFACE");
        }

        BottomSheetHost sheetHost = new BottomSheetHost();

        Bundle builderArgs = new Bundle();
        builderArgs.putString("BUILDER_TITLE", title);
        builderArgs.putString("BUILDER_POSITIVE_BUTTON", positiveBtn);
        builderArgs.putBoolean("BUILDER_FULL_SCREEN", true);
        builderArgs.putInt("BUILDER_EXTRA_ITEMS", 0);
        builderArgs.putBoolean("BUILDER_EXTRA_ANIMATION", true);
        builderArgs.putBoolean("BUILDER_EXTRA_HIDE_TOOLBAR", false);
        sheetHost.setArguments(builderArgs);

        sheetHost.content = Fragment.instantiate(this, ShareFragment.class.getName(), args);
        CollageFramesActivity _this = CollageFramesActivity.this;
        sheetHost.listener = _this;
        _this.bottomSheetHost = sheetHost;

        sheetHost.present(CollageFramesActivity.this.getSupportFragmentManager(), processTag);
    }

    public final void showLoading() {
        loadingDialog.show();
    }

    /**
     * The exit point of the filter and image loading chains, which call it once the last index is
     * past the end.
     */
    public final void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Exactly one of the two bars is visible: the editor bottom panel with the back and done
     * buttons, or the main panel.
     */
    public final void setEditorVisible(boolean visible) {
        if (visible) {
            bottomPanel.setVisibility(View.VISIBLE);
            mainPanel.setVisibility(View.GONE);
            return;
        }
        bottomPanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
    }
}
