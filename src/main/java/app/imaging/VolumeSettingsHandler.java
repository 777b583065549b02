package app.imaging;

import com.unity3d.ads.core.data.datasource.VolumeSettingsChange;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public abstract class VolumeSettingsHandler {
    /**
     * Tries a non-blocking send first and only blocks the calling thread when the channel rejects
     * it.
     */
    public static final void handleVolumeChange(SendChannel $this$handleVolumeChange, VolumeSettingsChange change) {
        // trySendBlocking: when the immediate send fails it falls back to a blocking send, which
        // blocks until the send completes; the result value is not used.
        ChannelsKt.trySendBlocking($this$handleVolumeChange, change);
    }
}
