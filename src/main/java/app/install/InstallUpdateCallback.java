package app.install;

import com.google.android.play.core.install.zza;

/**
 * Fixes the type parameter of W3.a_2 to zza and declares nothing more.
 */
public interface InstallUpdateCallback extends W3.a_2<zza> {
}
