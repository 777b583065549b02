package app.collage.callbacks;

import app.drawable.ImageTextItem;

import app.collage.adapters.CategoryItem;
import app.collage.adapters.FilterItem;
import app.collage.adapters.LabelItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import brush.BrushItem;
import brush.MagicBrushItem;

import catalog.ItemFactory;

import app.ui.adapter.ResourceItem;

import events.ProgressEvent;

import app.filter.ui.BarProgressListener;
import app.filter.ui.FilterView;

import fonts.FontItem;

import functions.Completion;
import functions.ValueConsumer;

import imageoptions.ImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import labels.HashUtils;

import app.layout.curve.CollageImageView;

import app.adapter.ViewTypeItem;

import presets.FilterCatalog;
import app.editor.ItemCatalog;
import presets.ShapeCatalog;

import app.shadow.SelectableLayoutView;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import sticker.DrawableSticker2;

import tasks.AsyncTasks;

import tools.ToolItem;

import types.BrushMode;
import types.ImageModel;

import app.util.ImageUtils;

import zoom.ZoomableLayout;

/**
 * One class serves many listener roles; the mode fixed at construction picks the branch in accept
 * and in the item click handler o.
 */
public final class CollageFramesCallbacks implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
        com.mikepenz.fastadapter.listeners.d_2, BarProgressListener, ValueConsumer,
        Completion, CollageView.OnEditStateListener {
    public final int mode;
    public final CollageFramesActivity activity;

    public CollageFramesCallbacks(CollageFramesActivity collageFramesActivity, int i) {
        this.mode = i;
        this.activity = collageFramesActivity;
    }

    @Override
    public final void onProgressChanged(int i) {
        // Progress is divided by 200, so a progress of 100 gives a corner rounding of 0.5.
        this.activity.operationView.setLayoutRound(i / 200.0f);
    }

    @Override
    public final void run() {
        this.activity.progressDialog.dismiss();
    }

    @Override
    public final void accept(Object obj) {
        CollageFramesActivity collageFramesActivity = this.activity;
        switch (this.mode) {
            case 12: {
                ProgressEvent progressEvent = (ProgressEvent) obj;
                collageFramesActivity.progressDialog.show();
                return;
            }
            default: {
                // Any mode other than 12 expects a Bitmap; a null bitmap shows a toast instead of
                // adding a sticker.
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    collageFramesActivity.operationView.stickerView.addSticker(
                            new DrawableSticker(
                                    new BitmapDrawable(collageFramesActivity.getResources(), bitmap)));
                    return;
                } else {
                    int initialState = CollageFramesActivity.INITIAL_STATE;
                    ImageUtils.showToast(R.string.text_couldn_t_do_operation);
                    return;
                }
            }
        }
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        int initialState = CollageFramesActivity.INITIAL_STATE;
        CollageFramesActivity collageFramesActivity = this.activity;
        // State is reset before teardown; a failure while recycling views is only logged, and in
        // that case setResult and finish are skipped.
        ImageUtils.resetState();
        try {
            collageFramesActivity.operationView.recycle();
            collageFramesActivity.setResult(0);
            collageFramesActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEditStateChanged(boolean z) {
        CollageFramesActivity collageFramesActivity = this.activity;
        if (z) {
            // Entering edit mode on a cell with no photo opens a one-photo picker; its result
            // comes back under request code 2000.
            if (collageFramesActivity.operationView.getSelectedLayout().getSelectedImageLayout().getOriImageUri() == null) {
                // No photo in the selected cell yet: pick one.
                collageFramesActivity.operationView.clearSelection();
                collageFramesActivity.hideOptions();
                Intent intent = new Intent(collageFramesActivity, AlbumActivity.class);
                intent.putExtra("limit", 1);
                intent.putExtra("minimum", 1);
                collageFramesActivity.startActivityForResult(intent, 2000);
            } else {
                FilterView filterView = collageFramesActivity.filterView;
                if (filterView != null) {
                    // Any open filter view is removed and released first, so only one filter view
                    // is attached at a time.
                    collageFramesActivity.rootLayout.removeView(filterView);
                    collageFramesActivity.filterView.release();
                    collageFramesActivity.filterView = null;
                }
                CollageImageView selectedImageLayout = collageFramesActivity.operationView.getSelectedLayout().getSelectedImageLayout();
                if (selectedImageLayout != null && selectedImageLayout.getOriImageUri() != null) {
                    collageFramesActivity.showLoading();
                    // Loads the selected cell's original image as a 300 by 300 bitmap into the
                    // cell through the load target.
                    com.bumptech.glide.p_2 requestBuilder = com.bumptech.glide.c_2.d(AppConfigg.appContext).i(Bitmap.class)
                            .a(com.bumptech.glide.s_2.k)
                            .a(new ImageOptions().withSize(300, 300).withDefaultTransform()
                                    .withCacheStrategy(com.bumptech.glide.load.engine.p_2.b))
                            .K(new File(selectedImageLayout.getOriImageUri().toString()));
                    requestBuilder.J(new ImageLoadTarget(collageFramesActivity, selectedImageLayout, 1), requestBuilder);
                    // The loading indicator is hidden and editing starts straight after the
                    // request is submitted, so editImage gets the bitmap the cell holds at that
                    // moment.
                    collageFramesActivity.hideLoading();
                    collageFramesActivity.editImage(selectedImageLayout.getmBitmap(), selectedImageLayout);
                }
                collageFramesActivity.refreshPanels();
            }
            // Runs on both branches of edit mode, so a pending edit request is cleared and any
            // temporary view is closed.
            collageFramesActivity.editRequested = false;
            if (collageFramesActivity.tempView != null) {
                collageFramesActivity.closeTempView();
            }
            return;
        }
        int initialState = CollageFramesActivity.INITIAL_STATE;
        collageFramesActivity.hideOptions();
    }

    @Override
    public final boolean o(View view, com.mikepenz.fastadapter.f_2 iAdapter, com.mikepenz.fastadapter.o iItem, int i) {
        Uri uri;
        CollageFramesActivity activity = this.activity;
        switch (this.mode) {
            case 1: {
                ToolItem toolItem = (ToolItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                // When the b flag is clear, only tools 4 and 7 are applied; other tools just
                // collapse the panel.
                boolean z = toolItem.b;
                int i2 = toolItem.type;
                if (!z) {
                    if (i2 != 4 && i2 != 7) {
                        activity.setPanelExpanded(false);
                        return true;
                    }
                    activity.controlPanel.resetPanel();
                    activity.applyTool(i2);
                    return true;
                } else {
                    // Tool 2 is refused with a toast until an adjustment has been made.
                    if (i2 == 2 && !activity.isAdjusted) {
                        Toast.makeText(activity, "You should try adjust first", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.applyTool(i2);
                        activity.setEditingVisible(true);
                        activity.setToolbarVisible(true);
                        activity.titleText.setText(HashUtils.getLabel(i2));
                    }
                    return true;
                }
            }
            case 6: {
                FilterItem filterItem = (FilterItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                // The selection state is stored only for items with the b flag set; it is always
                // false when advanced features are free.
                if (filterItem.b) {
                    if (ImageUtils.isAdvanceFeaturesFree()) {
                        activity.backgroundSelected = false;
                    } else {
                        activity.backgroundSelected = filterItem.selected;
                    }
                }
                activity.operationView.setBackground(filterItem);
                return true;
            }
            case 7: {
                MagicBrushItem magicBrushItem = (MagicBrushItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                if (magicBrushItem.b) {
                    if (ImageUtils.isAdvanceFeaturesFree()) {
                        activity.magicBrushSelected = false;
                    } else {
                        activity.magicBrushSelected = magicBrushItem.adjustable;
                    }
                }
                // The brush is read from the adapter at the clicked position, not from the clicked
                // item.
                activity.operationView.setCurrentMagicBrush((MagicBrushItem) iAdapter.c(i));
                return true;
            }
            case 8: {
                FontItem fontItem = (FontItem) iItem;
                if (activity.operationView.stickerView.getCurrentSticker() instanceof DrawableSticker2) {
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).text = ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).text;
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).textPaint.setTypeface(fontItem.typeface);
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_CENTER;
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).updateLayout();
                    StickerView stickerView = activity.operationView.stickerView;
                    stickerView.refreshSticker(stickerView.getCurrentSticker());
                    activity.operationView.stickerView.invalidate();
                }
                return true;
            }
            case 9: {
                ResourceItem resourceItem = (ResourceItem) iItem;
                activity.operationView.setBrushColor(resourceItem.resourceId);
                // Unlike the other modes, this returns false, so the click is reported as not
                // handled.
                return false;
            }
            case 10: {
                ResourceItem resourceItem2 = (ResourceItem) iItem;
                if (activity.operationView.stickerView.getCurrentSticker() instanceof DrawableSticker2) {
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).text = ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).text;
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).setTextColor(resourceItem2.resourceId);
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_CENTER;
                    ((DrawableSticker2) activity.operationView.stickerView.getCurrentSticker()).updateLayout();
                    StickerView stickerView2 = activity.operationView.stickerView;
                    stickerView2.refreshSticker(stickerView2.getCurrentSticker());
                    activity.operationView.stickerView.invalidate();
                }
                return true;
            }
            case 11: {
                LabelItem labelItem = (LabelItem) iItem;
                // The clicked position indexes selectedImageUris, so that list must be filled in
                // the same order the items were shown.
                activity.operationView.setBlurBackground((Uri) activity.selectedImageUris.get(i));
                activity.blurApplied = true;
                return true;
            }
            case 3: {
                CategoryItem categoryItem = (CategoryItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                boolean z2 = categoryItem.b;
                int i3 = categoryItem.index;
                if (!z2) {
                    // When the b flag is clear, only category 1 does anything: a one-photo picker
                    // with request code 2001.
                    if (i3 != 1) {
                        return true;
                    }
                    Intent intent = new Intent(activity, AlbumActivity.class);
                    intent.putExtra("limit", 1);
                    intent.putExtra("minimum", 1);
                    activity.startActivityForResult(intent, 2001);
                    return true;
                }
                // Every category except 2 loads its own item catalog; an unknown index loads
                // nothing but still counts as handled.
                if (i3 != 2) {
                    if (i3 == 3) {
                        activity.loadItems(ItemFactory.getTextItems());
                    } else if (i3 == 8) {
                        activity.loadItems(ItemFactory.getBorderItems());
                    } else if (i3 == 9) {
                        activity.loadItems(ItemFactory.getStickerItems());
                    } else if (i3 == 10) {
                        activity.loadItems(ItemFactory.getShapeItems());
                    } else if (i3 == 11) {
                        activity.loadItems(ItemFactory.getFilterItems());
                    } else if (i3 == 12) {
                        activity.loadItems(ItemFactory.getFxItems());
                    } else if (i3 == 13) {
                        activity.loadItems(ItemFactory.getEffectItems());
                    } else if (i3 == 14) {
                        activity.loadItems(ItemFactory.getLayoutItems());
                    } else if (i3 == 15) {
                        activity.loadItems(ItemFactory.getMaskItems());
                    } else if (i3 == 16) {
                        activity.loadItems(ItemFactory.getBlendItems());
                    } else if (i3 == 17) {
                        activity.loadItems(ItemFactory.getOverlayItems());
                    } else if (i3 == 26) {
                        activity.loadItems(ItemFactory.getSpecialItems());
                    } else if (i3 == 18) {
                        activity.loadItems(ItemFactory.getPatternItems());
                    } else if (i3 == 19) {
                        activity.loadItems(ItemFactory.getColorItems());
                    } else if (i3 == 20) {
                        activity.loadItems(ItemFactory.getGradientItems());
                    } else if (i3 == 24) {
                        activity.loadItems(ItemFactory.getTextureItems());
                    } else if (i3 == 22) {
                        activity.loadItems(ItemFactory.getLightItems());
                    } else if (i3 == 23) {
                        activity.loadItems(ItemFactory.getDecorItems());
                    } else if (i3 == 21) {
                        activity.loadItems(ItemFactory.getBackgroundItems());
                    }
                    return true;
                }
                // Collect each distinct source photo of the collage once.
                activity.selectedImageUris = new ArrayList<>();
                ArrayList<CollageImageView> arrayList2 = activity.operationView.getPuzzle().imageLayouts;
                if (arrayList2 != null) {
                    for (CollageImageView collageImageView : arrayList2) {
                        Uri oriImageUri = collageImageView.getOriImageUri();
                        if (oriImageUri != null) {
                            Iterator<Uri> it = activity.selectedImageUris.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    String s = it.next().toString();
                                    // URIs are compared by their string form. A URI already in the
                                    // list sets uri, which stops it being added twice, so a photo
                                    // used in two cells appears once.
                                    if (s != null && s.toString().equals(oriImageUri.toString())) {
                                        uri = oriImageUri;
                                        break;
                                    }
                                } else {
                                    uri = null;
                                    break;
                                }
                            }
                            if (uri == null) {
                                activity.selectedImageUris.add(oriImageUri);
                            }
                        }
                    }
                }
                activity.showLoading();
                // The frames task runs in the background, and its result is handled on the UI
                // executor.
                AsyncTasks.call(new FramesTask(activity, 0))
                        .continueWith(new ImageListCallback(activity, 1), AsyncTasks.UI_EXECUTOR);
                return true;
            }
            case 4: {
                ViewTypeItem viewTypeItem = (ViewTypeItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                // The view type is first mapped to an index from 0 to 4; every other index is
                // ignored.
                int resolve = ai.deepar.ar.a_2.f(viewTypeItem.viewType);
                if (resolve == 0) {
                    DrawableSticker2 drawableSticker2 = new DrawableSticker2(activity.getApplicationContext());
                    drawableSticker2.text = activity.getResources().getString(R.string.txt_double_tap);
                    // -16777216 is opaque black (0xFF000000) as an ARGB int.
                    drawableSticker2.setTextColor(-16777216);
                    drawableSticker2.alignment = Layout.Alignment.ALIGN_CENTER;
                    drawableSticker2.updateLayout();
                    activity.operationView.stickerView.addSticker(drawableSticker2);
                } else if (resolve != 1) {
                    if (resolve != 2) {
                        if (resolve != 3) {
                            if (resolve == 4) {
                                activity.stickerOptions.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.stickerOptions.setVisibility(View.GONE);
                            activity.toolContainer.setVisibility(View.VISIBLE);
                            activity.toolRecycler.setVisibility(View.VISIBLE);
                            com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                            com.mikepenz.fastadapter.e_2 with = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                            activity.toolRecycler.setAdapter(with);
                            itemAdapter.d(FilterCatalog.build(activity.getApplicationContext()));
                            with.m(true);
                            // The new adapter's clicks come back into this class under mode 8, the
                            // font branch.
                            with.m = new CollageFramesCallbacks(activity, 8);
                        }
                    } else {
                        activity.stickerOptions.setVisibility(View.GONE);
                        activity.setPanelExpanded(true);
                        activity.toolContainer.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        com.mikepenz.fastadapter.adapters.a_2 itemAdapter2 = new com.mikepenz.fastadapter.adapters.a_2();
                        com.mikepenz.fastadapter.e_2 with2 = com.mikepenz.fastadapter.e_2.l(itemAdapter2);
                        activity.toolRecycler.setAdapter(with2);
                        itemAdapter2.d(ShapeCatalog.build(activity));
                        with2.m(true);
                        // Shape clicks come back under mode 10, which sets the text colour of the
                        // current sticker.
                        with2.m = new CollageFramesCallbacks(activity, 10);
                    }
                } else {
                    ImageUtils.showStickerEditDialog(activity, activity.operationView.stickerView);
                }
                return true;
            }
            case 5: {
                BrushItem brushItem = (BrushItem) iItem;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                BrushMode mode = brushItem.mode;
                activity.selectedBrushMode = mode;
                if (brushItem.b) {
                    activity.brushSizeControls.setVisibility(View.VISIBLE);
                    activity.opacityControls.setVisibility(View.VISIBLE);
                    activity.toolRecycler.setVisibility(View.GONE);
                    // The order here follows the BrushMode constants, so reordering that enum
                    // changes which branch each mode takes.
                    int ordinal = mode.ordinal();
                    if (ordinal == 0) {
                        activity.operationView.setDrawMode(1);
                        activity.brushSizeBar.setProgress(activity.pencilSize);
                        activity.opacityBar.setProgress(activity.pencilOpacity);
                        activity.operationView.setBrushDrawingMode(true);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.setBrushPanelVisible();
                    } else if (ordinal == 1) {
                        activity.operationView.setDrawMode(2);
                        activity.brushSizeBar.setProgress(activity.neonSize);
                        activity.opacityBar.setProgress(activity.neonOpacity);
                        activity.operationView.setBrushDrawingMode(true);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.setBrushPanelVisible();
                    } else if (ordinal == 2) {
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.opacityControls.setVisibility(View.GONE);
                        activity.operationView.setDrawMode(3);
                        activity.brushSizeBar.setProgress(activity.magicSize);
                        activity.opacityBar.setProgress(activity.magicOpacity);
                        activity.operationView.setBrushDrawingMode(true);
                        com.mikepenz.fastadapter.adapters.a_2 itemAdapter3 = new com.mikepenz.fastadapter.adapters.a_2();
                        com.mikepenz.fastadapter.e_2 with3 = com.mikepenz.fastadapter.e_2.l(itemAdapter3);
                        activity.toolContainer.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setAdapter(with3);
                        itemAdapter3.d(ItemCatalog.buildCatalog());
                        with3.m(true);
                        com.mikepenz.fastadapter.select.a_2 selectExtension = with3.k;
                        // The magic brush list is set up for single selection, and its first item
                        // becomes the current brush at once.
                        selectExtension.b = true;
                        selectExtension.d = false;
                        with3.m = new CollageFramesCallbacks(activity, 7);
                        activity.operationView.setCurrentMagicBrush((MagicBrushItem) with3.c(0));
                    } else if (ordinal == 3) {
                        activity.opacityControls.setVisibility(View.GONE);
                        BrushDrawingView brushDrawingView = activity.operationView.brushDrawingView;
                        if (brushDrawingView != null) {
                            brushDrawingView.erasing = true;
                            brushDrawingView.drawMode = 4;
                            brushDrawingView.paint.setStrokeWidth(brushDrawingView.strokeWidth);
                            // The CLEAR transfer mode makes strokes erase pixels instead of
                            // painting them.
                            brushDrawingView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        }
                    }
                }
                // After the switch, the sliders are resynced from the view's current brush or
                // eraser size, even for items whose b flag is clear.
                BrushMode brushMode = activity.selectedBrushMode;
                if (brushMode == BrushMode.PENCIL || brushMode == BrushMode.NEON) {
                    activity.opacityControls.setVisibility(View.VISIBLE);
                    activity.brushSizeBar.setProgress((int) activity.operationView.getBrushSize());
                    activity.opacityBar.setProgress(activity.operationView.getOpacity());
                    return false;
                }
                if (brushMode != BrushMode.ERASER) {
                    return false;
                }
                activity.opacityControls.setVisibility(View.GONE);
                activity.brushSizeBar.setProgress((int) activity.operationView.getEraserSize());
                return false;
            }
            default: {
                ImageModel imageModel = ((ImageTextItem) iItem).model;
                int initialState = CollageFramesActivity.INITIAL_STATE;
                if (imageModel == ImageModel.BREAK) {
                    activity.operationView.clearSelection();
                    activity.controlPanel.resetPanel();
                    activity.hideOptions();
                    activity.setPanelExpanded(false);
                    activity.setEditingVisible(false);
                    activity.setToolbarVisible(true);
                    return true;
                }
                if (imageModel == ImageModel.FLIP) {
                    activity.operationView.flipSelected();
                    return true;
                }
                if (imageModel == ImageModel.MIRROR) {
                    activity.operationView.mirrorSelected();
                    return true;
                }
                if (imageModel == ImageModel.ROTATE) {
                    activity.operationView.rotateSelected();
                    return true;
                }
                if (imageModel == ImageModel.CIRCULAR) {
                    activity.operationView.makeCircular();
                    return true;
                }
                if (imageModel == ImageModel.ZOOM_IN) {
                    SelectableLayoutView selectableLayoutView = activity.operationView.collageView.selectedLayout;
                    if (selectableLayoutView != null) {
                        ZoomableLayout selectedImageLayout = selectableLayoutView.getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            // Each step changes the zoom by 0.15 around the current centre,
                            // animated over 100 ms. Nothing here clamps the result.
                            float scale = selectedImageLayout.getScale() + 0.15f;
                            PointF center = selectedImageLayout.getCenter();
                            selectedImageLayout.zoomTo(scale, center.x, center.y, 100.0f);
                        }
                    }
                    return true;
                }
                if (imageModel == ImageModel.ZOOM_OUT) {
                    SelectableLayoutView selectableLayoutView2 = activity.operationView.collageView.selectedLayout;
                    if (selectableLayoutView2 != null) {
                        ZoomableLayout selectedImageLayout2 = selectableLayoutView2.getSelectedImageLayout();
                        if (selectedImageLayout2 != null) {
                            float scale2 = selectedImageLayout2.getScale() - 0.15f;
                            PointF center2 = selectedImageLayout2.getCenter();
                            selectedImageLayout2.zoomTo(scale2, center2.x, center2.y, 100.0f);
                        }
                    }
                    return true;
                }
                // Only REPLACE is left; it reopens the picker with request 2000, the same path as
                // filling an empty cell.
                if (imageModel != ImageModel.REPLACE) {
                    return true;
                }
                Intent intent2 = new Intent(activity, AlbumActivity.class);
                intent2.putExtra("limit", 1);
                intent2.putExtra("minimum", 1);
                activity.startActivityForResult(intent2, 2000);
                return true;
            }
        }
    }
}
