/*
 * Shows one brush option as a FastAdapter row: the item wraps a BrushEnum, and its holder loads
 * the enum's icon through Glide and sets the name text. BrushItemClickEvent is a click hook that
 * FastAdapter attaches to the icon view of each holder; its click handler only shows a toast with
 * the row position.
 */
package selfie.photo.editor.photoeditor.collagemaker.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;

public class BrushOptAdapter extends AbstractItem<BrushOptAdapter, BrushOptAdapter.ViewHolder>  {
    public BrushEnum mode;

    public BrushOptAdapter(BrushEnum brushEnum) {
        this.mode = brushEnum;
    }

    @Override
    public BrushOptAdapter.ViewHolder getViewHolder(View v) {
        return new BrushOptAdapter.ViewHolder(v);
    }

    @Override
    public int getType() {
        // Same type id and layout as the blur and free-hand option items, so the same
        // bg_image_adapter views are inflated.
        return R.id.bg_header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bg_image_adapter;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<BrushOptAdapter> {
        protected ImageView imageView;
        protected TextView iconName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.btn_color_bg);
            this.iconName = (TextView) itemView.findViewById(R.id.btn_color_text);
        }


        @Override
        public void bindView(BrushOptAdapter item, List<Object> list) {
            // Glide loads the icon from the enum's resource id, while the other option items set
            // the resource on the view directly.
            Glide.with(imageView).load(item.mode.getIcon()).into(imageView);
            iconName.setText(item.mode.getName());
        }


        @Override
        public void unbindView(BrushOptAdapter item) {

        }
    }

    public static class BrushItemClickEvent extends ClickEventHook<BrushOptAdapter> {

        @Override
        public void onClick(View v, int position, FastAdapter<BrushOptAdapter> fastAdapter, BrushOptAdapter item) {
            // Fires only for taps on the icon, because onBindMany returns that single view.
            Toast.makeText(v.getContext(), "pos: " + position, Toast.LENGTH_SHORT).show();
        }

        @Override
        public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
            // click events are bound to the holder's icon view
            if (viewHolder instanceof ViewHolder) {
                List<View> views = new ArrayList<>();
                views.add(((ViewHolder) viewHolder).imageView);
                return views;
            }
            // Holders of other types get whatever the base hook returns, so this hook binds only
            // the icons of brush holders.
            return super.onBindMany(viewHolder);
        }
    }


}
