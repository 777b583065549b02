/*
 * Shows the images of one folder in a RecyclerView grid, with a header cell at position 0 followed
 * by one cell per image. The folder is chosen by int_position, an index into al_menu fixed at
 * construction, and every image position is shifted down by one to skip the header. Header and
 * image holders both receive the same RecyclerViewClickListener. Image cells load their Uri with
 * Glide and report taps with that Uri through onImageClick.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.modal.Model_images;
import selfie.photo.editor.photoeditor.collagemaker.viewholder.CameraHeaderViewHolder;
import selfie.photo.editor.photoeditor.collagemaker.viewholder.MyViewHolder;

public class GridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    Context context;
    /**
     * Index of the folder in al_menu whose images fill the grid; it must be a valid index because
     * item counting and binding read that entry directly.
     */
    int int_position;
    public RecyclerViewClickListener mListener;
    public ArrayList<Model_images> al_menu = new ArrayList<>();

    public GridViewAdapter(Context context, ArrayList<Model_images> al_menu, int int_position, RecyclerViewClickListener mListener) {
        this.al_menu = al_menu;
        this.context = context;
        this.int_position = int_position;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_120, null, false);
            // The header holder gets the listener at creation; onBindViewHolder never binds it,
            // since it only handles MyViewHolder.
            CameraHeaderViewHolder viewHolder = new CameraHeaderViewHolder(view, mListener);
            return viewHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_galleryfolder, parent, false);
        MyViewHolder selectfilesviewholder = new MyViewHolder(view, mListener);
        return selectfilesviewholder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.iv_image.setVisibility(View.VISIBLE);

            // Position 1 maps to image index 0 because of the header, e.g. position 5 loads index
            // 4; disk and memory caching are both off, so each bind loads the image afresh.
            Glide.with(context).load((Uri) al_menu.get(int_position).getAll_imageUri().get(position - 1)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder1.iv_image);

            // The lambda captures the bound position, so a tap reports the Uri this cell was last
            // bound with.
            holder1.iv_image.setOnClickListener(view -> mListener.onImageClick((Uri) al_menu.get(int_position).getAll_imageUri().get(position - 1)));

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header: a folder with 10 image paths gives 11 items.
        return al_menu.get(int_position).getAl_imagepath().size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are unique but not tied to a particular image.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * All callbacks default to no-ops; onImageClick is the only one this adapter calls directly.
     */
    public interface RecyclerViewClickListener {

        default void onImageClick(Uri uri) {
        }

        default void onCameraClick() {
        }

        default void onFrameSelect(int FrameType, int pos) {

        }
    }

}
