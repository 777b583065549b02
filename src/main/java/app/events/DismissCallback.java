package app.events;

import model.OverlayAction;

/**
 * One method per overlay event; every report returns an s_2 rather than void.
 */
public interface DismissCallback {

  com.google.android.gms.tasks.s_2 reportRenderError(RenderError renderError);

  com.google.android.gms.tasks.s_2 reportDismissal(DismissType dismissType);

  com.google.android.gms.tasks.s_2 reportAction(OverlayAction overlayEvent);

  com.google.android.gms.tasks.s_2 reportImpression();
}
