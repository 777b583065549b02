/*
 * Receiving end of PreloadCallback. S4 reads a PreloadConfigParcel for code 1 or 2 and passes it
 * to the matching method. That method converts the parcel with PreloadConfigMapper.fromParcel, and
 * any present result goes to a DispatchConsumer that calls the listener's onLoaded or onFailed.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.T5_2;
import com.google.android.gms.internal.ads.U5_2;

import preload.PreloadListener;

public final class PreloadCallbackStub extends T5_2 implements PreloadCallback
{
  /**
   * The listener that DispatchConsumer reaches through this stub; it is set once in the
   * constructor.
   */
  public final PreloadListener callback;

  public PreloadCallbackStub(PreloadConfigMapper mapper, PreloadListener callback)
  {
    super("com.google.android.gms.ads.internal.client.IAdPreloadCallback");
    this.callback = callback;
  }

  @Override
  public final boolean S4(int code, Parcel data, Parcel reply)
  {
    // Code 2 runs the failed path and code 1 the loaded path; both then write the no-exception
    // status and return true. Any other code returns false with nothing written to the reply.
    if(code != 1)
    {
      if(code != 2)
      {
        return false;
      }
      PreloadConfigParcel failedConfig = (PreloadConfigParcel) U5_2.a(data, PreloadConfigParcel.CREATOR);
      U5_2.b(data);
      this.onPreloadFailed(failedConfig);
    }
    else
    {
      PreloadConfigParcel loadedConfig = (PreloadConfigParcel)U5_2.a(data, PreloadConfigParcel.CREATOR);
      U5_2.b(data);
      this.onPreloadLoaded(loadedConfig);
    }
    reply.writeNoException();
    return true;
  }

  @Override
  public final void onPreloadLoaded(PreloadConfigParcel config)
  {
    // When fromParcel yields no value, ifPresent skips the consumer and the listener is not
    // called.
    PreloadConfigMapper.fromParcel(config).ifPresent(new DispatchConsumer(this, 0));
  }

  @Override
  public final void onPreloadFailed(PreloadConfigParcel config)
  {
    PreloadConfigMapper.fromParcel(config).ifPresent(new DispatchConsumer(this, 1));
  }
}
