/*
 * Packs many unrelated one-shot jobs into one Runnable. The run method switches on the integer in
 * a and casts the payload objects b and c to whatever that case expects. A creator picks the kind
 * and passes matching objects through one of the two constructors; the pair must fit the case, or
 * the cast fails when run executes. The jobs include delivering a finished future's result,
 * finishing service connections and sign-in, starting a database transaction, applying image
 * filters and preview listeners, draining a task queue, releasing tracked references, and
 * completing task sources. Only case 14 rewrites b and resubmits the same instance, so state
 * carries between runs only there.
 */
package androidx.camera.core.impl.utils.futures;

import gmsapi.ApiClientState;
import gmsapi.ApiConnection;
import gmsapi.SignInCoordinator;

import gmsinternal.AccessorProxy;
import gmsinternal.AccessorStub;
import gmsinternal.AccountAccessor;
import gmsinternal.AccountResolution;
import gmsinternal.Checks;

import gmscommon.ConnectionStatus;

import gmsclient.ServiceClient;

import signin.SignInResponse;

import coroutine.ExceptionHandling;
import coroutine.SuspendedCall;
import coroutine.TaskDispatcher;

import mainthread.HandlerDispatcher;

import listeners.PreviewListener;

import tools.TrackedReference;
import tools.UpdateHandler;

import ai.deepar.ar.DeepAR;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import caches.InputCache;
import caches.OutputCache;

import support.Failures;

import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.core.K_2;
import com.google.firebase.database.core.o;
import com.google.firebase.database.core.p_2;
import com.google.firebase.database.snapshot.k_2;
import com.google.firebase.database.snapshot.s_2;

import shared.MlEvent;
import shared.ValueResolver;

import app.util2.MultiHandler;
import handlers.TaggedCallback;

import transaction.HandlerOutcome;
import transaction.MutableSnapshot;
import transaction.RepoQuery;
import transaction.TransactionFailure;

import logging.LogWrapper;

import tags.EventTag;

import dispatch.CompletionDispatch;

import appset.AppSetException;
import appset.StateHolder;

import filters.FilterTask;
import filters.FilterView;

import preview.GlPreview;
import preview.PreviewContainer;
import preview.RendererListener;

import app.render.gl.Renderer;

import scheduling.QueuedDispatcher;

import dispatchers.BaseDispatcher;

import contexts.EmptyContext;

import processing.ProcessingException;

import segmentation.SegmenterSession;

import serial.SerialRunner;

import appid.AppSetIdInfo;

import overlay.OverlayDrawer;

import signals.SignalStore;
import signals.SignalsListener;

import completion.ResultCompleter;

import fonts.FontCallback;

import app.collage.DispatchHolder;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

import selfie.photo.editor.photoeditor.collagemaker.blur.SplashView;

/** Runnable that performs one of several small tasks, selected by {@link #a}. */
public final class e_2 implements Runnable {
    /**
     * Chooses the branch in run; values 0 to 28 each have their own case, and any other value
     * falls to the default branch.
     */
    public final int a;
    /**
     * Not final because case 14 replaces it with the next polled task between iterations of its
     * loop.
     */
    public Object b;
    /**
     * Second payload, usually the object the case acts on; its expected type depends entirely on
     * a.
     */
    public final Object c;

    /**
     * Takes the target before the argument, the reverse of the three-argument constructor, yet
     * target still ends up in c and arg in b.
     */
    public e_2(int kind, Object target, Object arg, boolean reversed) {
        this.a = kind;
        this.c = target;
        this.b = arg;
    }

    /**
     * Parameter order here is argument first, then target, matching the field order b then c.
     */
    public e_2(int kind, Object arg, Object target) {
        this.a = kind;
        this.b = arg;
        this.c = target;
    }

    @Override
    public final void run() {
        // Each case returns right after its own work, so no branch falls through into the next
        // one.
        switch (this.a) {
            case 0:
                {
                    // If the future is not yet done, the IllegalStateException from the check
                    // inside f_2.a is a RuntimeException, so the catch below passes it to s like
                    // any other runtime failure.
                    c_2 callback = (c_2) this.c;
                    Object result;
                    try {
                        result = f_2.a((ListenableFuture) this.b);
                    } catch (ExecutionException e) {
                        // ExecutionException only wraps the future's failure, so its cause is what
                        // s receives rather than the wrapper.
                        callback.s(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        callback.s(e);
                        return;
                    }
                    // onSuccess is called outside the try, so an exception it throws propagates
                    // out of run instead of being passed to s.
                    callback.onSuccess(result);
                    return;
                }
            case 1:
                ((MultiHandler) this.b).onComplete((Task) this.c);
                return;
            case 2:
                {
                    // Looks up the client state by the connection's api key; if the manager no
                    // longer holds one, the status in b is dropped without any action.
                    ApiConnection connection = (ApiConnection) this.c;
                    ApiClientState state = (ApiClientState) connection.manager.clients.get(connection.apiKey);
                    if (state != null) {
                        ConnectionStatus status = (ConnectionStatus) this.b;
                        if (status.isSuccess()) {
                            // Setting connected first lets case 3 connect immediately when its
                            // accessor arrives later; here connect runs now only if an accessor is
                            // already stored on the connection.
                            connection.connected = true;
                            ServiceClient client = connection.client;
                            if (client.requiresAccount()) {
                                if (connection.connected) {
                                    AccountAccessor accessor = connection.accessor;
                                    if (accessor != null) {
                                        client.connect(accessor, connection.scopes);
                                    }
                                }
                            } else {
                                // Clients that need no account connect with a null accessor and
                                // their default scopes; a SecurityException disconnects the client
                                // and reports a ConnectionStatus built from 10 to the state.
                                try {
                                    client.connect(null, client.defaultScopes());
                                } catch (SecurityException e) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                    client.disconnect("Failed to get service from broker.");
                                    state.onConnectionFailed(new ConnectionStatus(10), null);
                                }
                            }
                        } else {
                            // A failed status goes to the state's failure handler unchanged, with
                            // no client call.
                            state.onConnectionFailed(status, null);
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Handles a sign-in response for the coordinator in c; every path that returns
                    // normally disconnects the sign-in client before leaving.
                    SignInResponse response = (SignInResponse) this.b;
                    ConnectionStatus status = response.status;
                    boolean success = status.isSuccess();
                    SignInCoordinator coordinator = (SignInCoordinator) this.c;
                    if (success) {
                        AccountResolution resolution = response.resolution;
                        Checks.requireNonNull(resolution);
                        ConnectionStatus resolutionStatus = resolution.status;
                        // Sign-in can succeed while resolving the account fails; that case is
                        // logged with a fresh stack trace and reported with the resolution's
                        // status rather than the outer one.
                        if (!resolutionStatus.isSuccess()) {
                            String statusText = String.valueOf(resolutionStatus);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                            coordinator.connection.onFailure(resolutionStatus);
                            coordinator.signInClient.disconnect();
                            return;
                        }
                        ApiConnection connection = coordinator.connection;
                        IBinder binder = resolution.accessorBinder;
                        AccountAccessor accessor = null;
                        // queryLocalInterface returns the implementation when the binder lives in
                        // this process; otherwise the binder is wrapped in an AccessorProxy for
                        // the named interface.
                        if (binder != null) {
                            int stubCode = AccessorStub.stubCode;
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                        connection.getClass();
                        Set scopes;
                        // Both an accessor and coordinator scopes are required; they are saved on
                        // the connection so a later connect can use them, and connect runs now
                        // only if case 2 has already set connected.
                        if (accessor != null && (scopes = coordinator.scopes) != null) {
                            connection.accessor = accessor;
                            connection.scopes = scopes;
                            if (connection.connected) {
                                connection.client.connect(accessor, scopes);
                            }
                        } else {
                            // A missing accessor or missing scopes is logged and reported as a
                            // failure built from status 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            connection.onFailure(new ConnectionStatus(4));
                        }
                    } else {
                        coordinator.connection.onFailure(status);
                    }
                    coordinator.signInClient.disconnect();
                    return;
                }
            case 4:
                {
                    // Runs one transaction attempt against the local value at the query path, then
                    // either completes it as aborted or queues it and applies its result as a
                    // local write.
                    RepoQuery query = (RepoQuery) this.c;
                    p_2 repo = query.repo;
                    LogWrapper log = repo.i;
                    boolean debugEnabled = log.logsDebug();
                    com.google.firebase.database.core.i_2 path = query.path;
                    if (debugEnabled) {
                        log.debug("transaction: " + path, null);
                    }
                    if (repo.j.logsDebug()) {
                        log.debug("transaction: " + path, null);
                    }
                    RepoQuery watched = new RepoQuery(repo, path);
                    // The same tag goes both into the K_2 passed to repo.h and into the
                    // transaction's c, linking the two.
                    EventTag tag = new EventTag(17);
                    com.google.firebase.database.core.view.e_2 params = watched.params;
                    com.google.firebase.database.core.view.f_2 querySpec = new com.google.firebase.database.core.view.f_2(path, params);
                    repo.h(new K_2(repo, tag, querySpec));
                    // Post-increment gives each transaction a distinct ordering number; the first
                    // one gets the counter's starting value.
                    long order = repo.n++;
                    o transaction = new o();
                    transaction.a = path;
                    UpdateHandler handler = (UpdateHandler) this.b;
                    transaction.b = handler;
                    transaction.c = tag;
                    // Field d starts at 1 and becomes 2 only when the handler's outcome succeeds
                    // and the transaction is queued.
                    transaction.d = 1;
                    transaction.g = 0;
                    transaction.f = true;
                    transaction.e = order;
                    transaction.h = null;
                    transaction.j = null;
                    transaction.k = null;
                    transaction.l = null;
                    ArrayList list = new ArrayList<>();
                    // When no value is found at the path, k_2.e is used instead, so the handler
                    // always gets a snapshot rather than null.
                    s_2 current = repo.m.h(path, list);
                    if (current == null) {
                        current = k_2.e;
                    }
                    transaction.j = current;
                    MutableSnapshot snapshot = new MutableSnapshot(current);
                    HandlerOutcome outcome;
                    TransactionFailure failure;
                    // Any Throwable from doUpdate is logged and turned into a TransactionFailure
                    // with an unsuccessful outcome, so it takes the same path as a handler that
                    // chose to abort.
                    try {
                        outcome = handler.doUpdate(snapshot);
                        failure = null;
                    } catch (Throwable th) {
                        log.error("Caught Throwable.", th);
                        failure = TransactionFailure.of(th);
                        outcome = new HandlerOutcome(false, null);
                    }
                    // On abort, k and l stay null and a CompletionDispatch goes to repo.k carrying
                    // the handler, the failure (null when the handler just aborted) and a snapshot
                    // of the starting value.
                    if (!outcome.success) {
                        transaction.k = null;
                        transaction.l = null;
                        com.google.firebase.database.snapshot.m_2 snapshotNode = com.google.firebase.database.snapshot.m_2.b(transaction.j);
                        TaggedCallback callback = new TaggedCallback(10, watched, snapshotNode, false);
                        repo.k(new CompletionDispatch(handler, failure, callback));
                    } else {
                        transaction.d = 2;
                        // Appends this transaction to the list held at the path's tree node,
                        // creating the list on first use, then calls update on the holder.
                        StateHolder tree = repo.f.child(path);
                        List queue = (List) ((com.google.firebase.database.core.utilities.k_2) tree.node).b;
                        if (queue == null) {
                            queue = new ArrayList<>();
                        }
                        queue.add(transaction);
                        ((com.google.firebase.database.core.utilities.k_2) tree.node).b = queue;
                        tree.update();
                        HashMap serverValues = ValueResolver.collect(repo.b);
                        s_2 currentData = transaction.j;
                        s_2 newData = (s_2) outcome.value;
                        // The handler's raw new value is resolved against the current data and the
                        // values collected from repo.b; the transaction keeps both the raw and
                        // resolved forms.
                        s_2 resolved = ValueResolver.resolve(newData, new com.google.firebase.database.core.M_2(currentData), serverValues);
                        transaction.k = newData;
                        transaction.l = resolved;
                        // Reads the id counter, then advances it by one; for example, if repo.k is
                        // 5, this write uses 5 and leaves 6 for the next.
                        long writeId = repo.k;
                        repo.k = writeId + 1L;
                        transaction.i = writeId;
                        // The write id stored on the transaction is the same one passed to
                        // repo.m.g here, and afterwards repo.m and repo.q both run on the root
                        // tree.
                        repo.l(repo.m.g(path, newData, resolved, writeId, true));
                        StateHolder root = repo.f;
                        repo.m(root);
                        repo.q(root);
                    }
                    return;
                }
            // Cases 5 and 6 both resume a suspended call, on a task dispatcher and on a
            // main-thread handler dispatcher respectively; the call sits in c for 5 but in b for
            // 6.
            case 5:
                ((SuspendedCall) this.c).resumeOn((TaskDispatcher) this.b);
                return;
            case 6:
                ((SuspendedCall) this.b).resumeOnHandler((HandlerDispatcher) this.c);
                return;
            case 7:
                {
                    // A null frame renderer means the view was released, so the config string is
                    // only logged as an error and dropped.
                    CGEFrameRenderer frameRenderer = ((FilterView) this.c).frameRenderer;
                    if (frameRenderer != null) {
                        frameRenderer.setFilterWidthConfig((String) this.b);
                    } else {
                        Log.e("libCGE_java", "setFilterWithConfig after release!!");
                    }
                    return;
                }
            case 8:
                ((FilterTask) this.b).execute();
                return;
            case 9:
                {
                    // Field a of the surface view holds the image handler; when it is null the
                    // config is dropped with a log, otherwise the filter is set and a redraw
                    // requested.
                    ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) this.c;
                    CGEImageHandler imageHandler = imageGLSurfaceView.a;
                    if (imageHandler == null) {
                        Log.e("libCGE_java", "set config after release!!");
                    } else {
                        imageHandler.setFilterWithConfig((String) this.b);
                        imageGLSurfaceView.requestRender();
                    }
                    return;
                }
            case 10:
                {
                    ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) this.c;
                    CGEImageHandler imageHandler = imageGLSurfaceView.a;
                    if (imageHandler == null) {
                        Log.e("libCGE_java", "set image after release!!");
                    } else if (imageHandler.initWithBitmap((Bitmap) this.b)) {
                        // Reached only when initWithBitmap reports success; on failure the error
                        // is logged and no redraw is requested.
                        imageGLSurfaceView.a();
                        imageGLSurfaceView.requestRender();
                    } else {
                        Log.e("libCGE_java", "setImageBitmap: init handler failed!");
                    }
                    return;
                }
            case 11:
                {
                    // The view is removed from its parent only when that parent is a ViewGroup; b
                    // is called with null on the object in b either way.
                    View view = ((PreviewContainer) this.c).getView();
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    ((com.google.android.gms.tasks.i_2) this.b).b(null);
                    return;
                }
            case 12:
                {
                    GlPreview preview = (GlPreview) this.c;
                    // The listener is added first, then sent the current texture if a surface
                    // exists and always the current config, so a late listener starts with the
                    // existing state.
                    CopyOnWriteArraySet listeners = preview.listeners;
                    PreviewListener listener = (PreviewListener) this.b;
                    listeners.add(listener);
                    com.otaliastudios.cameraview.internal.d_2 surface = preview.surface;
                    if (surface != null) {
                        listener.onTextureReady(surface.a.b);
                    }
                    listener.onConfigure(preview.config);
                    return;
                }
            case 13:
                {
                    GlPreview preview = (GlPreview) this.c;
                    com.otaliastudios.cameraview.internal.d_2 surface = preview.surface;
                    Renderer renderer = (Renderer) this.b;
                    // The renderer is stored on the surface only when one exists, but every
                    // listener in the set is told of the change either way.
                    if (surface != null) {
                        surface.d = renderer;
                    }
                    for (RendererListener listener : (CopyOnWriteArraySet<RendererListener>) preview.listeners) {
                        listener.onRendererChanged(renderer);
                    }
                    return;
                }
            case 14:
                {
                    // Runs up to 16 queued tasks, then hands the rest back to the dispatcher.
                    int count = 0;
                    // Trace with 20 tasks queued behind the one in b: each pass runs b, then polls
                    // the next into b, and count reaches 16 after the sixteenth task, leaving the
                    // seventeenth in b for the next run.
                    QueuedDispatcher dispatcher;
                    do {
                        try {
                            ((Runnable) this.b).run();
                        } catch (Throwable th) {
                            // A task's exception goes to ExceptionHandling.handle, so one failing
                            // task does not stop the rest of the batch.
                            ExceptionHandling.handle(EmptyContext.INSTANCE, th);
                        }
                        dispatcher = (QueuedDispatcher) this.c;
                        // An empty queue ends the loop and returns without resubmitting this
                        // runnable.
                        Runnable next = dispatcher.pollTask();
                        if (next == null) {
                            return;
                        }
                        this.b = next;
                    } while (++count < 16);
                    // Dispatching this same instance means the task already polled into b is the
                    // first to run in the next batch.
                    BaseDispatcher delegate = dispatcher.delegate;
                    delegate.getClass();
                    delegate.dispatch(dispatcher, this);
                    return;
                }
            case 15:
                {
                    // The set in c is checked only before each remove, and remove blocks until a
                    // reference is enqueued.
                    ReferenceQueue referenceQueue = (ReferenceQueue) this.b;
                    while (!((Set) this.c).isEmpty()) {
                        try {
                            TrackedReference reference = (TrackedReference) referenceQueue.remove();
                            // Cleanup runs only when removing the reference from its owners set
                            // succeeds, so one reference triggers its cleanup at most once while
                            // it stays out of that set.
                            if (!reference.owners.remove(reference)) {
                                continue;
                            }
                            reference.clear();
                            reference.cleanup.run();
                        } catch (InterruptedException unused) {
                        }
                    }
                    return;
                }
            case 16:
                {
                    // A ProcessingException from the callable is passed to a unchanged, any other
                    // Exception is wrapped in a new ProcessingException first, and a normal result
                    // goes to b; Errors are not caught and leave run.
                    Callable task = (Callable) this.b;
                    com.google.android.gms.tasks.i_2 source = (com.google.android.gms.tasks.i_2) this.c;
                    Object result;
                    try {
                        result = task.call();
                    } catch (ProcessingException e) {
                        source.a(e);
                        return;
                    } catch (Exception e) {
                        source.a(new ProcessingException("Internal error has occurred when executing ML Kit tasks", e));
                        return;
                    }
                    source.b(result);
                    return;
                }
            case 17:
                {
                    // Drops one reference from the session; only the call that takes the count to
                    // zero closes the segmenter, marks the session closed and clears running,
                    // while every call clears both caches and then calls b with null.
                    SegmenterSession session = (SegmenterSession) this.b;
                    com.google.android.gms.tasks.i_2 source = (com.google.android.gms.tasks.i_2) this.c;
                    int remaining = session.refCount.decrementAndGet();
                    Checks.requireState(remaining >= 0);
                    if (remaining == 0) {
                        // Release and null-out happen under the session lock; an already null
                        // segmenter is skipped, so the close event is logged once per segmenter.
                        synchronized (session) {
                            lu segmenter = session.segmenter;
                            if (segmenter != null) {
                                segmenter.b();
                                session.segmenter = null;
                                session.logEvent(MlEvent.ON_DEVICE_SEGMENTATION_CLOSE);
                            }
                            session.closed = true;
                        }
                        session.running.set(false);
                    }
                    InputCache.entries.clear();
                    OutputCache.entries.clear();
                    source.b(null);
                    return;
                }
            case 18:
                {
                    SerialRunner runner = (SerialRunner) this.b;
                    // Claims the runner by swapping the current thread into owner; the check
                    // expects the slot to have been empty, which fails if two runs overlap on one
                    // runner.
                    Checks.requireState(((AtomicReference) runner.owner).getAndSet(Thread.currentThread()) == null);
                    Runnable task = (Runnable) this.c;
                    try {
                        task.run();
                    } catch (Throwable th) {
                        // If the task throws, owner is still cleared and afterRun still called; a
                        // failure in that cleanup is attached as suppressed to the task's
                        // exception, which is then rethrown.
                        try {
                            ((AtomicReference) runner.owner).set(null);
                            runner.afterRun();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                        throw th;
                    }
                    ((AtomicReference) runner.owner).set(null);
                    // On normal completion the same reset and afterRun happen in the same order as
                    // on the failure path.
                    runner.afterRun();
                    return;
                }
            case 19:
                {
                    // Reuses the stored ID while its last-used time plus a fixed offset has not
                    // passed; otherwise it creates a random UUID and stores it along with its
                    // creation time.
                    StateHolder holder = (StateHolder) this.b;
                    Context context = (Context) holder.context;
                    String string = StateHolder.prefs(context).getString("app_set_id", null);
                    long expiry = StateHolder.prefs((Context) holder.context).getLong("app_set_id_last_used_time", -1L);
                    // A missing last-used time stays -1, which any current time exceeds, so the
                    // stored ID counts as expired and is replaced.
                    if (expiry != -1) {
                        expiry += 33696000000L;
                    }
                    com.google.android.gms.tasks.i_2 source = (com.google.android.gms.tasks.i_2) this.c;
                    // Reusing an ID calls markUsed; an AppSetException from it goes to a and no ID
                    // is delivered.
                    if (string != null && System.currentTimeMillis() <= expiry) {
                        try {
                            StateHolder.markUsed(context);
                        } catch (AppSetException e) {
                            source.a(e);
                            return;
                        }
                    } else {
                        string = UUID.randomUUID().toString();
                        try {
                            // commit writes synchronously and returns false on failure; each
                            // failed write is logged with the package name and becomes an
                            // AppSetException that goes to a.
                            if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                                throw new AppSetException("Failed to store the app set ID.");
                            }
                            StateHolder.markUsed(context);
                            SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetException("Failed to store the app set ID creation time.");
                            }
                        } catch (AppSetException e) {
                            source.a(e);
                            return;
                        }
                    }
                    // Both the reuse path and the creation path end here, passing the ID and the
                    // constant 1.
                    source.b(new AppSetIdInfo(string, 1));
                    return;
                }
            case 20:
                {
                    OverlayDrawer drawer = (OverlayDrawer) this.b;
                    ((SplashView) this.c).applyDrawer(drawer);
                    return;
                }
            case 21:
                {
                    // get blocks if the future is not done. A thrown exception's cause is used
                    // when present, so an ExecutionException reports the underlying failure;
                    // cancellation cancels the call, and anything else resumes it with the wrapped
                    // failure.
                    SuspendedCall call = (SuspendedCall) this.c;
                    try {
                        call.resumeWith(((ListenableFuture) this.b).get());
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            cause = th;
                        }
                        if (th instanceof CancellationException) {
                            call.cancel(cause);
                        } else {
                            call.resumeWith(Failures.wrap(cause));
                        }
                    }
                    return;
                }
            case 22:
                {
                    // Collected signals take priority: a non-empty map is sent as JSON text; with
                    // no signals, a stored error goes to onSignalsCollectionFailed, and with
                    // neither, an empty string goes to onSignalsCollected.
                    SignalStore store = (SignalStore) this.c;
                    HashMap signals = store.signals;
                    int size = signals.size();
                    SignalsListener listener = (SignalsListener) this.b;
                    if (size > 0) {
                        listener.onSignalsCollected(new JSONObject(signals).toString());
                    } else {
                        String error = store.error;
                        if (error == null) {
                            listener.onSignalsCollected("");
                        } else {
                            listener.onSignalsCollectionFailed(error);
                        }
                    }
                    return;
                }
            case 23:
                {
                    DeepAR deepAR = (DeepAR) this.c;
                    // DeepAR.h is read twice, once for the null check and once for the call; when
                    // it returns null the bitmap is dropped.
                    if (DeepAR.h(deepAR) != null) {
                        DeepAR.h(deepAR).p((Bitmap) this.b);
                    }
                    return;
                }
            case 24:
                {
                    DeepAR deepAR = (DeepAR) this.c;
                    if (DeepAR.h(deepAR) != null) {
                        // Same guard as case 23, here passing 4 and the string to L.
                        DeepAR.h(deepAR).L(4, (String) this.b);
                    }
                    return;
                }
            case 25:
                // Copies the outcome of the future in b into the completer held by the b_2 in c:
                // the value goes to set, the failure cause to setException, and cancellation to
                // cancel(false); the finally block clears g on every path.
                try {
                    d_2 future = (b_2) this.c;
                    // f_2.b waits through interrupts and restores the interrupt flag afterwards,
                    // so this case blocks if the source has not finished.
                    Object value = f_2.b((ListenableFuture) this.b);
                    ResultCompleter completer = future.b;
                    // A null completer means the value, or the failure below, is dropped.
                    if (completer != null) {
                        completer.set(value);
                    }
                } catch (CancellationException e) {
                    ((b_2) this.c).cancel(false);
                } catch (ExecutionException e) {
                    d_2 future = (b_2) this.c;
                    Throwable cause = e.getCause();
                    ResultCompleter completer = future.b;
                    if (completer != null) {
                        completer.setException(cause);
                    }
                } finally {
                    ((b_2) this.c).g = null;
                }
                return;
            case 26:
                {
                    // The holder's target may be null, in which case the typeface is dropped
                    // without a call.
                    FontCallback callback = (FontCallback) ((DispatchHolder) this.b).target;
                    if (callback != null) {
                        callback.onTypefaceReady((Typeface) this.c);
                    }
                    return;
                }
            case 27:
                ((androidx.core.provider.d_2) this.b).accept(this.c);
                return;
            case 28:
                // Passes the tracker's current e to a on each constraint, in list order.
                for (androidx.work.impl.constraints.a_2 constraint : (ArrayList<androidx.work.impl.constraints.a_2>) this.b) {
                    constraint.a(((androidx.work.impl.constraints.trackers.d_2) this.c).e);
                }
                return;
            default:
                {
                    // Runs the task in c and calls a on the tracker in b afterwards, even when the
                    // task throws.
                    androidx.work.impl.utils.h_2 tracker = (androidx.work.impl.utils.h_2) this.b;
                    try {
                        ((Runnable) this.c).run();
                    } finally {
                        tracker.a();
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom string, naming this class and the callback in c; every other
        // kind uses Object's default.
        switch (this.a) {
            case 0:
                return e_2.class.getSimpleName() + "," + ((c_2) this.c);
            default:
                return super.toString();
        }
    }
}
