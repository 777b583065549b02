/*
 * Lists photo folders in a RecyclerView, one row per Model_images entry, showing the folder name
 * and how many image paths it holds. The list and the listener are handed in by the caller, and
 * the adapter keeps that same list, so changes made to it elsewhere appear only after the adapter
 * is notified. A tap on a row reports that row's adapter position through
 * OnSelectGalleryFolderListener, and the caller looks up the folder itself.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.modal.Model_images;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryRecyclerAdapter.GalleryRecyclerViewHolder> {

    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private ArrayList<Model_images> al_menu = new ArrayList<>();

    private OnSelectGalleryFolderListener onSelectGalleryFolderListener;

    class GalleryRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView folderName;
        TextView folderSize;

        public GalleryRecyclerViewHolder(View itemView) {
            super(itemView);
            folderName = (TextView) itemView.findViewById(R.id.tv_folder);
            folderSize = (TextView) itemView.findViewById(R.id.tv_folder2);
            // The listener is set once per holder and reads getAdapterPosition at click time, so
            // it reports the row's current position rather than the one it was first bound at; the
            // null check lets the adapter work without a listener.
            itemView.setOnClickListener(v -> {
                if (onSelectGalleryFolderListener != null) {
                    onSelectGalleryFolderListener.onGalleryFolderSelect(getAdapterPosition());
                }
            });
        }
    }

    public GalleryRecyclerAdapter(ArrayList<Model_images> al_menu, OnSelectGalleryFolderListener onSelectGalleryFolderListener) {
        this.al_menu = al_menu;
        this.onSelectGalleryFolderListener = onSelectGalleryFolderListener;
    }

    @Override
    public GalleryRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_galleryfolder, null, false);
        GalleryRecyclerViewHolder viewHolder = new GalleryRecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GalleryRecyclerViewHolder holder, int position) {

        holder.folderName.setText(al_menu.get(position).getStr_folder());
        // Shows the count as text, e.g. a folder with 12 paths shows "12"; String.valueOf is
        // needed because setText(int) would treat the number as a string resource id.
        holder.folderSize.setText(String.valueOf(al_menu.get(position).getAl_imagepath().size()));
    }

    @Override
    public int getItemCount() {
        return al_menu.size();
    }

    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the one it needs;
     * this adapter only calls onGalleryFolderSelect.
     */
    public interface OnSelectGalleryFolderListener {

        default void onGalleryFolderSelect(int pos) {
        }

        default void onFrameCategorySelect(int pos) {
        }
    }

}
