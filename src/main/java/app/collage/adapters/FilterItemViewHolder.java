/*
 * Binds a FilterItem into its row. The thumbnail becomes a solid color, a remote image or an asset
 * image, and then the title, the selection overlay and the lock icon are set.
 * FilterItem.getViewHolder fills the view fields before any bind happens.
 */
package app.collage.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;

public final class FilterItemViewHolder extends FastAdapter.ViewHolder {


    public ImageView thumbnail;

    public TextView title;

    public ImageView checkIcon;

    public RelativeLayout container;

    public ImageView lockIcon;

    public FilterItemViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public final void bindView(IItem adapterItem, List payloads) {
        FilterItem item = (FilterItem) adapterItem;

        //UriImage

        ImageView iv = this.thumbnail;
        // kind 19 is a plain color item
        if (item.kind == 19) {
            // Color items get a 10 by 10 bitmap filled with the color. Clearing Glide first
            // cancels any load still pending on this reused view, which could otherwise replace
            // the swatch.
            Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            Glide.with(iv.getContext()).clear(iv);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(item.color);
            iv.setImageBitmap(b);
        } else {
            String uriStr = item.url;
            if (uriStr != null) {
                Glide.with(iv.getContext()).load(uriStr).centerInside().into(iv);
            } else {
                // Without a url, the asset is loaded by its path under the app's assets folder,
                // using the application context rather than the view's.
                Glide.with(AppConfigg.instance).load("file:///android_asset/" + item.assetName).into(iv);
            }

        }


        //Text
        TextView tv = this.title;
        String text = item.title;

        // Only an empty title hides the label; a null title leaves visibility untouched. A
        // non-empty title sets it back to VISIBLE.
        if (text != null && text.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else if (text != null) {
            tv.setVisibility(View.VISIBLE);
        }
        tv.setText(text);

        System.out.println("ViewHolder.bindView -----" + item.selected);

        //checkIcon
        if (item.isSelected()) {
            System.out.println("ViewHolder.bindView ....." + item.selected);
            // The check icon and container follow isSelected() from the item base class. That
            // value is separate from the selected field, which drives the lock icon below.
            checkIcon.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        System.out.println("ViewHolder.bindView //// " + item.selected);

        ImageView iv2 = this.lockIcon;
        // An unselected item shows the lock icon and returns early; a selected item hides it.
        if (!item.selected) {
            iv2.setVisibility(View.VISIBLE);
            return;
        }
        iv2.setVisibility(View.GONE);

    }

    @Override
    public final void unbindView(IItem adapterItem) {
        FilterItem item = (FilterItem) adapterItem;
    }
}
