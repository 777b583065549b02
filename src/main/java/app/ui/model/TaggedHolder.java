/*
 * One abstract holder keeps a single untyped value whose real type depends on the kind passed at
 * construction. Each method casts that value to the type it needs, so a caller may only use the
 * methods that match how the instance was built; any other use fails with ClassCastException. The
 * int constructor picks the value type: a set for the ad config, a queue for recycling, a shimmer
 * object for the layout methods, an identity set for membership tracking, or a map for
 * getOrCompute. Subclasses supply the abstract hooks, such as createValue, onFirstAdded,
 * onLastRemoved, withAttributes and copyInstance, which these methods call.
 */
package app.ui.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.a0_2;
import androidx.work.impl.constraints.trackers.h_2;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.p_2;
import com.bumptech.glide.q_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.Cf;
import com.google.common.base.m_2;
import com.google.common.util.concurrent.M_2;
import com.inmobi.media.A_2;

import helpers.IteratorHelper;

import animation.Interpolators;

import app.editor.MotionTheme;

import callbacks.Callback;

import hashing.HexChars;

import keyframes.Keyframe;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class TaggedHolder implements Annotated, Callback, AnimatableValue, ModelLoaderFactory, m_2 {
    /**
     * Fixed at construction. toString branches on it, and the int constructor uses it to choose
     * the value type.
     */
    public final int kind;
    /**
     * Shared by every method; each one casts it to the type its kind implies.
     */
    public Object value;

    /**
     * Sets only the kind and leaves value null.
     */
    public TaggedHolder(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Stores the given object unchanged under the given kind.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    // The kind selects which backing value is created.
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                a0_2 config = new a0_2();
                this.value = config;
                ((HashSet) config.g).add("B3EEABB8EE11C2BE770B684D95219ECB");
                return;
            case 6:
                char[] digits = HexChars.DIGITS;
                // The capacity of 20 matches the cap that recycleBitmap enforces.
                this.value = new ArrayDeque(20);
                return;
            case 8:
                this.value = new com.facebook.shimmer.e_2();
                return;
            case 11:
                // Membership here uses reference identity rather than equals, which affects
                // updateMembership.
                this.value = Collections.newSetFromMap(new IdentityHashMap());
                return;
            case 12:
                this.value = new q_2(this, 24);
                return;
            default:
                // Every kind not listed above gets a HashMap, which getOrCompute needs.
                this.value = new HashMap();
                return;
        }
    }

    public TaggedHolder(AnnotationSet annotationSet) {
        this.kind = 0;
        // A null set fails fast with the IllegalArgumentException from reportNull(0).
        if (annotationSet == null) {
            reportNull(0);
            throw null;
        }
        this.value = annotationSet;
    }

    /**
     * Kind 9 holds the view itself, and the theme lookups below read from its context.
     */
    public TaggedHolder(View view) {
        this.kind = 9;
        this.value = view;
        Context context = view.getContext();
        MotionTheme.resolveInterpolator(context, 2130969611, Interpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        MotionTheme.resolveDuration(2130969594, 300, context);
        MotionTheme.resolveDuration(2130969599, 150, context);
        MotionTheme.resolveDuration(2130969598, 100, context);
    }

    public static void reportNull(int i) {
        String str = i != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
        // The array size matches the number of %s placeholders in the chosen format: 3 for the
        // parameter message, 2 for the return message.
        Object[] args = new Object[(i != 1 ? 3 : 2)];
        if (i != 1) {
            args[0] = "annotations";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            args[1] = "getAnnotations";
        }
        if (i != 1) {
            args[2] = "<init>";
        }
        String format = String.format(str, args);
        throw (i != 1 ? new IllegalArgumentException(format) : new IllegalStateException(format));
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        return new com.bumptech.glide.load.model.f_2((p_2) this.value, 2);
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }

    public abstract void attachTrackerListener(h_2 tracker);

    /**
     * Fills the colors and positions arrays in place from the shimmer object's fields and returns
     * that same object. When shape is not 1, colors run base, highlight, highlight, base. When
     * shape is 1, they run highlight, highlight, base, base.
     */
    public com.facebook.shimmer.e_2 applyShimmerLayout() {
        com.facebook.shimmer.e_2 shimmer = (com.facebook.shimmer.e_2) this.value;
        int shape = shimmer.f;
        int[] colors = shimmer.b;
        if (shape != 1) {
            int base = shimmer.e;
            colors[0] = base;
            int highlight = shimmer.d;
            colors[2] = highlight;
            colors[1] = highlight;
            colors[3] = base;
        } else {
            int highlight = shimmer.d;
            colors[1] = highlight;
            colors[0] = highlight;
            int base = shimmer.e;
            colors[3] = base;
            colors[2] = base;
        }
        float[] positions = shimmer.a;
        // Worked example with k = 0.5 and l = 0.1: the positions become 0.2, 0.2495, 0.7505 and
        // 0.8. The 0.001 terms keep the two middle stops apart.
        if (shape != 1) {
            positions[0] = Math.max(((1.0f - shimmer.k) - shimmer.l) / 2.0f, 0.0f);
            positions[1] = Math.max(((1.0f - shimmer.k) - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min((shimmer.k + 1.0f + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min((shimmer.k + 1.0f + shimmer.l) / 2.0f, 1.0f);
        } else {
            // Same k and l give 0, 0.5, 0.6 and 1. Each middle stop is capped at 1.
            positions[0] = 0.0f;
            positions[1] = Math.min(shimmer.k, 1.0f);
            positions[2] = Math.min(shimmer.k + shimmer.l, 1.0f);
            positions[3] = 1.0f;
        }
        return shimmer;
    }

    /**
     * Each index is read only when the array has a value there; otherwise the current shimmer
     * field stays. A negative value throws IllegalArgumentException, but fields set before that
     * index have already changed. The method finishes by calling the subclass hook withAttributes.
     */
    public TaggedHolder loadAttributes(TypedArray typedArray) {
        boolean hasValue = typedArray.hasValue(3);
        com.facebook.shimmer.e_2 shimmer = (com.facebook.shimmer.e_2) this.value;
        if (hasValue) {
            shimmer.n = typedArray.getBoolean(3, shimmer.n);
        }
        if (typedArray.hasValue(0)) {
            shimmer.o = typedArray.getBoolean(0, shimmer.o);
        }
        if (typedArray.hasValue(1)) {
            // The float is clamped to 0..1, scaled by 255, truncated and shifted into the top
            // byte, and the low 24 bits of the existing color are kept. For example, 0.3 gives
            // 76.5, truncated to 76, and 1.7 clamps to 255.
            shimmer.e = (shimmer.e & 16777215) | ((int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f)) << 24;
        }
        if (typedArray.hasValue(11)) {
            shimmer.d = (shimmer.d & 16777215) | ((int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(11, 1.0f))) * 255.0f)) << 24;
        }
        if (typedArray.hasValue(7)) {
            // The current long is truncated to int to serve as the default. The check runs before
            // assigning, so a negative value leaves the field unchanged.
            long duration = (long) typedArray.getInt(7, (int) shimmer.s);
            if (duration >= 0) {
                shimmer.s = duration;
            } else {
                throw new IllegalArgumentException(A_2.f(duration, "Given a negative duration: "));
            }
        }
        if (typedArray.hasValue(14)) {
            shimmer.q = typedArray.getInt(14, shimmer.q);
        }
        if (typedArray.hasValue(15)) {
            long repeatDelay = (long) typedArray.getInt(15, (int) shimmer.t);
            if (repeatDelay >= 0) {
                shimmer.t = repeatDelay;
            } else {
                throw new IllegalArgumentException(A_2.f(repeatDelay, "Given a negative repeat delay: "));
            }
        }
        if (typedArray.hasValue(16)) {
            shimmer.r = typedArray.getInt(16, shimmer.r);
        }
        if (typedArray.hasValue(5)) {
            // The values 1, 2 and 3 are kept, and anything else becomes 0; for example, 7 becomes
            // 0.
            int direction = typedArray.getInt(5, shimmer.c);
            if (direction == 1) {
                shimmer.c = 1;
            } else if (direction != 2) {
                shimmer.c = direction != 3 ? 0 : 3;
            } else {
                shimmer.c = 2;
            }
        }
        if (typedArray.hasValue(17)) {
            // Only 1 is kept; any other value becomes 0.
            if (typedArray.getInt(17, shimmer.f) != 1) {
                shimmer.f = 0;
            } else {
                shimmer.f = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            float dropoff = typedArray.getFloat(6, shimmer.l);
            if (dropoff >= 0.0f) {
                shimmer.l = dropoff;
            } else {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
        }
        if (typedArray.hasValue(9)) {
            int dimensionPixelSize = typedArray.getDimensionPixelSize(9, shimmer.g);
            if (dimensionPixelSize >= 0) {
                shimmer.g = dimensionPixelSize;
            } else {
                throw new IllegalArgumentException(IteratorHelper.format(dimensionPixelSize, "Given invalid width: "));
            }
        }
        if (typedArray.hasValue(8)) {
            int heightPixelSize = typedArray.getDimensionPixelSize(8, shimmer.h);
            if (heightPixelSize >= 0) {
                shimmer.h = heightPixelSize;
            } else {
                throw new IllegalArgumentException(IteratorHelper.format(heightPixelSize, "Given invalid height: "));
            }
        }
        if (typedArray.hasValue(13)) {
            float intensity = typedArray.getFloat(13, shimmer.k);
            if (intensity >= 0.0f) {
                shimmer.k = intensity;
            } else {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
        }
        if (typedArray.hasValue(19)) {
            float widthRatio = typedArray.getFloat(19, shimmer.i);
            if (widthRatio >= 0.0f) {
                shimmer.i = widthRatio;
            } else {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
        }
        if (typedArray.hasValue(10)) {
            float heightRatio = typedArray.getFloat(10, shimmer.j);
            if (heightRatio >= 0.0f) {
                shimmer.j = heightRatio;
            } else {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
        }
        if (typedArray.hasValue(18)) {
            // Unlike the other floats, this one has no range check.
            shimmer.m = typedArray.getFloat(18, shimmer.m);
        }
        return withAttributes();
    }

    public abstract Object createValue(Object obj);

    /**
     * Requires the HashMap value. The check, create and store all run under the map's monitor, so
     * createValue runs at most once per key, while other callers block during it. A null result is
     * stored and returned later, because containsKey still finds the key.
     */
    public Object getOrCompute(Object obj) {
        Object result;
        synchronized (((HashMap) this.value)) {
            if (!((HashMap) this.value).containsKey(obj)) {
                Object createValue = createValue(obj);
                ((HashMap) this.value).put(obj, createValue);
                result = createValue;
            } else {
                result = ((HashMap) this.value).get(obj);
            }
        }
        return result;
    }

    public abstract String getCacheKey();

    public abstract TaggedHolder withAttributes();

    public abstract void onFirstAdded();

    public abstract void onLastRemoved();

    public void recycleBitmap(com.bumptech.glide.load.engine.bitmap_recycle.n_2 poolable) {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        // At most 20 entries are kept; offers beyond that are dropped without notice.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(poolable);
        }
    }

    public abstract TaggedHolder copyInstance();

    /**
     * The size is captured before any change. An add to an empty set fires onFirstAdded, and adds
     * to a non-empty set fire nothing. A removal fires onLastRemoved only when the set held
     * exactly one element and remove actually dropped it.
     */
    public void updateMembership(Object obj, boolean added) {
        Set set = (Set) this.value;
        int size = set.size();
        if (added) {
            set.add(obj);
            if (size == 0) {
                onFirstAdded();
                return;
            }
            return;
        }
        int sizeBeforeRemove = set.size();
        set.remove(obj);
        // Comparing sizes shows whether obj was present, so removing an absent object from a
        // one-element set fires nothing.
        boolean removed = set.size() != sizeBeforeRemove;
        if (size == 1 && removed) {
            onLastRemoved();
        }
    }

    public abstract void onDetached();

    public M_2 toFuture() {
        return Cf.a.a((q_2) this.value);
    }

    @Override
    public AnnotationSet getAnnotations() {
        // A null value, kind 0's set, leads to IllegalStateException through reportNull(1).
        AnnotationSet annotationSet = (AnnotationSet) this.value;
        if (annotationSet != null) {
            return annotationSet;
        }
        reportNull(1);
        throw null;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.value;
        // An empty list counts as static, a single keyframe is static if it reports so, and two or
        // more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Produces "values=[a, b]", or an empty string when the list is empty.
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            case 10:
                // Kind 10 must hold a String; a null value returns null.
                return (String) this.value;
            default:
                return super.toString();
        }
    }

    /**
     * Files the bundle under the adapter's class name in the config's Bundle. It then returns the
     * result of copyInstance, not this.
     */
    public TaggedHolder withBundle(Bundle bundle) {
        a0_2 config = (a0_2) this.value;
        String name = AdMobAdapter.class.getName();
        Bundle networkExtras = (Bundle) config.e;
        networkExtras.putBundle(name, bundle);
        // getBoolean yields false when the key is absent, so the string added by the kind 4
        // constructor is removed only when the flag is explicitly true.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((HashSet) config.g).remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return copyInstance();
    }
}
