/*
 * Parcelable that holds two strings, written as safe-parcel fields 1 and 2 inside one header
 * block. ClientParcelCreator with selector 0 rebuilds it.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.imaging.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPair extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<StringPair> CREATOR = new ClientParcelCreator(0);
  public final String first;
  public final String second;

  public StringPair(String first, String second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // finishHeader needs the start position returned here to close the block around both strings.
    int start = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, this.first);
    ParcelWriter.writeString(parcel, 2, this.second);
    ParcelWriter.finishHeader(parcel, start);
  }
}
