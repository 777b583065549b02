package tabs;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.ParcelableCreator;

/**
 * Saved view state carrying the tab position.
 */
public final class TabSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<TabSavedState> CREATOR = new ParcelableCreator(20);
    public int savedPosition;

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the superclass data, so it must be read back after that data.
        parcel.writeInt(this.savedPosition);
    }

    public TabSavedState(final Parcel parcel) {
        super(parcel);
    }

    public TabSavedState(final Parcelable parcelable) {
        super(parcelable);
    }
}
