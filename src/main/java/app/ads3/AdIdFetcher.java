/*
 * Watchdog thread for an AdvertisingIdClient: it waits up to timeoutMillis on a one-count latch
 * and, if the wait times out or is interrupted, calls zza() on the client and sets finished. The
 * constructor starts the thread itself, so a caller stops the timeout path by counting down latch
 * before the time runs out.
 */
package app.ads3;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdFetcher extends Thread {
    public final CountDownLatch latch;
    public boolean finished;
    /**
     * Weak, so this thread does not keep the client reachable; if the client has been collected,
     * zza() is skipped and finished stays false.
     */
    public final WeakReference clientRef;
    public final long timeoutMillis;

    public AdIdFetcher(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        this.start();
    }

    // Releases the client when the latch is not counted down before the timeout.
    @Override
    public final void run() {
        Reference ref = this.clientRef;
        try {
            // await returns false when the timeout elapses with the count still at one, which is
            // the only case that reaches zza() here.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient client = (AdvertisingIdClient) ref.get();
                if (client != null) {
                    client.zza();
                    this.finished = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = (AdvertisingIdClient)ref.get();
            if (client != null) {
                client.zza();
                this.finished = true;
            }
        }
    }
}
