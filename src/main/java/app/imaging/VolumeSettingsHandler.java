package app.imaging;

import channels.BlockingSendTask;
import channels.FailedResult;
import channels.SendResult;
import channels.Sender;
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange;
import context.EmptyContext;
import coroutines.CoroutineLauncher;
import lang.KotlinUnit;

public abstract class VolumeSettingsHandler {
    /**
     * Tries a non-blocking send first and only blocks the calling thread when the channel rejects
     * it.
     */
    public static final void handleVolumeChange(Sender $this$handleVolumeChange, VolumeSettingsChange change) {
        Object obj = $this$handleVolumeChange.trySend(change);
        // Any result that is not a FailedResult means the value was accepted.
        if (!(obj instanceof FailedResult)) {
            KotlinUnit unit = (KotlinUnit) obj;
            return;
        }
        // The immediate send failed, so fall back to a blocking send.
        BlockingSendTask task = new BlockingSendTask($this$handleVolumeChange, change, null);
        // Blocks until the send completes; the result value is not used.
        Object result = ((SendResult) CoroutineLauncher.launchBlocking(EmptyContext.INSTANCE, task)).value;
    }
}
