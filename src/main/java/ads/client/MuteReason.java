package ads.client;

import android.os.IInterface;

/**
 * A reason for muting an ad: its reason text and its description.
 */
public interface MuteReason extends IInterface
{
  String getReasonText();

  String getDescriptionText();
}
