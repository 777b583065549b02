/*
 * Holder for one adapter_galleryfolder cell: the square image that gallery and frame grids fill
 * with Glide and wire to their click listener in onBindViewHolder.
 */
package selfie.photo.editor.photoeditor.collagemaker.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_image;

    public MyViewHolder(View itemView, GridViewAdapter.RecyclerViewClickListener listener) {
        super(itemView);
        iv_image = itemView.findViewById(R.id.iv_image);
    }
}
