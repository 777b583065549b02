/*
 * The first cell of a folder's image grid: a camera icon in item_image_120. A tap on the cell calls
 * onCameraClick of the listener given at creation; the adapter never binds this holder.
 */
package selfie.photo.editor.photoeditor.collagemaker.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.GridViewAdapter;
import selfie.photo.editor.photoeditor.collagemaker.helper.Icon;

public class CameraHeaderViewHolder extends RecyclerView.ViewHolder {

    public CameraHeaderViewHolder(View itemView, GridViewAdapter.RecyclerViewClickListener listener) {
        super(itemView);
        ImageView cameraIcon = itemView.findViewById(R.id.cropped_image_view);
        cameraIcon.setImageDrawable(Icon.getIconWithColorSize(CommunityMaterial.Icon.cmd_camera, R.color.grey600, 40));
        itemView.setOnClickListener(v -> listener.onCameraClick());
    }
}
