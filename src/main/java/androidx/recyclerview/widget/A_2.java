package androidx.recyclerview.widget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AppEventParcel;
import ads.BooleanBinderParcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * R8-merged Parcelable.Creator (the name the code uses for it); the mode picks which parcel it
 * reads back: 10 BooleanBinderParcel (1 enabled, 2 binder), 11 AppEventParcel (1 enabled,
 * 2 listener binder, 3 binder). Fields are read from the safe-parcel header that writeToParcel
 * writes; unknown fields are skipped.
 */
public final class A_2 implements Parcelable.Creator {
    public final int mode;

    public A_2(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean enabled = false;
        IBinder second = null;
        IBinder third = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (mode == 11) {
            return new AppEventParcel(enabled, second, third);
        }
        return new BooleanBinderParcel(enabled, second);
    }

    @Override
    public Object[] newArray(int size) {
        return mode == 11 ? new AppEventParcel[size] : new BooleanBinderParcel[size];
    }
}
