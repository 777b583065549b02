/*
 * Turns a tap on an item in FilterView's strip into an onItemSelected call on that view's
 * mListener, passing the tapped resource, the item count and the position. When no mListener is
 * set, the tap does nothing.
 */
package app.filter.ui;

import android.view.View;
import android.widget.AdapterView;

import selfie.photo.editor.photoeditor.collagemaker.collage.res.FilterArtManager;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

import java.io.PrintStream;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
   public final FilterView filterView;

   public FilterItemClickListener(FilterView filterView) {
      this.filterView = filterView;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      FilterView owner = this.filterView;
      // The owner's fields are read at click time, so a listener or list set after the adapter was
      // built is used.
      if (owner.mListener != null) {
         // With a list given to FilterView, the item and the count come from that list, so the
         // position must index into it. Without one, they come from the shared manager. For
         // example, position 3 in a 10-entry list calls onItemSelected(resList.get(3), 10, 3).
         if (owner.resList != null) {
            StringBuilder message = new StringBuilder();
            PrintStream out = System.out;
            // Each click prints a line to standard output with the entry, the list size, the
            // position and the whole list.
            message.append("FilterView.iniView ....   ").append(owner.resList.get(position)).append(" // ").append(owner.resList.size()).append(" // ").append(position).append(" // ").append(owner.resList);
            out.println(message.toString());
            // Entries are cast to PESRes, so every entry in resList must be one.
            owner.getmListener().onItemSelected((PESRes) owner.resList.get(position), owner.resList.size(), position);
         } else {
            FilterArtManager filterManager = FilterArtManager.getSingletManager(owner.getContext());
            owner.getmListener().onItemSelected(filterManager.getRes(position), filterManager.getCount(), position);
         }
      }

   }
}
