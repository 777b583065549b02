/*
 * One class serves many unrelated roles. Each constructor sets a numeric kind and fills the
 * untyped slots first, second and third, and each method reads those slots through casts for one
 * role. The roles include a subtitle cue timeline, a keyset handle and its primitive, an image
 * crop area, a rating prompt, EGL teardown, log output, an analytics-event wait, ad-loading
 * helpers and executors. Only clone, finalize, toString and f look at kind before casting, so
 * calling a method on an instance built for another role can fail with a cast or null error.
 * createKeysetHandle links two roles: it returns a kind-15 instance whose f and toString then read
 * the keyset it assembled.
 */
package app.util;

import adclient.AdRequestInfo;
import adclient.AdSlotInfo;
import adclient.AdVideoOptions;
import adclient.ClientSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.o;
import androidx.appcompat.app.p_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.AA;
import com.google.android.gms.internal.ads.AC;
import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.BA;
import com.google.android.gms.internal.ads.Bt;
import com.google.android.gms.internal.ads.Bu;
import com.google.android.gms.internal.ads.Bw;
import com.google.android.gms.internal.ads.CA;
import com.google.android.gms.internal.ads.Cd;
import com.google.android.gms.internal.ads.D8_2;
import com.google.android.gms.internal.ads.F1_2;
import com.google.android.gms.internal.ads.G8_2;
import com.google.android.gms.internal.ads.GA;
import com.google.android.gms.internal.ads.H2_2;
import com.google.android.gms.internal.ads.HE;
import com.google.android.gms.internal.ads.Hj;
import com.google.android.gms.internal.ads.I2_2;
import com.google.android.gms.internal.ads.J1_2;
import com.google.android.gms.internal.ads.JA;
import com.google.android.gms.internal.ads.JC;
import com.google.android.gms.internal.ads.L6_2;
import com.google.android.gms.internal.ads.LA;
import com.google.android.gms.internal.ads.LC;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.Og;
import com.google.android.gms.internal.ads.Ok;
import com.google.android.gms.internal.ads.P6_2;
import com.google.android.gms.internal.ads.Qu;
import com.google.android.gms.internal.ads.Ve;
import com.google.android.gms.internal.ads.Vq;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.WA;
import com.google.android.gms.internal.ads.WD;
import com.google.android.gms.internal.ads.Xm;
import com.google.android.gms.internal.ads.Xt;
import com.google.android.gms.internal.ads.Yz;
import com.google.android.gms.internal.ads.Zb_2;
import com.google.android.gms.internal.ads.aC;
import com.google.android.gms.internal.ads.au;
import com.google.android.gms.internal.ads.bA;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.c5_2;
import com.google.android.gms.internal.ads.cE;
import com.google.android.gms.internal.ads.dE;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.ee;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.gC;
import com.google.android.gms.internal.ads.gE;
import com.google.android.gms.internal.ads.hA;
import com.google.android.gms.internal.ads.hE;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.lF;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.mC;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.oC;
import com.google.android.gms.internal.ads.r9_2;
import com.google.android.gms.internal.ads.rE;
import com.google.android.gms.internal.ads.tA;
import com.google.android.gms.internal.ads.uA;
import com.google.android.gms.internal.ads.wl;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.xC;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.xu;
import com.google.android.gms.internal.ads.yC;
import com.google.android.gms.internal.ads.yF;
import com.google.android.gms.internal.ads.zC;
import com.google.android.gms.internal.ads.zn;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.common.util.concurrent.M_2;

import components.Request;
import components.RequestConfig;
import components.RequestSource;

import core.AnalyticsEventLogger;
import core.AnalyticsEventReceiver;
import core.ProgressDialog2;

import crashlog.CrashLogger;

import app.delegate.MultiCallbackDelegate;

import egl.EglContextRef;
import egl.EglDisplayRef;
import egl.EglNone;
import egl.EglSurfaceRef;

import executors.HandlerExecutor;

import app.util2.MultiHandler;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import keysets.PrimitiveSet;

import app.launcher.GmsgIntentLauncher;

import app.editor.listeners.ObjectPool;

import primitives.PrimitiveSetBuilder;

import providers.RequestProvider;

import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.activities.MainActivity;

import settings.SettingsStore;

import strings.IteratorHelper;

import support.Holder;

import util.HashUtils;

/**
 * Each interface method here assumes the slot layout of one particular constructor: createRequest,
 * a, b, k, f, g, q, r, zza_2, logEvent and onAnalyticsEvent all cast the slots without checking
 * kind.
 */
public final class RectPair implements AnalyticsEventReceiver, AnalyticsEventLogger, RequestProvider, androidx.work.impl.utils.taskexecutor.a_2, f2_2, mh, Bt, Holder
{
    /**
     * Set exactly once by each constructor. clone reacts to 17, finalize to 3, toString to 15, and
     * f returns null for 14 and runs keyset logic for every other value.
     */
    public final int kind;

    /**
     * Untyped slot whose meaning depends on kind, for example the cue list for kind 9, the keyset
     * for kind 15, the EGL display for EGL use and the cropped bitmap for kind 21.
     */
    public Object first;

    /**
     * Second untyped slot, for example the interleaved cue times for kind 9, the image rectangle
     * for kind 21 and the lock object for kind 1.
     */
    public Object second;

    /**
     * Third untyped slot, for example the sorted cue times for kind 9, the crop rectangle for kind
     * 21 and the event latch while logEvent is waiting.
     */
    public Object third;

    /**
     * Kind 16 with all three slots empty, so any method that casts a slot gets null from it.
     */
    public RectPair() {
        this.kind = 16;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    /**
     * Counts the entries of the long array in third. For a cue timeline this is twice the cue
     * count, because each cue contributes a start and an end time: 3 cues give 6.
     */
    @Override
    public int zza_2() {
        return ((long[])this.third).length;
    }

    /**
     * Leaves all slots null for the caller to fill. clone uses this constructor with kind 17 and
     * then sets each slot itself.
     */
    public RectPair(int kind) {
        this.kind = kind;
    }

    /**
     * Composes three providers in order: first supplies the source, second supplies the config,
     * and third's delegate target holds a ProgressDialog2 whose value field must be a Context.
     */
    @Override
    public Object createRequest() {
        Object source = ((RequestProvider) this.first).createRequest();
        RequestConfig config = (RequestConfig) ((RequestProvider) this.second).createRequest();
        Context context = (Context) ((ProgressDialog2) ((MultiCallbackDelegate) this.third).target).value;
        return new Request((RequestSource) source, config, context);
    }

    /**
     * Kind 13 puts the listener in first, the context in second and the client info in third.
     */
    public RectPair(Context context, com.google.android.gms.ads.internal.util.client.a_2 clientInfo, P6_2 listener, lj request) {
        this.kind = 13;
        this.second = context;
        this.third = clientInfo;
        this.first = listener;
    }

    public RectPair(com.google.ads.mediation.d_2 adapter, com.google.ads.mediation.d_2 listener) {
        this.kind = 10;
        this.first = adapter;
        this.second = listener;
    }

    /**
     * Kind 14 keeps the loader in first and the executor in second; loadWithCache reads them in
     * that order. f returns null for this kind.
     */
    public RectPair(Cd loader, hA executor) {
        this.kind = 14;
        this.third = new wl(27);
        this.first = loader;
        this.second = executor;
    }

    /**
     * Kind 11. When no adapter class name is given, the fixed mediation adapter class name string
     * is stored in third instead of null.
     */
    public RectPair(au adResponse, Vt vt, String adapterClassName) {
        this.kind = 11;
        this.first = adResponse;
        this.second = vt;
        this.third = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
    }

    /**
     * General form used by createKeysetHandle to build a kind-15 handle from keyset, entry list
     * and annotations.
     */
    public RectPair(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 5 starts with three empty HashMaps, which clearMaps later empties under each map's own
     * lock.
     */
    public RectPair(GmsgIntentLauncher gmsgIntentLauncher) {
        this.kind = 5;
        this.first = new HashMap();
        this.second = new HashMap();
        this.third = new HashMap();
    }

    /**
     * Kind 15. The entry list in second must line up by index with the keys of the keyset, because
     * f pairs keyset.C(i) with element i. Annotations default to aC.b.
     */
    public RectPair(dE keyset, List primitives) {
        this.kind = 15;
        this.first = keyset;
        this.second = primitives;
        this.third = aC.b;
    }

    /**
     * Kind 9 cue timeline. The cues are copied into an unmodifiable list, so later changes to the
     * caller's list do not affect the timeline.
     */
    public RectPair(ArrayList cues) {
        this.kind = 9;
        this.first = Collections.unmodifiableList(new ArrayList(cues));
        int size = cues.size();
        // Cue i stores its start time at index 2i and its end time at 2i+1. For example, cues
        // (0,1000) and (500,2000) give [0,1000,500,2000].
        this.second = new long[size + size];
        for (int i = 0; i < cues.size(); i++) {
            H2_2 cue = (H2_2) cues.get(i);
            long[] times = (long[]) this.second;
            long startTime = cue.b;
            int index = i + i;
            times[index] = startTime;
            times[index + 1] = cue.c;
        }
        long[] times = (long[]) this.second;
        // third gets a copy so that sorting it leaves second in cue order, which r relies on.
        // Continuing the example, third becomes [0,500,1000,2000].
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.third = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Kind 2 pairs the settings store with the delegate and starts third as an empty
     * ConcurrentHashMap.
     */
    public RectPair(SettingsStore settingsStore, MultiCallbackDelegate multiCallbackDelegate) {
        this.kind = 2;
        this.first = settingsStore;
        this.second = multiCallbackDelegate;
        this.third = new ConcurrentHashMap();
    }

    /**
     * Kind 21 crop area. second and third are the rectangles cropBitmap scales from, and first
     * stays null until a crop has run.
     */
    public RectPair(Rect imageRect, Rect cropRect) {
        this.kind = 21;
        this.first = null;
        this.second = imageRect;
        this.third = cropRect;
    }

    /**
     * Kind 22 keeps three child views. The ConstraintLayout argument itself is not stored.
     */
    public RectPair(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView, RecyclerView recyclerView) {
        this.kind = 22;
        this.first = shapeableImageView;
        this.second = imageView;
        this.third = recyclerView;
    }

    /**
     * Kind 7. The work executor wrapper in first is what b and executeTask use, the main-looper
     * Handler is in second, and the HandlerExecutor built around this instance is in third,
     * returned by a.
     */
    public RectPair(ExecutorService executorService) {
        this.kind = 7;
        this.second = new Handler(Looper.getMainLooper());
        this.third = new HandlerExecutor(this, 1);
        this.first = new androidx.work.impl.utils.h_2(executorService);
    }

    /**
     * Note the shuffled mapping: the first argument goes to third, the second to first and the
     * third to second.
     */
    public RectPair(Executor executor, Executor executor2, Executor executor3) {
        this.kind = 20;
        this.third = executor;
        this.first = executor2;
        this.second = executor3;
    }

    /**
     * Kind 1 analytics wait. second is a private lock object for logEvent, and third stays null
     * until an event is logged.
     */
    public RectPair(MultiHandler multiHandler) {
        this.kind = 1;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        this.second = new Object();
        this.first = multiHandler;
    }

    /**
     * Shifts inner by outer's top-left corner and rounds each edge. For example, outer with left
     * 10 and top 20 and inner (15.4, 30.6, 50, 60) give Rect(5, 11, 40, 40).
     */
    public static Rect relativeRect(RectF outer, RectF inner) {
        float left = outer.left;
        float top = outer.top;
        return new Rect(Math.round(inner.left - left), Math.round(inner.top - top), Math.round(inner.right - left), Math.round(inner.bottom - top));
    }

    /**
     * Builds a keyset containing one key made from the given parameters, with a random non-zero
     * ID, marked as primary. It returns a kind-15 handle holding the keyset, the parsed key
     * entries and the builder's annotations.
     */
    public static final RectPair createKeysetHandle(GA ga) throws GeneralSecurityException {
        c5_2 handleBuilder = new c5_2(6);
        BA entry = new BA(ga);
        J1_2 randomId = J1_2.j;
        entry.c = randomId;
        // The new entry is marked primary, so the loop below clears the primary flag on any
        // entries the builder already holds, leaving exactly one primary.
        entry.a = true;
        ArrayList entries = (ArrayList) handleBuilder.b;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            ((BA) it.next()).a = false;
        }
        entries.add(entry);
        // Guards against building twice: the flag is checked and then set, so a second build on
        // the same builder throws.
        if (handleBuilder.a) {
            throw new GeneralSecurityException("KeysetHandle.Builder#build must only be called once");
        }
        handleBuilder.a = true;
        lF keysetBuilder = dE.B();
        int size = entries.size();
        ArrayList primitives = new ArrayList(size);
        // Once an entry with a random ID appears, every following entry must also use a random ID.
        // The check compares each adjacent pair.
        for (int i = 0; i < entries.size() - 1; i++) {
            int next = i + 1;
            if (((BA) entries.get(i)).c == randomId && ((BA) entries.get(next)).c != randomId) {
                throw new GeneralSecurityException("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
            }
        }
        HashSet usedIds = new HashSet();
        Integer primaryId = null;
        for (BA current : (ArrayList<BA>) entries) {
            current.getClass();
            J1_2 idStrategy = current.c;
            if (idStrategy == null) {
                throw new GeneralSecurityException("No ID was set (with withFixedId or withRandomId)");
            }
            int id = 0;
            if (idStrategy == randomId) {
                // draw random non-zero ids until one is unused
                while (id == 0 || usedIds.contains(id)) {
                    SecureRandom secureRandom = new SecureRandom();
                    byte[] bytes = new byte[4];
                    int highByte;
                    // Assembles the four random bytes big-endian into an int and repeats until it
                    // is non-zero. For example, bytes 01 02 03 04 give 16909060.
                    for (id = 0; id == 0; id = ((bytes[1] & 255) << 16) | (highByte << 24) | ((bytes[2] & 255) << 8) | (bytes[3] & 255)) {
                        secureRandom.nextBytes(bytes);
                        highByte = bytes[0] & 255;
                    }
                }
            }
            Integer boxedId = id;
            // IDs must be unique in the keyset. A fixed ID that repeats an earlier one throws here
            // rather than being redrawn.
            if (usedIds.contains(boxedId)) {
                String message = ai.deepar.ar.a_2.c(id, "Id ", " is used twice in the keyset");
                throw new GeneralSecurityException(message);
            }
            usedIds.add(boxedId);
            GA parameters = current.b;
            // The ID is passed along only when the parameters report an ID requirement; otherwise
            // null is passed.
            Bw key = gC.b.a(parameters, parameters.a() ? boxedId : null);
            AA keyStatus = AA.c;
            CA keyEntry = new CA(key);
            AC serialization = (AC) nC.b.c(key);
            Integer requiredId = serialization.f;
            // When the serialized key carries its own ID requirement, it must equal the ID
            // assigned above.
            if (requiredId != null && requiredId.intValue() != id) {
                throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
            }
            int status;
            // keyStatus holds AA.c, so the first branch yields 3. f counts keys whose H() is 3 as
            // enabled, and toString reports the same value.
            if (keyStatus.equals(keyStatus)) {
                status = 3;
            } else if (AA.d.equals(keyStatus)) {
                status = 4;
            } else {
                if (!AA.e.equals(keyStatus)) {
                    throw new IllegalStateException("Unknown key status");
                }
                status = 5;
            }
            // Builds the key-data message from the serialization fields a, c and d, then the key
            // message with that data, the status, the ID and serialization.e, and appends it to
            // the keyset.
            lF keyBuilder = cE.B();
            lF keyDataBuilder = WD.z();
            keyDataBuilder.g();
            WD.E((WD) keyDataBuilder.b, serialization.a);
            keyDataBuilder.g();
            WD.F((WD) keyDataBuilder.b, serialization.c);
            keyDataBuilder.g();
            WD.G((WD) keyDataBuilder.b, serialization.d);
            keyBuilder.g();
            cE.D((cE) keyBuilder.b, (WD) keyDataBuilder.e());
            keyBuilder.g();
            cE.I((cE) keyBuilder.b, status);
            keyBuilder.g();
            cE.F((cE) keyBuilder.b, id);
            keyBuilder.g();
            cE.E((cE) keyBuilder.b, serialization.e);
            cE keysetKey = (cE) keyBuilder.e();
            keysetBuilder.g();
            dE.G((dE) keysetBuilder.b, keysetKey);
            // Only one entry may be primary. Its ID becomes the keyset's primary key ID below.
            if (current.a) {
                if (primaryId != null) {
                    throw new GeneralSecurityException("Two primaries were set");
                }
                primaryId = boxedId;
            }
            primitives.add(keyEntry);
        }
        // A keyset without a primary is rejected before the primary ID is written.
        if (primaryId == null) {
            throw new GeneralSecurityException("No primary was set");
        }
        int intValue = primaryId.intValue();
        keysetBuilder.g();
        dE.F((dE) keysetBuilder.b, intValue);
        dE keyset = (dE) keysetBuilder.e();
        // The finished keyset must contain at least one key; otherwise "empty keyset" is thrown
        // instead of returning a handle.
        if (keyset.z() > 0) {
            return new RectPair(keyset, primitives, (aC) handleBuilder.c, 15);
        }
        throw new GeneralSecurityException("empty keyset");
    }

    @Override
    public HandlerExecutor a() {
        // Valid for kind 7, where third holds the HandlerExecutor.
        return (HandlerExecutor) this.third;
    }

    @Override
    public androidx.work.impl.utils.h_2 b() {
        // Valid for kind 7, where first holds the executor wrapper that executeTask also uses.
        return (androidx.work.impl.utils.h_2) this.first;
    }

    /**
     * Maps the crop rectangle from image-rectangle coordinates to the bitmap's pixel size.
     * Example: a 1000x800 bitmap, a 500x400 image rectangle and crop (50,40,250,240) give x 100, y
     * 80, width 400, height 400.
     */
    public Bitmap cropBitmap(Bitmap bitmap) {
        System.out.println("CropArea.applyCropTo  " + bitmap);
        PrintStream printStream = System.out;
        printStream.println("CropArea.applyCropTo  " + (bitmap.getWidth() < 210));
        System.out.println("CropArea.applyCropTo  width   " + bitmap.getWidth());
        // Bitmaps 210 pixels wide or narrower are not cropped. The previous result in first is
        // reused, so first must already hold a bitmap in that case.
        if (bitmap.getWidth() > 210) {
            System.out.println("CropArea.applyCropTo  " + (bitmap.getWidth() < 210));
            Rect cropRect = (Rect) this.third;
            Rect imageRect = (Rect) this.second;
            this.first = Bitmap.createBitmap(bitmap, Math.round((float) (bitmap.getWidth() * cropRect.left) / imageRect.width()), Math.round((float) (bitmap.getHeight() * cropRect.top) / imageRect.height()), Math.round((float) (bitmap.getWidth() * cropRect.width()) / imageRect.width()), Math.round((float) (bitmap.getHeight() * cropRect.height()) / imageRect.height()));
        }
        PrintStream printStream2 = System.out;
        printStream2.println("CropArea.applyCropTo     nn   " + ((Bitmap) this.first));
        // Returns a mutable copy, so callers can draw on the result without altering the bitmap
        // kept in first.
        Bitmap cropped = (Bitmap) this.first;
        return cropped.copy(cropped.getConfig(), true);
    }

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        // Only kind 17 gets a deep copy. Every other kind falls through to Object.clone.
        if (this.kind != 17) {
            return super.clone();
        }
        com.google.android.gms.internal.measurement.c_2 firstCopy = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) this.first).clone();
        RectPair rectPair = new RectPair(17);
        rectPair.first = firstCopy;
        rectPair.second = (com.google.android.gms.internal.measurement.c_2) firstCopy.clone();
        rectPair.third = new ArrayList();
        // Each list element is cloned individually, so the copy and the original share no element
        // objects.
        for (com.google.android.gms.internal.measurement.c_2 item : (ArrayList<com.google.android.gms.internal.measurement.c_2>) this.third) {
            ((ArrayList) rectPair.third).add((com.google.android.gms.internal.measurement.c_2) item.clone());
        }
        return rectPair;
    }

    /**
     * Three buttons: rate now (code 0, positive), later (code 1) and no thanks (code 2, negative),
     * all built on RatePromptClickListener. Cancelling the dialog goes to DialogCancelListener.
     */
    public p_2 buildRatingDialog(MainActivity mainActivity) {
        o builder = new o(mainActivity);
        androidx.appcompat.app.l_2 params = builder.a;
        params.d = params.a.getText(R.string.rate_title);
        params.f = params.a.getText(R.string.rate_message);
        o negativeButton = builder.setNegativeButton(R.string.rate_no_thanks, new RatePromptClickListener(this, 2));
        RatePromptClickListener ratePromptClickListener = new RatePromptClickListener(this, 1);
        androidx.appcompat.app.l_2 params2 = negativeButton.a;
        // The later label and its listener are written straight into the params fields k and l
        // rather than through a builder method.
        params2.k = params2.a.getText(R.string.rate_later);
        params2.l = ratePromptClickListener;
        o positiveButton = negativeButton.setPositiveButton(R.string.rate_now, new RatePromptClickListener(this, 0));
        DialogCancelListener dialogCancelListener = new DialogCancelListener(this, 0);
        androidx.appcompat.app.l_2 params3 = positiveButton.a;
        params3.n = dialogCancelListener;
        return positiveButton.create();
    }

    /**
     * Does nothing unless isLoggable passes. A non-null throwable has its full stack trace
     * appended after a newline, and the result is sent to the pool at level 1 with the tag stored
     * in second.
     */
    public void logError(String message, Throwable throwable, Object... args) {
        if (isLoggable()) {
            String formatMessage = formatMessage(message, args);
            if (throwable != null) {
                StringBuilder builder = IteratorHelper.builderOf(formatMessage, "\n");
                StringWriter stringWriter = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stringWriter));
                builder.append(stringWriter.toString());
                formatMessage = builder.toString();
            }
            System.currentTimeMillis();
            ((ObjectPool) this.first).logMessage(1, (String) this.second, formatMessage);
        }
    }

    // Builds the keyset's primitive through the registered wrapper.
    @Override
    public Object f() {
        // Any GeneralSecurityException raised inside is passed to sneakyThrow, so it leaves f
        // unchecked and keeps its original type.
        try {
            switch (this.kind) {
                case 14:
                    return null;
                default:
                    int wrapperInit = JA.a;
                    Class primitiveType = null;
                    try {
                        // A failed wrapper lookup is swallowed here and reported below as "No
                        // wrapper found", with the original exception not attached.
                        primitiveType = mC.b.a();
                    } catch (GeneralSecurityException unused) {
                    }
                    if (primitiveType == null) {
                        throw new GeneralSecurityException("No wrapper found for ".concat(tA.class.getName()));
                    }
                    int validatorInit = LA.a;
                    dE keyset = (dE) this.first;
                    int primaryKeyId = keyset.A();
                    boolean allOfTypeFour = true;
                    boolean hasPrimary = false;
                    int enabledCount = 0;
                    // Validates the keyset. Only keys whose status is 3 are examined: each needs
                    // key data and a known prefix, and the primary ID may match at most one of
                    // them.
                    for (cE key : (yF<cE>) keyset.E()) {
                        if (key.H() == 3) {
                            if (!key.G()) {
                                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.z())));
                            }
                            if (key.C() == rE.UNKNOWN_PREFIX) {
                                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.z())));
                            }
                            if (key.H() == 2) {
                                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.z())));
                            }
                            if (key.z() == primaryKeyId) {
                                if (hasPrimary) {
                                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                                }
                                hasPrimary = true;
                            }
                            // Becomes false as soon as any enabled key's type value is not 4.
                            // While it stays true, the keyset is accepted even without an enabled
                            // primary.
                            allOfTypeFour &= key.A().A() == 4;
                            enabledCount++;
                        }
                    }
                    // At least one status-3 key is required, so a keyset whose keys are all in
                    // other states throws here.
                    if (enabledCount == 0) {
                        throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
                    }
                    if (!hasPrimary && !allOfTypeFour) {
                        throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
                    }
                    PrimitiveSetBuilder setBuilder = new PrimitiveSetBuilder(primitiveType);
                    // A builder whose entries are already null has been built, and setting
                    // annotations then is refused.
                    if (((HashMap) setBuilder.entries) == null) {
                        throw new IllegalStateException("setAnnotations cannot be called after build");
                    }
                    setBuilder.annotations = (aC) this.third;
                    // Walks the entry list in second by index, in step with keyset.C(i). Only
                    // status-3 keys get a primitive, and a null entry for such a key aborts with
                    // its index and type URL.
                    for (int i = 0; i < ((List) this.second).size(); i++) {
                        cE key = keyset.C(i);
                        if (key.H() == 3) {
                            CA keyEntry = (CA) ((List) this.second).get(i);
                            if (keyEntry == null) {
                                throw new GeneralSecurityException("Key parsing of key with index " + i + " and type_url " + key.A().D() + " failed, unable to get primitive");
                            }
                            Bw bw = keyEntry.a;
                            Object primitive;
                            try {
                                primitive = mC.b.b(bw, primitiveType);
                            } catch (GeneralSecurityException e) {
                                throw new GeneralSecurityException(IteratorHelper.concat("Unable to get primitive ", primitiveType.toString(), " for key of type ", key.A().D(), ", see https://developers.google.com/tink/faq/registration_errors"), e);
                            }
                            // The key whose ID equals the keyset's primary ID is added as primary;
                            // all others are added as non-primary.
                            if (key.z() == keyset.A()) {
                                setBuilder.addPrimitive(primitive, key, true);
                            } else {
                                setBuilder.addPrimitive(primitive, key, false);
                            }
                        }
                    }
                    HashMap entries = (HashMap) setBuilder.entries;
                    if (entries == null) {
                        throw new IllegalStateException("build cannot be called twice");
                    }
                    Class primitiveClass;
                    PrimitiveSet primitiveSet = new PrimitiveSet(entries, (yC) setBuilder.primaryEntry, (aC) setBuilder.annotations, primitiveClass = (Class) setBuilder.primitiveClass);
                    // Building consumes the builder: entries is set to null, so a second build
                    // throws "build cannot be called twice".
                    setBuilder.entries = null;
                    int registryInit = JA.a;
                    HashMap wrappers = ((xC) mC.b.a.get()).b;
                    if (!wrappers.containsKey(tA.class)) {
                        throw new GeneralSecurityException("No wrapper found for ".concat(tA.class.toString()));
                    }
                    zC wrapper = (zC) wrappers.get(tA.class);
                    // The wrapper's primitive class must equal the set's class, checked in both
                    // directions, before the wrapper turns the set into the returned primitive.
                    if (!primitiveClass.equals(wrapper.zza()) || !wrapper.zza().equals(primitiveClass)) {
                        throw new GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet");
                    }
                    return wrapper.a(primitiveSet);
            }
        } catch (GeneralSecurityException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kind 3 releases EGL resources when the object is finalized. releaseEglContext
        // resets its slots, so an earlier explicit release makes this call skip the EGL work.
        switch (this.kind) {
            case 3:
                releaseEglContext();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public M_2 g(lj request, At at) {
        // Delegates to loadWithCache with no component, so the component-based paths there receive
        // null.
        return loadWithCache(request, at, null);
    }

    @Override
    public void logEvent(Bundle bundle) {
        // Holding the lock in second serializes logging, so only one latch is in third at a time.
        synchronized (this.second) {
            CrashLogger logger = CrashLogger.instance;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            // The latch is installed before the handler receives the bundle, so an "_ae" callback
            // that arrives during logEvent already finds it and counts it down.
            this.third = new CountDownLatch(1);
            ((MultiHandler) this.first).logEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // Waits at most 500 ms. A timeout only logs a warning, and an interrupt is logged
                // and the method carries on.
                if (((CountDownLatch) this.third).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException unused) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Clearing third afterwards makes onAnalyticsEvent ignore "_ae" events that arrive
            // later.
            this.third = null;
        }
    }

    /**
     * Unlike logError, this skips the isLoggable check and always logs, at level 4. The throwable
     * must be non-null because its stack trace is printed unconditionally.
     */
    public void logException(String message, Throwable throwable) {
        String formatMessage = formatMessage(message);
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String fullMessage = formatMessage + "\n" + stringWriter.toString();
        System.currentTimeMillis();
        ((ObjectPool) this.first).logMessage(4, (String) this.second, fullMessage);
    }

    public void executeTask(Runnable runnable) {
        ((androidx.work.impl.utils.h_2) this.first).execute(runnable);
    }

    /**
     * Handles the load result of a native video web view. When flag R3 is off, the outcome is
     * ignored and success is always reported.
     */
    @Override
    public void k(String description, int errorCode, String failingUrl, boolean loaded) {
        Xm xm = (Xm) this.first;
        xm.getClass();
        D8_2 flag = G8_2.R3;
        boolean enabled = (Boolean) ClientSettings.instance.flags.get(flag);
        L6_2 callback = (L6_2) this.third;
        fu adConfig = xm.a;
        Og webView = (Og) this.second;
        // With the flag on, a failed load reports an error built from the code, description and
        // URL, for example "Error code: 404, Description: ...", and skips the video options.
        if (enabled) {
            if (loaded) {
                AdVideoOptions videoOptions = adConfig.a;
                // Video options are applied only when both the options and the web view's o() are
                // non-null. callback.c() runs either way.
                if (videoOptions != null && webView.o() != null) {
                    webView.o().V4(videoOptions);
                }
                callback.c();
                return;
            }
            callback.b(new Vq(1, "Native Video WebView failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl));
            return;
        }
        AdVideoOptions videoOptions = adConfig.a;
        if (videoOptions != null && webView.o() != null) {
            webView.o().V4(videoOptions);
        }
        callback.c();
    }

    public boolean isLoggable() {
        // True when ai.deepar.ar.a_2.f applied to the pool's size field returns zero or less.
        return ai.deepar.ar.a_2.f(((ObjectPool) this.first).size) <= 0;
    }

    /**
     * Unbinds any current context before destroying it, then releases the thread's EGL state and
     * terminates the display. The order matters because the context is destroyed only after it has
     * been made non-current.
     */
    public void releaseEglContext() {
        EglDisplayRef display = (EglDisplayRef) this.first;
        EglDisplayRef noDisplay = EglNone.noDisplay;
        // The no-display sentinel marks an instance that is already released, so repeated calls
        // and a later finalize do no EGL work.
        if (display != noDisplay) {
            EglSurfaceRef noSurface = EglNone.noSurface;
            EglContextRef noContext = EglNone.noContext;
            EGLDisplay displayHandle = display.handle;
            EGLSurface surfaceHandle = noSurface.handle;
            EGL14.eglMakeCurrent(displayHandle, surfaceHandle, surfaceHandle, noContext.handle);
            EGL14.eglDestroyContext(((EglDisplayRef) this.first).handle, ((EglContextRef) this.second).handle);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(((EglDisplayRef) this.first).handle);
        }
        // The slots are reset to sentinels even when nothing was released, keeping the instance in
        // a consistent released state.
        this.first = noDisplay;
        this.second = EglNone.noContext;
        this.third = null;
    }

    public boolean shouldShowRating() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.second;
        // Returns false as soon as either the never-remind flag or the was-rated flag is set.
        if (!sharedPreferences.getBoolean("ES_KEY_NEVER_REMINDER", false) && !sharedPreferences.getBoolean("ES_KEY_WAS_RATED", false)) {
            int launchTimes = sharedPreferences.getInt("ES_KEY_LAUNCH_TIMES", 0);
            // A missing first-hit date defaults to the current time, which makes the elapsed days
            // 0.
            long firstHitDate = sharedPreferences.getLong("ES_KEY_FIRST_HIT_DATE", new Date().getTime());
            long time = new Date().getTime();
            androidx.appcompat.app.s_2 activity = (MainActivity) this.first;
            int maxLaunchTimes = activity.getResources().getInteger(R.integer.rate_launch_times);
            int maxDays = activity.getResources().getInteger(R.integer.rate_max_days);
            // Whole days only, because integer division truncates: 10.9 days of milliseconds count
            // as 10. Example: 10 days against a limit of 7 returns true.
            long days = (time - firstHitDate) / 86400000L;
            System.out.println("RatingDialog.shouldShow...." + days + "     maxDays afte..." + maxDays + "   lauchTime..." + launchTimes + "   maxlaunchTimes..." + maxLaunchTimes);
            // Both limits are strict. A launch count equal to the maximum does not trigger the
            // prompt.
            if (days > maxDays || launchTimes > maxLaunchTimes) {
                return true;
            }
        }
        return false;
    }

    public String formatMessage(String message, Object... args) {
        // String.format runs only when arguments are supplied, so a message containing % with no
        // arguments is passed through untouched.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        String prefix = (String) this.third;
        // With no prefix in third, the message is returned as is. Otherwise the prefix, " - " and
        // the message are passed to HashUtils.join.
        return prefix == null ? message : HashUtils.join(prefix, " - ", message);
    }

    @Override
    public long q(int index) {
        // Requires 0 <= index < length of the sorted times. With third [0,500,1000,2000], q(2)
        // returns 1000.
        uA.R(index >= 0);
        long[] times = (long[]) this.third;
        uA.R(index < times.length);
        return times[index];
    }

    @Override
    public ArrayList r(long timeUs) {
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int i = 0; i < ((List) this.first).size(); i++) {
            int index = i + i;
            long[] times = (long[]) this.second;
            // A cue is active when start <= timeUs < end, so the end is exclusive: cue (0,1000) is
            // active at 999 but not at 1000.
            if (times[index] <= timeUs && timeUs < times[index + 1]) {
                H2_2 timedCue = (H2_2) ((List) this.first).get(i);
                // Cues whose field e equals -Float.MAX_VALUE are set aside and rebuilt below. All
                // others are added directly, in list order.
                if (timedCue.a.e == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    result.add(timedCue.a);
                }
            }
        }
        // After sorting with the I2_2(1) comparator, the set-aside cues are rebuilt in that order
        // with line values -1, -2, -3 and so on, and appended after the directly added cues.
        Collections.sort(unpositioned, new I2_2(1));
        for (int i = 0; i < unpositioned.size(); i++) {
            Ok cue = ((H2_2) unpositioned.get(i)).a;
            float line = -1 - i;
            int n = cue.n;
            float o = cue.o;
            CharSequence text = cue.a;
            Layout.Alignment alignment = cue.b;
            Layout.Alignment alignment2 = cue.c;
            Bitmap bitmap = cue.d;
            int g = cue.g;
            float h = cue.h;
            int cueIndex = cue.i;
            int l = cue.l;
            float m = cue.m;
            float j = cue.j;
            float k = cue.k;
            result.add(new Ok(text, alignment, alignment2, bitmap, line, 1, g, h, cueIndex, l, m, j, k, n, o));
        }
        return result;
    }

    /**
     * Logs at level 3 and, like logException, skips the isLoggable check.
     */
    public void logWarning(String message) {
        String formatMessage = formatMessage(message);
        System.currentTimeMillis();
        ((ObjectPool) this.first).logMessage(3, (String) this.second, formatMessage);
    }

    @Override
    public String toString() {
        // Only kind 15 gets the keyset summary. Other kinds use Object.toString.
        if (this.kind != 15) {
            return super.toString();
        }
        int validatorInit = LA.a;
        lF infoBuilder = hE.z();
        int primaryKeyId = ((dE) this.first).A();
        infoBuilder.g();
        hE.A((hE) infoBuilder.b, primaryKeyId);
        // Each key contributes only its type URL, status, prefix type and ID, plus the keyset's
        // primary ID, so key material is never part of the text.
        for (cE key : (yF<cE>) ((dE) this.first).E()) {
            lF keyInfoBuilder = gE.z();
            String typeUrl = key.A().D();
            keyInfoBuilder.g();
            gE.A((gE) keyInfoBuilder.b, typeUrl);
            int status = key.H();
            keyInfoBuilder.g();
            gE.D((gE) keyInfoBuilder.b, status);
            rE prefixType = key.C();
            keyInfoBuilder.g();
            gE.B((gE) keyInfoBuilder.b, prefixType);
            int keyId = key.z();
            keyInfoBuilder.g();
            gE.C((gE) keyInfoBuilder.b, keyId);
            gE keyInfo = (gE) keyInfoBuilder.e();
            infoBuilder.g();
            hE.B((hE) infoBuilder.b, keyInfo);
        }
        return ((hE) infoBuilder.e()).toString();
    }

    public Xt getAdConfig() {
        // Valid for kind 11, where first holds the ad response.
        return (Xt) ((au) this.first).b.c;
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle bundle) {
        CountDownLatch countDownLatch = (CountDownLatch) this.third;
        // Ignores every event except "_ae", and also ignores "_ae" when no logEvent call is
        // currently waiting.
        if (countDownLatch == null || !"_ae".equals(name)) {
            return;
        }
        countDownLatch.countDown();
    }

    /**
     * Obtains a cache key and feeds it into a lookup future. Every continuation runs on the
     * executor in second, and any Exception at the end is handled by F1_2(18).
     */
    public M_2 loadWithCache(lj request, At at, bk component) {
        Cd loader = (Cd) this.first;
        hA executor = (hA) this.second;
        Ve cacheState = new Ve(loader, component, executor);
        xt cached = (xt) cacheState.e;
        M_2 keyFuture;
        // A key already stored in the cache state is used at once. Otherwise one is derived
        // according to the r9_2 flag.
        if (cached == null) {
            boolean useCacheKey = (Boolean) r9_2.a.o();
            xu loaderSettings = (xu) loader.c;
            M_2 lookupFuture;
            if (!useCacheKey) {
                fu adConfig = component.g();
                Context context = loaderSettings.a;
                ee deviceInfo = new de(context).a();
                String adUnitId = adConfig.f;
                AdSlotInfo slotInfo = adConfig.j;
                AdRequestInfo requestInfo = adConfig.d;
                int versionCode = deviceInfo.j;
                String slotName = loaderSettings.g;
                // Builds the key from the request info, ad unit ID, version code, slot name and
                // slot info, and stores it in the cache state before wrapping it in a completed
                // future.
                Bu cacheKey = new Bu(requestInfo, adUnitId, versionCode, slotName, slotInfo);
                lookupFuture = Bw.w0(cacheState.e = new xt(null, cacheKey));
            } else {
                Hj pipeline = component.zzb();
                Qu stage = Qu.GET_CACHE_KEY;
                Nu task = pipeline.i.d();
                Nu cacheKeyTask = pipeline.c.b(task, stage).m(new Zb_2(3, pipeline, loaderSettings)).a();
                nr listener = new nr(pipeline, 17);
                cacheKeyTask.h(new bA(0, cacheKeyTask, listener), pipeline.j);
                // Derives the key through the pipeline's GET_CACHE_KEY stage. A successful result
                // passes through wt(cacheState, 1), and a jp failure is recovered through
                // wt(cacheState, 0).
                lookupFuture = Bw.o0(Bw.C0(Yz.s(cacheKeyTask), new wt(cacheState, 1), executor), jp.class, new wt(cacheState, 0), executor);
            }
            keyFuture = Bw.C0(lookupFuture, new F1_2(19), executor);
        } else {
            keyFuture = Bw.w0(cached);
        }
        return Bw.o0(Bw.D0(Yz.s(keyFuture), new Zb_2(15, this, component), executor), Exception.class, new F1_2(18), executor);
    }

    public JC buildKey() throws GeneralSecurityException {
        // Both the parameters in first and the key material in second are required; missing either
        // one throws the final exception.
        if (((LC) this.first) != null && ((zn) this.second) != null) {
            // The key material's byte length must equal the size declared by the parameters.
            if (((HE) ((zn) this.second).b).a.length != ((LC) this.first).a) {
                throw new GeneralSecurityException("Key size mismatch");
            }
            // The ID in third must be present exactly when the parameters report an ID
            // requirement, and absent otherwise.
            if (((LC) this.first).a() && ((Integer) this.third) == null) {
                throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            }
            if (!((LC) this.first).a() && ((Integer) this.third) != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            WA variant = ((LC) this.first).c;
            HE prefix;
            // The output prefix depends on the variant: r uses the fixed oC.a, q and p use oC.a
            // with the ID, and o uses oC.b with the ID. Any other variant is rejected.
            if (variant == WA.r) {
                prefix = oC.a;
            } else if (variant == WA.q || variant == WA.p) {
                prefix = oC.a((Integer) this.third);
            } else if (variant == WA.o) {
                prefix = oC.b((Integer) this.third);
            } else {
                throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: ".concat(String.valueOf(((LC) this.first).c)));
            }
            return new JC((LC) this.first, (zn) this.second, prefix, (Integer) this.third);
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Empties the three maps one at a time, each under its own lock, in the order first, third,
     * second.
     */
    public void clearMaps() {
        synchronized ((HashMap) this.first) {
            Iterator it = ((HashMap) this.first).values().iterator();
            while (it.hasNext()) {
                if (it.next() != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) this.first).clear();
        }
        synchronized ((HashMap) this.third) {
            Iterator it2 = ((HashMap) this.third).values().iterator();
            while (it2.hasNext()) {
                if (it2.next() != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) this.third).clear();
        }
        synchronized ((HashMap) this.second) {
            Iterator it3 = ((HashMap) this.second).values().iterator();
            while (it3.hasNext()) {
                if (it3.next() != null) {
                    throw new ClassCastException();
                }
            }
            ((HashMap) this.second).clear();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The declared RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
