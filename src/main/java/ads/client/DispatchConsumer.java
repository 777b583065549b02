/*
 * Adapts one Consumer to two uses, chosen by the kind given at construction. The target's runtime
 * type must match the kind, or the casts in accept throw ClassCastException. PreloadCallbackStub
 * builds kinds 0 and 1.
 */
package ads.client;

import app.ui.model.TaggedHolder;

import checks.ArgChecks;

import com.google.android.gms.ads.AdRequest;

import java.util.function.Consumer;

import preload.PreloadConfig;

public final class DispatchConsumer implements Consumer
{
  public final int kind;
  public final Object target;

  public DispatchConsumer(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  // Kinds 0 and 1 forward preload results to the stub's callback; any other kind sets a content URL on a request builder.
  @Override
  public final void accept(Object value)
  {
    switch(this.kind)
    {
      case 0:
        PreloadCallbackStub loadedStub = (PreloadCallbackStub)this.target;
        PreloadConfig loadedConfig = (PreloadConfig)value;
        // The cast config is not passed on; the listener gets only the onLoaded signal. The
        // failure branch below works the same way with onFailed.
        loadedStub.callback.onLoaded();
        break;
      case 1:
        PreloadCallbackStub failedStub = (PreloadCallbackStub)this.target;
        PreloadConfig failedConfig = (PreloadConfig)value;
        failedStub.callback.onFailed();
        break;
      default:
        String content = (String)value;
        TaggedHolder holder = (AdRequest.Builder)this.target;
        ArgChecks.checkNotNull(content, "Content URL must be non-null.");
        ArgChecks.checkNotEmpty(content, "Content URL must be non-empty.");

        // Null and empty strings are screened by the ArgChecks calls above. A URL of 1 to 512
        // characters is stored on the holder's value. For example, a 600-character URL throws with
        // the message naming 512 and 600.
        if(content.length() <= 512)
        {
          ((androidx.appcompat.widget.a0_2)holder.value).j = content;
        }
        else
        {
          throw new IllegalArgumentException(String.format("Content URL must not exceed %d in length.  Provided length was %d.", 512, content.length()));
        }
        break;
    }
  }
}
