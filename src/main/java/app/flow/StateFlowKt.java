package app.flow;

import dispatch.StateDispatcher;
import editor.EditorUtils;
import functions.NoArgSupplier;
import app.launcher.GmsgIntentLauncher;

import java.util.List;

public final class StateFlowKt {

   // Bits of mask select default values for the listener (2) and the seed list (4).
   public static StateFlowImpl create(StateScope scope, androidx.webkit.internal.n_2 listener, List seeds, StateDispatcher dispatcher, NoArgSupplier producer, int mask) {
      if ((mask & 2) != 0) {
         listener = null;
      }

      if ((mask & 4) != 0) {
         seeds = kotlin.collections.v_2.a;
      }

      // A null listener gets the GmsgIntentLauncher(21) default even when bit 2 is clear.
      StateListener resolved;
      if (listener == null) {
         resolved = new GmsgIntentLauncher(21);
      } else {
         resolved = listener;
      }

      // The seed is built with a null second argument.
      StateSeed seed = new StateSeed(seeds, (Object)null);
      return new StateFlowImpl(producer, scope, EditorUtils.wrapFlow(seed), resolved, dispatcher);
   }
}
