package app.install;

import com.google.android.play.core.install.InstallState;

/**
 * Fixes the type parameter of StateUpdatedListener to InstallState and declares nothing more.
 */
public interface InstallUpdateCallback extends com.google.android.play.core.listener.StateUpdatedListener<InstallState> {
}
