/*
 * Feeds a list of DrawerItem entries to a list widget, one row per item showing its name and icon
 * from item_nav_content. getView follows the holder pattern: a new row is inflated and its views
 * are looked up once, then the holder is kept in the row's tag so recycled rows skip those
 * lookups. The list is kept as passed in and read on each call, so the size and content shown
 * reflect what it holds at that moment.
 */
package selfie.photo.editor.photoeditor.collagemaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.modal.DrawerItem;

public class NavigationItemAdapter extends BaseAdapter {

    private List<DrawerItem> drawerItems;
    private Context context;

    public NavigationItemAdapter(Context context, List<DrawerItem> drawerItems) {
        this.context = context;
        this.drawerItems = drawerItems;
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart and callers must rely on the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItemViewHolder drawerItemViewHolder = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_nav_content, parent, false);

            drawerItemViewHolder = new DrawerItemViewHolder();
            drawerItemViewHolder.txtItem = (TextView) convertView.findViewById(R.id.drawer_item_text);
            drawerItemViewHolder.imgItem = (ImageView) convertView.findViewById(R.id.drawer_item_icon);
            convertView.setTag(drawerItemViewHolder);
        } else if (convertView.getTag() instanceof DrawerItemViewHolder) {
            // recycled row: reuse its holder so it shows this position's item
            drawerItemViewHolder = (DrawerItemViewHolder) convertView.getTag();
        }


        // A recycled row whose tag is some other object gets no holder and is returned as is,
        // without this position's text or icon.
        if (drawerItemViewHolder != null) {
            drawerItemViewHolder.txtItem.setText(drawerItems.get(position).getName());
            // getImage is used as a drawable resource id; AppCompatResources resolves it,
            // including vector drawables on older platforms.
            drawerItemViewHolder.imgItem.setImageDrawable(AppCompatResources.getDrawable(context, drawerItems.get(position).getImage()));
        }
        return convertView;
    }

    /**
     * Caches the row's two views so getView avoids findViewById on recycled rows.
     */
    private static class DrawerItemViewHolder {

        public DrawerItemViewHolder() {
        }

        TextView txtItem;
        ImageView imgItem;
    }
}
