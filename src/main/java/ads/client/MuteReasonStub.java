/*
 * Local binder object that holds a mute reason and its description and answers remote reads of
 * either string. A static helper turns any IBinder into a MuteReason. Transaction 1 replies with
 * the reason text, 2 with the description, and any other code returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.T5_2;

public final class MuteReasonStub extends T5_2 implements MuteReason
{
	public final String descriptionText;
	public final String reasonText;

	public MuteReasonStub(String reasonText, String descriptionText)
	{

		super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
		this.reasonText = reasonText;
		this.descriptionText = descriptionText;
	}

	public static MuteReason asInterface(IBinder binder)
	{
		if(binder == null)
		{
			return null;
		}
		else
		{
			// A binder that lives in this process yields its local object directly. Otherwise a
			// BitmapLayoutListener proxy is built around it with the same descriptor.
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
			if(localInterface instanceof MuteReason)
			{
				return (MuteReason)localInterface;
			}
			else
			{
				return new BitmapLayoutListener(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 2);
			}
		}
	}

	@Override
	public final boolean S4(int code, Parcel data, Parcel reply)
	{
		if(code != 1)
		{
			if(code != 2)
			{
				return false;
			}

			// writeNoException goes before the string so the caller reads the status first and the
			// text second.
			reply.writeNoException();
			reply.writeString(this.descriptionText);
			return true;
		}

		reply.writeNoException();
		reply.writeString(this.reasonText);
		return true;
	}

	@Override
	public final String getDescriptionText()
	{
		return this.descriptionText;
	}

	@Override
	public final String getReasonText()
	{
		return this.reasonText;
	}
}
