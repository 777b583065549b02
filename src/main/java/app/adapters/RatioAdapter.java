/*
 * Lists crop aspect ratios, each drawn as a preview cell with a label, and tracks the selected
 * one. ratios and labels are parallel, have no setters here and are assigned directly.
 * RatioViewHolder reads and updates selectedRatio and selectedView on click and notifies listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.editor.CropFragment;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.crop.CropSize;
import selfie.photo.editor.photoeditor.collagemaker.view.AspectRatioPreviewView;

public final class RatioAdapter extends RecyclerView.Adapter {
    public List ratios;
    public String[] labels;
    public CropFragment listener;
    public CropSize selectedRatio;
    public AspectRatioPreviewView selectedView;

    @Override
    public final int getItemCount() {
        // ratios must be assigned before the list is laid out; a null list throws here.
        return ratios.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        RatioViewHolder vh = (RatioViewHolder) holder;
        CropSize ratio = (CropSize) ratios.get(index);
        vh.previewView.setAspectRatio(ratio);
        vh.labelView.setVisibility(View.VISIBLE);
        // labels is indexed by the same position as ratios, so it needs at least as many entries,
        // or this throws ArrayIndexOutOfBoundsException.
        vh.labelView.setText(labels[index]);
        // Rebinding marks the cell of the stored ratio and clears selection on other ratios.
        if (ratio.equals(selectedRatio)) {
            selectedView = vh.previewView;
            selectedView.setSelected(true);
        } else {
            vh.previewView.setSelected(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_item, parent, false);
        return new RatioViewHolder(this, root);
    }
}
