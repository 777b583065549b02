/*
 * Represents one sticker thumbnail in a FastAdapter list, holding a bitmap, an int type and a
 * config string. Binding shows the bitmap with small padding. An item of type 0 with no bitmap is
 * the exception: it is drawn from the ic_none drawable with larger padding. The config reads
 * "noConfig" until a caller changes it through setBitmapConfig.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class MLStickerAdapter extends AbstractItem<MLStickerAdapter, MLStickerAdapter.ViewHolder> {

    /**
     * May be null; a null bitmap is treated specially only when the type is also 0.
     */
    private Bitmap stickerBitmap;
    private int bitmapType;
    private Context context;
    private String bitmapConfig = "noConfig";

    public MLStickerAdapter(Context context, int Type, Bitmap stickerBitmap) {
        this.context = context;
        this.bitmapType = Type;
        this.stickerBitmap = stickerBitmap;
    }


    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public int getBitmapType() {
        return bitmapType;
    }

    public String getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(String bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        // A view type of its own keeps these holders apart from other items' holders.
        return R.id.root_layout_ml;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.list_sticker_ml_item;
    }



    /**
     * a default implementation to get a ViewHolder for this Item. has to be changed if you have a different Layout
     * (also needs to be changed in getLayoutRes)
     *
     * @param v the view for the viewHolder (predefined that it fits to the set layout from getLayoutId
     * @return a ViewHolder for this Item
     */
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public class ViewHolder extends FastAdapter.ViewHolder<MLStickerAdapter> {
        private ImageView imgStickerThumb;


        public ViewHolder(View view) {
            super(view);
            imgStickerThumb = view.findViewById(R.id.sticker_thumbnail);
        }

        @Override
        public void bindView(final MLStickerAdapter item, List<Object> payloads) {


            // Both conditions must hold: a null bitmap with any other type falls to the else
            // branch, where setImageBitmap(null) leaves the view with no image.
            if (item.getStickerBitmap() == null && item.getBitmapType() == 0) {
                imgStickerThumb.setImageResource(R.drawable.ic_none);
                imgStickerThumb.setPadding(30, 30, 30, 30);
            } else {
                // Padding is set in both branches so a recycled holder drops the 30px padding of
                // the none item.
                imgStickerThumb.setPadding(7, 7, 7, 7);
                imgStickerThumb.setImageBitmap(item.stickerBitmap);
            }

        }

        @Override
        public void unbindView(MLStickerAdapter item) {

        }
    }

}
