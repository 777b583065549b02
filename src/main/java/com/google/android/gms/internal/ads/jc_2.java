package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Binder interface of the ads adapter factory (an R8 name the real artifact lacks); the client
 * code only passes it on as a binder.
 */
public interface jc_2 extends IInterface {
}
