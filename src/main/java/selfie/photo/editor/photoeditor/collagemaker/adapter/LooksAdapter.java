/*
 * Represents one filter preview in a FastAdapter list, pairing a filter config string with a
 * source bitmap. Binding renders the bitmap through that config to produce the thumbnail. The view
 * holder waits until its ImageGLSurfaceView surface exists, applies bitmap and config there and
 * asks for the rendered result. It then hides the GL view and shows the result in a GraphImageView
 * through a Handler. The label is the localized filter string followed by the item's adapter
 * position.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.libs.GraphImageView;

public class LooksAdapter extends AbstractItem<LooksAdapter, LooksAdapter.ViewHolder> {

    /**
     * Filter config passed to setFilterWithConfig; getMode returns it unchanged.
     */
    private String mode;
    private Bitmap bitmap;

    public LooksAdapter(String config,Bitmap bitmap) {
        this.mode = config;
        this.bitmap =bitmap;
    }


    public String getMode() {
        return mode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
    /**
     * defines the type defining this item. must be unique. preferably an id
     *
     * @return the type
     */
    @Override
    public int getType() {
        return R.id.root_layout;
    }

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.list_thumbnail_item;
    }


    /**
     * a default implementation to get a ViewHolder fort his Item. has to be changed if you have a different Layout
     * (also needs to be changed in getLayoutRes)
     *
     * @param v the view for the viewHolder (predefined that it fits to the set layout from getLayoutId
     * @return a ViewHolder for this Item
     */
    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public class ViewHolder extends FastAdapter.ViewHolder<LooksAdapter> {
        private ImageGLSurfaceView thumbnail;
        private TextView thumnailFilter;

        public GraphImageView img_selected;
        /**
         * Created with the looper of the thread that builds the holder, and posted work runs on
         * that thread.
         */
        final Handler handler = new Handler();


        public ViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.thumnailFilter = view.findViewById(R.id.thumbnailFilter);

            this.img_selected = view.findViewById(R.id.bg_icon_image_mask);
        }


        /**
         * Posts the view changes through handler, so they run on the handler's thread whichever
         * thread delivers the rendered bitmap; afterwards the GL view is gone and the static image
         * takes its place.
         */
        private void showText(final Bitmap bitmap){
            handler.post(() -> {
                thumbnail.setVisibility(View.GONE);
                img_selected.setImageBitmap(bitmap);
            });
        }

        @Override
        public void bindView(final LooksAdapter item, List<Object> payloads) {
            thumbnail.setVisibility(View.VISIBLE);

            // Rendering needs a live GL surface, so the work waits for the surface-created
            // callback instead of running during bind.
            thumbnail.setSurfaceCreatedCallback((ImageGLSurfaceView.OnSurfaceCreatedCallback) () -> {


                thumbnail.setImageBitmap(item.bitmap);
                thumbnail.setFilterWithConfig(item.mode);
                // The filtered frame comes back asynchronously through get, which then swaps the
                // views.
                thumbnail.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                    @Override
                    public void get(Bitmap bmp) {

                        showText(bmp);
                    }
                });
            });


            // Uses the position at bind time, e.g. the fourth row shows the filter string, a space
            // and 3, since positions start at 0.
            String thumb = AppConfigg.getAppResources().getString(R.string.filter) + " " + getAdapterPosition();
            thumnailFilter.setText(thumb);

        }

        @Override
        public void unbindView(LooksAdapter item) {

        }
    }


}
