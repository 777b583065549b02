/*
 * Builds an OverlayController from seven injected providers and fetches each dependency anew on
 * every get() call. Each call therefore yields a separate controller that assembles its own event
 * chain. Provider results are cast to the expected types, and a provider returning the wrong type
 * fails there with ClassCastException.
 */
package app.events;

import components.ComponentProvider;
import java.util.concurrent.Executor;
import modules.ModuleProvider;
import streams.Clock;
import streams.DataSource;
import streams.EventStreams;
import streams.SchedulerProvider;
import streams.Settings;
import streams.SettingsProvider;

public final class ReporterFactory implements W4.c_2 {

    public final ModuleProvider dataSourceProvider;
    public final ModuleProvider clockProvider;
    public final ModuleProvider backgroundExecutorProvider;
    public final T7.c_2 streamsProvider;
    public final SchedulerProvider schedulerProvider;
    public final ComponentProvider installationsProvider;
    public final SettingsProvider settingsProvider;


    /**
     * Three parameters share the type ModuleProvider: data source, clock and background executor.
     * Swapping them still compiles and only fails when get() casts the results.
     */
    public ReporterFactory(
            T7.c_2 streamsProvider,
            ModuleProvider dataSourceProvider,
            SchedulerProvider schedulerProvider,
            ComponentProvider installationsProvider,
            SettingsProvider settingsProvider,
            ModuleProvider clockProvider,
            ModuleProvider backgroundExecutorProvider
    ) {
        this.streamsProvider = streamsProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.installationsProvider = installationsProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.backgroundExecutorProvider = backgroundExecutorProvider;
    }


    @Override
    public final Object get() {
        // Providers are queried in this fixed order. The results reach the controller in the order
        // streams, data source, installations, settings, clock, executor.
        EventStreams streams = (EventStreams) streamsProvider.get();
        DataSource dataSource = (DataSource) dataSourceProvider.get();
        schedulerProvider.get();
        com.google.firebase.installations.e_2 installations = (com.google.firebase.installations.e_2) installationsProvider.get();
        Settings settings = (Settings) settingsProvider.get();
        Clock clock = (Clock) clockProvider.get();
        Executor executor = (Executor) backgroundExecutorProvider.get();
        return new OverlayController(
                streams,
                dataSource,
                installations,
                settings,
                clock,
                executor
        );
    }
}
