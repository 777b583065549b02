package androidx.work.impl.constraints.trackers;

import java.lang.reflect.Method;

/**
 * R8-merged holder under a work-runtime name (not in the real artifact). Only the use of
 * app.imaging.ReflectionCache is written: the four Class methods isSealed, getPermittedSubclasses,
 * isRecord and getRecordComponents, each null where the runtime lacks it.
 */
public final class h_2 {
    public final Method a;
    public final Method b;
    public final Method c;
    public final Method d;

    public h_2(Method isSealed, Method permittedSubclasses, Method isRecord, Method recordComponents) {
        this.a = isSealed;
        this.b = permittedSubclasses;
        this.c = isRecord;
        this.d = recordComponents;
    }
}
