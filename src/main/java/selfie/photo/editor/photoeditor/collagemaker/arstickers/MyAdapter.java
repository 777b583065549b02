/*
 * Lists filter previews in a RecyclerView and reports taps by position to an
 * OnFilterItemClickedListener. Each holder receives the listener when it is created, so
 * setOnItemClickListener has to be called before the RecyclerView creates holders. Holders made
 * earlier keep the listener they were given.
 */
package selfie.photo.editor.photoeditor.collagemaker.arstickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.arstickers.data.FilterItem;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{


    private ArrayList<FilterItem> mDataset;
    private OnFilterItemClickedListener mListener;

    public static class MyViewHolder extends RecyclerView.ViewHolder{


        public ImageView imageView;

        public MyViewHolder(View itemView, OnFilterItemClickedListener listener) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_filter_item);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener != null){
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the item is being removed or before
                        // layout, so such taps are dropped instead of passing -1.
                        if(position != RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnFilterItemClickedListener listener){
        this.mListener = listener;
    }

    public MyAdapter(ArrayList<FilterItem> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.available_filter_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v, mListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        FilterItem item = mDataset.get(position);

        // Only the preview drawable id is shown, looked up by the same position that a click
        // reports.
        holder.imageView.setImageResource(item.getImagePreviewRes());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Receives only the adapter position, not the FilterItem, so the receiver must look the item
     * up in the same list.
     */
    public interface OnFilterItemClickedListener{

        void onItemClick(int position);
    }
}
