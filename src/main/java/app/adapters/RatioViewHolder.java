/*
 * Holder for one ratio cell. A tap on its preview moves the adapter's selection to this cell and
 * reports the ratio to the crop fragment.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.editor.CropFragment;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.view.AspectRatioPreviewView;

public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AspectRatioPreviewView previewView;
    public final RatioAdapter owner;
    public final TextView labelView;

    public RatioViewHolder(RatioAdapter adapter, View root) {
        super(root);
        this.owner = adapter;
        this.previewView = root.findViewById(R.id.thumbnail);
        this.labelView = root.findViewById(R.id.aspect_ratio);
        previewView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        RatioAdapter adapter = owner;
        AspectRatioPreviewView previous = adapter.selectedView;
        // The previous view is deselected before this one is selected, so a second tap on the same
        // cell leaves it selected.
        if (previous != null) previous.setSelected(false);
        AspectRatioPreviewView current = previewView;
        current.setSelected(true);
        // The ratio is read back from the preview view, which onBindViewHolder set with
        // setAspectRatio. listener is called only when it is non-null.
        adapter.selectedRatio = current.getRatio();
        adapter.selectedView = current;
        CropFragment fragment = adapter.listener;
        if (fragment != null) fragment.applyRatio(adapter.selectedRatio);
    }
}
