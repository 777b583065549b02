/*
 * Holds a recoveryMode flag fixed at 0. The static initializer builds a stack trace element for
 * the coroutine marker class from the location of a fresh exception. It also resolves the
 * canonical names of BaseContinuationImpl and of this class, substituting fixed names when a
 * lookup throws.
 */
package app.core;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import _COROUTINE.ArtificialStackFrames;

public abstract class StackTraceRecovery {
    public static final int recoveryMode;

    static {
        recoveryMode = 0;
        Throwable fullTrace = new Exception();
        String coroutine = ArtificialStackFrames.class.getSimpleName();
        // Element 0 of a new exception's trace is this initializer itself.
        StackTraceElement trace = fullTrace.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(coroutine), "_", trace.getFileName(), trace.getLineNumber());
        // Resolve class names, falling back to fixed names when lookup fails.
        Object result;
        try {
            result = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        String string = (String) (result instanceof kotlin.Result.Failure
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : result);
        Object result2;
        try {
            result2 = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable e) {
            result2 = ResultKt.createFailure(e);
        }
        String string2 = (String) (result2 instanceof kotlin.Result.Failure
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : result2);
    }
}
