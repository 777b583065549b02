/*
 * A horizontal row of color swatches for the recolor screen. Each row of layout_list_color_picker
 * is filled with one color of a fixed palette; a tap sends that color to the
 * OnColorPickerClickListener set with setOnColorPickerListener.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    /**
     * Holds color resource ids, not colors; the constructor resolves each of the fifteen once, so
     * this order is the swatch order on screen.
     */
    private static final int[] PALETTE = {
            R.color.black, R.color.white, R.color.red_300, R.color.pink_300, R.color.purple_300,
            R.color.violet_300, R.color.blue_300, R.color.cyan_300, R.color.teal_300, R.color.green_300,
            R.color.lime_300, R.color.yellow_300, R.color.amber_300, R.color.orange_500, R.color.grey500
    };

    private final Context context;
    private final List<Integer> colorPickerColors = new ArrayList<>();
    /**
     * Stays null until setOnColorPickerListener is called, and taps before that are ignored.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
        // Resolving here means binding and clicks read ready color ints from colorPickerColors
        // instead of looking up resources each time.
        for (int colorRes : PALETTE) {
            colorPickerColors.add(ContextCompat.getColor(context, colorRes));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_color_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes colorPickerColors directly, which is safe because getItemCount
        // returns that list's size.
        holder.colorView.setBackgroundColor(colorPickerColors.get(position));
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    public void setOnColorPickerListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorView;

        ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            // The position is read when the tap happens, not when the row is bound, so a recycled
            // holder sends the color it currently shows. NO_POSITION, for a holder that has been
            // removed or is waiting for layout, is skipped.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (onColorPickerClickListener != null && position != RecyclerView.NO_POSITION) {
                    onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(position));
                }
            });
        }
    }

    public interface OnColorPickerClickListener {
        /**
         * colorCode is a resolved ARGB color int, such as the value of R.color.black, not a
         * resource id.
         */
        void onColorPickerClickListener(int colorCode);
    }
}
