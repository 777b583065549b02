/*
 * Parcelable creator shared by two parcel types, chosen once by the mode given to its constructor.
 * Each call walks the safe-parcel block field by field, keeps only the field ids that belong to
 * that mode's type, and builds the object from the values it found.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the client parcels written with safe-parcel headers; the mode picks the type:
 * 0 StringPair (1 first, 2 second), 3 AdSizeInfo (1 width, 2 height, 3 name). Unknown fields are
 * skipped.
 */
public final class ClientParcelCreator implements Parcelable.Creator {
  public final int mode;

  public ClientParcelCreator(int mode) {
    this.mode = mode;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    // end is the data position just past this object's block; the loop stops there, and
    // ensureAtEnd then checks that the position landed exactly on it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel keep these defaults, so a block with no field 2 gives a null
    // second string or a zero height.
    String first = null;
    String second = null;
    String name = null;
    int width = 0;
    int height = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int field = SafeParcelReader.getFieldId(header);
      if (mode == 3 && field == 1) {
        width = SafeParcelReader.readInt(parcel, header);
      } else if (mode == 3 && field == 2) {
        height = SafeParcelReader.readInt(parcel, header);
      } else if (mode == 3 && field == 3) {
        name = SafeParcelReader.createString(parcel, header);
      } else if (mode != 3 && field == 1) {
        first = SafeParcelReader.createString(parcel, header);
      } else if (mode != 3 && field == 2) {
        second = SafeParcelReader.createString(parcel, header);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    if (mode == 3) {
      return new AdSizeInfo(width, height, name);
    }
    return new StringPair(first, second);
  }

  @Override
  public Object[] newArray(int size) {
    return mode == 3 ? new AdSizeInfo[size] : new StringPair[size];
  }
}
