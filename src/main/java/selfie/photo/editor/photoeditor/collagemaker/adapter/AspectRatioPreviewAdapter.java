/*
 * Shows a fixed row of seven aspect-ratio previews, each captioned with the string at the same
 * index of the array passed to the constructor, and tracks one selected ratio. The selection
 * starts at 3:2. A tap clears the highlight on the previously recorded preview view, highlights
 * the tapped one, stores its ratio and notifies the listener. The adapter records the highlighted
 * view itself rather than a position, so deSelectRatioView and the next tap act on whichever view
 * a bind or tap recorded last. select() sends the current ratio to the listener again without
 * changing any highlight.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize;
import selfie.photo.editor.photoeditor.collagemaker.view.AspectRatioPreviewView;

public class AspectRatioPreviewAdapter extends RecyclerView.Adapter<AspectRatioPreviewAdapter.ViewHolder> {
    private AspectRatioPreviewView lastSelectedView;
    /**
     * List order fixes each ratio's adapter position and the caption index in value; index 0 is
     * the initial selection.
     */
    private List<CropSize> ratios =
            Arrays.asList(new CropSize(3, 2), new CropSize(4, 3), new CropSize(5, 4),
                    new CropSize(1, 1), new CropSize(4, 5), new CropSize(3, 4), new CropSize(2, 3));
    private OnNewSelectedListener listener;
    /**
     * Field initializers run in declaration order, so ratios is already filled here and the
     * default selection is 3:2.
     */
    private CropSize selectedRatio = this.ratios.get(0);
    String[] value;

    /**
     * Captions are read by position, so value must hold at least seven entries; a shorter array
     * makes binding throw ArrayIndexOutOfBoundsException.
     */
    public AspectRatioPreviewAdapter(String[] value){
        this.value = value;
    }

    public AspectRatioPreviewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_ratio, parent, false);
        return new AspectRatioPreviewAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(AspectRatioPreviewAdapter.ViewHolder holder, int position) {
        CropSize ratio = this.ratios.get(position);

        holder.ratioView.setAspectRatio(ratio);
        holder.tv_RatioName.setVisibility(View.VISIBLE);
        holder.tv_RatioName.setText(this.value[position]);
        // The match goes through CropSize.equals, which is identity; selectedRatio is always one
        // of the objects in ratios. The matching holder's view becomes the one that a later tap
        // or deSelectRatioView clears.
        if (ratio.equals(this.selectedRatio)) {
            this.lastSelectedView = holder.ratioView;
            holder.ratioView.setSelected(true);
        } else {
            holder.ratioView.setSelected(false);
        }

    }

    public int getItemCount() {
        return this.ratios.size();
    }

    public void setListener(AspectRatioPreviewAdapter.OnNewSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller push the current choice, the default 3:2 or the last tapped ratio, to the
     * listener without a tap; it does nothing when no listener is set.
     */
    public void select() {
        OnNewSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onNewAspectRatioSelected(this.selectedRatio);
        }

    }

    public void deSelectRatioView() {
        this.lastSelectedView.setSelected(false);
    }

    public interface OnNewSelectedListener {
        void onNewAspectRatioSelected(CropSize ratio);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AspectRatioPreviewView ratioView;
        TextView tv_RatioName;


        public ViewHolder(View view) {
            super(view);
            this.ratioView = (AspectRatioPreviewView)view.findViewById(R.id.aspect_ratio_preview);
            this.tv_RatioName = (TextView)view.findViewById(R.id.tv_RatioName);

            this.ratioView.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (AspectRatioPreviewAdapter.this.lastSelectedView != null) {
                AspectRatioPreviewAdapter.this.lastSelectedView.setSelected(false);
            }

            this.ratioView.setSelected(true);
            // The ratio is read back from the view, which onBindViewHolder gave the ratio for this
            // holder's current position.
            AspectRatioPreviewAdapter.this.selectedRatio = this.ratioView.getRatio();
            AspectRatioPreviewAdapter.this.lastSelectedView = this.ratioView;
            if (AspectRatioPreviewAdapter.this.listener != null) {
                AspectRatioPreviewAdapter.this.listener.onNewAspectRatioSelected(AspectRatioPreviewAdapter.this.selectedRatio);
            }

        }
}
}
