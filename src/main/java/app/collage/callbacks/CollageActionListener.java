/*
 * Routes the collage editor's UI events to the owning CollageActivity, reading and changing its
 * views and fields directly. Instances are passed to FastAdapter lists as click listeners, and
 * several branches build a new list and attach a fresh instance with another mode: background
 * categories (3) lead to blur thumbnails (11), text options (4) to colours (9) and fonts (6), and
 * brush types (5) to magic brushes (8). The same class also serves as the seek bar listener for
 * corner rounding, an RxJava Consumer and Action around the loading dialog, a dialog button
 * callback that discards the collage, and the listener for selection changes in the collage view.
 */
package app.collage.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.text.helper.TextAdapter;
import app.drawable.ImageTextItem;
import app.collage.adapters.FilterItem;
import selfie.photo.editor.photoeditor.collagemaker.Enum.CollageOptionEnum;
import app.collage.adapters.CategoryItem;
import app.filter.ui.BarProgressListener;
import app.filter.ui.FilterView;
import app.layout.curve.CollageImageView;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;
import items.StyleItemFactory;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import selfie.photo.editor.photoeditor.collagemaker.stickers.TextSticker;
import app.background.BackgroundUtils;
import app.util.ImageUtils;
import text.HashUtils;
import tools.ToolItem;
import bolts.Task;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import selfie.photo.editor.photoeditor.collagemaker.data.GalleryData;
import selfie.photo.editor.photoeditor.collagemaker.data.TextFonts;
import selfie.photo.editor.photoeditor.collagemaker.text.FontPickerModel;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageActivity;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.collage.view.OperationCollageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;
import selfie.photo.editor.photoeditor.collagemaker.view.BrushDrawingView;

/**
 * One listener class covering many collage callbacks; mode picks the branch in accept and in the
 * item click handler onClick, so each instance serves one list or event.
 */
public final class CollageActionListener
        implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, com.mikepenz.fastadapter.listeners.OnClickListener, BarProgressListener,
        Consumer, Action, CollageView.OnEditStateListener {
    /**
     * Chooses the branch in accept and in the item onClick; the other callbacks ignore it.
     */
    public final int mode;
    public final CollageActivity activity;

    public CollageActionListener(CollageActivity collageActivity, int mode) {
        this.mode = mode;
        this.activity = collageActivity;
    }

    @Override
    public final void onProgressChanged(int n10) {
        // Progress is divided by 200 to get the rounding factor, e.g. 100 gives 0.5 and 200 gives
        // 1.0.
        this.activity.collageView.setLayoutRound(n10 / 200.0f);
    }

    @Override
    public final void accept(Object object) {
        CollageActivity collageActivity = this.activity;
        // Mode 12 shows the loading dialog that run dismisses; every other mode takes the value as
        // a loaded bitmap.
        switch (this.mode) {
            case 12: {
                collageActivity.loadingDialog.show();
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) object;
                // A null value adds nothing and only shows an error toast.
                if (bitmap != null) {
                    OperationCollageView collageView = collageActivity.collageView;
                    // The bitmap is wrapped as a drawable sticker and added to the sticker layer
                    // over the collage.
                    DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(collageActivity.getResources(), bitmap));
                    collageView.stickerView.addSticker(sticker);
                } else {
                    ImageUtils.showToast(R.string.load_error);
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        CollageActivity collageActivity = this.activity;
        // Temp files are cleared before the try, so they go even if releasing the view throws; the
        // result and finish happen only when releasing succeeds.
        ImageUtils.clearTempFiles();
        try {
            collageActivity.collageView.releaseResources();
            // Result code 0 is set before finish so the calling activity receives it.
            collageActivity.setResult(0);
            collageActivity.finish();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public final void onEditState(boolean editstate) {
        CollageActivity collageActivity = this.activity;
        // A gained selection either opens the album for an empty slot or, for a filled one, swaps
        // in a fresh filter view and enters edit mode.
        if (editstate) {
            if (collageActivity.collageView.getSelectedLayout().getSelectedImageLayout().getOriImageUri() == null) {
                // Empty slot: let the user pick an image for it
                collageActivity.collageView.hideSelectedLayout();
                collageActivity.setEditLayoutVisible(false);
                Intent intent = new Intent(collageActivity, AlbumActivity.class);
                // Limit and minimum both 1 ask the album for a single image; request code 2000 is
                // also used by the Replace action, so both results come back the same way.
                intent.putExtra("limit", 1);
                intent.putExtra("minimum", 1);
                collageActivity.startActivityForResult(intent, 2000);
            } else {
                FilterView filterView = collageActivity.filterView;
                // Any earlier filter view is detached, its bitmap released and the field nulled
                // before the new one is shown, so a stale view is not kept in the overlay.
                if (filterView != null) {
                    collageActivity.overlayLayout.removeView(filterView);
                    collageActivity.filterView.releaseBitmap();
                    collageActivity.filterView = null;
                }

                CollageImageView collageImage = collageActivity.collageView.getSelectedLayout().getSelectedImageLayout();
                if (collageImage != null && collageImage.getOriImageUri() != null) {
                    // The filter view opens at once with the slot's current bitmap, and the edit
                    // tools are shown for the slot.
                    collageActivity.showFilterView(collageImage.getmBitmap(), collageImage);
                }

                collageActivity.enterEditMode();
            }
            return;
        }
        // Losing the selection only hides the edit bar.
        collageActivity.setEditLayoutVisible(false);
    }

    @Override
    public final boolean onClick(View view, IAdapter adapter, IItem item, int position) {
        CollageActivity collageActivity = this.activity;
        switch (mode) {

            case 11: {
                // position indexes itemList (the collage's distinct photos), so this list must
                // match the adapter order built from it.
                collageActivity.collageView.setBlurBackground((Uri) collageActivity.itemList.get(position));
                // Both this branch and mode 10 set keepBackground only after a background has been
                // applied.
                collageActivity.keepBackground = true;
                return true;
            }
            case 10: {
                FilterItem filterItem = (FilterItem) item;
                // Nothing happens unless the item reports itself selected after the click.
                if (filterItem.isSelected()) {
                    PrintStream out = System.out;
                    // An item's selected flag marks it free to use.
                    boolean free = filterItem.selected;
                    out.println("CollageActivity.clickBGMode " + free);

                    // A locked background is not applied.
                    if (free) {
                        collageActivity.keepBackground = true;
                        collageActivity.collageView.setBackground(filterItem);
                    }
                }
                return true;
            }

            case 9: {
                FilterItem colorItem = (FilterItem) item;
                // Colour applies only when the current sticker is text; the sticker is recentred
                // and resized, passed to replace as the current sticker, and the view is
                // invalidated to redraw.
                if (collageActivity.collageView.stickerView.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) collageActivity.collageView.stickerView.getCurrentSticker()).setTextColor(colorItem.color);
                    ((TextSticker) collageActivity.collageView.stickerView.getCurrentSticker()).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker) collageActivity.collageView.stickerView.getCurrentSticker()).resizeText();
                    StickerView stickerView = collageActivity.collageView.stickerView;
                    stickerView.replace(stickerView.getCurrentSticker());
                    collageActivity.collageView.stickerView.invalidate();
                }
                return true;
            }


            case 8: {
                // Clicks on the magic brush list built in mode 5 arrive here.
                BrushEffectsItem magicItem = (BrushEffectsItem) item;
                if (magicItem.isSelected()) {
                    // Locked brushes leave the current brush unchanged.
                    if (!magicItem.isPremium()) {
                        collageActivity.collageView.setCurrentMagicBrush((BrushEffectsItem) adapter.getAdapterItem(position));
                    }
                }
                return true;
            }


            case 7: {
                FilterItem colorItem = (FilterItem) item;
                // Unlike the text colour branch, there is no sticker check: the colour always goes
                // to the brush, and the click is reported as not handled.
                collageActivity.collageView.setBrushColor(colorItem.color);
                return false;
            }

            case 6: {
                FontPickerModel fontItem = (FontPickerModel) item;
                if (collageActivity.collageView.stickerView.getCurrentSticker() instanceof TextSticker) {
                    TextSticker currentSticker = (TextSticker) collageActivity.collageView.stickerView.getCurrentSticker();
                    // The model's color field holds the Typeface that is applied.
                    Typeface typeface = fontItem.color;
                    currentSticker.setTypeface(typeface);
                    currentSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    currentSticker.resizeText();
                    StickerView stickerView = collageActivity.collageView.stickerView;
                    stickerView.replace(stickerView.getCurrentSticker());
                    collageActivity.collageView.stickerView.invalidate();
                }
                return true;
            }



            case 5: {
                BrushOptAdapter toolItem = (BrushOptAdapter) item;
                BrushEnum brushMode = toolItem.mode;
                // Panel setup runs only for a selected item, but the seek bar sync after this
                // block runs on every click, selected or not.
                if (toolItem.isSelected()) {
                    // Size and opacity are shown first, then hidden per mode.
                    collageActivity.sliderPanel.setVisibility(View.VISIBLE);
                    collageActivity.extraPanel.setVisibility(View.VISIBLE);
                    collageActivity.styleRecycler.setVisibility(View.GONE);
                    // Cases match BrushEnum ordinals: 0 pencil, 1 neon, 2 magic and 3 eraser, in
                    // that declaration order.
                    switch (brushMode.ordinal()) {
                        default: {
                            break;
                        }
                        case 3: {
                            collageActivity.extraPanel.setVisibility(View.GONE);
                            BrushDrawingView brushView = collageActivity.collageView.brushDrawingView;
                            if (brushView != null) {
                                brushView.brushDrawingMode = true;
                                // Draw mode 4 with a CLEAR transfer mode makes strokes wipe pixels
                                // to transparent at the eraser width; this mode is set straight on
                                // the drawing view, while the others go through collageView.
                                brushView.drawMode = 4;
                                brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
                                brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            break;
                        }
                        case 2: {
                            collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                            collageActivity.extraPanel.setVisibility(View.GONE);
                            // Magic uses draw mode 3 and a new list of brush effects whose clicks
                            // go to a mode 8 listener; the first effect is made current so drawing
                            // works before any pick.
                            collageActivity.collageView.setDrawMode(3);
                            collageActivity.sizeSeekBar.setProgress((int) collageActivity.collageView.getBrushSize());
                            collageActivity.collageView.setBrushDrawingMode(true);
                            ItemAdapter itemAdapter = new ItemAdapter();
                            FastAdapter fastAdapter = FastAdapter.with(itemAdapter);
                            collageActivity.optionContainer.setVisibility(View.VISIBLE);
                            collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                            collageActivity.styleRecycler.setAdapter(fastAdapter);
                            itemAdapter.add(GalleryData.createBrushEffects());
                            fastAdapter.withSelectable(true);
                            SelectExtension selectExtension = fastAdapter.getSelectExtension();
                            // Selection redraws the items and follows plain clicks only.
                            selectExtension.withSelectWithItemUpdate(true);
                            selectExtension.withSelectOnLongClick(false);
                            fastAdapter.withOnClickListener(new CollageActionListener(collageActivity, 8));
                            collageActivity.collageView.setCurrentMagicBrush((BrushEffectsItem) fastAdapter.getItem(0));
                            break;
                        }
                        case 1: {
                            // Neon uses draw mode 2 and pencil mode 1 below; both show the style
                            // list.
                            collageActivity.collageView.setDrawMode(2);
                            collageActivity.collageView.setBrushDrawingMode(true);
                            collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                            collageActivity.showStyleList();
                            break;
                        }
                        case 0: {
                            collageActivity.collageView.setDrawMode(1);
                            collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                            collageActivity.showStyleList();
                            collageActivity.collageView.setBrushDrawingMode(true);
                        }
                    }
                }
                // For pencil and neon the extra panel is shown again and the two seek bars load
                // brush size and opacity; the eraser loads the eraser size instead, and magic was
                // already synced in its case.
                BrushEnum currentMode = brushMode;
                if (currentMode == BrushEnum.PENCIL || currentMode == BrushEnum.NEON) {
                    collageActivity.extraPanel.setVisibility(View.VISIBLE);
                    collageActivity.sizeSeekBar.setProgress((int) collageActivity.collageView.getBrushSize());
                    collageActivity.gapSeekBar.setProgress(collageActivity.collageView.getOpacity());
                    return false;
                }
                if (currentMode != BrushEnum.ERASER) return false;
                collageActivity.extraPanel.setVisibility(View.GONE);
                collageActivity.sizeSeekBar.setProgress((int) collageActivity.collageView.getEraserSize());
                return false;
            }


            case 4: {
                TextAdapter viewTypeItem = (TextAdapter) item;
                // The text option gives the index 0 to 4: add text, edit, color,
                // font and opacity.
                int ordinal = viewTypeItem.mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    // Opacity only shows the seek bar.
                                    collageActivity.seekBarLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Font builds a fresh font list whose clicks go to a mode 6
                                // listener.
                                collageActivity.seekBarLayout.setVisibility(View.GONE);
                                collageActivity.optionContainer.setVisibility(View.VISIBLE);
                                collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                                ItemAdapter itemAdapter = new ItemAdapter();
                                FastAdapter fastAdapter = FastAdapter.with(itemAdapter);
                                collageActivity.styleRecycler.setAdapter(fastAdapter);
                                itemAdapter.add(TextFonts.getDefaultFonts(collageActivity.getApplicationContext()));
                                fastAdapter.withSelectable(true);
                                fastAdapter.withOnClickListener(new CollageActionListener(collageActivity, 6));
                            }
                        } else {
                            // Colour builds a fresh style list whose clicks go to a mode 9
                            // listener.
                            collageActivity.seekBarLayout.setVisibility(View.GONE);
                            collageActivity.optionContainer.setVisibility(View.VISIBLE);
                            collageActivity.styleRecycler.setVisibility(View.VISIBLE);
                            ItemAdapter itemAdapter = new ItemAdapter();
                            FastAdapter fastAdapter = FastAdapter.with(itemAdapter);
                            collageActivity.styleRecycler.setAdapter(fastAdapter);
                            itemAdapter.add(StyleItemFactory.create(collageActivity));
                            fastAdapter.withSelectable(true);
                            fastAdapter.withOnClickListener(new CollageActionListener(collageActivity, 9));
                        }
                    } else {
                        // Edit opens a dialog on the sticker view for the current sticker.
                        ImageUtils.showStickerEditDialog(collageActivity, collageActivity.collageView.stickerView);
                    }
                } else {
                    // Add creates a text sticker holding the placeholder string with a fixed
                    // colour, centred and resized, and puts it on the sticker layer.
                    TextSticker drawableSticker2 = new TextSticker(collageActivity.getApplicationContext());
                    drawableSticker2.setText(collageActivity.getResources().getString(R.string.click_edit));
                    drawableSticker2.setTextColor(-16777216);
                    drawableSticker2.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    drawableSticker2.resizeText();
                    collageActivity.collageView.stickerView.addSticker(drawableSticker2);
                }
                return true;
            }


            case 3: {
                CategoryItem categoryItem = (CategoryItem) item;
                boolean selected = categoryItem.isSelected();
                int category = categoryItem.index;
                // Selecting category 2 builds blur thumbnails from the collage's own photos, and
                // selecting another category lists its stock backgrounds; deselecting category 1
                // opens the album for a custom background under request code 2001.
                if (selected) {
                    if (category == 2) {
                        // Collect the distinct source images, then blur them in the background
                        collageActivity.itemList = new ArrayList<>();
                        ArrayList imageLayouts = collageActivity.collageView.getPuzzle().imageLayouts;
                        if (imageLayouts != null) {
                            // A labelled continue skips a layout whose URI string is already in
                            // itemList, so each photo appears once in layout order; e.g. slots
                            // holding A, B, A and an empty slot give [A, B].
                            nextLayout:
                            for (CollageImageView imageLayout : (ArrayList<CollageImageView>) imageLayouts) {
                                Uri oriImageUri = imageLayout.getOriImageUri();
                                if (oriImageUri != null) {
                                    for (Uri uri : (ArrayList<Uri>) collageActivity.itemList) {
                                        String s = uri.toString();
                                        if (s != null && s.toString().equals(oriImageUri.toString())) {
                                            continue nextLayout;
                                        }
                                    }
                                    collageActivity.itemList.add(oriImageUri);
                                }
                            }
                        }
                        collageActivity.showProgress();
                        // Blurring runs off the main thread; the continuation gets the saved
                        // thumbnails back on the UI thread and lists them, one per photo, with
                        // clicks going to a mode 11 listener.
                        Task.callInBackground(new CollageBitmapTask(collageActivity, 1)).continueWith(task -> {
                            // The progress indicator is hidden first, so it goes away on failure
                            // and on success alike.
                            collageActivity.hideProgress();
                            // On failure only a toast is shown and the current option list stays.
                            if (task.isFaulted()) {
                                ImageUtils.showToast(R.string.text_couldn_t_do_operation);
                                return null;
                            }
                            ArrayList blurItems = new ArrayList<>();
                            if (task.getResult() != null) {
                                for (Object file : (ArrayList) task.getResult()) {
                                    // A null file still yields an item with a null url, keeping
                                    // one item per itemList entry so mode 11 positions line up
                                    // with itemList.
                                    FilterItem blurItem = new FilterItem("", 2, null, true);
                                    blurItem.url = file != null ? ((File) file).getAbsolutePath() : null;
                                    blurItems.add(blurItem);
                                }
                            }
                            collageActivity.showOptionList(blurItems);
                            ((FastAdapter) collageActivity.secondaryRecycler.getAdapter())
                                    .withOnClickListener(new CollageActionListener(collageActivity, 11));
                            return null;
                        }, Task.UI_THREAD_EXECUTOR);
                    } else {
                        collageActivity.showOptionList(BackgroundUtils.backgroundsForCategory(collageActivity, category));
                    }
                } else if (category == 1) {
                    Intent intent = new Intent(collageActivity, AlbumActivity.class);
                    intent.putExtra("limit", 1);
                    intent.putExtra("minimum", 1);
                    collageActivity.startActivityForResult(intent, 2001);
                }
                return true;
            }


            case 1: {
                ToolItem categoryItem = (ToolItem) item;
                boolean bl2 = categoryItem.isSelected();
                int itemMode = categoryItem.type;
                // A selected tool runs its mode, shows the edit bar and sets the title for that
                // type.
                if (bl2) {
                    collageActivity.onModeSelected(itemMode);
                    collageActivity.setEditLayoutVisible(true);
                    collageActivity.titleText.setText(HashUtils.titleFor(itemMode));
                } else if (itemMode != 4 && itemMode != 7) {
                    // Deselecting a tool closes its panels.
                    collageActivity.clearOverlays(false);
                    collageActivity.setEditLayoutVisible(false);
                } else {
                    // The shadow and sticker tools are never selected: each click runs them.
                    collageActivity.onModeSelected(itemMode);
                }
                return true;
            }


            default: {
                ImageTextItem actionItem = (ImageTextItem) item;
                CollageOptionEnum action = actionItem.model;
                System.out.println("CollageActivity.selectAdjustmentMode  Edit");
                if (action == CollageOptionEnum.BREAK) {
                    // Back ends per-image editing and returns to the main bars.
                    collageActivity.collageView.hideSelectedLayout();
                    collageActivity.clearOverlays(false);
                    collageActivity.setEditLayoutVisible(false);
                    collageActivity.animateBottomBar(true);
                } else if (action == CollageOptionEnum.FLIP) {
                    // FLIP flips the selected image vertically and MIRROR flips it horizontally.
                    collageActivity.collageView.flipSelectedVertically();
                } else if (action == CollageOptionEnum.MIRROR) {
                    collageActivity.collageView.flipSelectedHorizontally();
                } else if (action == CollageOptionEnum.ROTATE) {
                    collageActivity.collageView.rotateSelectedLayout();
                } else if (action == CollageOptionEnum.CIRCULAR) {
                    collageActivity.collageView.updateSelectedLayout();
                } else if (action == CollageOptionEnum.ZOOM_IN) {
                    if (collageActivity.collageView.getSelectedLayout() != null) {
                        CollageImageView selectedImageLayout = collageActivity.collageView.getSelectedLayout().getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            // Each tap changes scale by 0.15 around the view center, e.g. 1.0
                            // becomes 1.15.
                            float f10 = selectedImageLayout.getScale() + 0.15f;
                            selectedImageLayout.applyScale(f10);
                        }
                    }
                } else if (action == CollageOptionEnum.ZOOM_OUT) {
                    if (collageActivity.collageView.getSelectedLayout() != null) {
                        CollageImageView selectedImageLayout = collageActivity.collageView.getSelectedLayout().getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            // Zoom out subtracts 0.15 with no lower bound checked in this branch,
                            // e.g. 0.3 becomes 0.15 and then 0.0.
                            float f15 = selectedImageLayout.getScale() - 0.15f;
                            selectedImageLayout.applyScale(f15);
                        }
                    }
                } else if (action == CollageOptionEnum.REPLACE) {
                    // Replace reuses request code 2000, the same as picking an image for an empty
                    // slot.
                    Intent intent = new Intent(collageActivity, AlbumActivity.class);
                    intent.putExtra("limit", 1);
                    intent.putExtra("minimum", 1);
                    collageActivity.startActivityForResult(intent, 2000);
                }
                return true;
            }
        }
    }

    /**
     * Dismisses the loading dialog that accept shows in mode 12.
     */
    @Override
    public final void run() {
        this.activity.loadingDialog.dismiss();
    }
}
