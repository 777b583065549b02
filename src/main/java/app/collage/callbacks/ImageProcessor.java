/*
 * One class with three constructors, each giving the untyped fields a different role and mode. The
 * first holds processing parameters and a cell view; onBitmapReady sends each bitmap to
 * BitmapProcessor.process with a handler chosen by mode. The camera2-source constructor sets up an
 * empty key stack and two parallel lists: startRange opens a bracketed text from the first index
 * keys, and endRange closes it and appends the text and a key prefix of length init to the lists.
 * The context constructor stores the Context in builder, which getDisplayRotation reads to turn
 * the display rotation into degrees.
 */
package app.collage.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import app.editor.BitmapProcessor;
import app.handlers.ResultBitmapHandler;
import app.host.CollageHost;
import app.imaging.BitmapCallback;
import app.layout.curve.CollageImageView;
import app.options.EditOptions;
import app.processing.ProcessingParams;
import app.util.ProcessedBitmapHandler;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Shared helper: hands bitmaps to BitmapProcessor, builds bracketed path ranges
 * from a key stack, and reads the display rotation.
 */
public final class ImageProcessor implements BitmapCallback {
    public final int mode;
    public final Object callback;
    /**
     * Number of stack keys in the prefix that endRange records; the second and third constructors
     * start it at -1.
     */
    public int init;
    public final Object nodes;
    /**
     * Number of keys that startRange writes and endRange closes; both calls must see the same
     * value for the brackets to balance.
     */
    public int index;
    /**
     * The camera2-source constructor sets this true, and startRange sets it false when a range
     * opens; endRange leaves it as it is.
     */
    public boolean closed;
    /**
     * Holds the open range text while a range is in progress and null otherwise; the context
     * constructor stores the Context here instead.
     */
    public Object builder;
    public final Object owner;
    public final Object executor;

    public ImageProcessor(CollageHost owner, int init, ArrayList nodes, int index, boolean closed, EditOptions builder, CollageImageView callback, ProcessingParams executor, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.init = init;
        this.nodes = nodes;
        this.index = index;
        this.closed = closed;
        this.builder = builder;
        this.callback = callback;
        this.executor = executor;
    }

    public void startRange() {
        // If a range is already open it is left as it is, so a second call adds nothing.
        if ((StringBuilder) this.builder != null) return;
        StringBuilder sb = new StringBuilder();
        this.builder = sb;
        sb.append("(");
        com.google.firebase.database.core.i_2 buildPathPrefix = buildPathPrefix(this.index);
        com.google.android.gms.internal.mlkit_vision_mediapipe.B_2 iterator = new com.google.android.gms.internal.mlkit_vision_mediapipe.B_2(buildPathPrefix);
        // Each key's text is followed by ":(": with index 2 the text becomes "(", k1, ":(", k2,
        // ":(", which is three open brackets.
        while (iterator.hasNext()) {
            com.google.firebase.database.snapshot.c_2 key = (com.google.firebase.database.snapshot.c_2) iterator.next();
            ((StringBuilder) this.builder).append(com.google.firebase.database.core.utilities.l_2.f(key.a));
            ((StringBuilder) this.builder).append(":(");
        }
        this.closed = false;
    }

    public void endRange() {
        StringBuilder current = (StringBuilder) this.builder;
        int i = 0;
        com.google.firebase.database.core.utilities.l_2.b("Can't end range without starting a range!", current != null);
        // Closes one bracket per key plus the leading one: for index 2 that is three, matching
        // startRange as long as index has not changed since.
        for (; i < this.index; i++) {
            ((StringBuilder) this.builder).append(")");
        }
        ((StringBuilder) this.builder).append(")");
        com.google.firebase.database.core.i_2 buildPathPrefix = buildPathPrefix(this.init);
        String e = com.google.firebase.database.core.utilities.l_2.e(((StringBuilder) this.builder).toString());
        ((ArrayList) this.executor).add(e);
        ((ArrayList) this.nodes).add(buildPathPrefix);
        // Clearing the builder lets the next startRange open a new range.
        this.builder = null;
    }

    public int getDisplayRotation() {
        int orientation;
        // Works only with the context constructor, where builder holds the Context.
        int rotation = ((WindowManager) ((Context) this.builder).getSystemService("window")).getDefaultDisplay().getRotation();
        // Rotation codes 1, 2 and 3 (Surface.ROTATION_90, ROTATION_180 and ROTATION_270) give 90,
        // 180 and 270 degrees; 0 or any other code gives 0.
        if (rotation != 1) {
            if (rotation != 2) {
                if (rotation != 3) {
                    orientation = 0;
                } else {
                    orientation = 270;
                }
            } else {
                orientation = 180;
            }
        } else {
            orientation = 90;
        }
        return orientation;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Mode 0 uses ProcessedBitmapHandler and other modes ResultBitmapHandler, both built with
        // this instance. executor must hold ProcessingParams, which only the first constructor
        // stores.
        switch (this.mode) {
            case 0: {
                ProcessedBitmapHandler handler = new ProcessedBitmapHandler(this);
                BitmapProcessor.process(bitmap, (ProcessingParams) this.executor, handler);
                return;
            }

            default: {
                ResultBitmapHandler handler = new ResultBitmapHandler(this);
                BitmapProcessor.process(bitmap, (ProcessingParams) this.executor, handler);
            }
        }
    }

    public ImageProcessor(Context context, com.otaliastudios.cameraview.internal.i_2 listener) {
        super();
        this.mode = 3;
        this.init = -1;
        this.nodes = new Handler(Looper.getMainLooper());
        this.index = -1;
        this.builder = context;
        this.callback = listener;
        executor = new com.otaliastudios.cameraview.internal.g_2(this, context.getApplicationContext());
        owner = new com.otaliastudios.cameraview.internal.h_2(this);
    }

    // builds a path from the first entries of the key stack
    public com.google.firebase.database.core.i_2 buildPathPrefix(int initial) {
        // Keys are taken from the bottom of the stack, so with initial 2 they are the first two
        // pushed. A negative initial, or one larger than the stack, throws.
        com.google.firebase.database.snapshot.c_2[] keys = new com.google.firebase.database.snapshot.c_2[initial];
        for (int i = 0; i < initial; i++) {
            keys[i] = (com.google.firebase.database.snapshot.c_2) ((Stack) this.callback).get(i);
        }
        return new com.google.firebase.database.core.i_2(keys);
    }

    public ImageProcessor(androidx.camera.camera2.internal.o source) {
        this.mode = 2;
        this.builder = null;
        // Starts with an empty stack, empty lists and no open range.
        this.callback = new Stack<>();
        this.init = -1;
        this.closed = true;
        this.nodes = new ArrayList<>();
        this.executor = new ArrayList<>();
        this.owner = source;
    }
}
