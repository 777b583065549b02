/*
 * Extends View.BaseSavedState with one int, savedPosition. The value is written after the base
 * state, and the Parcel constructor reads it back in that same order. CREATOR lets the platform
 * rebuild the state from a Parcel.
 */
package tabs;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class TabSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<TabSavedState> CREATOR = new Parcelable.Creator<TabSavedState>() {
        @Override
        public TabSavedState createFromParcel(final Parcel parcel) {
            return new TabSavedState(parcel);
        }

        @Override
        public TabSavedState[] newArray(final int size) {
            return new TabSavedState[size];
        }
    };
    public int savedPosition;

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Must stay after super.writeToParcel, because the Parcel constructor reads the base state
        // first.
        parcel.writeInt(this.savedPosition);
    }

    public TabSavedState(final Parcel parcel) {
        super(parcel);
        this.savedPosition = parcel.readInt();
    }

    /**
     * Wrapping a superstate leaves savedPosition at 0 until the caller sets it.
     */
    public TabSavedState(final Parcelable parcelable) {
        super(parcelable);
    }
}
