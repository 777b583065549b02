/*
 * Writes fields into a Parcel as index-tagged records. beginHeader writes a marker int holding the
 * field index and a zero placeholder, the payload follows, and finishHeader seeks back to
 * overwrite the placeholder with the payload's byte length. Array and list writers add an element
 * count and, for each element, either a 0 for null or a size-prefixed body patched the same way.
 */
package app.imaging;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelWriter {
    public static void writeBundle(Parcel parcel, int index, Bundle bundle) {
        // A null value writes nothing, not even a header, so the index is simply absent from the
        // parcel.
        if (bundle == null) {
            return;
        }
        // start is the position just after the length placeholder; finishHeader measures the
        // payload from there.
        int start = beginHeader(parcel, index);
        parcel.writeBundle(bundle);
        finishHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int index, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        parcel.writeByteArray(bytes);
        finishHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int index, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int index, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        // The object writes its own fields inline, between the header and the patched length,
        // using the caller's flags.
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int index, String string) {
        if (string == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        parcel.writeString(string);
        finishHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int index, String[] strings) {
        if (strings == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        parcel.writeStringArray(strings);
        finishHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int index, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        parcel.writeStringList(list);
        finishHeader(parcel, start);
    }

    public static void writeParcelableArray(Parcel parcel, int index, Parcelable[] parcelables, int ancillaryFlags) {
        if (parcelables == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null) {
                // A null element is a lone 0 int with no body.
                parcel.writeInt(0);
            } else {
                // Each element is prefixed with its size, patched in after writing.
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int bodyStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, ancillaryFlags);
                int bodyEnd = parcel.dataPosition();
                // Seek back to the placeholder, overwrite it with the body size, then return to
                // bodyEnd so the next element is appended; e.g. a body from 100 to 124 stores 24.
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(bodyEnd - bodyStart);
                parcel.setDataPosition(bodyEnd);
            }
        }
        finishHeader(parcel, start);
    }

    public static void writeParcelableList(Parcel parcel, int index, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, index);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            // A non-Parcelable entry throws ClassCastException here, after the earlier elements
            // are already written.
            Parcelable parcelable = (Parcelable) list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int bodyStart = parcel.dataPosition();
                // List elements are always written with flags 0, whereas the array variant passes
                // the caller's flags.
                parcelable.writeToParcel(parcel, 0);
                int bodyEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(bodyEnd - bodyStart);
                parcel.setDataPosition(bodyEnd);
            }
        }
        finishHeader(parcel, start);
    }

    public static int beginHeader(Parcel parcel, int index) {
        // ORing with -65536 sets the upper 16 bits, so only the index's low 16 bits survive; index
        // 3 becomes 0xFFFF0003.
        parcel.writeInt(index | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder sits 4 bytes before start; e.g. start 40 and end 52 write 12 there.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeaderShort(Parcel parcel, int index, int shortVal) {
        // Packs shortVal into the upper 16 bits beside the index; a shortVal of 65535 would equal
        // beginHeader's marker.
        parcel.writeInt(index | (shortVal << 16));
    }
}
