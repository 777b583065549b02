/*
 * One class implements many callback interfaces used by UI, Firebase, camera, ad and update code.
 * Each interface method has a fixed body. The int kind chosen at construction selects a branch in
 * only six methods: accept, apply, onClick, d, n and onSuccess. The other methods ignore kind;
 * most delegate straight to a static helper or do nothing.
 */
package app.collage.callbacks;

import android.util.Log;
import android.view.View;

import androidx.core.view.g1_2;

import app.bitmaps.ItemsProvider;
import app.deferred.DeferredProvider;
import app.deferred.ProviderHandle;
import app.editor.CacheLog;
import app.encoding.DataEncoder;
import app.events.EventCallback;
import app.functions.ValueConsumer;
import app.mapping.ValueMapper;
import app.payload.MessagePayload;
import app.transport.PayloadTransformer;
import app.transport.TransportCallback;
import app.util.ImageUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.inmobi.commons.utils.json.Constructor;
import com.inmobi.media.ei;
import com.inmobi.media.ek;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.CollageFramesActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;
import selfie.photo.editor.photoeditor.collagemaker.activities.SplashActivity;

/**
 * Shared callback implementing many listener interfaces.
 * The kind passed at construction selects the behavior where a method has several.
 */
public final class MiscCallbacks implements ValueConsumer, com.google.android.gms.tasks.d_2, androidx.core.view.N_2,
        com.google.android.gms.tasks.e_2, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, ValueMapper, PayloadTransformer,
        com.google.common.base.q_2, com.google.firebase.components.h_2, DeferredProvider.Handler,
        com.google.firebase.components.g_2, com.google.firebase.database.collection.b_2,
        com.google.android.gms.tasks.a_2, TransportCallback, ek.a_2, Constructor,
        androidx.activity.result.b_2, INativeTokenGeneratorListener, IInvocationCallbackInvoker, EventCallback {

    /**
     * Selects the branch in the six switching methods. A value with no case of its own falls to
     * that switch's default.
     */
    public final int kind;

    public MiscCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * The config argument is not stored. Kind 17 has no case in any switch here, so an instance
     * built this way takes every default branch.
     */
    public MiscCallbacks(com.google.firebase.database.core.d_2 config) {
        this.kind = 17;
    }

    @Override
    public void a(Exception e) {
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0 and 2 accept the value and do nothing with it. Kind 1 treats it as an error and
        // shows the share-error toast. Any other kind logs an impression-store write failure. Each
        // cast throws ClassCastException if obj has another type.
        switch (kind) {
            case 0:
                ItemsProvider provider = (ItemsProvider) obj;
                int i = CollageFramesActivity.DEFAULT_MODE;
                return;

            case 1:
                Throwable error = (Throwable) obj;
                int i1 = CollageFramesActivity.DEFAULT_MODE;
                ImageUtils.showToast(R.string.error_share_image);
                return;

            case 2:
                Throwable e2 = (Throwable) obj;
                int i2 = CollageFramesActivity.DEFAULT_MODE;
                return;

            default:
                Throwable e3 = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 8 writes the given object into the shared instance and returns that instance. Every
        // other kind encodes a MessagePayload to a byte array.
        switch (kind) {
            case 8:
                androidx.camera.core.z_2 camera = (androidx.camera.core.z_2) obj;
                androidx.camera.lifecycle.g_2 cameraProvider = androidx.camera.lifecycle.g_2.c;
                cameraProvider.b = camera;
                return cameraProvider;

            default:
                MessagePayload model = (MessagePayload) obj;
                // These getClass calls act as null checks: a null model or a null encoder throws
                // NullPointerException before any encoding starts.
                model.getClass();
                DataEncoder encoder = com.google.firebase.messaging.o.a;
                encoder.getClass();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(model, outputStream);
                } catch (IOException e) {
                }
                return outputStream.toByteArray();
        }
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Kind 6 leaves the dialog open; every other kind dismisses it.
        switch (kind) {
            case 6:
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    @Override
    public List c(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public Object construct() {
        // Each call returns a new empty ArrayList, so no two callers share a list.
        return new ArrayList();
    }

    @Override
    public Object d(androidx.appcompat.widget.x_2 container) {
        // Kinds 13, 14 and 15 each return the value of a different ExecutorsRegistrar field. Kind
        // 16 returns a fixed INSTANCE. Any other kind passes the container to
        // FirebaseInstallationsRegistrar.
        switch (kind) {
            case 13:  return ExecutorsRegistrar.a.get();
            case 14:  return ExecutorsRegistrar.c.get();
            case 15:  return ExecutorsRegistrar.b.get();
            case 16: {
                com.google.firebase.components.r_2 executor = ExecutorsRegistrar.a;
                return com.google.firebase.concurrent.p_2.INSTANCE;
            }
            default:  return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public void handle(ProviderHandle event) {
    }

    @Override
    public Object get() {
        // Throws for every kind, so this method never yields a value.
        throw new IllegalStateException();
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public Object n(Task task) {
        // The task is never read. Kind 20 yields 403, and every other kind yields -1.
        switch (kind) {
            case 20:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        FullScreenWebViewDisplay.f(activityResult);
    }

    @Override
    public void onFailure(Exception e) {
        int mode = MainActivity.DEFAULT_MODE;
        // Only the exception message is logged; the failure is neither rethrown nor shown to the
        // user.
        Log.i("UPDATE_REQ_CODE", "Update Availability: " + e.getMessage());
    }

    @Override
    public void onImpressed(View view, Object e) {
        ei.b(view, e);
    }

    @Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 5 logs the installation ID it receives. Every other kind throws the value returned
        // by t_2.k(result).
        switch (kind) {
            case 5:
                String installationId = (String) result;
                CacheLog.log("Starting InAppMessaging runtime with Installation ID " + installationId);
                return;

            default:
                throw androidx.fragment.app.t_2.k(result);
        }
    }

    @Override
    public g1_2 t(View v, g1_2 primary) {
        // Passes the view and insets to SplashActivity.applyWindowInsets and returns its result
        // unchanged.
        return SplashActivity.applyWindowInsets(v, primary);
    }
}
