/*
 * Chooses a kotlinx channel from a capacity code, a flag word and an overflow policy. A plain
 * BufferedChannel results when the effective policy is SUSPEND and a ConflatedBufferedChannel
 * otherwise, with two exceptions: Integer.MAX_VALUE always gives an unbounded BufferedChannel, and
 * -1 under SUSPEND gives a conflated one.
 */
package app.imaging;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public abstract class ChannelFactory {
    public static BufferedChannel createChannel(int first, int second, BufferOverflow mode) {
        BufferOverflow usedMode = mode;
        // Bit 2 of second forces SUSPEND whatever mode was passed, so none of the dropping
        // branches below are reached.
        if ((second & 2) != 0) {
            usedMode = BufferOverflow.SUSPEND;
        }
        // -2 takes the library's default capacity under SUSPEND, otherwise a single slot with the
        // given policy.
        if (first == -2) {
            if (usedMode == BufferOverflow.SUSPEND) {
                return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), null);
            }
            return new ConflatedBufferedChannel(1, usedMode, null);
        }
        // -1 accepts only SUSPEND and turns it into a one-slot DROP_OLDEST channel; any other
        // policy throws.
        if (first == -1) {
            if (usedMode == BufferOverflow.SUSPEND) {
                return new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        if (first != 0) {
            if (first == Integer.MAX_VALUE) {
                return new BufferedChannel(Integer.MAX_VALUE, null);
            }
            if (usedMode == BufferOverflow.SUSPEND) {
                return new BufferedChannel(first, null);
            }
            return new ConflatedBufferedChannel(first, usedMode, null);
        }
        // Zero capacity with a non-SUSPEND policy still gets one slot, e.g. (0, 0, DROP_LATEST)
        // gives a capacity-1 ConflatedBufferedChannel.
        if (usedMode == BufferOverflow.SUSPEND) {
            return new BufferedChannel(0, null);
        }
        return new ConflatedBufferedChannel(1, usedMode, null);
    }
}
