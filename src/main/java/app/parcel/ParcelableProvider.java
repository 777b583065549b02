/*
 * getParcelable returns a Parcelable, and reset takes and returns nothing.
 */
package app.parcel;

import android.os.Parcelable;

public interface ParcelableProvider {
    Parcelable getParcelable();

    void reset();
}
