/*
 * Builds a PerformanceService from seven injected sources: the App, deferred settings, the
 * transport, a deferred event logger, the remote config manager, a task executor and the session
 * manager. get does no caching: each call asks every source for its value and constructs a new
 * service. The result is typed as Object because the class implements the raw InstanceSource.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import component.DeferredValue;
import core.App;
import events.EventLogger;
import execution.TaskExecutor;
import inject.InstanceSource;
import settings.SettingsComponent;
import transport.TransportApi;

public final class PerformanceFactory implements InstanceSource {
    public final InstanceSource<RemoteConfigManager> remoteConfigManagerProvider;
    public final InstanceSource<App> appProvider;
    public final InstanceSource<DeferredValue<SettingsComponent>> settingsProvider;
    public final InstanceSource<TransportApi> transportProvider;
    public final InstanceSource<DeferredValue<EventLogger>> loggerProvider;
    public final InstanceSource<TaskExecutor> executorProvider;
    public final InstanceSource<SessionManager> sessionManagerProvider;

    /**
     * The sources are only stored here; none is read until get runs.
     */
    public PerformanceFactory(InstanceSource<App> appProvider,
                              InstanceSource<DeferredValue<SettingsComponent>> settingsProvider,
                              InstanceSource<TransportApi> transportProvider,
                              InstanceSource<DeferredValue<EventLogger>> loggerProvider,
                              InstanceSource<RemoteConfigManager> remoteConfigManagerProvider,
                              InstanceSource<TaskExecutor> executorProvider,
                              InstanceSource<SessionManager> sessionManagerProvider) {
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
        this.transportProvider = transportProvider;
        this.loggerProvider = loggerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.executorProvider = executorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow this constructor's parameter order, App first and session manager last,
        // and PerformanceService's constructor has to take them in that same order.
        return new PerformanceService(
                appProvider.get(),
                settingsProvider.get(),
                transportProvider.get(),
                loggerProvider.get(),
                remoteConfigManagerProvider.get(),
                executorProvider.get(),
                sessionManagerProvider.get());
    }
}
