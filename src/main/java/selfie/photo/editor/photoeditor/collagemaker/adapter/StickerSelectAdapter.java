/*
 * Shows each StickerRes's local bitmap in a RecyclerView and forwards the tapped entry to an
 * OnColorPickerClickListener. The list and listener given to the constructor are read on every
 * bind and click, so the list must stay in step with the adapter's notify calls.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.StickerRes;

public class StickerSelectAdapter extends RecyclerView.Adapter<StickerSelectAdapter.ViewHolder> {
    Context context;
    List<StickerRes> resource;
    private OnColorPickerClickListener onColorPickerClickListener;
    public StickerSelectAdapter(List<StickerRes> resource, Context context, OnColorPickerClickListener onColorPickerClickListener) {
        this.resource = resource;
        this.context = context;
        this.onColorPickerClickListener = onColorPickerClickListener;

    }

    @Override
    public StickerSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Inflates with the constructor's context rather than the parent's. The false argument
        // leaves attaching the view to RecyclerView.
        LayoutInflater li = LayoutInflater.from(context);
        view = li.inflate(R.layout.sticker_select_item,parent, false);

        return new StickerSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerSelectAdapter.ViewHolder holder, int position) {
        Bitmap bitmap = resource.get(position).getLocalImageBitmap();
        // Scaling to the bitmap's own width and height keeps its size, so a 120x80 sticker stays
        // 120x80; createBitmap then derives the bitmap that is shown.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,bitmap.getWidth(),bitmap.getHeight(),false);
        Bitmap mask = Bitmap.createBitmap(scaleBitmap);
        holder.colorPickerView.setImageBitmap(mask);
    }

    @Override
    public int getItemCount() {
        return resource.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView colorPickerView;


        public ViewHolder(final View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.btn_color_bg);


            // The position is read at click time, so the listener gets the StickerRes now at this
            // holder's place in the list; with a null listener, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorPickerClickListener!=null){
                        onColorPickerClickListener.onColorPickerClickListener(resource.get(getAdapterPosition()));

                    }
                }
            });




        }




    }

    public interface OnColorPickerClickListener{
        void onColorPickerClickListener(StickerRes resourceImg);
    }
}
