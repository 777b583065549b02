package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.imaging.AppSettingsProvider;

import app.icons.IconItem;

import com.mikepenz.fastadapter.d_2;
import com.mikepenz.fastadapter.o;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

/**
 * One holder class for three row kinds; the type fixed at construction decides how b and c cast
 * the item.
 */
public final class ToolItemHolder extends d_2 {

    public final int type;
    public View primaryView;
    public View secondaryView;

    public ToolItemHolder(View v, int viewType) {
        super(v);
        this.type = viewType;
    }

    @Override
    public final void b(o item) {
        // Type 0 is a title row, type 1 an image with a path, any other value an icon row.
        switch (this.type) {
            case 0: {
                TitleItem titleItem = (TitleItem) item;
                String title = titleItem.title;
                TextView titleView = (TextView) this.primaryView;
                titleView.setText(title);

                if (titleItem.selected) {
                    titleView.setBackgroundColor(Color.BLACK);
                    // The selected title is shown orange on black; unselected rows go back to
                    // white on transparent.
                    titleView.setTextColor(Color.parseColor("#CC5500"));
                } else {
                    titleView.setBackgroundColor(Color.TRANSPARENT);
                    titleView.setTextColor(Color.WHITE);
                }
                break;
            }
            case 1: {
                ImagePathItem imagePathItem = (ImagePathItem) item;
                Bitmap whiteBitmap = imagePathItem.bitmap;
                ((GraphImageView) this.secondaryView).setImageBitmap(whiteBitmap);

                AppConfigg app = AppConfigg.instance;
                Context appContext = AppSettingsProvider.getAppContext();
                String baseText = appContext.getString(R.string.holder);
                // The label is the holder string plus the adapter position, so it follows the
                // row's current place in the list.
                String finalText = baseText + " " + this.getAdapterPosition();
                ((TextView) this.primaryView).setText(finalText);

                String imagePath = imagePathItem.path;
                // The background task starts only for a non-empty path; with none, the bitmap
                // already on the item stays.
                if (imagePath != null && !imagePath.isEmpty()) {
                    ImagePathItem.executor.execute(new BackgroundTask(this, imagePathItem.bitmap, imagePath, 0));
                }

                break;
            }
            default: {
                IconItem iconItem = (IconItem) item;
                int iconRes = iconItem.icon.resId;
                ((ImageView) this.primaryView).setImageResource(iconRes);

                boolean visible = iconItem.visible;
                View secondary = this.secondaryView;
                if (visible) {
                    secondary.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space, so the icon does not shift when
                    // the marker toggles.
                    secondary.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }


    @Override
    public final void c(o item) {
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
                IconItem iconItem = (IconItem) item;
            }
        }
    }
}
