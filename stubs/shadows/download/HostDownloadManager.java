/*
 * Stand-in for the device's download service behind DownloadManager (Robolectric's shadow only
 * records requests). A shadow of DownloadManager, registered in
 * src/test/resources/robolectric.properties: enqueue fetches the request's URI on its own thread
 * to the request's destination file, and query reports each download as a device does: pending,
 * then running with a total size of -1 until the size is known, then successful with the bytes
 * written (or failed), and local_uri the destination.
 */
package download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Each download runs once on its own plain thread, with no retries, pauses or notifications,
 * unlike the system service, which retries network errors under STATUS_PAUSED; fetch writes every
 * status and byte count under the request shadow's lock, which query also takes.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {
    private static final String[] COLUMNS = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE,
            DownloadManager.COLUMN_DESCRIPTION, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI,
            DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR};

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest shadow = Shadow.extract(request);
        synchronized (shadow) {
            shadow.setStatus(DownloadManager.STATUS_PENDING);
            shadow.setTotalSize(-1);
        }
        new Thread(() -> fetch(shadow), "download " + id).start();
        return id;
    }

    private static void fetch(ShadowRequest shadow) {
        File file = new File(shadow.getDestination().getPath());
        try {
            URLConnection connection = new URL(shadow.getUri().toString()).openConnection();
            synchronized (shadow) {
                shadow.setStatus(DownloadManager.STATUS_RUNNING);
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                synchronized (shadow) {
                    shadow.setTotalSize(connection.getContentLengthLong());
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    synchronized (shadow) {
                        shadow.setBytesSoFar(shadow.getBytesSoFar() + n);
                    }
                }
            }
            synchronized (shadow) {
                shadow.setTotalSize(shadow.getBytesSoFar());
                shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            }
        } catch (Exception e) {
            file.delete();
            synchronized (shadow) {
                shadow.setStatus(DownloadManager.STATUS_FAILED);
            }
        }
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor rows = new MatrixCursor(COLUMNS);
        try (Cursor recorded = super.query(query)) {
            while (recorded.moveToNext()) {
                long id = recorded.getLong(recorded.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowRequest r = Shadow.extract(getRequest(id));
                synchronized (r) {
                    boolean failed = r.getStatus() == DownloadManager.STATUS_FAILED;
                    // A failed download's reason is always ERROR_UNKNOWN here, where the real
                    // service gives the HTTP status or a specific ERROR_ code.
                    rows.addRow(new Object[] {id, r.getTitle(), r.getDescription(), r.getUri().toString(),
                            Uri.fromFile(new File(r.getDestination().getPath())).toString(), r.getStatus(),
                            failed ? DownloadManager.ERROR_UNKNOWN : 0, r.getTotalSize(), r.getBytesSoFar()});
                }
            }
        }
        return rows;
    }
}
