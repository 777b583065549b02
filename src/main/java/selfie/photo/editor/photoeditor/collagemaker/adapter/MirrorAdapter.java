/*
 * Represents one option in a FastAdapter list of mirror or background choices, holding a label, an
 * asset image name, a layout type and a frame count. Binding picks the icon source from the item's
 * BGenum: COLOR items draw a small solid swatch from colorName, and all others load an asset file
 * through Glide. The label turns the accent color when FastAdapter marks the item selected. Layout
 * type and frames are only stored and returned, for callers that act on the chosen item.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BGenum;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class MirrorAdapter extends AbstractItem<MirrorAdapter, MirrorAdapter.ViewHolder> {

    String name;
    int colorName;
    /**
     * Null until setType is called; getMode returns it, and binding compares it with BGenum.COLOR.
     */
    BGenum type;
    private String imageName;
    private int layouttype;
    private int frames;
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public int getLayouttype() {
        return layouttype;
    }

    public int getFrames() {
        return frames;
    }

    public MirrorAdapter(String name,String imageName,int layouttype,int frames) {
        this.name = name;
        this.imageName = imageName;
        this.layouttype = layouttype;
        this.frames = frames;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setType(BGenum type) {
        this.type = type;
    }

    public BGenum getMode() {
        return type;
    }

    /**
     * Builds a new 10x10 ARGB bitmap on every call and fills it entirely with colorName.
     */
    public Bitmap getIconColorBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas  = new Canvas(bitmap);
        canvas.drawColor(colorName);
        return bitmap;
    }

    public String getIconBitmap() {
        return "file:///android_asset/" + imageName;
    }

    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        return R.id.id_bg_header;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.mirror_item;
    }


    protected static class ViewHolder extends FastAdapter.ViewHolder<MirrorAdapter> {

        private ImageView icon;
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = itemView.findViewById(R.id.bg_icon_image);
            name = itemView.findViewById(R.id.bg_itme_name);

        }

        @Override
        public void bindView(MirrorAdapter item, List<Object> payloads) {
            if (item.type == BGenum.COLOR) {
                icon.setImageBitmap(item.getIconColorBitmap());
            } else {
                // Disk caching is turned off, so the asset file is decoded again whenever it is
                // not in Glide's memory cache.
                Glide.with(AppConfigg.getInstance()).load(item.getIconBitmap()).diskCacheStrategy(DiskCacheStrategy.NONE).into(icon);
            }
            name.setText(item.name);

            // Both branches set the text color, so recycled holders drop a previous selection
            // highlight.
            if (item.isSelected()) {
                name.setTextColor(AppConfigg.getAppResources().getColor(R.color.colorAccent));
            } else {
                name.setTextColor(AppConfigg.getAppResources().getColor(R.color.white));
            }

        }

        @Override
        public void unbindView(MirrorAdapter item) {

        }
    }

}
