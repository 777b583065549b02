/*
 * Data for one filter or color swatch row in a FastAdapter list, drawn by FilterItemViewHolder. A
 * kind of 19 marks a plain color item that carries only a color; other kinds name an image by
 * assetName or by url. The item can also build full bitmaps for use outside the row: loadBitmap
 * reads the asset and createColorBitmap paints the color.
 */
package app.collage.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fastadapter.items.AbstractItem;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public final class FilterItem extends AbstractItem {

    public String title;
    /**
     * The shown code compares this only against 19; the color constructor sets 19 and the first
     * constructor takes the value from the caller.
     */
    public int kind;
    public String assetName;
    public int color;
    public String tag;
    /**
     * Drives the lock icon in FilterItemViewHolder, where false shows it and true hides it; the
     * color constructor always sets true.
     */
    public boolean selected;
    /**
     * When non-null, the holder loads the thumbnail from this address and ignores assetName.
     */
    public String url;

    public FilterItem(String str, int kind, String assetName, boolean selected) {
        this.title = str;
        this.assetName = assetName;
        this.kind = kind;
        this.selected = selected;
    }

    public FilterItem(String str, int color) {
        this.title = str;
        this.color = color;
        // kind 19 is a plain color item
        this.kind = 19;
        this.selected = true;
    }

    public FilterItem() {
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.bg_image_ad_mode;
    }

    @Override
    public final int getType() {
        return R.id.id_bg_header;
    }

    @Override
    public final RecyclerView.ViewHolder getViewHolder(View view) {
        FilterItemViewHolder vh3 = new FilterItemViewHolder(view);
        vh3.thumbnail = (ImageView) vh3.itemView.findViewById(R.id.bg_icon_image);
        vh3.title = (TextView) vh3.itemView.findViewById(R.id.bg_itme_name);
        vh3.lockIcon = (ImageView) vh3.itemView.findViewById(R.id.iv_premium);
        vh3.checkIcon = (ImageView) vh3.itemView.findViewById(R.id.adjust_icon);
        vh3.container = (RelativeLayout) vh3.itemView.findViewById(R.id.adjust_item_image);
        vh3.checkIcon.setImageDrawable(Icon.getIconWithColor(CommunityMaterial.Icon.cmd_filter_variant, R.color.white));
        return vh3;
    }

    public final Bitmap loadBitmap() {
        // On devices flagged as low-RAM the asset goes through the scaled loader with 2 as its
        // extra argument; otherwise it is loaded as is.
        if (AppConfigg.isLowRamDevice) {
            return ImageUtils.loadScaledAssetBitmap(AppConfigg.instance.getResources(), this.assetName, 2);
        }
        return ImageUtils.loadAssetBitmap(AppConfigg.instance.getResources(), this.assetName);
    }

    public final Bitmap createColorBitmap() {
        // A 20 by 20 ARGB bitmap filled with color gives callers a solid swatch.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(this.color);
        return b;
    }

}
