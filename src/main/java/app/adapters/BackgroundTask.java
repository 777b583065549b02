/*
 * Runs one of several deferred jobs chosen by taskId, reading its inputs from three untyped slots
 * whose meaning depends on the id. Both constructors fill the same four fields; only the declared
 * type of the payload argument differs. run casts each slot to what its case expects, so a
 * mismatched combination throws ClassCastException when the task runs. Ids 0 and 3 catch failures
 * locally, while the other ids let exceptions from the called code reach whatever thread runs the
 * task.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import app.callbacks.ResultCallback;
import app.imaging.EmojiConfigFactory;
import app.imaging.EmojiLoadCallback;
import app.tasks.SwitchRunnable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import java.util.concurrent.ThreadPoolExecutor;

import org.wysaid.nativePort.CGENativeLibrary;

public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object extra;
    public final Object payload;

    /**
     * Stores the String payload in the Object field, so run can cast it back for the cases that
     * expect text.
     */
    public BackgroundTask(int taskId, Object target, Object extra, String payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    public BackgroundTask(Object target, Object extra, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ToolItemHolder holder = (ToolItemHolder) this.target;
                Bitmap bmp = (Bitmap) this.extra;
                String mode = (String) this.payload;
                // Calling getClass() throws NullPointerException when the holder is null, before
                // any filtering starts.
                holder.getClass();
                try {
                    // Applies the effect string to the bitmap at full intensity 1.0f. A null
                    // result or any Exception means nothing is posted to the main thread.
                    Bitmap out = CGENativeLibrary.filterImage_MultipleEffects(bmp, mode, 1.0f);
                    if (out != null) {
                        ImagePathItem.mainHandler.post(new SwitchRunnable(5, holder, out));
                    }
                } catch (Exception ignored) {
                }
                break;

            case 1:
                Throwable t = (Throwable) this.extra;
                UnityAds.a((IUnityAdsShowListener) this.target, (String) this.payload, t);
                break;

            case 2:
                Runnable worker = new SwitchRunnable(13,
                        (androidx.camera.core.impl.utils.futures.i_2) this.extra, (ResultCallback) this.payload);
                ((androidx.camera.core.impl.utils.executor.e_2) this.target).execute(worker);
                break;

            case 3:
                androidx.emoji2.text.t_2 emoji = (androidx.emoji2.text.t_2) this.target;
                EmojiLoadCallback listener = (EmojiLoadCallback) this.extra;
                ThreadPoolExecutor exec2 = (ThreadPoolExecutor) this.payload;
                emoji.getClass();
                try {
                    androidx.emoji2.text.g_2 result = EmojiConfigFactory.create((Context) emoji.a);
                    if (result == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.w_2 loader =
                            (androidx.emoji2.text.w_2) (androidx.emoji2.text.k_2) result.b;
                    // The executor is stored on the loader while holding its lock object d. The
                    // load is then started with a callback that wraps the same listener and
                    // executor.
                    synchronized (loader.d) {
                        loader.f = exec2;
                    }
                    ((androidx.emoji2.text.k_2) result.b).a(new androidx.emoji2.text.p_2(listener, exec2));
                } catch (Throwable error) {
                    // Any failure, including the missing-provider RuntimeException above, is
                    // reported to the listener, and the executor is then shut down.
                    listener.onFailed(error);
                    exec2.shutdown();
                }
                break;

            case 4:
                com.google.firebase.messaging.h_2 svc = (com.google.firebase.messaging.h_2) this.target;
                Intent intent = (Intent) this.extra;
                com.google.android.gms.tasks.i_2 taskSrc = (com.google.android.gms.tasks.i_2) this.payload;
                svc.getClass();
                try {
                    svc.b(intent);
                } finally {
                    // Completes the task source with null even when svc.b throws. The exception
                    // still propagates after the finally block.
                    taskSrc.b(null);
                }
                break;

            case 5:
                LoadOperationState.b((LoadOperationState) this.target,
                        (UnityAds.UnityAdsLoadError) this.extra, (String) this.payload);
                break;

            case 6:
                String msg6 = (String) this.payload;
                SdkProperties.a(
                        (IUnityAdsInitializationListener) this.target,
                        (UnityAds.UnityAdsInitializationError) this.extra,
                        msg6);
                break;

            // Every id not matched above, including negatives and values above 6, is treated as a
            // WebView script call with a ValueCallback in extra.
            default:
                String script = (String) this.payload;
                WebView.b((WebView) this.target, script, (ValueCallback) this.extra);
                break;
        }
    }
}
