package app.flow;

import androidx.datastore.core.CorruptionHandler;
import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.SingleProcessDataStore;
import androidx.datastore.core.handlers.NoOpCorruptionHandler;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class StateFlowKt {

   // Bits of mask select default values for the listener (2) and the seed list (4).
   public static SingleProcessDataStore create(Serializer scope, ReplaceFileCorruptionHandler listener, List seeds, CoroutineScope dispatcher, Function0 producer, int mask) {
      if ((mask & 2) != 0) {
         listener = null;
      }

      if ((mask & 4) != 0) {
         seeds = CollectionsKt.emptyList();
      }

      // A null listener gets the NoOpCorruptionHandler default even when bit 2 is clear.
      CorruptionHandler resolved;
      if (listener == null) {
         resolved = new NoOpCorruptionHandler();
      } else {
         resolved = listener;
      }

      // The seed is the init task that runs the migrations before the first read.
      Object seed = DataMigrationInitializer.Companion.getInitializer(seeds);
      return new SingleProcessDataStore(producer, scope, CollectionsKt.listOf(seed), resolved, dispatcher);
   }
}
