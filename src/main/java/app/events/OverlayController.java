/*
 * Assembles, inside its constructor, a chain of stream stages that takes events from an
 * EventStreams and ends at a MultiCallbackDispatcher holding this controller. The sources
 * primaryEvents, eventSource.events and secondaryEvents are combined, wrapped with
 * EventFunction(6), given a stage built with the work scheduler, mapped through StreamsFunction,
 * and given a stage built with the delivery scheduler. That last stage is handed to the
 * dispatcher. Each constructor call assembles a separate chain. Any throwable raised during
 * assembly leaves the constructor unwrapped through sneakyThrow.
 */
package app.events;

import app.adapters.MultiCallbackDispatcher;
import app.collage.callbacks.MiscCallbacks;
import app.dispatch.TaskDispatcher;
import java.util.concurrent.Executor;
import streams.Clock;
import streams.DataSource;
import streams.EventFunction;
import streams.EventStreams;
import streams.Settings;
import streams.StreamSchedulers;
import streams.StreamsFunction;

public final class OverlayController {

    public final Executor executor;
    public final Settings settings;
    public final Clock clock;
    public final DataSource dataSource;
    public final com.google.firebase.installations.e_2 installations;
    /**
     * Not set here, so it starts null. It is public and mutable, unlike the injected collaborators
     * above.
     */
    public TaskDispatcher pendingCallback;

    public OverlayController(
            EventStreams config,
            DataSource dataSource,
            com.google.firebase.installations.e_2 installations,
            Settings settings,
            Clock clock,
            Executor executor) {
        try {
            // Every final field is assigned before the chain is built, so the dispatcher, which
            // receives this controller, finds them all set.
            this.dataSource = dataSource;
            this.installations = installations;
            this.settings = settings;
            this.clock = clock;
            this.executor = executor;
            // Passes the executor and a MiscCallbacks(5) to e on the result of
            // installations.getId(). This happens before the chain is assembled.
            installations.getId().e(executor, new MiscCallbacks(5));
            // Merge the three event sources, flatten them and deliver the results to the dispatcher.
            io.reactivex.internal.operators.flowable.S_2 secondSource = config.eventSource.events;
            int initialBufferSize = t7.j_2.a;
            io.reactivex.internal.operators.flowable.S_2 firstSource = config.primaryEvents;
            A7.d_2.a(firstSource, "source1 is null");
            A7.d_2.a(secondSource, "source2 is null");
            io.reactivex.internal.operators.flowable.S_2 thirdSource = config.secondaryEvents;
            A7.d_2.a(thirdSource, "source3 is null");
            // The array order is primaryEvents, eventSource.events, secondaryEvents, which differs
            // from the order in which the locals were read.
            Ha.b_2[] sources = {firstSource, secondSource, thirdSource};
            io.reactivex.internal.operators.flowable.m_2 merged = new io.reactivex.internal.operators.flowable.m_2(sources, 1);
            L3.f_2 identity = A7.d_2.a;
            A7.d_2.b(3, "maxConcurrency");
            int bufferSize = t7.j_2.a;
            A7.d_2.b(bufferSize, "bufferSize");
            t7.j_2 flattened;
            // If the combined stage implements B7.m_2, its call() value is taken right away. A
            // null value selects u_2.b, and any other value is wrapped in U with identity.
            // Otherwise h_2 wraps the stage with bufferSize.
            if ((Object) merged instanceof B7.m_2) {
                Object scalar = ((B7.m_2) (Object) merged).call();
                flattened = scalar == null ? io.reactivex.internal.operators.flowable.u_2.b
                        : new io.reactivex.internal.operators.flowable.U(scalar, identity);
            } else {
                flattened = new io.reactivex.internal.operators.flowable.h_2(merged, bufferSize);
            }
            EventFunction eventFunction = new EventFunction(6);
            io.reactivex.internal.operators.flowable.p_2 filtered = new io.reactivex.internal.operators.flowable.p_2(flattened, eventFunction);
            StreamSchedulers schedulers = config.schedulers;
            t7.I_2 workScheduler = schedulers.workScheduler;
            A7.d_2.a(workScheduler, "scheduler is null");
            A7.d_2.b(bufferSize, "bufferSize");
            io.reactivex.internal.operators.flowable.B_2 observed = new io.reactivex.internal.operators.flowable.B_2(filtered, workScheduler,
                    bufferSize);
            StreamsFunction streamsFunction = new StreamsFunction(config, 1);
            A7.d_2.b(2, "prefetch");
            t7.j_2 mapped;
            // Same shortcut as above, except that a non-null value is wrapped with
            // streamsFunction, and h_2 receives streamsFunction instead of a buffer size.
            if ((Object) observed instanceof B7.m_2) {
                Object scalarValue = ((B7.m_2) (Object) observed).call();
                mapped = scalarValue == null ? io.reactivex.internal.operators.flowable.u_2.b
                        : new io.reactivex.internal.operators.flowable.U(scalarValue, streamsFunction);
            } else {
                mapped = new io.reactivex.internal.operators.flowable.h_2(observed, streamsFunction);
            }
            t7.I_2 deliveryScheduler = schedulers.deliveryScheduler;
            A7.d_2.a(deliveryScheduler, "scheduler is null");
            A7.d_2.b(bufferSize, "bufferSize");
            t7.j_2 delivered = new io.reactivex.internal.operators.flowable.B_2(mapped, deliveryScheduler, bufferSize);
            MultiCallbackDispatcher dispatcher = new MultiCallbackDispatcher(this, 1);
            delivered.d(new I7.d_2(dispatcher));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves exactly as
        // caught, checked or not. The RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
