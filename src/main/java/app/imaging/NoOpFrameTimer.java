/*
 * FrameTimer whose start, record, recordSince and close all do nothing, so close never throws for
 * a missing start; INSTANCE is the shared copy.
 */
package app.imaging;

public final class NoOpFrameTimer extends FrameTimer {

    public static final NoOpFrameTimer INSTANCE = new NoOpFrameTimer("unusedTag");

    public NoOpFrameTimer(String tag) {
        super(tag);
    }

    @Override
    public void start() {
    }

    @Override
    public void record(long sample) {
    }

    @Override
    public void recordSince(long start) {
    }

    @Override
    public void close() {
    }
}
