/*
 * Shared callback object for the collage-frames editor: one class implements the dialog button,
 * FastAdapter click, slider progress, RxJava Consumer and Action, and edit-state interfaces. The
 * int mode given at construction picks which branch the list onClick and accept take, while the
 * other callbacks ignore it. It keeps no state of its own and reads and writes the activity's
 * public fields directly: collageView, the panels and recyclers, the premium flags and itemList.
 * Several list branches install a fresh adapter whose clicks come back to a new instance of this
 * class with another mode. For example, text option 2 routes colour clicks to mode 10, brush
 * ordinal 2 routes effect clicks to mode 7, and background category 2 routes blur clicks to mode
 * 11.
 */
package app.collage.callbacks;

import app.drawable.ImageTextItem;

import app.background.BackgroundUtils;
import app.collage.adapters.CategoryItem;
import app.collage.adapters.FilterItem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;

import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter;

import app.filter.ui.BarProgressListener;
import app.filter.ui.FilterView;

import bolts.Task;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.layout.curve.CollageImageView;

import items.StyleItemFactory;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import app.menu.MenuTitles;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData;
import selfie.photo.editor.photoeditor.collagemaker.data.TextFonts;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;
import selfie.photo.editor.photoeditor.collagemaker.text.FontPickerModel;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;

import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;

import tools.ToolItem;

import app.util.ImageUtils;

public final class CollageFramesCallbacks implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback,
        com.mikepenz.fastadapter.listeners.OnClickListener, BarProgressListener, Consumer,
        Action, CollageView.OnEditStateListener {
    /**
     * Used only by accept and the list onClick. onProgressChanged, run, the dialog onClick and
     * onEditState behave the same for every mode.
     */
    public final int mode;
    public final CollageFramesActivity activity;

    public CollageFramesCallbacks(CollageFramesActivity collageFramesActivity, int i) {
        this.mode = i;
        this.activity = collageFramesActivity;
    }

    @Override
    public final void onProgressChanged(int i) {
        // The slider value is divided by 200 to get the corner rounding, so progress 50 gives
        // 0.25, 100 gives 0.5 and 200 gives 1.0.
        this.activity.collageView.setLayoutRound(i / 200.0f);
    }

    @Override
    public final void run() {
        // As an Rx completion Action, this dismisses the loading dialog whatever the mode, so it
        // pairs with a mode 12 consumer that showed it.
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public final void accept(Object obj) {
        CollageFramesActivity collageFramesActivity = this.activity;
        // Mode 12 uses the emitted value only as a signal to show the loading dialog. Every other
        // mode expects the value to be a Bitmap.
        switch (this.mode) {
            case 12: {
                collageFramesActivity.loadingDialog.show();
                return;
            }
            default: {
                // The cast fails with ClassCastException if a non-Bitmap value reaches a mode
                // other than 12. A null bitmap only shows the failure toast.
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    collageFramesActivity.collageView.stickerView.addSticker(
                            new DrawableSticker(
                                    new BitmapDrawable(collageFramesActivity.getResources(), bitmap)));
                    return;
                } else {
                    ImageUtils.showToast(R.string.text_couldn_t_do_operation);
                    return;
                }
            }
        }
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        CollageFramesActivity collageFramesActivity = this.activity;
        // Temp files are cleared before teardown; a failure while recycling views is only logged, and in
        // that case setResult and finish are skipped.
        ImageUtils.clearTempFiles();
        try {
            collageFramesActivity.collageView.releaseResources();
            // Result code 0 is Activity.RESULT_CANCELED, so the calling screen receives a
            // cancelled result.
            collageFramesActivity.setResult(0);
            collageFramesActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onEditState(boolean z) {
        CollageFramesActivity collageFramesActivity = this.activity;
        // True means a cell has entered edit state. False only hides the editor and leaves the
        // filter strip and any selection alone.
        if (z) {
            // This chain needs a selected layout and a selected image cell. A cell whose original
            // Uri is null counts as empty.
            if (collageFramesActivity.collageView.getSelectedLayout().getSelectedImageLayout().getOriImageUri() == null) {
                // No photo in the selected cell yet: pick one.
                collageFramesActivity.collageView.hideSelectedLayout();
                collageFramesActivity.setEditorVisible(false);
                Intent intent = new Intent(collageFramesActivity, AlbumActivity.class);
                intent.putExtra("limit", 1);
                intent.putExtra("minimum", 1);
                // This uses request code 2000, the same code as the REPLACE option further down,
                // so both paths deliver the picked photo under one code.
                collageFramesActivity.startActivityForResult(intent, 2000);
            } else {
                FilterView filterView = collageFramesActivity.filterView;
                // The previous filter strip is removed from filterContainer and its bitmap
                // released before a new one is made, so at most one FilterView is attached at a
                // time.
                if (filterView != null) {
                    collageFramesActivity.filterContainer.removeView(filterView);
                    collageFramesActivity.filterView.releaseBitmap();
                    collageFramesActivity.filterView = null;
                }
                CollageImageView selectedImageLayout = collageFramesActivity.collageView.getSelectedLayout().getSelectedImageLayout();
                if (selectedImageLayout != null && selectedImageLayout.getOriImageUri() != null) {
                    // The filter strip opens at once with the bitmap the cell holds at that moment.
                    collageFramesActivity.showFilterView(selectedImageLayout.getmBitmap(), selectedImageLayout);
                }
                // The edit menu is shown even when no filter strip could be opened.
                collageFramesActivity.showEditMenu();
            }
            return;
        }
        collageFramesActivity.setEditorVisible(false);
    }

    @Override
    public final boolean onClick(View view, IAdapter iAdapter, IItem iItem, int i) {
        Uri uri;
        CollageFramesActivity activity = this.activity;
        switch (this.mode) {
            case 1: {
                // Mode 1 handles tool items from the bottom tabs, whose type numbers are passed
                // straight to onMenuSelected.
                ToolItem toolItem = (ToolItem) iItem;
                // When the item is not selected, only tools 4 and 7 are applied; other tools just
                // close the panels.
                boolean z = toolItem.isSelected();
                int i2 = toolItem.type;
                if (!z) {
                    if (i2 != 4 && i2 != 7) {
                        activity.hideAllPanels(false);
                        return true;
                    }
                    activity.onMenuSelected(i2);
                    return true;
                } else {
                    // Tool 2 needs isPendingSave to be true first, otherwise only a toast appears.
                    // For any other selected tool, say 3, the steps are onMenuSelected(3), the
                    // editor and options are opened, and the title is set from
                    // MenuTitles.titleFor(3).
                    if (i2 == 2 && !activity.isPendingSave) {
                        Toast.makeText(activity, "You should try adjust first", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.onMenuSelected(i2);
                        activity.setEditorVisible(true);
                        activity.setOptionsVisible(true);
                        activity.titleText.setText(MenuTitles.titleFor(i2));
                    }
                    return true;
                }
            }
            case 6: {
                // Mode 6 handles background items.
                FilterItem filterItem = (FilterItem) iItem;
                // The premium state is stored only for selected items; it is always false when
                // advanced features are free.
                if (filterItem.isSelected()) {
                    if (ImageUtils.isAdvanceFeaturesFree()) {
                        activity.isPendingReset = false;
                    } else {
                        activity.isPendingReset = !filterItem.selected;
                    }
                }
                // The background is applied on every click, whether or not the item ended up
                // selected.
                activity.collageView.setBackground(filterItem);
                return true;
            }
            case 7: {
                // Mode 7 handles the brush effects listed by brush ordinal 2.
                BrushEffectsItem magicBrushItem = (BrushEffectsItem) iItem;
                if (magicBrushItem.isSelected()) {
                    if (ImageUtils.isAdvanceFeaturesFree()) {
                        activity.isPendingLoad = false;
                    } else {
                        // isPendingLoad takes the inverse of the clicked item's isPremium result.
                        activity.isPendingLoad = !magicBrushItem.isPremium();
                    }
                }
                // The current brush is read back from the adapter at the clicked position, not
                // taken from iItem.
                activity.collageView.setCurrentMagicBrush((BrushEffectsItem) iAdapter.getAdapterItem(i));
                return true;
            }
            case 8: {
                // Mode 8 handles font picks. They act only when the current sticker is a
                // TextSticker. The text is re-centred and resized for the new typeface, then
                // replace and invalidate redraw it.
                FontPickerModel fontItem = (FontPickerModel) iItem;
                if (activity.collageView.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setTypeface(fontItem.color);
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).resizeText();
                    StickerView stickerView = activity.collageView.stickerView;
                    stickerView.replace(stickerView.getCurrentSticker());
                    activity.collageView.stickerView.invalidate();
                }
                return true;
            }
            case 9: {
                FilterItem resourceItem = (FilterItem) iItem;
                // Mode 9 only sets the brush colour and returns false.
                activity.collageView.setBrushColor(resourceItem.color);
                return false;
            }
            case 10: {
                // Mode 10 handles colour picks for text. It follows the same steps as mode 8 but
                // sets the text colour, and it does nothing when the current sticker is not a
                // TextSticker.
                FilterItem resourceItem2 = (FilterItem) iItem;
                if (activity.collageView.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setTextColor(resourceItem2.color);
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker) activity.collageView.stickerView.getCurrentSticker()).resizeText();
                    StickerView stickerView2 = activity.collageView.stickerView;
                    stickerView2.replace(stickerView2.getCurrentSticker());
                    activity.collageView.stickerView.invalidate();
                }
                return true;
            }
            case 11: {
                // The clicked position indexes itemList, so that list must be filled in
                // the same order the items were shown.
                activity.collageView.setBlurBackground((Uri) activity.itemList.get(i));
                // hasLayout is set to true after any blur pick.
                activity.hasLayout = true;
                return true;
            }
            case 3: {
                // Mode 3 handles background category items.
                CategoryItem categoryItem = (CategoryItem) iItem;
                boolean z2 = categoryItem.isSelected();
                int i3 = categoryItem.index;
                if (!z2) {
                    // When the item is not selected, only category 1 does anything: a one-photo picker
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
                // A selected category other than 2 lists that category's backgrounds. Category 2
                // builds its list from the collage's own photos.
                if (i3 != 2) {
                    activity.showItemList(BackgroundUtils.backgroundsForCategory(activity, i3));
                    return true;
                }
                // Collect each distinct source photo of the collage once.
                activity.itemList = new ArrayList<>();
                // A null imageLayouts list leaves itemList empty, and the thumbnail task still
                // runs.
                ArrayList<CollageImageView> arrayList2 = activity.collageView.getPuzzle().imageLayouts;
                if (arrayList2 != null) {
                    for (CollageImageView collageImageView : arrayList2) {
                        Uri oriImageUri = collageImageView.getOriImageUri();
                        if (oriImageUri != null) {
                            // This is a linear scan that compares Uri strings. uri stays null when
                            // nothing matches, and only then is the photo added. For example,
                            // cells holding A, B and A give itemList [A, B].
                            Iterator<Uri> it = activity.itemList.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    String s = it.next().toString();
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
                                activity.itemList.add(oriImageUri);
                            }
                        }
                    }
                }
                // showLoading here is matched by hideLoading at the start of the continuation, on
                // both success and failure.
                activity.showLoading();
                // The thumbnail task runs in the background, and its result, the blurred copies
                // saved as files, is listed on the UI executor with clicks going to mode 11.
                Task.callInBackground(new ThumbnailTask(activity, ThumbnailTask.MODE_THUMBNAILS))
                        .continueWith(task -> {
                            activity.hideLoading();
                            // A faulted task or a null result shows the failure toast and leaves
                            // the item list and its click listener unchanged.
                            if (task.isFaulted() || task.getResult() == null) {
                                ImageUtils.showToast(R.string.text_couldn_t_do_operation);
                                return null;
                            }
                            ArrayList blurItems = new ArrayList<>();
                            for (Object file : (ArrayList) task.getResult()) {
                                FilterItem blurItem = new FilterItem("", 2, null, true);
                                // Each returned file becomes a FilterItem whose url is the file's
                                // absolute path. A null entry gives a null url.
                                blurItem.url = file != null ? ((File) file).getAbsolutePath() : null;
                                blurItems.add(blurItem);
                            }
                            // The click listener is replaced after the new list is shown, so taps
                            // on blur items reach mode 11 and not this category handler.
                            activity.showItemList(blurItems);
                            ((FastAdapter) activity.frameRecycler.getAdapter())
                                    .withOnClickListener(new CollageFramesCallbacks(activity, 11));
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                return true;
            }
            case 4: {
                // Mode 4 handles the text option items.
                TextAdapter viewTypeItem = (TextAdapter) iItem;
                // The text option gives the index 0 to 4; opacity and any other index
                // is ignored.
                int resolve = viewTypeItem.mode.ordinal();
                // Index 0 adds a new text sticker with the double-tap placeholder text, in black
                // (-16777216 is opaque black as ARGB), centred and sized to fit.
                if (resolve == 0) {
                    TextSticker drawableSticker2 = new TextSticker(activity.getApplicationContext());
                    drawableSticker2.setText(activity.getResources().getString(R.string.txt_double_tap));
                    drawableSticker2.setTextColor(-16777216);
                    drawableSticker2.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    drawableSticker2.resizeText();
                    activity.collageView.stickerView.addSticker(drawableSticker2);
                } else if (resolve != 1) {
                    if (resolve != 2) {
                        if (resolve != 3) {
                            if (resolve == 4) {
                                activity.shapePanel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.shapePanel.setVisibility(View.GONE);
                            activity.itemsPanel.setVisibility(View.VISIBLE);
                            activity.toolRecycler.setVisibility(View.VISIBLE);
                            // Fonts go into a new selectable adapter on toolRecycler, with clicks
                            // going to mode 8.
                            ItemAdapter itemAdapter = new ItemAdapter();
                            FastAdapter with = FastAdapter.with(itemAdapter);
                            activity.toolRecycler.setAdapter(with);
                            itemAdapter.add(TextFonts.getDefaultFonts(activity.getApplicationContext()));
                            with.withSelectable(true);
                            with.withOnClickListener(new CollageFramesCallbacks(activity, 8));
                        }
                    } else {
                        activity.shapePanel.setVisibility(View.GONE);
                        activity.itemsPanel.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        ItemAdapter itemAdapter2 = new ItemAdapter();
                        FastAdapter with2 = FastAdapter.with(itemAdapter2);
                        activity.toolRecycler.setAdapter(with2);
                        itemAdapter2.add(StyleItemFactory.create(activity));
                        with2.withSelectable(true);
                        // Colour clicks come back under mode 10, which sets the text colour of the
                        // current sticker.
                        with2.withOnClickListener(new CollageFramesCallbacks(activity, 10));
                    }
                } else {
                    ImageUtils.showStickerEditDialog(activity, activity.collageView.stickerView);
                }
                return true;
            }
            case 5: {
                // Mode 5 handles brush option items.
                BrushOptAdapter brushItem = (BrushOptAdapter) iItem;
                BrushEnum mode = brushItem.mode;
                // The panel and draw-mode setup runs only for a selected item. The size and
                // opacity bar updates after this block run on every click.
                if (brushItem.isSelected()) {
                    activity.toolPanel.setVisibility(View.VISIBLE);
                    activity.secondaryPanel.setVisibility(View.VISIBLE);
                    activity.toolRecycler.setVisibility(View.GONE);
                    // The order here follows the BrushEnum constants, so reordering that enum
                    // changes which branch each mode takes.
                    int ordinal = mode.ordinal();
                    // Ordinal 0 uses draw mode 1 and fills the two bars from brushSize and
                    // brushAlpha. Ordinal 1 uses draw mode 2 and reuses the same two bars for
                    // brushHardness and brushFlow.
                    if (ordinal == 0) {
                        activity.collageView.setDrawMode(1);
                        activity.brushSizeBar.setProgress(activity.brushSize);
                        activity.brushAlphaBar.setProgress(activity.brushAlpha);
                        activity.collageView.setBrushDrawingMode(true);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.showToolList();
                    } else if (ordinal == 1) {
                        activity.collageView.setDrawMode(2);
                        activity.brushSizeBar.setProgress(activity.brushHardness);
                        activity.brushAlphaBar.setProgress(activity.brushFlow);
                        activity.collageView.setBrushDrawingMode(true);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.showToolList();
                    } else if (ordinal == 2) {
                        // Ordinal 2 uses draw mode 3, hides the secondary panel and lists the
                        // brush effects, with clicks going to mode 7.
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.secondaryPanel.setVisibility(View.GONE);
                        activity.collageView.setDrawMode(3);
                        activity.brushSizeBar.setProgress(activity.brushSpread);
                        activity.brushAlphaBar.setProgress(activity.brushOpacity);
                        activity.collageView.setBrushDrawingMode(true);
                        ItemAdapter itemAdapter3 = new ItemAdapter();
                        FastAdapter with3 = FastAdapter.with(itemAdapter3);
                        activity.itemsPanel.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setVisibility(View.VISIBLE);
                        activity.toolRecycler.setAdapter(with3);
                        itemAdapter3.add(GalleryData.createBrushEffects());
                        with3.withSelectable(true);
                        SelectExtension selectExtension = with3.getSelectExtension();
                        selectExtension.withSelectWithItemUpdate(true);
                        selectExtension.withSelectOnLongClick(false);
                        with3.withOnClickListener(new CollageFramesCallbacks(activity, 7));
                        // The first effect becomes the current brush, so createBrushEffects must
                        // return at least one item or getItem(0) has nothing to give.
                        activity.collageView.setCurrentMagicBrush((BrushEffectsItem) with3.getItem(0));
                    } else if (ordinal == 3) {
                        // Ordinal 3 sets up erasing directly on the drawing view: draw mode 4, the
                        // eraser's stroke width, and a PorterDuff CLEAR xfermode so strokes remove
                        // pixels. Nothing happens if the view is null.
                        activity.secondaryPanel.setVisibility(View.GONE);
                        BrushDrawingView brushDrawingView = activity.collageView.brushDrawingView;
                        if (brushDrawingView != null) {
                            brushDrawingView.brushDrawingMode = true;
                            brushDrawingView.drawMode = 4;
                            brushDrawingView.drawPaint.setStrokeWidth(brushDrawingView.eraserSize);
                            brushDrawingView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        }
                    }
                }
                BrushEnum brushMode = mode;
                // PENCIL and NEON then read size and opacity back from the collage view, so the
                // bars end up showing the view's current values. ERASER shows the eraser size, and
                // any other brush keeps the values set above.
                if (brushMode == BrushEnum.PENCIL || brushMode == BrushEnum.NEON) {
                    activity.secondaryPanel.setVisibility(View.VISIBLE);
                    activity.brushSizeBar.setProgress((int) activity.collageView.getBrushSize());
                    activity.brushAlphaBar.setProgress(activity.collageView.getOpacity());
                    return false;
                }
                if (brushMode != BrushEnum.ERASER) {
                    return false;
                }
                activity.secondaryPanel.setVisibility(View.GONE);
                activity.brushSizeBar.setProgress((int) activity.collageView.getEraserSize());
                return false;
            }
            default: {
                // Every mode without its own case treats the item as an ImageTextItem carrying a
                // CollageOptionEnum. An option with no branch is accepted with no effect.
                CollageOptionEnum imageModel = ((ImageTextItem) iItem).model;
                        if (imageModel == CollageOptionEnum.BREAK) {
                    // BREAK deselects the cell and closes the edit panels but leaves the options
                    // row visible.
                    activity.collageView.hideSelectedLayout();
                    activity.hideAllPanels(false);
                    activity.setEditorVisible(false);
                    activity.setOptionsVisible(true);
                    return true;
                }
                if (imageModel == CollageOptionEnum.FLIP) {
                    activity.collageView.flipSelectedVertically();
                    return true;
                }
                if (imageModel == CollageOptionEnum.MIRROR) {
                    activity.collageView.flipSelectedHorizontally();
                    return true;
                }
                if (imageModel == CollageOptionEnum.ROTATE) {
                    activity.collageView.rotateSelectedLayout();
                    return true;
                }
                if (imageModel == CollageOptionEnum.CIRCULAR) {
                    activity.collageView.updateSelectedLayout();
                    return true;
                }
                if (imageModel == CollageOptionEnum.ZOOM_IN) {
                    if (activity.collageView.getSelectedLayout() != null) {
                        CollageImageView selectedImageLayout = activity.collageView.getSelectedLayout().getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            // Each step changes the zoom by 0.15. Nothing here clamps the result.
                            float scale = selectedImageLayout.getScale() + 0.15f;
                            // For example, a scale of 1.0 becomes 1.15 after one press and 1.3
                            // after two.
                            selectedImageLayout.applyScale(scale);
                        }
                    }
                    return true;
                }
                if (imageModel == CollageOptionEnum.ZOOM_OUT) {
                    if (activity.collageView.getSelectedLayout() != null) {
                        CollageImageView selectedImageLayout2 = activity.collageView.getSelectedLayout().getSelectedImageLayout();
                        if (selectedImageLayout2 != null) {
                            // Zoom out mirrors zoom in, so 1.0 becomes 0.85 after one press.
                            float scale2 = selectedImageLayout2.getScale() - 0.15f;
                            selectedImageLayout2.applyScale(scale2);
                        }
                    }
                    return true;
                }
                if (imageModel != CollageOptionEnum.REPLACE) {
                    return true;
                }
                // REPLACE opens a one-photo picker under request code 2000, the same code
                // onEditState uses for an empty cell.
                Intent intent2 = new Intent(activity, AlbumActivity.class);
                intent2.putExtra("limit", 1);
                intent2.putExtra("minimum", 1);
                activity.startActivityForResult(intent2, 2000);
                return true;
            }
        }
    }
}
