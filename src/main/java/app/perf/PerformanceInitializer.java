package app.perf;

import core.App;
import logging.PerfLogger;
import monitor.LifecycleWatcher;

/**
 * Runs when the app starts and makes the performance component resolve from the app's component
 * registry.
 */
public final class PerformanceInitializer implements LifecycleWatcher.StartListener {
    @Override
    public void onAppStarted() {
        // Reading the static field makes sure the service class is loaded first.
        PerfLogger logger = PerformanceService.logger;
        // The registry lookup comes after the app is confirmed active, so nothing resolves on an
        // inactive instance.
        App app = App.getInstance();
        app.ensureActive();
        app.components.get(PerformanceService.class);
    }
}
