/*
 * Shows a strip of filter previews in a RecyclerView. setupView inflates the layout, reduces the
 * source bitmap to a 100x100 thumbnail, sets that thumbnail as the source of every resource in the
 * FilterArtManager, and binds a FilterListAdapter whose item clicks go through
 * FilterItemClickListener to mListener. The back button empties the view and calls
 * removeFiltersListener. setResList rebuilds the whole view, and releaseBitmap recycles the
 * thumbnail and calls the adapter's dispose.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.FilterArtManager;
import selfie.photo.editor.photoeditor.collagemaker.collage.res.GPUFilterRes;
import selfie.photo.editor.photoeditor.collagemaker.collage.widget.adapter.FilterListAdapter;
import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;

public final class FilterView extends FrameLayout {
   public RecyclerView recyclerView;
   public LinearLayoutManager layoutManager;
   public FilterListAdapter adapter;
   public FilterSelectionListener mListener;
   public FilterArtManager filterManager;
   public RemoveFiltersListener removeFiltersListener;
   /**
    * After setupView this holds the 100x100 thumbnail, the caller's own bitmap when either side is
    * 100 px or less, or null.
    */
   public Bitmap sourceBitmap;
   /**
    * When non-null, setupView hands this list to the manager, and FilterItemClickListener reads
    * clicked entries and the count from it.
    */
   public List resList;

   public FilterView(Context context, Bitmap srcBitmap) {
      super(context);
      this.sourceBitmap = srcBitmap;
      this.setupView();
   }

   /**
    * resList is assigned before setupView runs, because setupView passes it to the manager there.
    */
   public FilterView(Context context, Bitmap srcBitmap, ArrayList list) {
      super(context);
      this.sourceBitmap = srcBitmap;
      this.resList = list;
      this.setupView();
   }

   /**
    * Recycles whatever sourceBitmap holds; when a side of the original was 100 px or less, that is
    * the caller's own bitmap, which cannot be drawn after this call.
    */
   public final void releaseBitmap() {
      try {
         if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
         }

         // Nulling the field means a second call does not touch the bitmap again.
         this.sourceBitmap = null;
         if (this.adapter != null) {
            this.adapter.dispose();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Called from both constructors and again by setResList after removeAllViews; because the
    * layout is inflated with attach set to true, each call adds a fresh set of children to this
    * frame.
    */
   public final void setupView() {
      ((LayoutInflater) this.getContext().getSystemService("layout_inflater")).inflate(R.layout.view_filter_bar, this, true);
      FilterArtManager manager = this.filterManager = FilterArtManager.getSingletManager(this.getContext());
      // A list passed in is set on the manager before the count, the resources and the adapter are
      // read from it below.
      if (this.resList != null) {
         manager.setResList(this.resList);
      }

      Bitmap bitmap = this.sourceBitmap;
      if (bitmap != null) {
         int origWidth = bitmap.getWidth();
         int origHeight = bitmap.getHeight();
         // Scale the shorter side to 100 px and crop a centred 100x100 thumbnail
         if (origWidth > 100 && origHeight > 100) {
            // Integer arithmetic: a 400x200 bitmap gives scaledSide 200, is scaled to 200x100, and
            // is cropped at x 50, y 0. A 350x150 bitmap gives 233, is scaled to 233x100, and is
            // cropped at x 66. A 300x300 bitmap is scaled to 100x100 and cropped at 0, 0.
            int scaledSide = Math.max(origWidth, origHeight) * 100 / Math.min(origWidth, origHeight);
            int newWidth;
            if (origWidth > origHeight) {
               newWidth = scaledSide;
            } else {
               newWidth = 100;
            }

            int newHeight = scaledSide;
            if (origWidth > origHeight) {
               newHeight = 100;
            }

            try {
               Bitmap yourBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
               bitmap = Bitmap.createBitmap(yourBitmap, (newWidth - 100) / 2, (newHeight - 100) / 2, 100, 100);
               // The scaled copy is freed unless the crop is that same bitmap; the caller's
               // original is kept.
               if (bitmap != yourBitmap) {
                  yourBitmap.recycle();
               }
            } catch (Exception e) {
               // If scaling or cropping fails, every filter resource below gets null as its
               // source.
               bitmap = null;
            }
         }
      } else {
         bitmap = null;
      }

      // A bitmap with either side at 100 px or less, such as 80x600, is kept as is: it is neither
      // scaled nor copied.
      this.sourceBitmap = bitmap;
      int i = 0;

      // Every resource must be a GPUFilterRes or the cast throws; all of them share the same
      // thumbnail object as their source.
      for(int count = this.filterManager.getCount(); i < count; ++i) {
         ((GPUFilterRes) this.filterManager.getRes(i)).setSRC(this.sourceBitmap);
      }

      Context context = this.getContext();
      FilterArtManager currentManager = this.filterManager;
      // The new adapter starts with nothing selected.
      FilterListAdapter listAdapter = new FilterListAdapter(context, currentManager);
      this.adapter = listAdapter;
      // The click listener keeps a reference to this view so it can read mListener and resList at
      // click time.
      listAdapter.setItemClickListener(new FilterItemClickListener(this));
      this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
      ImageView undoButtonImageView = (ImageView) this.findViewById(R.id.img_filter_back);
      this.layoutManager = new LinearLayoutManager(this.getContext(), 0, false);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setAdapter(this.adapter);
      // The back button clears the strip from this view, then tells the remove listener.
      undoButtonImageView.setOnClickListener(v -> {
         this.removeAllViews();
         if (this.removeFiltersListener != null) {
            this.removeFiltersListener.onRemoveFilters();
         }
      });
   }

   /**
    * Selects the index of the first resource whose filter type equals filterType; when nothing
    * matches, index 0 is selected, the same as a match at position 0. The manager is fetched
    * through the getter again, and each resource is cast to GPUFilterRes.
    */
   public final void selectFilter(GPUFilterType filterType) {
      FilterArtManager manager = FilterArtManager.getSingletManager(this.getContext());
      if (this.adapter == null) {
         return;
      }

      int index = 0;

      for(int i = 0; i < manager.getCount(); ++i) {
         if (((GPUFilterRes) manager.getRes(i)).getFilterType() == filterType) {
            index = i;
            break;
         }
      }

      // Refreshes the old item too, so its highlight clears; when it was -1, that notification has
      // no valid item.
      this.adapter.selectFilter(index);
   }

   /**
    * Rebuilds the whole view, inflating the layout again into this frame in place of the old one.
    */
   public void setResList(List<GPUFilterRes> list) {
      // The existing sourceBitmap is reused: a 100x100 thumbnail fails the over-100 test, so it is
      // kept rather than scaled again, and a released view rebuilds with no thumbnail.
      this.resList = list;
      this.removeAllViews();
      this.setupView();
   }

   public FilterSelectionListener getmListener() {
      return this.mListener;
   }

   public void setmListener(FilterSelectionListener mListener) {
      this.mListener = mListener;
   }

   public void setRemoveFiltersListener(RemoveFiltersListener removeFiltersListener) {
      this.removeFiltersListener = removeFiltersListener;
   }

}
