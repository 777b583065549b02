/*
 * Gathers many unrelated callback implementations in one class, so a single object can be handed
 * to whichever listener or factory interface a caller needs. The final kind field is set once in a
 * constructor and is the only instance state. It picks the behaviour of d and toString, and every
 * other method ignores it. The work covers emoji-aware text deletion, profile-installer result
 * logging, 4:5 collage sizing, trimming of repeated stack frames, removing a sticker on touch
 * release, writing GIF bytes to a file, handling queried purchases and opening HTTP GET
 * connections. No method relies on another having been called first.
 */
package app.handler;

import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.U;
import androidx.emoji2.text.EmojiSpan;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.bumptech.glide.load.engine.F_2;
import com.google.android.gms.tasks.Task;

import app.editor.TaskFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import app.billing.BillingManager;
import app.input.BatchEditInputConnection;
import app.io.BufferWriter;
import app.sticker.OverlayDrawer;
import app.sticker.StickerIconEvent;
import app.util2.HttpFetcher;
import app.util2.HttpResponse;
import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;
import selfie.photo.editor.photoeditor.collagemaker.stickers.StickerView;

public class PurchasesQueryListener
        implements app.time.TimeSource, app.profile.InstallResultCallback, app.collage.CollageResizer,
        com.google.firebase.components.g_2, StickerIconEvent,
        PurchasesResponseListener, app.task.Action, app.trace.StackTraceTrimmer,
        com.bumptech.glide.load.h_2, com.bumptech.glide.load.m_2,
        com.google.android.gms.tasks.h_2, com.google.firebase.database.core.utilities.h_2, com.google.gson.internal.m_2,
        com.mikepenz.fastadapter.n_2, app.support.SupportCallback, HttpFetcher, app.scale.ScaleProvider,
        app.event.EventHandler {

    public static PurchasesQueryListener instance;

    /**
     * Fixed at construction. A value of 6 makes d build a RegistrationSet, and a value of 1 makes
     * toString return EmptyAction; any other value falls to the defaults in both.
     */
    public final int kind;

    public PurchasesQueryListener(int kind) {
        this.kind = kind;
    }

    public PurchasesQueryListener(View view) {
        // The view constructor always uses kind 11. On API 30 and above one helper object is built
        // and handed the view, and below that a different one is built; this instance keeps
        // neither.
        this.kind = 11;
        if (Build.VERSION.SDK_INT >= 30) { new U(view).c = view; } else { new androidx.core.view.e_2(view); }
    }

    @Override
    public void a(byte[] bytes, Object value, MessageDigest messageDigest) {}

    /**
     * Deletes whole emoji spans touching the text around a collapsed selection.
     * Returns false when nothing was deleted.
     */
    public static boolean deleteEmoji(BatchEditInputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Works only for non-null text, non-negative counts and a collapsed cursor, where start
        // equals end and neither is -1. Any other input returns false without touching the text.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // Code-point mode steps over each surrogate pair as one unit, so a count of 1
                // before the cursor can cover two chars. Char mode just offsets the cursor and
                // clamps.
                if (inCodePoints) {
                    // walk back the given number of code points; -1 on a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    // Example: take "a", then one two-char emoji, then "b", with the cursor at 3
                    // and a count of 1. Index 2 is the low surrogate and index 1 the high one, so
                    // the start ends at 1 and both halves are covered.
                    int length = editable.length();
                    backward: {
                        // A cursor outside 0..length skips the walk and falls through to -1 below.
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            invalidBackward: while (true) {
                                // The flag is reset each time the outer loop restarts, which
                                // happens right after a full pair has been counted.
                                boolean waitingHighSurrogate = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    // Running past the text start clamps the start to 0 when fewer
                                    // code points exist. It fails instead if a low surrogate there
                                    // still lacks its high half.
                                    if (--selectionStart < 0) {
                                        if (waitingHighSurrogate) {
                                            break invalidBackward;
                                        }
                                        selectionStart = 0;
                                        break backward;
                                    }
                                    final char char1 = editable.charAt(selectionStart);
                                    if (waitingHighSurrogate) {
                                        if (!Character.isHighSurrogate(char1)) {
                                            break invalidBackward;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(char1)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // A high surrogate met before any low half has no partner
                                    // directly after it within the walked range, so it counts as
                                    // unpaired.
                                    if (Character.isHighSurrogate(char1)) {
                                        break invalidBackward;
                                    }
                                    waitingHighSurrogate = true;
                                }
                            }
                        }
                        // Reached only through invalidBackward or an out-of-range start; -1 marks
                        // the backward walk as failed.
                        selectionStart = -1;
                    }
                    // walk forward the given number of code points; -1 on a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    // end first holds the text length as the bound of the walk, then becomes the
                    // walk's result.
                    end = editable.length();
                    forward: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidForward: while (true) {
                                boolean waitingLowSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break forward;
                                    }
                                    // Reaching the text end stops early and leaves end at the text
                                    // length, unless a high surrogate is still waiting for its low
                                    // half.
                                    if (selectionEnd >= end) {
                                        if (waitingLowSurrogate) {
                                            break invalidForward;
                                        }
                                        break forward;
                                    }
                                    final char char2 = editable.charAt(selectionEnd);
                                    if (waitingLowSurrogate) {
                                        if (!Character.isLowSurrogate(char2)) {
                                            break invalidForward;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(char2)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    // Here a low surrogate has no high half before it.
                                    if (Character.isLowSurrogate(char2)) {
                                        break invalidForward;
                                    }
                                    selectionEnd++;
                                    waitingLowSurrogate = true;
                                }
                            }
                        }
                        // Mirrors the backward case: only a broken pair or an out-of-range end
                        // lands here.
                        end = -1;
                    }
                    // If either side fails, the method returns with no deletion, even when the
                    // other side was valid.
                    if (selectionStart == -1 || end == -1) { return false; }
                } else {
                    // Example: a cursor at 5 with before 10, after 2 and text length 6 gives the
                    // range 0..6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Every EmojiSpan overlapping the range widens it to that span's full extent, so a
                // partial count still deletes the whole emoji. When there is no such span, the
                // method returns false and the text is untouched.
                final EmojiSpan[] array = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (array != null && array.length > 0) {
                    for (final EmojiSpan span : array) {
                        final int spanStart = editable.getSpanStart(span);
                        final int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The clamps keep the widened range inside the current text.
                    final int from = Math.max(selectionStart, 0);
                    final int to = Math.min(end, editable.length());
                    // inputConnection must be non-null by this point. It is only used when a
                    // deletion actually happens.
                    inputConnection.beginBatchEdit();
                    editable.delete(from, to);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public long now()
    {
        // Counts time since boot, including deep sleep, so the value does not jump when the wall
        // clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onResult(int code, Serializable data)
    {
        // Codes without a case, such as 9, log an empty message at debug level.
        String message = "";
        switch (code) {
            default: {
                break;
            }
            case 11:
            {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10:
            {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8:
            {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7:
            {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6:
            {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5:
            {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4:
            {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3:
            {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2:
            {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1:
            {
                message = "RESULT_INSTALL_SUCCESS";
                break;
            }
        }
        // For codes 6, 7 and 8, data is cast to Throwable and logged with the error, so callers
        // must pass a Throwable or null for those codes.
        if (code != 6 && code != 7 && code != 8) { Log.d("ProfileInstaller", message); } else { Log.e("ProfileInstaller", message, (Throwable)data); }
    }

    @Override
    public Object construct()
    {
        // Each call returns a new, empty, sorted, thread-safe map, and no map is shared between
        // calls.
        return new ConcurrentSkipListMap();
    }

    @Override
    public Object d(androidx.appcompat.widget.x_2 container) {
        // Kind 6 wraps what the container returns for Registration.class in a RegistrationSet.
        // Every other kind wraps what it returns for Dependency.class in a DependencyWrapper.
        switch (this.kind) {
            case 6:return new app.bridge.RegistrationSet(container.c(app.bridge.Registration.class));
            default: return new app.provider.DependencyWrapper((app.bridge.Dependency)container.a(app.bridge.Dependency.class));
        }
    }

    @Override
    public void resizeCollage(View view, int width, CollageView collageView, View view2)
    {
        // view must already carry RelativeLayout params and view2 FrameLayout params, or these
        // casts fail.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // 4:5 aspect ratio
        final int height = (int)(width * 4.0f / 5.0f);
        layoutParams.height = height;
        layoutParams.width = width;
        final float collageHeight = collageView.getHeight();
        // Each scale factor divides the target size by the collage's current size plus padding on
        // both sides. Example: width 1000 gives height 800, and with a current height of 700 and
        // padding of 50 the vertical factor is 800 / 800 = 1.0. A width of 1001 also gives 800,
        // since the int cast truncates.
        collageView.scaleHeight(height / (collageView.getPaddingLayout() * 2.0f + collageHeight));
        final float newWidth = layoutParams.width;
        final float collageWidth = collageView.getWidth();
        collageView.scaleWidth(newWidth / (collageView.getPaddingLayout() * 2.0f + collageWidth));
        // view2 receives the same 4:5 size as view.
        final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams)view2.getLayoutParams();
        layoutParams2.height = height;
        layoutParams2.width = width;
        view2.requestLayout();
    }

    @Override
    public void onDiagnostic()
    {
        // Logged at debug level, unlike the failure codes in onResult.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Collapses runs of repeated frames, keeping at most ten copies of a repeated block.
     */
    @Override
    public StackTraceElement[] localize(StackTraceElement[] array)
    {
        // map holds the latest index where each frame was seen. The distance from that index to i
        // gives the length of the candidate repeated block.
        final HashMap<StackTraceElement, Integer> map = new HashMap<StackTraceElement, Integer>();
        // array2 cannot overflow, because each input frame read fills at most one output slot.
        final StackTraceElement[] array2 = new StackTraceElement[array.length];
        // repeatCount counts emitted copies. Since it starts at 1, a block appears at most ten
        // times in total.
        int repeatCount = 1;
        int size = 0;
        int i = 0;
        while (i < array.length) {
            final StackTraceElement stackTraceElement = array[i];
            final Integer value = map.get(stackTraceElement);
            boolean repeated = false;
            if (value != null) {
                final int blockLength = i - value;
                // A block counts as repeated only when a full copy fits before the end and matches
                // frame by frame.
                if (i + blockLength <= array.length) {
                    repeated = true;
                    for (int offset = 0; offset < blockLength; offset++) {
                        if (!array[value + offset].equals(array[i + offset])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            int next;
            if (repeated) {
                final int blockLength = i - value;
                // Once ten copies exist, the block is still skipped but no longer copied, which is
                // how long runs get trimmed.
                if (repeatCount < 10) {
                    System.arraycopy(array, i, array2, size, blockLength);
                    size += blockLength;
                    ++repeatCount;
                }
                // Together with the +1 below, this moves i past the whole block.
                next = i + (blockLength - 1);
            } else {
                array2[size] = array[i];
                ++size;
                // The count resets only when a frame is copied on its own, not between different
                // repeating blocks.
                repeatCount = 1;
                next = i;
            }
            // Only the block's first frame is re-indexed, so frames inside a skipped block keep
            // their older indices.
            map.put(stackTraceElement, i);
            i = next + 1;
        }
        final StackTraceElement[] result = new StackTraceElement[size];
        System.arraycopy(array2, 0, result, 0, size);
        // When nothing was dropped, the input array itself is returned. Example: a two-frame cycle
        // repeated 12 times (24 frames) keeps 10 cycles, which is 20 frames.
        if (size < array.length) { return result; } return array;
    }

    @Override
    public Task h(Object result) {
        // result can only be null, since casting any other object to Void throws. Its value never
        // changes the returned task.
        final Void unused = (Void)result;
        return TaskFactory.completedTask(Boolean.TRUE);
    }

    @Override
    public void onStickerUp(StickerView view, MotionEvent motionEvent)
    {
        // Touch release removes the view's currently selected sticker.
        final OverlayDrawer overlayDrawer = view.currentSticker;
        final ArrayList stickers = view.stickers;
        if (stickers.contains(overlayDrawer)) {
            stickers.remove(overlayDrawer);
            final StickerView.StickerListener listener = view.stickerListener;
            if (listener != null) {
               listener.onRemoved(overlayDrawer);
            }
            // This is checked again after the listener runs, so a sticker the listener selected is
            // not cleared.
            if (view.currentSticker == overlayDrawer) {
                view.currentSticker = null;
            }
            // Redraws the view so the removed sticker disappears.
            view.invalidate();
        } else { Log.d("StickerView", "remove: the sticker is not in this StickerView"); }
    }

    @Override
    public void onStickerDown(StickerView view, MotionEvent motionEvent)
    {

    }

    @Override
    public boolean k(Object o, File file, com.bumptech.glide.load.j_2 options) {
        final com.bumptech.glide.load.resource.gif.d_2 drawable = (com.bumptech.glide.load.resource.gif.d_2)((F_2) o).get();
        try {
            // asReadOnlyBuffer gives a separate view with its own position, so writing the file
            // does not move the source buffer's position.
            BufferWriter.writeToFile(((com.bumptech.glide.load.resource.gif.k_2)drawable.a.b).a.d.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException ex) {
            // Level 5 is Log.WARN. A failed write returns false instead of throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", (Throwable)ex);
            }
            return false;
        }
    }

    @Override
    public int l(com.bumptech.glide.load.j_2 options) {
        return 1;
    }

    @Override
    public void onStickerMove(StickerView view, MotionEvent motionEvent)
    {

    }

    @Override
    public boolean n(Object o) {
        return true;
    }

    /**
     * Returns 1.0 whatever the two inputs are.
     */
    public float getDefaultScale(float first, float second)
    {
        return 1.0f;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        // The BillingResult is never read, so every returned purchase is passed on whatever the
        // response code. An empty list does nothing.
        if (list.size() > 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                BillingManager.handleAlreadySubscribed(purchase);
            }
        }
    }

    public HttpResponse openHttpConnection(String url)
            throws IOException
    {
        // A URL whose scheme is not http or https makes this cast throw ClassCastException, and a
        // malformed URL throws MalformedURLException, which is an IOException.
        HttpURLConnection connection = (HttpURLConnection)
                new URL(url).openConnection();

        connection.setRequestMethod("GET");
        // connect() opens the connection here, and the response is left unread for HttpResponse.
        connection.connect();

        return new HttpResponse(connection);
    }

    @Override
    public void run() {}

    @Override
    public String toString()
    {
        switch (this.kind) {
            default: { return super.toString(); }
            case 1: { return "EmptyAction"; }
        }
    }
}
