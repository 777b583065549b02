/*
 * Parcelable carrying a width, a height and a name in the safe-parcel layout: a header is opened,
 * fields 1 to 3 are written, then the header is closed. ClientParcelCreator with selector 3
 * rebuilds it.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import app.imaging.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AdSizeInfo extends AbstractSafeParcelable
{
	public static final Parcelable.Creator<AdSizeInfo> CREATOR = new ClientParcelCreator(3);
	public final int width;
	public final int height;
	public final String name;

	public AdSizeInfo(int width, int height, String name)
	{
		this.width = width;
		this.height = height;
		this.name = name;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	{
		int start = ParcelWriter.beginHeader(parcel, 20293);
		// Each int field is preceded by a short header with its field id and a size of 4.
		ParcelWriter.writeHeaderShort(parcel, 1, 4);
		parcel.writeInt(this.width);
		ParcelWriter.writeHeaderShort(parcel, 2, 4);
		parcel.writeInt(this.height);
		ParcelWriter.writeString(parcel, 3, this.name);
		ParcelWriter.finishHeader(parcel, start);
	}
}
