/*
 * Builds and hands out one process-wide runtime. b(context) lazily creates the shared component e.
 * a() reads the x_2 from that component's g provider, and it throws until b() has run. Each
 * instance keeps two clocks, an event store and an uploader, and its constructor starts the
 * initializer's work. c(destination) turns a destination into a u_2 that holds its encodings and a
 * j_2 context named "cct".
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import destination.Destination;
import helpers.IteratorHelper;
import model.Encoding;
import model.Priority;
import scheduling.Uploader;
import scheduling.WorkInitializer;
import store.EventStore;
import time.Clock;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class x_2 implements w_2 {
  /**
   * It is volatile so that the unlocked check in b() sees a fully built component, and it stays
   * null until b() succeeds.
   */
  public static volatile l_2 e;

  public final Clock a;
  public final Clock b;
  public final EventStore c;
  public final Uploader d;

  public x_2(
      Clock wallClock,
      Clock uptimeClock,
      EventStore eventStore,
      Uploader uploader,
      WorkInitializer initializer) {
    this.a = wallClock;
    this.b = uptimeClock;
    this.c = eventStore;
    this.d = uploader;
    // Hand the initializer's pending work to its executor.
    initializer.executor.execute(new C1.c_2(initializer, 10));
  }

  public static x_2 a() {
    l_2 component = e;
    if (component == null) {
      throw new IllegalStateException("Not initialized!");
    }
    // The cast assumes that g supplies this class.
    return (x_2) component.g.get();
  }

  public static void b(final Context context) {
    if (e == null) {
      synchronized (x_2.class) {
        // The second check stops two racing threads from each building a component.
        if (e == null) {
          k_2 builder = new k_2();
          // A null context throws here, before e is assigned.
          Objects.requireNonNull(context);
          builder.a = context;
          e = builder.a();
        }
      }
    }
  }

  public final u_2 c(final Destination destination) {
    // A null destination falls back to the single "proto" encoding.
    @SuppressWarnings("unchecked")
    Set<Encoding> supportedEncodings =
        destination != null
            ? Collections.unmodifiableSet(destination.encodings())
            : Collections.singleton(new Encoding("proto"));

    Priority priority = Priority.DEFAULT;

    String key = destination != null ? destination.key : null;
    String value = destination != null ? destination.value : null;
    // Extras are "1$" + key + "\" + value as UTF-8 bytes, or null when both parts are null.
    byte[] bytes =
        value == null && key == null
            ? null
            : IteratorHelper.concat("1$", key, "\\", value != null ? value : "")
                .getBytes(Charset.forName("UTF-8"));

    // Priority is always DEFAULT here, whatever the destination.
    j_2 transportContext = new j_2("cct", bytes, priority);
    // Passing this lets the result reach back to this runtime.
    return new u_2(supportedEncodings, transportContext, /*transportRuntime=*/ this);
  }
}
