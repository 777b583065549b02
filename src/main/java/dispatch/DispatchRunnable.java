/*
 * Packs a deferred action into a Runnable. kind chooses the branch in run, and receiver, argument
 * and extra carry that branch's inputs, each cast to the type the branch expects. The branches
 * register callbacks on a CallbackHost, forward gRPC work and connectivity updates, notify an ad
 * listener, and step an app bar fling. Others build or cache ad query info keyed by a
 * third-party-cookie flag, report key/value events, and switch camera flash or facing. A value of
 * the wrong type for the chosen kind fails with ClassCastException only when run executes.
 */
package dispatch;

import adapi.AdFormat;
import adapi.AdRequest;

import app.delegate.MultiCallbackDelegate;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.w0_2;

import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.internal.ads.Og;
import com.google.android.gms.internal.ads.T8_2;
import com.google.android.gms.internal.ads.Zn;
import com.google.android.gms.internal.ads.rM;
import com.google.android.gms.internal.ads.wb_2;
import com.google.android.material.appbar.AppBarLayout;

import app.editor.CookieHelper;

import callbacks.CallbackHost;

import common.CameraState;

import engine.CameraControls;
import engine.CaptureEngine;

import io.grpc.ConnectivityState;
import io.grpc.G_2;
import io.grpc.M0_2;
import io.grpc.P0;
import io.grpc.SynchronizationContext;
import io.grpc.internal.W_2;
import io.grpc.internal.j1_2;
import io.grpc.internal.m1_2;
import io.grpc.internal.q1_2;
import io.grpc.s0_2;

import app.util2.MultiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import options.Facing;
import options.Flash;

import query.QueryInfoCache;
import query.QueryInfoEntry;
import query.QueryInfoLoader;
import query.QueryRequest;

import scrolling.FlingHeaderBehavior;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public DispatchRunnable(Object receiver, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Stores the same three objects, taken in argument, extra, receiver order. The boolean only
     * gives this constructor a distinct signature and is not stored.
     */
    public DispatchRunnable(Object argument, Object extra, Object receiver, int kind, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.extra = extra;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 wrap this runnable in a handler or delegate and register it with
                // the CallbackHost held in argument.
                MultiHandler handler = new MultiHandler(this, 23);
                ((CallbackHost) this.argument).register(handler);
                break;
            }
            case 1: {
                MultiCallbackDelegate delegate = new MultiCallbackDelegate(this);
                ((CallbackHost) this.argument).register(delegate);
                break;
            }
            case 2:
                ((SynchronizationContext) this.receiver).execute((P0) this.argument);
                break;
            case 3: {
                ((m1_2) this.receiver).i.m((G_2) this.argument, (s0_2) this.extra);
                break;
            }
            case 4: {
                M0_2 status = (M0_2) this.argument;
                ((W_2) this.receiver).a.f(status, (s0_2) this.extra);
                break;
            }
            case 5: {
                j1_2 helper = (j1_2) this.receiver;
                q1_2 channel = helper.b;
                // Only the current helper may update the picker and state.
                if (helper == channel.x) {
                    io.grpc.f_2 picker = (io.grpc.f_2) this.argument;
                    channel.y = picker;
                    channel.E.g(picker);
                    ConnectivityState state = (ConnectivityState) this.extra;
                    // A SHUTDOWN state still installs the new picker, but it is neither logged nor
                    // passed on.
                    if (state != ConnectivityState.SHUTDOWN) {
                        helper.b.N.e(2, "Entering {0} state with picker: {1}", state, picker);
                        helper.b.s.c(state);
                    }
                }
                break;
            }
            case 6: {
                // The string in extra and the map in receiver reach the listener only when one is
                // set; otherwise the event is dropped.
                wb_2 listener = (Og) ((rM) this.argument).e;
                if (listener != null) {
                    listener.M((String) this.extra, (HashMap) this.receiver);
                }
                break;
            }
            case 7: {
                // Each run advances one fling frame. While the scroller is still moving, the
                // header follows its current Y. When the scroller finishes, the base behavior
                // settles the AppBarLayout.
                View child = (View) this.extra;
                if (child != null) {
                    FlingHeaderBehavior behavior = (FlingHeaderBehavior) this.receiver;
                    OverScroller scroller = behavior.scroller;
                    if (scroller != null) {
                        boolean computeScrollOffset = scroller.computeScrollOffset();
                        CoordinatorLayout parent = (CoordinatorLayout) this.argument;
                        if (computeScrollOffset) {
                            behavior.setHeaderOffset(parent, child, behavior.scroller.getCurrY());
                            WeakHashMap weakHashMap = w0_2.a;
                            // Reposting this same runnable keeps the fling going frame by frame
                            // until computeScrollOffset returns false.
                            child.postOnAnimation(this);
                        } else {
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                            AppBarLayout layout = (AppBarLayout) child;
                            baseBehavior.C(parent, layout);
                            if (layout.k) {
                                layout.e(layout.f(AppBarLayout.BaseBehavior.z(parent)));
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                QueryRequest request = (QueryRequest) this.argument;
                // A missing CookieManager counts as not accepting cookies. The flag is stored in
                // extras under accept_3p_cookie before banner query info is generated with
                // receiver.
                CookieManager cookieManager = CookieHelper.getCookieManager();
                boolean acceptsCookies = cookieManager != null ? cookieManager.acceptThirdPartyCookies(request.webView) : false;
                Bundle extras = (Bundle) this.extra;
                extras.putBoolean("accept_3p_cookie", acceptsCookies);
                AdFormat format = AdFormat.BANNER;
                AdRequest$Builder builder = (AdRequest$Builder) new AdRequest$Builder(4).H0(extras);
                AdRequest adRequest = new AdRequest(builder);
                QueryInfoLoader.generate(request.context, format, adRequest, (T8_2) this.receiver);
                break;
            }
            case 9: {
                final QueryInfoCache cache = (QueryInfoCache) this.argument;
                final Object extra = this.extra;
                // The cookie flag keys both the cache and the pending lists. It stays false when
                // extra is not a WebView or no CookieManager exists.
                Boolean acceptsCookies = false;
                if (extra instanceof WebView) {
                    CookieManager cookieManager = CookieHelper.getCookieManager();
                    if (cookieManager != null) {
                        acceptsCookies = cookieManager.acceptThirdPartyCookies((WebView) extra);
                    }
                }

                QueryInfoEntry entry = (QueryInfoEntry) cache.entries.get(acceptsCookies);
                Pair pair = (Pair) this.receiver;
                // A cached, unexpired entry is delivered directly; otherwise the request waits.
                if (entry != null) {
                    // An entry whose expiresAt equals or precedes the current time counts as
                    // expired and falls through to queueing.
                    if (entry.expiresAt > System.currentTimeMillis()) {
                        cache.deliver(entry, pair, true);
                        break;
                    }
                }
                List pending = (List) cache.pendingRequests.get(acceptsCookies);
                // The list for a flag is created on first use and then reused, so requests with
                // the same flag collect in one list.
                if (pending == null) {
                    pending = new ArrayList();
                    cache.pendingRequests.put(acceptsCookies, pending);
                }
                pending.add(pair);

                break;
            }
            case 10: {
                final Zn reporter = (Zn) this.argument;
                // The reporter's base map is copied so the added keys leave it unchanged, and
                // pairs with an empty key or value are skipped. For example, extra "click" with
                // pairs ("id","7") and ("x","") reports the base entries plus action=click and
                // id=7.
                final ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(reporter.a);
                final String extra2 = (String) this.extra;
                String s = "action";
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty((CharSequence)extra2)) {
                    concurrentHashMap.put(s, extra2);
                }
                int i = 0;
                while (true) {
                    final Pair[] array = (Pair[]) this.receiver;
                    if (i >= array.length) {
                        break;
                    }
                    s = (String) array[i].first;
                    final String s2 = (String) array[i].second;
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s2)) {
                        concurrentHashMap.put(s, s2);
                    }
                    ++i;
                }
                reporter.a(concurrentHashMap, false);
                break;
            }
            case 11: {
                final CaptureEngine engine = (CaptureEngine) this.receiver;
                final CaptureRequest.Builder builder = engine.repeatingRequestBuilder;
                final Flash oldFlash = (Flash) this.argument;
                // shouldApply comes from applying the previous flash to the repeating builder. It
                // decides whether a camera that is not in preview reissues the repeating request.
                final boolean shouldApply = engine.applyFlash(builder, oldFlash);
                // In preview, flash is first turned off with a single capture before the new value is applied.
                if (engine.orchestrator.currentState == CameraState.PREVIEW) {
                    engine.flash = Flash.OFF;
                    engine.applyFlash(engine.repeatingRequestBuilder, oldFlash);
                    try {
                        // The one-off capture with flash OFF is sent before extra becomes the new
                        // flash and the repeating request is restarted. A CameraAccessException is
                        // rethrown as the exception built by createCameraException.
                        engine.session.capture(engine.repeatingRequestBuilder.build(), null, null);
                        engine.flash = (Flash) this.extra;
                        engine.applyFlash(engine.repeatingRequestBuilder, oldFlash);
                        engine.applyRepeatingRequest();
                    }
                    catch (CameraAccessException ex) {
                        throw CaptureEngine.createCameraException(ex);
                    }
                }
                else if (shouldApply) {
                    engine.applyRepeatingRequest();
                }

                break;
            }
            default: {
                // Any kind other than 0 to 11 switches facing. If collectCameraInfo accepts
                // argument, the camera restarts; otherwise facing is set to extra.
                final Facing facing = (Facing) this.argument;
                final CameraControls cameraControls = (CameraControls) this.receiver;
                if (cameraControls.collectCameraInfo(facing)) {
                    cameraControls.restart();
                }
                else {
                    cameraControls.facing = (Facing) this.extra;
                }
                break;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return ((Runnable) this.extra).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
