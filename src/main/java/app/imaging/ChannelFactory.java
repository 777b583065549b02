package app.imaging;

import channels.BoundedQueue;
import channels.BufferedQueue;
import channels.CapacityDefaults;
import channels.OverflowMode;

public abstract class ChannelFactory {
    /**
     * A value of -2 picks a default buffer, -1 conflated, 0 rendezvous, Integer.MAX_VALUE
     * unbounded, any other value a fixed capacity.
     */
    public static BufferedQueue createChannel(int first, int second, OverflowMode mode) {
        OverflowMode usedMode = mode;
        // Bit 2 of second forces SUSPEND whatever mode was passed.
        if ((second & 2) != 0) {
            usedMode = OverflowMode.SUSPEND;
        }
        if (first == -2) {
            if (usedMode == OverflowMode.SUSPEND) {
                return new BufferedQueue(CapacityDefaults.defaultCapacity);
            }
            return new BoundedQueue(1, usedMode);
        }
        if (first == -1) {
            if (usedMode == OverflowMode.SUSPEND) {
                // Conflated keeps only the newest item, so it is one slot with DROP_OLDEST.
                return new BoundedQueue(1, OverflowMode.DROP_OLDEST);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        if (first != 0) {
            // Checked before the mode, so an unbounded capacity ignores the overflow mode.
            if (first == Integer.MAX_VALUE) {
                return new BufferedQueue(Integer.MAX_VALUE);
            }
            if (usedMode == OverflowMode.SUSPEND) {
                return new BufferedQueue(first);
            }
            return new BoundedQueue(first, usedMode);
        }
        if (usedMode == OverflowMode.SUSPEND) {
            return new BufferedQueue(0);
        }
        // A rendezvous cannot drop, so a non-suspend mode gets a single slot instead.
        return new BoundedQueue(1, usedMode);
    }
}
