/*
 * Shows the images of one folder, the FolderInfo at selectedIndex in items, as a RecyclerView list
 * headed by a camera tile. Position 0 is the camera tile, which reports code 11 to addListener
 * when tapped. Every later position is an image tile that Glide loads from the folder's URIs,
 * shifted down by one to skip the camera slot. The item count reads the folder's images list,
 * while binding reads its imageUris list.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.ActionClickListener;
import app.editor.listeners.GalleryFragment;

import app.holders.ImageHolder;

import app.gallery.FolderInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;

public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Index into items of the folder on screen; getItemCount and onBindViewHolder both read it, so
     * it must stay within the bounds of items.
     */
    public int selectedIndex;
    public Context context;
    public ArrayList items;
    public GalleryFragment addListener;

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The camera tile is an EmptyHolder, so this check leaves position 0 unbound.
        if (holder instanceof ImageHolder) {
            ImageHolder pickerHolder = (ImageHolder) holder;
            pickerHolder.imageView.setVisibility(View.VISIBLE);

            // Subtracting one skips the camera slot: position 1 loads imageUris index 0, and
            // position 4 loads index 3.
            RequestBuilder glideRequest = (RequestBuilder) ((RequestBuilder) Glide.d(context).l((Uri) ((FolderInfo) items.get(selectedIndex)).imageUris.get(position - 1)).f(DiskCacheStrategy.b)).v();

            glideRequest.I(pickerHolder.imageView);

            pickerHolder.imageView.setOnClickListener(new FragmentClickListener(this, position, 0));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflated with no parent, so the XML layout params of the layout root are not
            // applied.
            View cameraView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera, null, false);

            EmptyHolder cameraHolder = new EmptyHolder(cameraView);
            ImageView cameraImage = cameraView.findViewById(R.id.camera_icon);
            cameraImage.setVisibility(View.VISIBLE);
            cameraImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cameraImage.setPadding(20, 20, 20, 20);

            cameraImage.setImageResource(R.drawable.ic_libs_camera);

            // The listener is captured when the tile is created, so a later change to addListener
            // does not reach an existing camera tile.
            cameraView.setOnClickListener(new ActionClickListener(this.addListener, 11));

            return cameraHolder;
        }

        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);

        ImageHolder contentHolder = new ImageHolder(imageView);
        TextView titleText = imageView.findViewById(R.id.title_text);
        TextView subtitleText = imageView.findViewById(R.id.subtitle_text);

        contentHolder.imageView = imageView.findViewById(R.id.image_view);

        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);

        return contentHolder;
    }

    @Override
    public final int getItemCount() {
        // One extra item for the camera tile: a folder with 5 images reports 6.
        return ((FolderInfo) this.items.get(this.selectedIndex)).images.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

}
