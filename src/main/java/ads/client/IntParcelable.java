package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.imaging.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Boxes an {@code int} value as a {@link Parcelable}. */
public final class IntParcelable extends AbstractSafeParcelable {

  /**
   * CREATOR is the field the platform looks up by name to rebuild an IntParcelable from a parcel.
   */
  public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator(1);

  public final int value;

  public IntParcelable(int value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The value is written as field 2 inside a header-framed block.
    int beginHeader = ParcelWriter.beginHeader(dest, 20293);
    // Field id 2 with a length of 4 bytes, the size of the single int written next.
    ParcelWriter.writeHeaderShort(dest, 2, 4);
    dest.writeInt(value);
    ParcelWriter.finishHeader(dest, beginHeader);
  }
}
