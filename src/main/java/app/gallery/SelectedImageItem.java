/*
 * FastAdapter item for a chosen image that can also travel in a Parcel. It uses the about_license
 * layout and a resource id as its view type, and j builds a MultiTypeViewHolder holding the row
 * view and two ImageViews.
 */
package app.gallery;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.p0_2;

import extras.ItemExtra;
import uiadapter.MultiTypeViewHolder;

public final class SelectedImageItem extends com.mikepenz.fastadapter.items.a_2 implements Parcelable {
   /**
    * Android rebuilds instances through CREATOR, so it has to read fields in the order
    * writeToParcel writes them: path first, then timestamp.
    */
   public static final Parcelable.Creator<SelectedImageItem> CREATOR = new A_2(12);
   public AlbumImageItem item;
   public ItemExtra extra;

   @Override
   public final int a() {
      return R.layout.about_license;
   }

   @Override
   public final int describeContents() {
      // Zero means the parcelled data holds no file descriptors.
      return 0;
   }

   @Override
   public final int getType() {
      return R.id.puc_passphrase_prompt_wrapper;
   }

   @Override
   public final p0_2 j(View view) {
      MultiTypeViewHolder holder = new MultiTypeViewHolder(view, 1);
      holder.secondaryView = view;
      holder.primaryView = (ImageView)view.findViewById(R.id.emulator_target);
      holder.tertiaryView = (ImageView)view.findViewById(R.id.open_preview);
      return (p0_2)holder;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.path);
      parcel.writeLong(this.timestamp);
   }
   public String path;
   public long timestamp;
}
