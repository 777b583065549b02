/*
 * Binds FastAdapter rows of three kinds onto primaryView and secondaryView. These are public and
 * not set by the constructor, so they must be assigned before bindView casts them. Type 0 shows a
 * title whose colors follow selection. Type 1 shows an image item's bitmap at once and, when the
 * item has a path, replaces it with a native-filtered copy computed on ImagePathItem.executor and
 * posted through ImagePathItem.mainHandler. Other types show a BlurShapeItem icon with a marker
 * view that is visible only while the item is selected.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imaging.AppSettingsProvider;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurShapeItem;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * One holder class for three row kinds; the type fixed at construction decides how bindView and
 * unbindView cast the item.
 */
public final class ToolItemHolder extends FastAdapter.ViewHolder<IItem> {

    /**
     * Fixed for the holder's life; an item of a different class than this type expects throws
     * ClassCastException in bindView or unbindView.
     */
    public final int type;
    public View primaryView;
    public View secondaryView;
    /**
     * Last item bound through type 1; a filter result posted back after the holder has been
     * rebound is dropped by comparing against it.
     */
    private IItem boundItem;

    public ToolItemHolder(View v, int viewType) {
        super(v);
        this.type = viewType;
    }

    @Override
    public final void bindView(IItem item, List<Object> payloads) {
        switch (this.type) {
            case 0: {
                TitleItem titleItem = (TitleItem) item;
                String title = titleItem.title;
                TextView titleView = (TextView) this.primaryView;
                titleView.setText(title);

                // A selected title gets a black background and the highlight text color. An
                // unselected one gets transparent and white, which also clears colors left behind
                // by a recycled row.
                if (titleItem.isSelected()) {
                    titleView.setBackgroundColor(Color.BLACK);
                    titleView.setTextColor(Color.parseColor("#CC5500"));
                } else {
                    titleView.setBackgroundColor(Color.TRANSPARENT);
                    titleView.setTextColor(Color.WHITE);
                }
                break;
            }
            case 1: {
                ImagePathItem imagePathItem = (ImagePathItem) item;
                // Set before the task starts, so the check on the main thread compares against
                // this bind.
                this.boundItem = imagePathItem;
                Bitmap whiteBitmap = imagePathItem.bitmap;
                ((GraphImageView) this.secondaryView).setImageBitmap(whiteBitmap);

                AppConfigg app = AppConfigg.instance;
                Context appContext = app.getApplicationContext();
                String baseText = appContext.getString(R.string.holder);
                // The label is the string resource, a space and the adapter position, so position
                // 3 gives the text followed by " 3". The position is -1 if the holder is not laid
                // out.
                String finalText = baseText + " " + this.getAdapterPosition();
                ((TextView) this.primaryView).setText(finalText);

                String imagePath = imagePathItem.path;
                // A null or empty path leaves the unfiltered bitmap in place.
                if (imagePath != null && !imagePath.isEmpty()) {
                    // Mode 0 of the merged BackgroundTask, written here as a plain task: the native
                    // filter runs on the worker and a non-null result is shown on the main thread.
                    ToolItemHolder holder = this;
                    Bitmap bmp = imagePathItem.bitmap;
                    ImagePathItem.executor.execute(() -> {
                        try {
                            // Runs the effects described by imagePath on the bitmap at full
                            // intensity 1.0, off the main thread.
                            Bitmap out = CGENativeLibrary.filterImage_MultipleEffects(bmp, imagePath, 1.0f);
                            if (out != null) {
                                ImagePathItem.mainHandler.post(() -> {
                                    if (holder.boundItem == imagePathItem) {
                                        ((GraphImageView) holder.secondaryView).setImageBitmap(out);
                                    }
                                });
                            }
                        } catch (Exception ignored) {
                        }
                    });
                }

                break;
            }
            default: {
                BlurShapeItem iconItem = (BlurShapeItem) item;
                int iconRes = iconItem.splashItem.drawableId;
                ((ImageView) this.primaryView).setImageResource(iconRes);

                boolean visible = iconItem.isSelected();
                View secondary = this.secondaryView;
                // INVISIBLE rather than GONE keeps the marker's space, so the icon does not shift
                // when selection changes.
                if (visible) {
                    secondary.setVisibility(View.VISIBLE);
                } else {
                    secondary.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }


    @Override
    public final void unbindView(IItem item) {
        switch (this.type) {
            case 0: {
                TitleItem titleItem = (TitleItem) item;
                break;
            }
            case 1: {
                ImagePathItem imagePathItem = (ImagePathItem) item;
                break;
            }
            default: {
                BlurShapeItem iconItem = (BlurShapeItem) item;
            }
        }
    }
}
