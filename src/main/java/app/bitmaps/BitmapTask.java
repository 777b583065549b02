/*
 * Single Callable whose kind, fixed at construction, selects both how the payload is cast and what
 * call() does. Kind 0 and the default fetch a bitmap from a URL taken from a sticker or filter
 * item, falling back to a bundled error drawable; kind 1 checks for and removes a marker file;
 * kind 2 performs an HTTP settings request; kind 3 returns a held value and kind 4 calls b(null)
 * on the payload. A payload of the wrong type for its kind fails with ClassCastException only when
 * call() runs.
 */
package app.bitmaps;

import app.collage.adapters.FilterItem;
import app.common.ObjectPair;
import app.crash.AccessGuards;
import app.network.HttpRequest;
import app.stickers.StickerItem;
import app.storage.FileStore;
import app.values.ValueHolder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.work.impl.model.q_2;

import com.google.android.gms.tasks.i_2;
import com.google.firebase.crashlytics.internal.common.l_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.firebase.crashlytics.internal.settings.b_2;
import com.google.firebase.crashlytics.internal.settings.f_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.R;

public final class BitmapTask implements Callable {
    /**
     * Its runtime type must match what kind expects: AssetBitmapSource, p_2, ObjectPair,
     * ValueHolder, i_2 or FilterItem.
     */
    public final Object payload;
    public final int kind;

    public BitmapTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {

        switch (kind) {

            case 0: {
                StickerItem stickerItem = (AssetBitmapSource) payload;
                stickerItem.getClass();
                Bitmap bmp = null;
                try {
                    String path = stickerItem.url;
                    // new URL sits inside the resource clause, so a MalformedURLException from a
                    // bad url is caught by the IOException handler and the task returns null, not
                    // the error drawable.
                    try (InputStream stream = new URL(path).openStream()) {
                        bmp = BitmapFactory.decodeStream(stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                    // Only non-IO exceptions reach here, such as runtime errors during download or
                    // decode; the bundled error_2 drawable is decoded in place of the download.
                    Resources resources = AppConfigg.instance.getResources();
                    try {
                        InputStream inputStream = resources.openRawResource(R.drawable.error_2);
                        bmp = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return bmp;
            }

            case 1: {
                p_2 provider = (p_2) payload;
                l_2 manager = provider.g;
                manager.getClass();
                AccessGuards.beforeFileAccess();

                ObjectPair markerInfo = manager.c;
                String markerName = (String) markerInfo.first;
                FileStore markerStorage = (FileStore) markerInfo.second;
                markerStorage.getClass();
                // The marker path is the pair's first element, a file name, resolved inside the
                // directory held by the pair's second element.
                File markerFile = new File((File) markerStorage.directory, markerName);
                if (markerFile.exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    String markerName2 = (String) markerInfo.first;
                    markerStorage.getClass();
                    File toDelete = new File((File) markerStorage.directory, markerName2);
                    // A found marker is consumed: it is deleted, the delete() result is ignored,
                    // and true is returned regardless.
                    toDelete.delete();
                    return true;
                }

                // With no marker, the result is true only when manager.e() gives a non-null value
                // that manager.j.d accepts; a null value yields false.
                String eventId = manager.e();
                return eventId != null && manager.j.d(eventId);
            }

            case 2: {
                ObjectPair currentTimeProvider = (ObjectPair) payload;
                q_2 workRequest = (q_2) currentTimeProvider.second;
                f_2 appData = (f_2) workRequest.b;
                b_2 client = (b_2) workRequest.f;
                String url = (String) client.a;
                // The network guard runs before the try, so anything it throws propagates out of
                // call() instead of being logged.
                AccessGuards.beforeNetworkAccess();

                try {
                    // Build query params from app data
                    HashMap headers = b_2.b(appData);

                    // Create HTTP request
                    HttpRequest builder = new HttpRequest();
                    // The request targets the url from client.a, uses the map from b_2.b as its
                    // query parameters, and gets a fresh header map before the header() calls.
                    builder.url = url;
                    builder.queryParams = headers;
                    builder.headers = new HashMap();
                    builder.header("User-Agent", "Crashlytics Android SDK/19.2.0");
                    builder.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");

                    b_2.a(builder, appData);

                    // Debug logging
                    String logMsg1 = "Requesting settings from " + url;
                    // Both messages are built every time but only written when the tag's level is
                    // enabled; the verbose one carries the full query map.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", logMsg1, null);
                    }
                    String logMsg2 = "Settings query params were: " + headers;
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", logMsg2, null);
                    }

                    // The response of builder.execute() is passed through client.c and that result
                    // returned; an IOException is logged and the task returns null.
                    return client.c(builder.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    return null;
                }
            }

            // Returns the holder's value as is, letting an already computed value be handed out as
            // a task result.
            case 3:
                return ((ValueHolder) payload).value;

            // The result is always null; only the side effect of b(null) matters.
            case 4:
                ((i_2) payload).b(null);
                return null;

            // Every kind other than 0 to 4, such as 5 or -1, lands here: the filter item's tag is
            // used as the image URL, with the same error handling as kind 0.
            default: {
                FilterItem filterItem = (FilterItem) payload;
                Bitmap bmp = null;

                try {
                    String path = filterItem.tag;
                    try (InputStream stream = new URL(path).openStream()) {
                        bmp = BitmapFactory.decodeStream(stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {

                    Resources resources = AppConfigg.instance.getResources();
                    try {
                        InputStream inputStream = resources.openRawResource(R.drawable.error_2);
                        bmp = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return bmp;
            }
        }
    }
}
