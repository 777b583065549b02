/*
 * Exposes a flag word: 33554432 on API level 31 and later, 0 on older releases.
 */
package app.ipc;

import android.os.Build;

public abstract class PendingIntentFlags
{
    public static final int pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
