/*
 * Builds, in its constructor, a fixed graph of Source providers whose root yields a future for an
 * assembled request. Context and module sources feed a stage runner, a pipeline and a timing step
 * whose listener bindings are merged into one listener set, an execution engine built on that set,
 * and 32 signal sources gathered into one set for an aggregator. The assembler combines the
 * engine, package and client data and the aggregator, and RequestFutureFactory joins engine,
 * request signals and assembler into moduleFutureProvider, which getRequestFuture reads. Most
 * providers are wrapped once in CachedSource, while some plain factories stay unwrapped.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import common.ClientInfo;
import pipeline.DefaultStepSource;
import request.AssembledRequest;
import request.RequestFutureFactory;
import request.RequestModeFactory;
import request.RequestModule;
import request.RequestSignals;
import request.RequestSignalsFactory;
import request.RequestStringFactory;
import request.RequestStringSetFactory;
import shared.DefaultStringSource;
import stages.SignalsStageSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Needed because raw Source objects and tmpInstance are cast to parameterized Source field types
 * throughout the constructor.
 */
@SuppressWarnings("unchecked")
public final class ServiceGraph2 {
  public final AppComponent3 component;
  /**
   * Context source built from clientModule and the component's context provider; most signal
   * factories take this one, while configContextProvider derives a second context from it through
   * configModule.
   */
  public final Source<Context> weakContextProvider;
  public final Source<String> contextStringProvider;
  public final Source<RequestMode> requestModeProvider;
  public final Source<String> stringProvider;
  public final Source<RequestEnvironment> environmentProvider;
  public final Source<StageHandler> signalsProvider;
  public final Source<StageHandler> rendererProvider;
  public final Source<Map<Stage, StageHandler>> signalMapProvider;
  public final Source<StageRunner> stageRunnerProvider;
  public final Source<Set<ListenerBinding<TaskEventListener>>> setProvider;
  public final Source<EventClient> eventClientProvider;
  public final Source<Reporter> reporterProvider;
  public final Source listProvider;
  public final Source<Pipeline> pipelineProvider;
  public final Source defaultStepsProvider;
  public final Source<RequestIdentity> identityProvider;
  public final Source<StepList> stepListProvider;
  public final Source<ListenerBinding<TaskEventListener>> pipelineListenerProvider;
  public final Source<SessionObserver> sessionObserverProvider;
  public final Source<Set<ListenerBinding<TaskEventListener>>> observerSetProvider;
  public final Source<Timing> timingProvider;
  public final Source<TimingStep> timingStepProvider;
  public final Source<ListenerBinding<TaskEventListener>> timingListenerProvider;
  public final Source<Set<ListenerBinding<TaskEventListener>>> listenerSetProvider;
  public final Source compositeSetProvider;
  public final Source<ExecutionEngine> engineProvider;
  public final Source<LocalSignals> localSignalsProvider;
  public final Source<CachedSignals> cachedSignalsProvider;
  public final Source<SignalCollector> collectorProvider;
  public final Source<RequestSignals> requestSignalsProvider;
  public final Source<Context> configContextProvider;
  public final Source<ApplicationInfo> applicationInfoProvider;
  public final Source<PackageInfo> packageInfoProvider;
  public final Source<PendingFuture<String>> packageNameProvider;
  public final Source<ClientInfo> clientInfoProvider;
  public final Source<RequestConfig> requestConfigProvider;
  public final Source<RequestTracker> trackerProvider;
  public final Source<TrackedRequest> trackedRequestProvider;
  public final Source<String> trackerStringProvider;
  public final Source<ContextEventClient> contextEventClientProvider;
  public final Source<TrackingSignal> trackingSignalProvider;
  public final Source<StoredSignal> storedSignalProvider;
  public final Source<ClockSignal> clockSignalProvider;
  public final Source<Set<String>> stringSetProvider;
  public final Source<NamesSignal> namesSignalProvider;
  public final Source<SessionSignal> sessionSignalProvider;
  public final Source<AppContextSignal> appContextSignalProvider;
  public final Source nameFilterProvider;
  public final Source<Bundle> bundleProvider;
  public final Source<ExtrasSignal> extrasSignalProvider;
  public final Source<ContextSignal> contextSignalProvider;
  public final Source<PackageSignal> packageSignalProvider;
  public final Source<OptionalExtras> extraInfoProvider;
  public final Source<ExtraInfoSignal> extraInfoSignalProvider;
  public final Source<ConfigSignal> configSignalProvider;
  public final Source<DeviceSignal> deviceSignalProvider;
  public final Source<PendingFuture<String>> stringFutureProvider;
  public final Source<IdentifierSignal> identifierSignalProvider;
  public final Source<DisplaySignal> displaySignalProvider;
  public final Source<NetworkSignal> networkSignalProvider;
  public final Source<RuntimeSignal> runtimeSignalProvider;
  public final Source<AudioSignal> audioSignalProvider;
  public final Source<LocaleSignal> localeSignalProvider;
  public final Source<MemorySignal> memorySignalProvider;
  public final Source<EventSinkSignal> eventSinkSignalProvider;
  public final Source<String> stringProvider3;
  public final Source<SessionDigest> sessionDigestProvider;
  public final Source<IssuerSignal> issuerSignalProvider;
  public final Source<ScreenSignal> screenSignalProvider;
  public final Source<OptionalSettings> extraOptionsProvider;
  public final Source<OptionsSignal> optionsSignalProvider;
  public final Source<String> stringProvider4;
  public final Source<TimestampSignal> timestampSignalProvider;
  public final Source<IdentitySignal> identitySignalProvider;
  public final Source<ConsentSignal> consentSignalProvider;
  public final Source<AttestationSignal> attestationSignalProvider;
  public final Source<ConfigFlagsSignal> configFlagsSignalProvider;
  public final Source<StorageSignal> storageSignalProvider;
  public final Source<Set<SignalTask<? extends SignalResult<Bundle>>>> signalTaskSetProvider;
  public final Source<SignalAggregator<Bundle>> aggregatorProvider;
  public final Source<AdRequestAssembler> assemblerProvider;
  public final Source<PendingFuture<AssembledRequest>> moduleFutureProvider;

  /**
   * Statement order here is forced: every field is final and read by simple name, so moving a
   * statement above the assignment of a field it reads fails Java's definite-assignment check at
   * compile time. extras and settings reach the graph only through InstanceSource.ofNullable.
   */
  public ServiceGraph2(AppComponent3 appComponent, RequestModule requestModule, RequestDispatcher dispatcher, ObserverModule observerModule, RequestConfigModule configModule, ClientModule clientModule, OptionalExtras extras, OptionalSettings settings) {
    this.component = appComponent;

    this.weakContextProvider = new ModuleContextFactory(clientModule, appComponent.contextProvider);
    // The derived context string is shared by the request environment and the assembler.
    this.contextStringProvider = new ContextStringFactory(this.weakContextProvider);

    Object tmpInstance;
    // Wrapping pattern used throughout: a raw source that is already a CachedSource is kept as is
    // and any other is wrapped, so no provider is ever wrapped twice; tmpInstance is reused by
    // every such step.
    Source rawRequestModeProvider = new RequestModeFactory(requestModule, 0);
    Object unset = CachedSource.UNSET;
    if (rawRequestModeProvider instanceof CachedSource) {
      tmpInstance = rawRequestModeProvider;
    } else {
      tmpInstance = new CachedSource(rawRequestModeProvider);
    }
    this.requestModeProvider = (Source<RequestMode>) tmpInstance;

    // DefaultStringSource is a shared singleton, so each ServiceGraph2 instance gets its own
    // CachedSource around the same object; it later feeds the environment, identity, timestamp
    // signal and assembler.
    Source rawStringProvider = DefaultStringSource.INSTANCE;
    if (rawStringProvider instanceof CachedSource) {
      tmpInstance = rawStringProvider;
    } else {
      tmpInstance = new CachedSource(rawStringProvider);
    }
    this.stringProvider = (Source<String>) tmpInstance;

    // The environment reads three sources of this graph, the context string, request mode and
    // default string, plus the component's context and client configuration.
    Source rawEnvironmentProvider = new RequestEnvironmentFactory(appComponent.contextProvider, contextStringProvider, appComponent.clientConfigProvider, requestModeProvider, stringProvider);
    if (rawEnvironmentProvider instanceof CachedSource) {
      tmpInstance = rawEnvironmentProvider;
    } else {
      tmpInstance = new CachedSource(rawEnvironmentProvider);
    }
    this.environmentProvider = (Source<RequestEnvironment>) tmpInstance;

    // Both stage handlers come from singletons and are wrapped separately before going into the
    // stage map.
    Source rawSignalsProvider = SignalsStageSource.INSTANCE;
    if (rawSignalsProvider instanceof CachedSource) {
      tmpInstance = rawSignalsProvider;
    } else {
      tmpInstance = new CachedSource(rawSignalsProvider);
    }
    this.signalsProvider = (Source<StageHandler>) tmpInstance;

    Source rawRendererProvider = RendererStageSource.INSTANCE;
    if (rawRendererProvider instanceof CachedSource) {
      tmpInstance = rawRendererProvider;
    } else {
      tmpInstance = new CachedSource(rawRendererProvider);
    }
    this.rendererProvider = (Source<StageHandler>) tmpInstance;

    int mapSizeHint = MapSource.sizeHint;
    // LinkedHashMap keeps insertion order, so iteration yields SIGNALS before RENDERER; MapSource
    // is given the map whose values are the two wrapped handler sources.
    LinkedHashMap signalMap = new LinkedHashMap<>(CollectionSizes.capacityFor(2));
    signalMap.put(Stage.SIGNALS, signalsProvider);
    signalMap.put(Stage.RENDERER, rendererProvider);
    this.signalMapProvider = new MapSource<>(signalMap);

    // The stage runner combines the environment with the stage map and is left unwrapped.
    this.stageRunnerProvider = new StageRunnerFactory(environmentProvider, signalMapProvider);

    // The primary pool executor is captured once and handed to most factories that take an
    // executor; the assembler gets ExecutorPool.secondary instead, and the cached-signals factory
    // uses the component's executor provider.
    TaskExecutor executor = ExecutorPool.primary;
    // First of the two set sources merged into listenerSetProvider. SignalSetFactory is reused for
    // clockSignalProvider and appContextSignalProvider with unrelated inputs and other trailing
    // ints.
    Source rawSetProvider = new SignalSetFactory(executor, stageRunnerProvider, 0);
    if (rawSetProvider instanceof CachedSource) {
      tmpInstance = rawSetProvider;
    } else {
      tmpInstance = new CachedSource(rawSetProvider);
    }
    this.setProvider = (Source<Set<ListenerBinding<TaskEventListener>>>) tmpInstance;

    // Left unwrapped; this event client feeds the reporter, the tracker, the context and event
    // client pair and the config signal.
    this.eventClientProvider = new EventClientFactory(clientModule, appComponent.eventSinkProvider);

    // ReporterFactory is reused for trackedRequestProvider further down, with the clock and
    // tracker as inputs and a different trailing int.
    Source rawReporterProvider = new ReporterFactory(appComponent.reportStoreProvider, eventClientProvider, 1);
    if (rawReporterProvider instanceof CachedSource) {
      tmpInstance = rawReporterProvider;
    } else {
      tmpInstance = new CachedSource(rawReporterProvider);
    }
    this.reporterProvider = (Source<Reporter>) tmpInstance;

    int setSizeHint = SetSource.sizeHint;
    // Gives SetSource a single individual source, DefaultStepSource, and an empty list of set
    // sources; the result is the pipeline's step input.
    ArrayList arrayList = new ArrayList(1);
    List tmpEmptyList = Collections.emptyList();
    arrayList.add(DefaultStepSource.INSTANCE);
    this.listProvider = new SetSource(arrayList, tmpEmptyList);

    // The pipeline takes the reporter, that step source and the component's clock.
    Source rawPipelineProvider = new PipelineFactory(reporterProvider, listProvider, appComponent.clockProvider, 1);
    if (rawPipelineProvider instanceof CachedSource) {
      tmpInstance = rawPipelineProvider;
    } else {
      tmpInstance = new CachedSource(rawPipelineProvider);
    }
    this.pipelineProvider = (Source<Pipeline>) tmpInstance;

    // Same shape as the pipeline's step source, but with DefaultRequestStep; it feeds
    // stepListProvider.
    ArrayList arrayList2 = new ArrayList(1);
    List list = Collections.emptyList();
    arrayList2.add(DefaultRequestStep.INSTANCE);
    this.defaultStepsProvider = new SetSource(arrayList2, list);

    // Request identity derives from the default string source.
    Source rawIdentityProvider = new IdentityFactory(stringProvider, 2);
    if (rawIdentityProvider instanceof CachedSource) {
      tmpInstance = rawIdentityProvider;
    } else {
      tmpInstance = new CachedSource(rawIdentityProvider);
    }
    this.identityProvider = (Source<RequestIdentity>) tmpInstance;

    // Combines the default request steps with the identity. StepListFactory is reused later for
    // identifierSignalProvider with the string future and executor.
    Source rawStepListProvider = new StepListFactory(defaultStepsProvider, identityProvider, 2);
    if (rawStepListProvider instanceof CachedSource) {
      tmpInstance = rawStepListProvider;
    } else {
      tmpInstance = new CachedSource(rawStepListProvider);
    }
    this.stepListProvider = (Source<StepList>) tmpInstance;

    // Pipeline, primary executor and step list give one listener binding, the first individual
    // entry of listenerSetProvider. ExecutionFactory is reused for engineProvider with different
    // inputs.
    Source rawPipelineListenerProvider = new ExecutionFactory(pipelineProvider, executor, stepListProvider, 0);
    if (rawPipelineListenerProvider instanceof CachedSource) {
      tmpInstance = rawPipelineListenerProvider;
    } else {
      tmpInstance = new CachedSource(rawPipelineListenerProvider);
    }
    this.pipelineListenerProvider = (Source<ListenerBinding<TaskEventListener>>) tmpInstance;

    // CompositeFactory is reused with other inputs for packageNameProvider and
    // contextSignalProvider.
    Source rawSessionObserverProvider = new CompositeFactory(appComponent.sessionStoreProvider, appComponent.appSessionProvider, 3);
    if (rawSessionObserverProvider instanceof CachedSource) {
      tmpInstance = rawSessionObserverProvider;
    } else {
      tmpInstance = new CachedSource(rawSessionObserverProvider);
    }
    this.sessionObserverProvider = (Source<SessionObserver>) tmpInstance;

    // Second set source of listenerSetProvider, built from observerModule, the session observer
    // and the primary executor.
    this.observerSetProvider = new ModuleSetFactory(observerModule, sessionObserverProvider, executor);

    Source rawTimingProvider = TimingSource.INSTANCE;
    if (rawTimingProvider instanceof CachedSource) {
      tmpInstance = rawTimingProvider;
    } else {
      tmpInstance = new CachedSource(rawTimingProvider);
    }
    this.timingProvider = (Source<Timing>) tmpInstance;

    this.timingStepProvider = new TimingStepFactory(timingProvider);

    // Binds the timing step to the primary executor; this binding is the second individual entry
    // of listenerSetProvider.
    Source rawTimingListenerProvider = new ExecutorBoundFactory(timingStepProvider, executor, 2);
    if (rawTimingListenerProvider instanceof CachedSource) {
      tmpInstance = rawTimingListenerProvider;
    } else {
      tmpInstance = new CachedSource(rawTimingListenerProvider);
    }
    this.timingListenerProvider = (Source<ListenerBinding<TaskEventListener>>) tmpInstance;

    // Individual listener sources first, then sources that each yield a set of listeners.
    ArrayList sources = new ArrayList(2);
    ArrayList setSources = new ArrayList(2);
    setSources.add(setProvider);
    sources.add(pipelineListenerProvider);
    setSources.add(observerSetProvider);
    sources.add(timingListenerProvider);
    // After the interleaved adds, sources holds pipelineListenerProvider then
    // timingListenerProvider, and setSources holds setProvider then observerSetProvider.
    this.listenerSetProvider = new SetSource<>(sources, setSources);

    // The engine below reads this wrapper, not listenerSetProvider directly.
    this.compositeSetProvider = new EventSetFactory(listenerSetProvider);

    // The engine combines the primary executor, the component's scheduled executor and the merged
    // listener set; packageNameProvider, the assembler and the root request future all share it.
    Source rawEngineProvider = new ExecutionFactory(executor, appComponent.scheduledExecutorProvider, compositeSetProvider, 1);
    if (rawEngineProvider instanceof CachedSource) {
      tmpInstance = rawEngineProvider;
    } else {
      tmpInstance = new CachedSource(rawEngineProvider);
    }
    this.engineProvider = (Source<ExecutionEngine>) tmpInstance;

    this.localSignalsProvider = new LocalSignalsFactory(appComponent.contextProvider);

    // Besides component providers, the cached signals take the fixed ParserFactories.DEFAULT and
    // IdGenerators.DEFAULT objects.
    this.cachedSignalsProvider = new CachedSignalsFactory(appComponent.contextProvider, appComponent.executorProvider, ParserFactories.DEFAULT, appComponent.signalLoaderProvider, appComponent.signalParserProvider, appComponent.dequeProvider, IdGenerators.DEFAULT);

    // The collector brings local and cached signals together with both the scheduled and the
    // primary executor.
    this.collectorProvider = new SignalCollectorFactory(appComponent.scheduledExecutorProvider, executor, localSignalsProvider, cachedSignalsProvider);

    // Request signals are one of the three inputs of the root request future.
    this.requestSignalsProvider = new RequestSignalsFactory(executor, collectorProvider);

    // configModule's context, derived from the weak context; application info, package info,
    // package name, the app-context signal, issuer and attestation signals read it.
    Source rawConfigContextProvider = new ContextModuleFactory(configModule, weakContextProvider, 2);
    if (rawConfigContextProvider instanceof CachedSource) {
      tmpInstance = rawConfigContextProvider;
    } else {
      tmpInstance = new CachedSource(rawConfigContextProvider);
    }
    this.configContextProvider = (Source<Context>) tmpInstance;

    this.applicationInfoProvider = new ApplicationInfoFactory(configContextProvider);

    // Package info depends on both the config context and the application info derived from that
    // same context.
    Source rawPackageInfoProvider = new PackageFactory(configContextProvider, applicationInfoProvider, 3);
    if (rawPackageInfoProvider instanceof CachedSource) {
      tmpInstance = rawPackageInfoProvider;
    } else {
      tmpInstance = new CachedSource(rawPackageInfoProvider);
    }
    this.packageInfoProvider = (Source<PackageInfo>) tmpInstance;

    // The package-name future needs the engine, so it can only be built after engineProvider.
    Source rawPackageNameProvider = new CompositeFactory(engineProvider, configContextProvider, 4);
    if (rawPackageNameProvider instanceof CachedSource) {
      tmpInstance = rawPackageNameProvider;
    } else {
      tmpInstance = new CachedSource(rawPackageNameProvider);
    }
    this.packageNameProvider = (Source<PendingFuture<String>>) tmpInstance;

    // Built from the same two inputs as eventClientProvider, clientModule and the event sink, and
    // passed only to the assembler.
    this.clientInfoProvider = new ClientInfoFactory(clientModule, appComponent.eventSinkProvider);

    // Unwrapped and read by the tracker, the tracking, stored, clock, config, issuer, identity,
    // attestation and config-flags signals.
    this.requestConfigProvider = new RequestConfigFactory(configModule);

    // Start of a chain: clock, event client and request config give the tracker, the tracker gives
    // trackedRequestProvider, and that gives trackerStringProvider.
    Source rawTrackerProvider = new TrackerFactory(appComponent.clockProvider, eventClientProvider, requestConfigProvider, 0);
    if (rawTrackerProvider instanceof CachedSource) {
      tmpInstance = rawTrackerProvider;
    } else {
      tmpInstance = new CachedSource(rawTrackerProvider);
    }
    this.trackerProvider = (Source<RequestTracker>) tmpInstance;

    Source rawTrackedRequestProvider = new ReporterFactory(appComponent.clockProvider, trackerProvider, 0);
    if (rawTrackedRequestProvider instanceof CachedSource) {
      tmpInstance = rawTrackedRequestProvider;
    } else {
      tmpInstance = new CachedSource(rawTrackedRequestProvider);
    }
    this.trackedRequestProvider = (Source<TrackedRequest>) tmpInstance;

    this.trackerStringProvider = new TrackerStringFactory(configModule, trackedRequestProvider);

    // ContextPairFactory is reused for packageSignalProvider and deviceSignalProvider with
    // unrelated inputs.
    Source rawContextEventClientProvider = new ContextPairFactory(weakContextProvider, eventClientProvider, 4);
    if (rawContextEventClientProvider instanceof CachedSource) {
      tmpInstance = rawContextEventClientProvider;
    } else {
      tmpInstance = new CachedSource(rawContextEventClientProvider);
    }
    this.contextEventClientProvider = (Source<ContextEventClient>) tmpInstance;

    // The tracking signal reads the tracked request both directly and through
    // trackerStringProvider, plus the component's second string source.
    this.trackingSignalProvider = new TrackingSignalFactory(trackerStringProvider, appComponent.secondStringProvider, trackedRequestProvider, contextEventClientProvider, requestConfigProvider);

    // Reads the same component stored-signals provider that also sits directly in the signal task
    // set.
    this.storedSignalProvider = new StoredSignalFactory(appComponent.storedSignalsProvider, requestConfigProvider, weakContextProvider, appComponent.eventSinkProvider);

    this.clockSignalProvider = new SignalSetFactory(appComponent.clockProvider, requestConfigProvider, 2);

    // The request module's string set feeds both the names signal and the name filter.
    Source rawStringSetProvider = new RequestStringSetFactory(requestModule, 0);
    if (rawStringSetProvider instanceof CachedSource) {
      tmpInstance = rawStringSetProvider;
    } else {
      tmpInstance = new CachedSource(rawStringSetProvider);
    }
    this.stringSetProvider = (Source<Set<String>>) tmpInstance;

    this.namesSignalProvider = new NamesFactory(executor, weakContextProvider, stringSetProvider, 1);

    this.sessionSignalProvider = new SessionFactory(executor, appComponent.sessionStateProvider, appComponent.sessionTrackerProvider, appComponent.sessionPolicyProvider, 1);

    this.appContextSignalProvider = new SignalSetFactory(configContextProvider, executor, 3);

    this.nameFilterProvider = new NameFilterFactory(stringSetProvider, 2);

    // The bundle comes from configModule alone and feeds only the extras signal.
    this.bundleProvider = new ExtrasFactory(configModule);

    this.extrasSignalProvider = new ExtrasSignalFactory(executor, bundleProvider);

    this.contextSignalProvider = new CompositeFactory(weakContextProvider, executor, 5);

    this.packageSignalProvider = new ContextPairFactory(applicationInfoProvider, packageInfoProvider, 3);

    // The extras constructor argument becomes a source here, and extraInfoSignalProvider reads it.
    this.extraInfoProvider = InstanceSource.ofNullable(extras);

    this.extraInfoSignalProvider = new SingleArgFactory(extraInfoProvider, 2);

    this.configSignalProvider = new ConfigSignalFactory(executor, requestConfigProvider, appComponent.clientConfigProvider, eventClientProvider);

    this.deviceSignalProvider = new ContextPairFactory(executor, weakContextProvider, 2);

    Source rawStringFutureProvider = new ModuleSetFactory(appComponent.identifierStoreProvider, weakContextProvider, executor, 0);
    if (rawStringFutureProvider instanceof CachedSource) {
      tmpInstance = rawStringFutureProvider;
    } else {
      tmpInstance = new CachedSource(rawStringFutureProvider);
    }
    this.stringFutureProvider = (Source<PendingFuture<String>>) tmpInstance;

    this.identifierSignalProvider = new StepListFactory(stringFutureProvider, executor, 3);

    this.displaySignalProvider = new DisplaySignalFactory(executor, weakContextProvider, appComponent.clientConfigProvider);

    this.networkSignalProvider = new ExecutorPairFactory(executor, weakContextProvider, 1);

    this.runtimeSignalProvider = new RuntimeSignalFactory(executor);

    this.audioSignalProvider = new AudioSignalFactory(appComponent.audioStateProvider, executor, weakContextProvider);

    this.localeSignalProvider = new ExecutorOnlyFactory(executor, 1);

    this.memorySignalProvider = new ExecutorPairFactory(executor, appComponent.memoryMonitorProvider, 0);

    this.eventSinkSignalProvider = new EventSinkSignalFactory(executor, appComponent.eventSinkProvider);

    // This request-module string is shared by the issuer, identity and attestation signals.
    Source rawStringProvider3 = new RequestStringFactory(requestModule, 0);
    if (rawStringProvider3 instanceof CachedSource) {
      tmpInstance = rawStringProvider3;
    } else {
      tmpInstance = new CachedSource(rawStringProvider3);
    }
    this.stringProvider3 = (Source<String>) tmpInstance;

    // The session digest and the issuer signal both read the component's session state.
    Source rawSessionDigestProvider = new SingleArgFactory(appComponent.sessionStateProvider, 1);
    if (rawSessionDigestProvider instanceof CachedSource) {
      tmpInstance = rawSessionDigestProvider;
    } else {
      tmpInstance = new CachedSource(rawSessionDigestProvider);
    }
    this.sessionDigestProvider = (Source<SessionDigest>) tmpInstance;

    // The issuer signal takes eight inputs, so every one of them must already be assigned above.
    this.issuerSignalProvider = new IssuerSignalFactory(executor, appComponent.scheduledExecutorProvider, stringProvider3, appComponent.issuerCacheProvider, configContextProvider, requestConfigProvider, sessionDigestProvider, appComponent.sessionStateProvider);

    this.screenSignalProvider = new ScreenSignalFactory(executor, weakContextProvider);

    // The settings constructor argument becomes a source, read only by optionsSignalProvider.
    this.extraOptionsProvider = InstanceSource.ofNullable(settings);

    this.optionsSignalProvider = new OptionsFactory(extraOptionsProvider, 2);

    // stringProvider4 wraps TimestampSource.INSTANCE and is read only by the timestamp signal.
    Source rawStringProvider4 = TimestampSource.INSTANCE;
    if (rawStringProvider4 instanceof CachedSource) {
      tmpInstance = rawStringProvider4;
    } else {
      tmpInstance = new CachedSource(rawStringProvider4);
    }
    this.stringProvider4 = (Source<String>) tmpInstance;

    // Pairs the default string source with stringProvider4.
    this.timestampSignalProvider = new StringPairFactory(stringProvider, stringProvider4, 2);

    this.identitySignalProvider = new IdentitySignalFactory(executor, appComponent.appIdentityProvider, requestConfigProvider, stringProvider3, 3);

    this.consentSignalProvider = new ConsentSignalFactory(executor, appComponent.consentStateProvider);

    this.attestationSignalProvider = new AttestationSignalFactory(executor, appComponent.scheduledExecutorProvider, stringProvider3, configContextProvider, requestConfigProvider, appComponent.appSessionProvider);

    this.configFlagsSignalProvider = new ExecutorBoundFactory(executor, requestConfigProvider, 3);

    this.storageSignalProvider = new ContextOnlyFactory(weakContextProvider, 1);

    // The 32 signal sources, all passed as individual sources with no set sources; capacity 32
    // matches the adds exactly.
    ArrayList sources2 = new ArrayList(32);
    List emptyList2 = Collections.emptyList();
    sources2.add(trackingSignalProvider);
    sources2.add(storedSignalProvider);
    sources2.add(clockSignalProvider);
    sources2.add(namesSignalProvider);
    sources2.add(sessionSignalProvider);
    sources2.add(appContextSignalProvider);
    sources2.add(nameFilterProvider);
    sources2.add(extrasSignalProvider);
    sources2.add(contextSignalProvider);
    sources2.add(packageSignalProvider);
    sources2.add(extraInfoSignalProvider);
    sources2.add(configSignalProvider);
    sources2.add(deviceSignalProvider);
    sources2.add(identifierSignalProvider);
    sources2.add(displaySignalProvider);
    // Two entries come straight from the component rather than from factories built here: this one
    // and secondStoredSignalsProvider.
    sources2.add(appComponent.storedSignalsProvider);
    sources2.add(networkSignalProvider);
    sources2.add(appComponent.secondStoredSignalsProvider);
    sources2.add(runtimeSignalProvider);
    sources2.add(audioSignalProvider);
    sources2.add(localeSignalProvider);
    sources2.add(memorySignalProvider);
    sources2.add(eventSinkSignalProvider);
    sources2.add(issuerSignalProvider);
    sources2.add(screenSignalProvider);
    sources2.add(optionsSignalProvider);
    sources2.add(timestampSignalProvider);
    sources2.add(identitySignalProvider);
    sources2.add(consentSignalProvider);
    sources2.add(attestationSignalProvider);
    sources2.add(configFlagsSignalProvider);
    sources2.add(storageSignalProvider);
    this.signalTaskSetProvider = new SetSource<>(sources2, emptyList2);

    // The aggregator combines the primary executor with the 32-entry task set.
    this.aggregatorProvider = new SignalAggregatorFactory(executor, signalTaskSetProvider);

    // Takes ten inputs, including ExecutorPool.secondary, the aggregator and the package-name
    // future.
    this.assemblerProvider = new AdRequestAssemblerFactory(engineProvider, appComponent.clientConfigProvider, applicationInfoProvider, contextStringProvider, ExecutorPool.secondary, packageInfoProvider, packageNameProvider, clientInfoProvider, stringProvider, aggregatorProvider);

    // Root of the graph, joining engine, request signals and assembler; it is the provider
    // getRequestFuture reads.
    Source rawModuleProvider = new RequestFutureFactory(engineProvider, requestSignalsProvider, assemblerProvider, 0);
    if (rawModuleProvider instanceof CachedSource) {
      tmpInstance = rawModuleProvider;
    } else {
      tmpInstance = new CachedSource(rawModuleProvider);
    }
    this.moduleFutureProvider = (Source<PendingFuture<AssembledRequest>>) tmpInstance;
  }

  public final PendingFuture<AssembledRequest> getRequestFuture() {
    // Whether repeated calls return the same future is up to CachedSource, not to this method.
    return moduleFutureProvider.get();
  }
}
