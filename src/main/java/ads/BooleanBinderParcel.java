/*
 * Serializes an enabled flag and one binder as safe-parcelable fields 1 and 2. They sit inside a
 * header whose length finishHeader fills in, and the CREATOR handles reading them back.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.A_2;

import app.imaging.ParcelWriter;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BooleanBinderParcel extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new A_2(10);
    public final IBinder binder;
    public final boolean enabled;

    public BooleanBinderParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int n = ParcelWriter.beginHeader(parcel, 20293);
        // The 4-byte size in the header matches the writeInt that follows, which stores true as 1
        // and false as 0.
        ParcelWriter.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeBinder(parcel, 2, this.binder);
        ParcelWriter.finishHeader(parcel, n);
    }
}
