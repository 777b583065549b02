/*
 * A single Runnable whose run method switches on an integer type and casts two untyped slots,
 * target and payload, to perform one small callback: scheduling work, loading ads, finishing IPC
 * connections and timeouts, completing or chaining tasks, raising database events, and updating
 * collage, dialog and window views. The type is fixed at construction, so the caller must pair it
 * with objects of the matching classes or the casts in run throw ClassCastException. Type 12 turns
 * the task into a worker that drains a sequential executor's queue, reusing payload for the
 * runnable being executed, and toString reports that worker's state.
 */
package app.dispatch3;

import checks.Checks;

import work.IteratorHelper;
import work.RetryResult;
import work.WorkLogger;

import adview.AdRequestWrapper;
import adview.AdViewBase;

import app.drawable.BitmapOverlayView;
import app.launcher.GmsgIntentLauncher;
import app.launcher.NativeAdContainer;
import app.layout.curve.CollageImageView;
import app.observers.MultiObserver;
import app.shadow.CollageItemView;
import app.util.RectPair;

import ads.client.AdRequestMapper;
import ads.client.AdRequestParams;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.bumptech.glide.q_2;
import com.google.android.gms.ads.internal.util.client.j_2;
import com.google.android.gms.cloudmessaging.l_2;
import com.google.android.gms.cloudmessaging.m_2;
import com.google.android.gms.cloudmessaging.n_2;
import com.google.android.gms.internal.ads.Gd;
import com.google.android.gms.internal.ads.Wn;
import com.google.android.gms.internal.ads.sf;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.d_2;
import com.google.android.gms.tasks.e_2;
import com.google.android.gms.tasks.g_2;
import com.google.android.gms.tasks.h_2;
import com.google.android.gms.tasks.s_2;
import com.google.common.util.concurrent.M_2;
import com.google.firebase.concurrent.o;
import com.google.firebase.database.core.K_2;
import com.google.firebase.database.core.p_2;

import tasks.Task2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

/**
 * Each instance performs exactly one action, chosen by type when it is built; the same class
 * serves unrelated callers.
 */
public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    /**
     * Not final because the type 12 worker stores each runnable here while it executes, which
     * toString reads.
     */
    public Object payload;

    /**
     * byRef is ignored; this differs from the three-argument constructor only in taking payload
     * before target.
     */
    public DispatchTask(int type, Object payload, Object target, boolean byRef) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    public DispatchTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Remembers the hint view current at creation so the type 20 branch can later tell whether the
     * host has swapped in another hint.
     */
    public DispatchTask(CollageView collageView) {
        this.type = 20;
        this.target = collageView;
        this.payload = collageView.hintView;
    }

    /**
     * Builds the type 12 queue worker; payload starts null and holds each runnable only while it
     * runs.
     */
    public DispatchTask(o executor) {
        this.type = 12;
        this.target = executor;
    }

    /**
     * Under the holder's lock b, passes the task's result h() to the success listener in field d,
     * skipping delivery when d is null.
     */
    private final void deliverSuccess() {
        synchronized (((com.google.android.gms.tasks.o) this.target).b) {
            e_2 listener = (e_2) ((com.google.android.gms.tasks.o) this.target).d;
            if (listener != null) {
                listener.onSuccess(((Task) this.payload).h());
            }
        }
    }

    /**
     * If an Error escapes drainQueue, the executor state is reset to 1 (IDLE in toString) under
     * the queue lock before rethrowing, so a later drainQueue call is not turned away by the state
     * 4 check.
     */
    private final void runGuarded() {
        try {
            drainQueue();
        } catch (Error error) {
            synchronized (((o) this.target).b) {
                ((o) this.target).c = 1;
                throw error;
            }
        }
    }

    /**
     * Under the worker's lock, a set flag c completes d with a new RetryResult; otherwise payload
     * is handed to d.m.
     */
    private final void finishWork() {
        synchronized (((ConstraintTrackingWorker) this.target).b) {
            if (((ConstraintTrackingWorker) this.target).c) {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                RetryResult retry = new RetryResult();
                constraintTrackingWorker.d.k(retry);
            } else {
                ((ConstraintTrackingWorker) this.target).d.m((M_2) this.payload);
            }
        }
    }

    /**
     * Polls the executor's queue b and runs each runnable outside the lock until the queue is
     * empty, then sets state 1 and returns. On the first pass it claims the executor by setting
     * state 4 (RUNNING) and incrementing counter d; if state is already 4 it returns at once and
     * leaves the queue to the worker holding it.
     */
    public void drainQueue() {
        // Thread.interrupted clears the flag, so whether any interrupt was seen is accumulated
        // here and restored in the finally block.
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                ArrayDeque queue = ((o) this.target).b;
                synchronized (queue) {
                    // The claim happens once per drain; later passes only poll.
                    if (!hasSetRunning) {
                        o executor = (o) this.target;
                        // Another worker is already draining the queue
                        if (executor.c == 4) {
                            return;
                        }
                        executor.d++;
                        executor.c = 4;
                        hasSetRunning = true;
                    }
                    // Polling and the switch back to state 1 happen under one lock, so there is no
                    // moment between finding the queue empty and leaving the running state.
                    this.payload = (Runnable) ((o) this.target).b.poll();
                    if (this.payload == null) {
                        ((o) this.target).c = 1;
                        return;
                    }
                }
                // Clearing the flag before each runnable keeps one runnable's interrupt from
                // reaching the next.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one runnable is logged and the loop goes on to the
                    // next; Errors are not caught here and reach runGuarded.
                    o.f.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), (Throwable) e);
                } finally {
                    // Clearing payload keeps toString from reporting a finished runnable as
                    // running.
                    this.payload = null;
                }
            }
        } finally {
            // Restore the interrupt flag cleared while running tasks
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Every branch casts target and payload for its type, so a mismatched pair throws
        // ClassCastException here.
        switch (this.type) {
            case 0:
                WorkLogger logger = WorkLogger.get();
                String tag = DelayedWorkTracker.TAG;
                // Type 0: payload is a work spec whose field a is logged as the work id before it
                // goes to the tracker's scheduler.
                androidx.work.impl.model.o workSpec = (androidx.work.impl.model.o) this.payload;
                String workId = workSpec.a;
                logger.debug(tag, IteratorHelper.concat("Scheduling work ", workId));
                ((DelayedWorkTracker) this.target).scheduler.schedule(workSpec);
                return;
            case 1:
                AdRequestParams adRequestParams = (AdRequestParams) this.target;
                adview.AdLoaderClient adLoader = (adview.AdLoaderClient) this.payload;
                // getClass throws NullPointerException if adLoader is null, before any request is
                // built.
                adLoader.getClass();
                try {
                    // Keeps the RemoteException handler below valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The params are mapped with the loader's context and then loaded; a
                    // RemoteException is only logged.
                    adLoader.loader.loadAd(AdRequestMapper.map(adLoader.context, adRequestParams));
                    return;
                } catch (RemoteException e) {
                    j_2.g("Failed to load ad.", (Throwable) e);
                    return;
                }
            case 2:
                // Type 2: an IllegalStateException from the controller is reported through Gd
                // under the tag BaseAdView.loadAd instead of propagating.
                AdViewBase adView = (AdViewBase) this.payload;
                AdRequestWrapper adRequest = (AdRequestWrapper) this.target;
                try {
                    adView.controller.loadAd(adRequest.request);
                    return;
                } catch (IllegalStateException e) {
                    Gd.a(adView.getContext()).c("BaseAdView.loadAd", e);
                    return;
                }
            case 3:
                // Type 3: under the connection's monitor, a null binder fails the connection with
                // a message; otherwise the wrapped binder is stored, field a becomes 2 and an l_2
                // job of kind 0 is queued on the executor in f.d.
                m_2 connection = (m_2) this.payload;
                IBinder binder = (IBinder) this.target;
                synchronized (connection) {
                    if (binder == null) {
                        connection.a("Null service connection");
                        return;
                    } else {
                        try {
                            // If wrapping the binder throws RemoteException, neither c nor a is
                            // changed and the connection fails with the exception's message.
                            connection.c = new ipc.MatchResultHolder(binder);
                            connection.a = 2;
                            ((ScheduledExecutorService) connection.f.d).execute(new l_2(connection, 0));
                            return;
                        } catch (RemoteException e) {
                            connection.a(e.getMessage());
                            return;
                        }
                    }
                }
            case 4:
                m_2 client = (m_2) this.payload;
                // Type 4: the request id is looked up again under the client lock, so an id no
                // longer in map e is ignored.
                int requestId = ((n_2) this.target).a;
                synchronized (client) {
                    n_2 request = (n_2) client.e.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        // The entry is removed before the request is failed with the timeout
                        // exception, and then c is called on the client.
                        client.e.remove(requestId);
                        request.b(new androidx.camera.core.k_2("Timed out waiting for response", 2, (byte[]) null));
                        client.c();
                        return;
                    } else {
                        return;
                    }
                }
            case 5:
                // Type 5: if the completed task's flag d is set, the result task gets o();
                // otherwise continuation c is applied and its value or exception completes the
                // result task.
                com.google.android.gms.tasks.s_2 completedTask = (com.google.android.gms.tasks.s_2) this.payload;
                if (completedTask.d) {
                    ((com.google.android.gms.tasks.n_2) this.target).d.o();
                    return;
                }
                Object result;
                try {
                    result = ((com.google.android.gms.tasks.n_2) this.target).c.n(completedTask);
                } catch (g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        ((com.google.android.gms.tasks.n_2) this.target).d.m((Exception) e.getCause());
                        return;
                    } else {
                        ((com.google.android.gms.tasks.n_2) this.target).d.m((Exception) e);
                        return;
                    }
                } catch (Exception e) {
                    ((com.google.android.gms.tasks.n_2) this.target).d.m(e);
                    return;
                }
                ((com.google.android.gms.tasks.n_2) this.target).d.n(result);
                return;
            case 6:
                // Type 6: the continuation returns a further task, and the same continuation
                // object is attached to that task so its outcome flows back.
                com.google.android.gms.tasks.n_2 continuation = (com.google.android.gms.tasks.n_2) this.target;
                Task nextTask;
                try {
                    nextTask = (Task) continuation.c.n((Task) this.payload);
                } catch (g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        continuation.d.m((Exception) e.getCause());
                        return;
                    } else {
                        continuation.d.m((Exception) e);
                        return;
                    }
                } catch (Exception e) {
                    continuation.d.m(e);
                    return;
                }
                // A null task is reported to the continuation as a NullPointerException failure
                // rather than thrown.
                if (nextTask == null) {
                    continuation.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The continuation is passed to e and d and wrapped in a new o added through b.a,
                // all on executor j_2.b, then r() is called; the cast assumes the returned Task is
                // an s_2.
                androidx.camera.core.impl.utils.executor.a_2 callbackExecutor = com.google.android.gms.tasks.j_2.b;
                nextTask.e(callbackExecutor, continuation);
                nextTask.d(callbackExecutor, continuation);
                s_2 nextTaskImpl = (s_2) nextTask;
                com.google.android.gms.tasks.o completionListener = new com.google.android.gms.tasks.o(callbackExecutor,
                        (com.google.android.gms.tasks.b_2) continuation);
                nextTaskImpl.b.a(completionListener);
                nextTaskImpl.r();
                return;
            case 7:
                // Type 7: the completion listener runs under lock b and only if field d still
                // holds one.
                synchronized (((com.google.android.gms.tasks.o) this.target).b) {
                    com.google.android.gms.tasks.c_2 completeListener = (com.google.android.gms.tasks.c_2) ((com.google.android.gms.tasks.o) this.target).d;
                    if (completeListener != null) {
                        completeListener.onComplete((Task) this.payload);
                    }
                    return;
                }
            case 8:
                synchronized (((com.google.android.gms.tasks.o) this.target).b) {
                    d_2 failureListener = (d_2) ((com.google.android.gms.tasks.o) this.target).d;
                    if (failureListener != null) {
                        // Type 8 expects a failed task: the exception from g() is passed through
                        // Checks.requireNonNull before reaching the listener.
                        Exception failure = ((Task) this.payload).g();
                        Checks.requireNonNull(failure);
                        failureListener.onFailure(failure);
                    }
                    return;
                }
            case 9:
                deliverSuccess();
                return;
            case 10:
                // Type 10: like type 6, but the function in field b maps the task's result h() to
                // the next task, and a CancellationException calls b() instead of onFailure.
                com.google.android.gms.tasks.o successContinuation = (com.google.android.gms.tasks.o) this.target;
                Task continuedTask;
                try {
                    continuedTask = ((h_2) successContinuation.b).h(((Task) this.payload).h());
                } catch (g_2 e) {
                    if (e.getCause() instanceof Exception) {
                        successContinuation.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        successContinuation.onFailure((Exception) e);
                        return;
                    }
                } catch (CancellationException e) {
                    successContinuation.b();
                    return;
                } catch (Exception e) {
                    successContinuation.onFailure(e);
                    return;
                }
                if (continuedTask == null) {
                    successContinuation.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                androidx.camera.core.impl.utils.executor.a_2 listenerExecutor = com.google.android.gms.tasks.j_2.b;
                continuedTask.e(listenerExecutor, successContinuation);
                continuedTask.d(listenerExecutor, successContinuation);
                s_2 continuedTaskImpl = (s_2) continuedTask;
                com.google.android.gms.tasks.o chainedListener = new com.google.android.gms.tasks.o(listenerExecutor,
                        (com.google.android.gms.tasks.b_2) successContinuation);
                continuedTaskImpl.b.a(chainedListener);
                continuedTaskImpl.r();
                return;
            case 11:
                // Type 11: the Callable's value completes the task; an Exception fails it directly
                // and any other Throwable is wrapped in RuntimeException, so m always receives an
                // Exception.
                com.google.android.gms.tasks.s_2 callableTask = (com.google.android.gms.tasks.s_2) this.payload;
                try {
                    callableTask.n(((Callable) this.target).call());
                    return;
                } catch (Exception e) {
                    callableTask.m(e);
                    return;
                } catch (Throwable t) {
                    callableTask.m(new RuntimeException(t));
                    return;
                }
            case 12:
                // Type 12: queue worker entry point.
                runGuarded();
                return;
            case 13:
                String message = (String) this.payload;
                Throwable cause = (Throwable) this.target;
                // Type 13 only throws: running it raises a RuntimeException with payload as
                // message and target as cause on whatever thread executes it.
                throw new RuntimeException(message, cause);
            // Type 14: field h of target is set to null before payload runs.
            case 14:
                ((com.google.firebase.database.connection.util.a_2) this.target).h = null;
                ((com.google.firebase.database.connection.f_2) this.payload).run();
                return;
            case 15:
                // Type 15: builds a query spec from registration.a and passes a K_2 holding the
                // repo, the registration's launcher c and the spec to repo.n.
                com.google.firebase.database.core.o registration = (com.google.firebase.database.core.o) this.payload;
                GmsgIntentLauncher gmsgIntentLauncher = registration.c;
                com.google.firebase.database.core.view.f_2 querySpec = com.google.firebase.database.core.view.f_2.a(registration.a);
                p_2 repo = (p_2) this.target;
                repo.n(new K_2(repo, gmsgIntentLauncher, querySpec));
                return;
            case 16:
                // Type 16: raises each event in list order, logging it first when the raiser's
                // logger allows; an empty list does nothing.
                Iterator events = ((ArrayList) this.payload).iterator();
                while (events.hasNext()) {
                    com.google.firebase.database.core.view.d_2 event = (com.google.firebase.database.core.view.d_2) events.next();
                    androidx.webkit.internal.o eventRaiser = (androidx.webkit.internal.o) this.target;
                    if (((RectPair) eventRaiser.c).isLoggable()) {
                        RectPair eventLogger = (RectPair) eventRaiser.c;
                        String logMessage = "Raising " + event.toString();
                        Object[] noArgs = new Object[0];
                        eventLogger.logError(logMessage, (Throwable) null, noArgs);
                    }
                    event.a();
                }
                return;
            // Type 17 forwards the activity in payload to the listener held in the target's field
            // c.
            case 17:
                ((lifecycle.ActivityListener) ((com.google.android.gms.measurement.internal.d_2) this.target).c).onActivity((Activity) this.payload);
                return;
            case 18:
                finishWork();
                return;
            case 19:
                BitmapOverlayView bitmapOverlayView = (BitmapOverlayView) this.payload;
                CollageView collageView = (CollageView) this.target;
                // Type 19: the overlay is added only when no drag target exists, so a second
                // overlay is ignored; each collage image is then set to avoid and redrawn.
                if (collageView.dragTarget == null) {
                    collageView.dragTarget = bitmapOverlayView;
                    collageView.addView(bitmapOverlayView);
                    Iterator imageViews = ((ArrayList) collageView.collageData.views).iterator();
                    while (imageViews.hasNext()) {
                        CollageImageView collageImageView = (CollageImageView) imageViews.next();
                        collageImageView.setIsAvoid(true);
                        collageImageView.invalidate();
                    }
                    return;
                }
                return;
            case 20:
                // Type 20: 0 is View.VISIBLE, so the hint is hidden only while the selected layout
                // is not visible.
                CollageView hostView = (CollageView) this.target;
                CollageItemView collageItemView = hostView.hintView;
                if (collageItemView != null) {
                    View selectedLayout = hostView.selectedLayout;
                    // Hide the hint only if it is still the one this task was created for
                    if (selectedLayout != null && (CollageItemView) this.payload == collageItemView
                            && selectedLayout.getVisibility() != 0) {
                        hostView.hintView.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            case 21:
                progress.ProgressDialog2 progressDialog = (progress.ProgressDialog2) this.payload;
                // Type 21: the callable's value is set on the dialog's task; a
                // CancellationException marks the task completed instead, and any other Exception
                // goes to setError.
                Task2 pendingTask = (Task2) progressDialog.task;
                try {
                    Object callResult = ((Callable) this.target).call();
                    // The IllegalStateException thrown here is inside the try, so the Exception
                    // handler below catches it and passes it to setError; it does not escape run.
                    if (!pendingTask.trySetResult(callResult)) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                    return;
                } catch (CancellationException e) {
                    // This IllegalStateException is thrown from a catch block, so unlike the one
                    // above it escapes run.
                    if (!pendingTask.trySetCompleted()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                    return;
                } catch (Exception e) {
                    progressDialog.setError(e);
                    return;
                }
            case 22:
                com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) this.payload;
                // Type 22: focuses the dialog's input field and asks for the soft keyboard; flag 1
                // is InputMethodManager.SHOW_IMPLICIT, and nothing happens when the service is
                // unavailable.
                dialog.getInputEditText().requestFocus();
                View inputView = dialog.getInputEditText();
                InputMethodManager inputMethodManager = (InputMethodManager) ((com.afollestad.materialdialogs.MaterialDialog.Builder) this.target).getContext()
                        .getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputView, 1);
                    return;
                }
                return;
            case 23:
                // Type 23: getClass only checks the clock is non-null, and elapsed time is read
                // from SystemClock; with a start of 10000 in target and now 11500, 1500 is
                // recorded on payload under key cld_r.
                ads.AdServices.INSTANCE.clock.getClass();
                androidx.recyclerview.widget.e_2.j((Wn) this.payload, "cld_r", SystemClock.elapsedRealtime() - ((Long) this.target).longValue());
                return;
            case 24:
                // Type 24: initializes the app with the context and completes the callback with
                // null on success or with the exception on failure.
                Context context = (Context) this.payload;
                com.google.android.gms.tasks.i_2 completion = (com.google.android.gms.tasks.i_2) this.target;
                try {
                    init.AppInitializer.initialize(context);
                    completion.b(null);
                    return;
                } catch (Exception e) {
                    completion.a(e);
                    return;
                }
            case 25:
                // Type 25: delivers the list only if the listener reached through target.b.d is
                // set; otherwise the items are dropped.
                listeners.ListListener itemsListener = (listeners.ListListener) ((com.google.android.gms.cloudmessaging.o) ((q_2) this.target).b).d;
                if (itemsListener != null) {
                    itemsListener.onItems((ArrayList) this.payload);
                    return;
                }
                return;
            // Type 26 hands the observer in payload to the dispatcher in target.
            case 26:
                ((events.ObserverDispatcher) this.target).dispatch((MultiObserver) this.payload);
                return;
            case 27:
                NativeAdContainer adContainer = (NativeAdContainer) this.payload;
                // getClass checks adContainer is non-null before the view is unwrapped from the
                // dynamic object in target and added to its ad view.
                adContainer.getClass();
                View nativeView = (View) com.google.android.gms.dynamic.d_2.e2((com.google.android.gms.dynamic.b_2) this.target);
                ((AdViewBase) adContainer.adView).addView(nativeView);
                return;
            // Type 28 sets the bitmap drawable in target as the window background of the activity
            // reached through payload.d.
            case 28:
                ((hosting.ActivityHost) ((sf) this.payload).d).activity.getWindow().setBackgroundDrawable((BitmapDrawable) this.target);
                return;
            // Any type not matched above, including negatives and values over 28, is treated as a
            // bitmap delivery, skipped when no listener is set.
            default:
                listeners.BitmapListener bitmapListener = ((loaders.BitmapLoader) ((q_2) this.target).b).bitmapListener;
                if (bitmapListener != null) {
                    bitmapListener.onBitmap((Bitmap) this.payload);
                }
                return;
        }
    }

    @Override
    public String toString() {
        String description;
        // Only the type 12 worker has its own description: the running runnable if there is one,
        // otherwise the executor state.
        if (this.type != 12) {
            return super.toString();
        }
        Runnable runnable = (Runnable) this.payload;
        if (runnable != null) {
            description = "SequentialExecutorWorker{running=" + runnable + "}";
        } else {
            StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
            int state = ((o) this.target).c;
            // State codes print as 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING; any other value prints
            // null, so 0 gives SequentialExecutorWorker{state=null}.
            builder.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
            builder.append("}");
            description = builder.toString();
        }
        return description;
    }
}
