/*
 * Factory that builds a Service on every get from the executor held in ExecutorModule, plus a
 * settings, a cache and a clock made by its providers. A null executor throws NullPointerException
 * with a fixed message. The providers are cast to their concrete factory types, so any other
 * provider implementation throws ClassCastException.
 */
package app.di;

import java.util.Objects;

public final class ServiceFactory implements ObjectFactory {
    public final ObjectProvider<Settings> settingsProvider;
    public final ObjectProvider<Cache> cacheProvider;
    public final ObjectProvider<Clock> clockProvider;

    @Override
    public final Object get() {
        TaskExecutor module = ExecutorModule.executor;
        Objects.requireNonNull(module, "Cannot return null from a non-@Nullable @Provides method");

        Settings settings = ((SettingsFactory) this.settingsProvider).create();
        Cache cache = ((CacheFactory) this.cacheProvider).create();
        Clock clock = ((ClockFactory) this.clockProvider).get();

        return new Service(module, settings, cache, clock);
    }

    public ServiceFactory(ObjectProvider<TaskExecutor> executorProvider, ObjectProvider<Settings> settingsProvider, ObjectProvider<Cache> cacheProvider, ObjectProvider<Clock> clockProvider) {
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.clockProvider = clockProvider;
    }
}
