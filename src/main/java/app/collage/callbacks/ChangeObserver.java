/*
 * Content observer whose integer mode picks what a change notification does to its owner object.
 * Mode 0 is built with a UiHandler around an AlbumActivity and reacts in the two-argument onChange
 * by restarting the album loader thread. Modes 1 and 2 are built without a handler and react in
 * the one-argument onChange by changing fields on the owner. For those modes the two-argument call
 * goes to the superclass, which by the platform default calls the one-argument overload.
 */
package app.collage.callbacks;

import android.database.ContentObserver;
import android.net.Uri;

import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.R1_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.os.UiHandler;
import app.tasks.ActivityTask;
import selfie.photo.editor.photoeditor.collagemaker.activities.AlbumActivity;

public final class ChangeObserver extends ContentObserver {
    public final int mode;
    public final Object owner;

    public ChangeObserver(Object object, int mode) {
        // Without a handler, notifications are not posted to any looper.
        super(null);
        this.mode = mode;
        this.owner = object;
    }

    /**
     * The mode is fixed at 0 here, so this constructor always selects the album-restart branch.
     */
    public ChangeObserver(AlbumActivity object, UiHandler handler) {
        super(handler);
        this.mode = 0;
        this.owner = object;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.mode) {
            // Mode 1 only sets the owner's atomic flag to true.
            case 1: {
                ((AtomicBoolean) ((J1_2) this.owner).b).set(true);
                return;
            }
            case 2: {
                O1_2 loader = (O1_2) this.owner;
                // Under the lock held in e, f is cleared before c runs, so c sees the reset value.
                synchronized (loader.e) {
                    loader.f = null;
                    loader.c.run();
                }
                // Listeners are told under the owner's own monitor, a lock separate from e, once
                // the first block has released e.
                synchronized (loader) {
                    for (R1_2 listener : (ArrayList<R1_2>) loader.g) {
                        listener.zza();
                    }
                }
                return;
            }
            default: {
                super.onChange(selfChange);
                return;
            }
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        int n10 = this.mode;
        // Any mode other than 0 is handed to the superclass, which ends up in the one-argument
        // onChange above.
        if (n10 != 0) {
            super.onChange(selfChange, uri);
            return;
        }
        AlbumActivity albumActivity = (AlbumActivity) this.owner;
        // Media changed: restart the album loader on a fresh thread
        ActivityTask loadTask = new ActivityTask(albumActivity, 12);
        // The old thread is stopped before the field is overwritten; otherwise this reference to
        // it would be lost and it could not be stopped here.
        albumActivity.stopLoaderThread();
        albumActivity.loaderThread = new Thread(loadTask);
        albumActivity.loaderThread.start();
    }
}
