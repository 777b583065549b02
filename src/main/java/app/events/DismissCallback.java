package app.events;

import model.OverlayAction;

/**
 * One method per overlay event; every report returns a Task rather than void.
 */
public interface DismissCallback {

  com.google.android.gms.tasks.Task reportRenderError(RenderError renderError);

  com.google.android.gms.tasks.Task reportDismissal(DismissType dismissType);

  com.google.android.gms.tasks.Task reportAction(OverlayAction overlayEvent);

  com.google.android.gms.tasks.Task reportImpression();
}
