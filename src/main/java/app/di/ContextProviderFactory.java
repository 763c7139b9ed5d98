/*
 * Builds a new RequestEnvironment on each get from five providers: the context, request-config,
 * clock and settings providers are cast to their concrete provider classes and asked through their
 * own methods, while the logger uses the generic get. Nothing is cached, so every call yields a
 * fresh environment, and injecting a provider of another class makes the matching cast fail with
 * ClassCastException.
 */
package app.di;

import android.content.Context;

public final class ContextProviderFactory implements DependencyFactory {
  public final DependencyProvider<Context> contextProvider;
  public final DependencyProvider<AdRequestConfig> fetcherProvider;
  public final DependencyProvider<AdClock> clockProvider;
  public final DependencyProvider<util.AppSettings> settingsProvider;
  public final DependencyProvider<AdEventLogger> loggerProvider;

  public ContextProviderFactory(DependencyProvider<Context> contextProvider, DependencyProvider<AdRequestConfig> fetcherProvider, DependencyProvider<AdClock> clockProvider, DependencyProvider<util.AppSettings> settingsProvider, DependencyProvider<AdEventLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.fetcherProvider = fetcherProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    Context context = ((AppContextProvider)this.contextProvider).provideContext();
    AdRequestConfig fetcher = ((RequestConfigProvider)this.fetcherProvider).provideRequestConfig();
    AdClock clock = ((AdClockProvider)this.clockProvider).provideClock();
    util.AppSettings settings = ((AppSettingsProvider)this.settingsProvider).get();
    AdEventLogger logger = this.loggerProvider.get();
    return new RequestEnvironment(context, fetcher, clock, settings, logger);
  }
}
