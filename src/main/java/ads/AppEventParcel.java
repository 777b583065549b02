/*
 * Sends an enabled flag and two binders across a Binder parcel as safe-parcelable fields 1 to 3.
 * The constructor wraps the listener binder into an AppEventListener, and writeToParcel turns it
 * back into a binder with asBinder. Because of that round trip, a null listener binder is stored
 * as a null field and is written out again as a null binder.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.A_2;

import ads.client.AppEventListener;
import ads.client.AppEventListenerProxy;

import app.imaging.ParcelWriter;

import com.google.android.gms.internal.ads.g6_2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppEventParcel extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new A_2(11);
    public final AppEventListener appEventListener;
    public final IBinder binder;
    public final boolean enabled;

    public AppEventParcel(boolean enabled, IBinder appEventListenerBinder, IBinder binder) {
        this.enabled = enabled;
        AppEventListener appEventListener;
        if (appEventListenerBinder != null) {
            int n = g6_2.b;
            // queryLocalInterface returns an object only when the binder lives in this process.
            // For a remote binder it yields null, so the instanceof test fails and a proxy is
            // created instead.
            final IInterface queryLocalInterface = appEventListenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (queryLocalInterface instanceof AppEventListener) {
                appEventListener = (AppEventListener)queryLocalInterface;
            }
            else {
                appEventListener = new AppEventListenerProxy(appEventListenerBinder);
            }
        }
        else {
            appEventListener = null;
        }
        this.appEventListener = appEventListener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is later passed to finishHeader, which fills in the total length
        // once every field has been written.
        int n = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 gets a short header that declares 4 bytes, which matches the single writeInt
        // that stores the flag as 1 or 0.
        ParcelWriter.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        final AppEventListener appEventListener = this.appEventListener;
        IBinder asBinder;
        if (appEventListener == null) {
            asBinder = null;
        }
        else {
            asBinder = appEventListener.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 2, asBinder);
        ParcelWriter.writeBinder(parcel, 3, this.binder);
        ParcelWriter.finishHeader(parcel, n);
    }
}
