package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back an IntParcelable: the int is field 2 of the safe-parcel block; unknown fields are
 * skipped. The mode is kept as given (IntParcelable passes 1).
 */
public final class IntParcelableCreator implements Parcelable.Creator {
  public final int mode;

  public IntParcelableCreator(int mode) {
    this.mode = mode;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) == 2) {
        value = SafeParcelReader.readInt(parcel, header);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new IntParcelable(value);
  }

  @Override
  public Object[] newArray(int size) {
    return new IntParcelable[size];
  }
}
