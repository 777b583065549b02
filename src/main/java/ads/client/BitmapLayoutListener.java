/*
 * Client-side proxy that turns each MuteReason getter into one binder call whose reply holds a
 * single string.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.ipc.AbstractBinderProxy;

/**
 * Client proxy for MuteReason; transaction 1 reads the reason text, 2 the description text,
 * matching MuteReasonStub.
 */
public final class BitmapLayoutListener extends AbstractBinderProxy implements MuteReason
{
  public BitmapLayoutListener(IBinder binder, String descriptor, int mode)
  {
    super(binder, descriptor, mode);
  }

  @Override
  public final String getReasonText()
  {
    return readString(1);
  }

  @Override
  public final String getDescriptionText()
  {
    return readString(2);
  }

  private String readString(int code)
  {
    // The string is read before the reply parcel is recycled, because reading it afterwards would
    // use a released parcel.
    Parcel reply = transactForResultWrapped(newRequestParcel(), code);
    String text = reply.readString();
    reply.recycle();
    return text;
  }
}
