/*
 * FastAdapter item for a folder row: a() names the flow_new layout, getType returns a resource id
 * that serves as this item's view type, and j builds a MultiTypeViewHolder holding the row view
 * and two TextViews.
 */
package app.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import uiadapter.MultiTypeViewHolder;

import java.util.ArrayList;

public final class AlbumFolderItem extends com.mikepenz.fastadapter.items.a_2 {
   public ArrayList lines;

   @Override
   public final int a() {
      return R.layout.flow_new;
   }

   @Override
   public final int getType() {
      return R.id.button;
   }

   @Override
   public final p0_2 j(View view) {
      // The holder's view fields are filled here rather than by its constructor; findViewById
      // returns null for any id the inflated layout lacks.
      MultiTypeViewHolder holder = new MultiTypeViewHolder(view, 2);
      holder.secondaryView = view;
      holder.primaryView = (TextView)view.findViewById(R.id.surface_view);
      holder.tertiaryView = (TextView)view.findViewById(R.id.switch_widget);
      return (p0_2)holder;
   }
   public String title;
}
