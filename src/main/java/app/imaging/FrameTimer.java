/*
 * Gathers statistics on durations measured in microseconds. start stamps startTime, close measures
 * the time since then through recordSince, and record keeps a running count, minimum and maximum.
 * A window restarts after a gap of at least one second between samples and after every 500
 * samples; every 50th sample calls EncoderConfigurator.ensureInstance.
 */
package app.imaging;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class FrameTimer implements Closeable {

    public static final HashMap registry = new HashMap();
    public int count;
    public long lastTime;
    /**
     * Sentinels taken from the int range, so the first sample in any window replaces both bounds.
     */
    public long maxValue = Integer.MIN_VALUE;
    public long minValue = Integer.MAX_VALUE;
    public long startTime;

    public FrameTimer(String label) {
    }

    public void start() {
        // Stored in microseconds, the unit that recordSince subtracts from.
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public void record(long sample) {
        long now = SystemClock.elapsedRealtimeNanos() / 1000;
        long sampleLastTime = this.lastTime;
        // Start a fresh window after a second without samples.
        if (sampleLastTime != 0) {
            // 1,000,000 microseconds is one second; e.g. samples at 0.2 s and 1.3 s reset the
            // window before the second one is counted.
            if (now - sampleLastTime >= 1000000) {
                this.count = 0;
                this.startTime = 0;
                this.minValue = Integer.MAX_VALUE;
                this.maxValue = Integer.MIN_VALUE;
            }
        }
        this.lastTime = now;
        this.count++;
        this.minValue = Math.min(this.minValue, sample);
        this.maxValue = Math.max(this.maxValue, sample);
        if (this.count % 50 == 0) {
            Locale locale = Locale.US;
            EncoderConfigurator.ensureInstance();
        }
        // Resets also zero startTime, so a close that follows without a fresh start throws.
        if (this.count % 500 == 0) {
            this.count = 0;
            this.startTime = 0;
            this.minValue = Integer.MAX_VALUE;
            this.maxValue = Integer.MIN_VALUE;
        }
    }

    @Override
    public void close() {
        // A startTime of zero means start was not called, or a reset in record has cleared it.
        long j = this.startTime;
        if (j != 0) {
            recordSince(j);
            return;
        }
        throw new IllegalStateException("Did you forget to call start()?");
    }

    public void recordSince(long start) {
        record((SystemClock.elapsedRealtimeNanos() / 1000) - start);
    }
}
