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

import app.adapter.ViewTypeItem;
import app.drawable.ImageTextItem;
import app.background.BackgroundUtils;
import app.brush.BrushToolItem;
import app.collage.adapters.BackgroundCategoryItem;
import app.collage.adapters.FilterItem;
import app.collage.model.BrushMode;
import app.collage.model.ImageModel;
import app.collage.adapters.CategoryItem;
import app.common.HashUtils;
import app.editor.FontCatalog;
import app.editor.ItemCatalog;
import app.editor.TextColorCatalog;
import app.filter.ui.BarProgressListener;
import app.filter.ui.FilterView;
import app.font.FontItem;
import app.brush.MagicItem;
import app.layout.curve.CollageImageView;
import app.puzzle.PuzzleView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.DrawableSticker;
import app.sticker.DrawableSticker2;
import app.ui.adapter.ResourceItem;
import app.util.ImageUtils;
import app.zoom.ZoomImageView;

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
 * item click handler o, so each instance serves one list or event.
 */
public final class CollageActionListener
        implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, com.mikepenz.fastadapter.listeners.d_2, BarProgressListener,
        y7.g_2, y7.a_2, CollageView.OnEditStateListener {
    public final int mode;
    public final CollageActivity activity;

    public CollageActionListener(CollageActivity collageActivity, int mode) {
        this.mode = mode;
        this.activity = collageActivity;
    }

    @Override
    public final void onProgressChanged(int n10) {
        // The slider progress is divided by 200 to get the corner roundness; progress 100 gives
        // 0.5.
        this.activity.collageView.setLayoutRound(n10 / 200.0f);
    }

    @Override
    public final void accept(Object object) {
        CollageActivity collageActivity = this.activity;
        // Mode 12 only shows the loading dialog; every other mode treats the value as a sticker
        // bitmap.
        switch (this.mode) {
            case 12: {
                collageActivity.loadingDialog.show();
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) object;
                // A null bitmap means the sticker could not be produced, so a message is shown and
                // nothing is added.
                if (bitmap != null) {
                    OperationCollageView collageView = collageActivity.collageView;
                    DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(collageActivity.getResources(), bitmap));
                    collageView.stickerView.addSticker(sticker);
                } else {
                    ImageUtils.showToast(2131951957);
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        CollageActivity collageActivity = this.activity;
        // Temp files are cleared before the view is released so none remain even if the release
        // throws.
        ImageUtils.clearTempFiles();
        try {
            collageActivity.collageView.release();
            // Result 0 is RESULT_CANCELED: leaving this way tells the caller nothing was saved.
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
        if (editstate) {
            // A slot without a source Uri has no image yet, so tapping it opens the picker instead
            // of the edit tools.
            if (collageActivity.collageView.getSelectedLayout().getSelectedImageLayout().getOriImageUri() == null) {
                // Empty slot: let the user pick an image for it
                collageActivity.collageView.clearSelection();
                collageActivity.hideImageEditBar();
                Intent intent = new Intent(collageActivity, AlbumActivity.class);
                // limit and minimum of 1 make the album return exactly one image.
                intent.putExtra("limit", 1);
                intent.putExtra("minimum", 1);
                // Request code 2000 is the same one used by Replace, so both results fill the
                // selected slot.
                collageActivity.startActivityForResult(intent, 2000);
            } else {
                FilterView filterView = collageActivity.filterView;
                // Any old filter panel is removed and its bitmap freed before a new one is opened,
                // so two are never stacked.
                if (filterView != null) {
                    collageActivity.mainLayout.removeView(filterView);
                    collageActivity.filterView.releaseBitmap();
                    collageActivity.filterView = null;
                }

                CollageImageView collageImage = collageActivity.collageView.getSelectedLayout().getSelectedImageLayout();
                if (collageImage != null && collageImage.getOriImageUri() != null) {
                    collageActivity.showLoading();
                    // The source is reloaded as a 300x300 bitmap for the filter previews; the file
                    // path comes from the Uri string.
                    com.bumptech.glide.p_2 request = com.bumptech.glide.c_2.d(AppConfigg.instance).i(Bitmap.class)
                            .a(com.bumptech.glide.s_2.k)
                            .a(((w1.g_2) ((w1.g_2) new w1.g_2().m(300, 300)).v())
                                    .f(com.bumptech.glide.load.engine.p_2.b))
                            .K(new File(collageImage.getOriImageUri().toString()));
                    // The loaded bitmap goes to a target bound to this slot; the filter view opens
                    // at once with the slot's current bitmap.
                    request.J(new BitmapTarget(collageActivity, collageImage, 0), request);
                    collageActivity.hideMenus();
                    collageActivity.showFilterView(collageImage.getmBitmap(), collageImage);
                }

                collageActivity.refreshEditPanel();
            }

            // Edit mode is cleared and any open tool reset on both branches of a selection.
            collageActivity.imageEditMode = false;
            if (collageActivity.currentTool != null) {
                collageActivity.resetCurrentTool();
            }

            return;
        }
        // Losing the selection only hides the image edit bar.
        collageActivity.hideImageEditBar();
    }

    @Override
    public final boolean o(View view, com.mikepenz.fastadapter.f_2 adapter, com.mikepenz.fastadapter.o item, int position) {
        CollageActivity collageActivity = this.activity;
        // Each case casts item to the item type of the list this mode is attached to; a mode used
        // on the wrong list throws ClassCastException.
        switch (mode) {

            case 11: {
                // position indexes blurImageUris, so this list must match the adapter order built
                // from it.
                collageActivity.collageView.setBlurBackground((Uri) collageActivity.blurImageUris.get(position));
                collageActivity.blurBackgroundSet = true;
                return true;
            }
            case 10: {
                FilterItem filterItem = (FilterItem) item;
                // Only a selection applies a background; a click that deselects changes nothing.
                if (filterItem.isSelected) {
                    PrintStream out = System.out;
                    String freeCache = String.valueOf(ImageUtils.freeCache);
                    boolean free = filterItem.isFree;
                    out.println("CollageActivity.clickBGMode " + freeCache + " // // " + free);

                    if (free) {
                        collageActivity.premiumBackground = false;
                        collageActivity.collageView.setBackground(filterItem);
                    } else {
                        // free is false here, so this marks the background as not premium-applied
                        // and asks to unlock instead.
                        collageActivity.premiumBackground = free;
                        collageActivity.showUnlockDialog();
                    }
                }
                return true;
            }

            case 9: {
                ResourceItem colorItem = (ResourceItem) item;
                // Color changes only affect text stickers; other stickers and no sticker are
                // ignored.
                if (collageActivity.collageView.stickerView.getCurrentSticker() instanceof DrawableSticker2) {
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).text =
                            ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).text;
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).setTextColor(colorItem.color);
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_CENTER;
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).resizeText();
                    StickerView stickerView = collageActivity.collageView.stickerView;
                    stickerView.updateSticker(stickerView.getCurrentSticker());
                    // The sticker is recomputed, updated and redrawn so its bounds fit the text in
                    // its new style.
                    collageActivity.collageView.stickerView.invalidate();
                }
                return true;
            }


            case 8: {
                MagicItem magicItem = (MagicItem) item;
                if (magicItem.isSelected) {
                    // Locked brushes show the unlock dialog and leave the current brush unchanged.
                    if (!magicItem.isFree) {
                        collageActivity.showUnlockDialog();
                    } else {
                        collageActivity.collageView.setCurrentMagicBrush((MagicItem) adapter.c(position));
                    }
                }
                return true;
            }


            case 7: {
                ResourceItem colorItem = (ResourceItem) item;
                collageActivity.collageView.setBrushColor(colorItem.color);
                // Returning false lets the adapter go on with its own click handling.
                return false;
            }

            case 6: {
                FontItem fontItem = (FontItem) item;
                if (collageActivity.collageView.stickerView.getCurrentSticker() instanceof DrawableSticker2) {
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).text =
                            ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).text;
                    DrawableSticker2 currentSticker = (DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker();
                    Typeface typeface = fontItem.typeface;
                    currentSticker.textPaint.setTypeface(typeface);
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).alignment = Layout.Alignment.ALIGN_CENTER;
                    ((DrawableSticker2) collageActivity.collageView.stickerView.getCurrentSticker()).resizeText();
                    StickerView stickerView = collageActivity.collageView.stickerView;
                    stickerView.updateSticker(stickerView.getCurrentSticker());
                    collageActivity.collageView.stickerView.invalidate();
                }
                return true;
            }



            case 5: {
                BrushToolItem toolItem = (BrushToolItem) item;
                // The chosen mode is stored even when the item is being deselected.
                BrushMode brushMode = collageActivity.brushMode = toolItem.mode;
                if (toolItem.isSelected) {
                    // 0 is VISIBLE and 8 is GONE; size and opacity are shown first, then hidden
                    // per mode.
                    collageActivity.brushSizeLayout.setVisibility(0);
                    collageActivity.brushOpacityLayout.setVisibility(0);
                    collageActivity.recyclerView.setVisibility(8);
                    // Cases match BrushMode ordinals: 0 pencil, 1 neon, 2 magic and 3 eraser, in
                    // that declaration order.
                    switch (brushMode.ordinal()) {
                        default: {
                            break;
                        }
                        case 3: {
                            collageActivity.brushOpacityLayout.setVisibility(8);
                            BrushDrawingView brushView = collageActivity.collageView.brushDrawingView;
                            if (brushView != null) {
                                brushView.brushDrawingMode = true;
                                brushView.drawMode = 4;
                                brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
                                // CLEAR transfer mode makes strokes wipe pixels, turning the brush
                                // into an eraser.
                                brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            break;
                        }
                        case 2: {
                            collageActivity.recyclerView.setVisibility(0);
                            collageActivity.brushOpacityLayout.setVisibility(8);
                            collageActivity.collageView.setDrawMode(3);
                            collageActivity.brushSizeSeekBar.setProgress(collageActivity.magicBrushSize);
                            collageActivity.brushOpacitySeekBar.setProgress(collageActivity.magicBrushOpacity);
                            collageActivity.collageView.setBrushDrawingMode(true);
                            // The magic list gets its own adapter; clicks go to a mode 8 listener.
                            com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                            com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                            collageActivity.listContainer.setVisibility(0);
                            collageActivity.recyclerView.setVisibility(0);
                            collageActivity.recyclerView.setAdapter(fastAdapter);
                            itemAdapter.d(ItemCatalog.magicBrushes());
                            fastAdapter.m(true);
                            com.mikepenz.fastadapter.select.a_2 selectExtension = fastAdapter.k;
                            // Single selection is set up so only one brush is highlighted at a
                            // time.
                            selectExtension.b = true;
                            selectExtension.d = false;
                            fastAdapter.m = new CollageActionListener(collageActivity, 8);
                            // The first brush in the list becomes active at once, so drawing works
                            // before any pick.
                            collageActivity.collageView.setCurrentMagicBrush((MagicItem) fastAdapter.c(0));
                            break;
                        }
                        case 1: {
                            collageActivity.collageView.setDrawMode(2);
                            collageActivity.brushSizeSeekBar.setProgress(collageActivity.neonBrushSize);
                            collageActivity.brushOpacitySeekBar.setProgress(collageActivity.neonBrushOpacity);
                            collageActivity.collageView.setBrushDrawingMode(true);
                            collageActivity.recyclerView.setVisibility(0);
                            collageActivity.showBrushColors();
                            break;
                        }
                        case 0: {
                            collageActivity.collageView.setDrawMode(1);
                            collageActivity.brushSizeSeekBar.setProgress(collageActivity.pencilBrushSize);
                            collageActivity.brushOpacitySeekBar.setProgress(collageActivity.pencilBrushOpacity);
                            collageActivity.recyclerView.setVisibility(0);
                            collageActivity.showBrushColors();
                            collageActivity.collageView.setBrushDrawingMode(true);
                        }
                    }
                }
                // Runs after the branch to resync the sliders with the view's actual values, even
                // when no item was selected.
                BrushMode currentMode = collageActivity.brushMode;
                if (currentMode == BrushMode.PENCIL || currentMode == BrushMode.NEON) {
                    collageActivity.brushOpacityLayout.setVisibility(0);
                    collageActivity.brushSizeSeekBar.setProgress((int) collageActivity.collageView.getBrushSize());
                    collageActivity.brushOpacitySeekBar.setProgress(collageActivity.collageView.getOpacity());
                    return false;
                }
                // Magic mode keeps the slider values set above.
                if (currentMode != BrushMode.ERASER) return false;
                collageActivity.brushOpacityLayout.setVisibility(8);
                collageActivity.brushSizeSeekBar.setProgress((int) collageActivity.collageView.getEraserSize());
                return false;
            }


            case 4: {
                ViewTypeItem viewTypeItem = (ViewTypeItem) item;
                // The item type is turned into an index 0 to 4: add text, edit, color, font and
                // options.
                int ordinal = ai.deepar.ar.a_2.f(viewTypeItem.type);
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    collageActivity.stickerOptionsLayout.setVisibility(0);
                                }
                            } else {
                                collageActivity.stickerOptionsLayout.setVisibility(8);
                                collageActivity.listContainer.setVisibility(0);
                                collageActivity.recyclerView.setVisibility(0);
                                com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                                com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                                collageActivity.recyclerView.setAdapter(fastAdapter);
                                itemAdapter.d(FontCatalog.getFonts(collageActivity.getApplicationContext()));
                                fastAdapter.m(true);
                                fastAdapter.m = new CollageActionListener(collageActivity, 6);
                            }
                        } else {
                            collageActivity.stickerOptionsLayout.setVisibility(8);
                            collageActivity.setSubMenuVisible(true);
                            collageActivity.listContainer.setVisibility(0);
                            collageActivity.recyclerView.setVisibility(0);
                            com.mikepenz.fastadapter.adapters.a_2 itemAdapter = new com.mikepenz.fastadapter.adapters.a_2();
                            com.mikepenz.fastadapter.e_2 fastAdapter = com.mikepenz.fastadapter.e_2.l(itemAdapter);
                            collageActivity.recyclerView.setAdapter(fastAdapter);
                            itemAdapter.d(TextColorCatalog.getColors(collageActivity));
                            fastAdapter.m(true);
                            fastAdapter.m = new CollageActionListener(collageActivity, 9);
                        }
                    } else {
                        // Index 1 opens the dialog to edit the current sticker's text.
                        ImageUtils.showStickerEditDialog(collageActivity, collageActivity.collageView.stickerView);
                    }
                } else {
                    DrawableSticker2 drawableSticker2 = new DrawableSticker2(collageActivity.getApplicationContext());
                    drawableSticker2.text = collageActivity.getResources().getString(2131951727);
                    // -16777216 is opaque black (0xFF000000).
                    drawableSticker2.setTextColor(-16777216);
                    drawableSticker2.alignment = Layout.Alignment.ALIGN_CENTER;
                    drawableSticker2.resizeText();
                    collageActivity.collageView.stickerView.addSticker(drawableSticker2);
                }
                return true;
            }


            case 3: {
                BackgroundCategoryItem categoryItem = (BackgroundCategoryItem) item;
                boolean selected = categoryItem.isSelected;
                int category = categoryItem.category;
                // Selecting a category loads it; deselect matters only for category 1, which opens
                // the picker.
                if (selected) {
                    if (category == 2) {
                        // Collect the distinct source images, then blur them in the background
                        collageActivity.blurImageUris = new ArrayList<>();
                        ArrayList imageLayouts = collageActivity.collageView.getPuzzle().imageLayouts;
                        if (imageLayouts != null) {
                            // The labelled continue skips a Uri already in the list, so each image
                            // is blurred only once.
                            nextLayout:
                            for (CollageImageView imageLayout : (ArrayList<CollageImageView>) imageLayouts) {
                                Uri oriImageUri = imageLayout.getOriImageUri();
                                if (oriImageUri != null) {
                                    for (Uri uri : (ArrayList<Uri>) collageActivity.blurImageUris) {
                                        String s = uri.toString();
                                        if (s != null && s.toString().equals(oriImageUri.toString())) {
                                            continue nextLayout;
                                        }
                                    }
                                    collageActivity.blurImageUris.add(oriImageUri);
                                }
                            }
                        }
                        collageActivity.showLoading();
                        // Blurring runs off the main thread; the continuation gets the list back
                        // on the executor given here.
                        f1.f_2.a(new CollageBitmapTask(collageActivity, 1))
                                .b(new CollageContinuation(collageActivity, 0), f1.f_2.g);
                    } else if (category == 3) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory3());
                    } else if (category == 8) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory8());
                    } else if (category == 9) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory9());
                    } else if (category == 10) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory10());
                    } else if (category == 11) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory11());
                    } else if (category == 12) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory12());
                    } else if (category == 13) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory13());
                    } else if (category == 14) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory14());
                    } else if (category == 15) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory15());
                    } else if (category == 16) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory16());
                    } else if (category == 17) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory17());
                    } else if (category == 26) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory26());
                    } else if (category == 18) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory18());
                    } else if (category == 19) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory19());
                    } else if (category == 20) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory20());
                    } else if (category == 24) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory24());
                    } else if (category == 22) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory22());
                    } else if (category == 23) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory23());
                    } else if (category == 21) {
                        collageActivity.showBackgrounds(BackgroundUtils.backgroundsForCategory21());
                    }
                } else if (category == 1) {
                    Intent intent = new Intent(collageActivity, AlbumActivity.class);
                    intent.putExtra("limit", 1);
                    intent.putExtra("minimum", 1);
                    // Request code 2001 keeps the background image result apart from slot results.
                    collageActivity.startActivityForResult(intent, 2001);
                }
                return true;
            }


            case 1: {
                CategoryItem categoryItem = (CategoryItem) item;
                boolean bl2 = categoryItem.isSelected;
                int itemMode = categoryItem.mode;
                if (bl2) {
                    // Mode 2 is refused until an adjustment has been made first.
                    if (itemMode != 2 || collageActivity.adjusted) {
                        collageActivity.setEditMode(itemMode);
                        collageActivity.setBottomPanelVisible(true);
                        collageActivity.setTopBarVisible(true);
                        collageActivity.titleText.setText(HashUtils.modeName(itemMode));
                    } else {
                        Toast.makeText(collageActivity, "You should try adjust first", 0).show();
                    }
                } else if (itemMode != 4 && itemMode != 7) {
                    collageActivity.setSubMenuVisible(false);
                } else {
                    collageActivity.toolbarPanel.collapse();
                    collageActivity.setEditMode(itemMode);
                }
                return true;
            }


            default: {
                ImageTextItem actionItem = (ImageTextItem) item;
                ImageModel action = actionItem.action;
                System.out.println("CollageActivity.selectAdjustmentMode  Edit");
                if (action == ImageModel.BREAK) {
                    collageActivity.collageView.clearSelection();
                    collageActivity.toolbarPanel.collapse();
                    collageActivity.hideImageEditBar();
                    collageActivity.setSubMenuVisible(false);
                    collageActivity.setBottomPanelVisible(false);
                    collageActivity.setTopBarVisible(true);
                } else if (action == ImageModel.FLIP) {
                    collageActivity.collageView.flip();
                } else if (action == ImageModel.MIRROR) {
                    collageActivity.collageView.mirror();
                } else if (action == ImageModel.ROTATE) {
                    collageActivity.collageView.rotate();
                } else if (action == ImageModel.CIRCULAR) {
                    collageActivity.collageView.toggleCircular();
                } else if (action == ImageModel.ZOOM_IN) {
                    PuzzleView puzzleView = collageActivity.collageView.puzzleContainer.puzzleView;
                    if (puzzleView != null) {
                        ZoomImageView selectedImageLayout = puzzleView.getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            // Each tap changes scale by 0.15 around the image center over 100,
                            // e.g. 1.0 becomes 1.15.
                            float f10 = selectedImageLayout.getScale() + 0.15f;
                            PointF pointF = selectedImageLayout.getCenter();
                            selectedImageLayout.zoomTo(f10, pointF.x, pointF.y, 100.0f);
                        }
                    }
                } else if (action == ImageModel.ZOOM_OUT) {
                    PuzzleView puzzleView = collageActivity.collageView.puzzleContainer.puzzleView;
                    if (puzzleView != null) {
                        ZoomImageView selectedImageLayout = puzzleView.getSelectedImageLayout();
                        if (selectedImageLayout != null) {
                            float f15 = selectedImageLayout.getScale() - 0.15f;
                            PointF pointF = selectedImageLayout.getCenter();
                            selectedImageLayout.zoomTo(f15, pointF.x, pointF.y, 100.0f);
                        }
                    }
                } else if (action == ImageModel.REPLACE) {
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
     * Used as a Runnable to dismiss the loading dialog when work ends.
     */
    @Override
    public final void run() {
        this.activity.loadingDialog.dismiss();
    }
}
