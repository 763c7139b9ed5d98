/*
 * Builds and holds the application's dependency graph. The constructor turns the AppModule,
 * ComponentModule, ConfigModule, NetworkModule, a lifecycle source and several shared static
 * defaults into one ValueProvider per binding. It creates each provider only after the providers
 * it consumes and stores it in a public final field. Most factories are wrapped in CachingProvider
 * unless they already are one. The BaseAppComponent overrides call get() on those fields, and the
 * static getters hand out the provider objects themselves. The scope and ContentFetchComponent
 * methods return new objects bound to this instance, so none of them should run before the
 * constructor finishes.
 */
package app.di;

import android.content.Context;

import config.ConfigModule;
import display.ScreenInfo;
import events.EventRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import loading.LoadCoordinator;
import loading.LoadCoordinatorFactory;
import loading.LoadPolicy;
import loading.NetworkFactory;
import overlay.OverlayScopeBuilder;
import runtime.ConfigAccessor;
import scopes.ConfigScopeBuilder;
import signals.SignalMergers;
import threading.ThreadingProviders;
import timing.Clock;

/**
 * Final, so no subclass can change the wiring; the methods it implements for BaseAppComponent
 * either read fields set once in the constructor or build new objects around this instance.
 */
public final class AppComponent3 extends BaseAppComponent {
    /**
     * Always this same instance, set as the constructor's first step; componentProvider, every
     * scope builder and each ContentFetchComponent receive it, so it has to be assigned before
     * componentProvider is built.
     */
    public final AppComponent3 selfComponent;
    public final AppModule module;
    /**
     * Kept as a bare SettingsFactory over the ComponentModule, without the CachingProvider check
     * most fields get; its only consumer here is the settings store.
     */
    public final ValueProvider<SdkSettings> settingsProvider;
    public final ValueProvider<String> stringProvider;
    public final ValueProvider<SettingsStore> settingsStoreProvider;
    /**
     * Holds the event channel factory as built; the wrapped form lives in
     * cachedEventChannelProvider, and only that one is passed on.
     */
    public final ValueProvider<EventChannel> eventChannelProvider;
    public final ValueProvider<EventChannel> cachedEventChannelProvider;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<VersionInfo> versionInfoProvider;
    public final ValueProvider<ClientInfo> clientInfoProvider;
    public final ValueProvider<EventDispatcher> eventDispatcherProvider;
    public final ValueProvider<EventFormatter> eventFormatterProvider;
    public final ValueProvider<ThreadFactory> threadFactoryProvider;
    public final ValueProvider<ScheduledExecutorService> scheduledExecutorProvider;
    public final ValueProvider<EventLogger> eventLoggerProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<BackgroundExecutor> backgroundExecutorProvider;
    public final ValueProvider<Clock> clockProvider;
    public final ValueProvider<SignalCollector> signalCollectorProvider;
    public final ValueProvider<SignalStore> signalStoreProvider;
    public final ValueProvider<AdapterRegistry<AdapterKey, ViewAdapter>> viewAdapterRegistryProvider;
    public final ValueProvider<TaskScheduler> taskSchedulerProvider;
    public final ValueProvider<WeakReference<Context>> weakContextProvider;
    public final ValueProvider<String> secondStringProvider;
    public final ValueProvider<RequestConfig> requestConfigProvider;
    public final ValueProvider<RequestParams> requestParamsProvider;
    public final ValueProvider<LoadEventLogger> loadEventLoggerProvider;
    /**
     * A single contribution, built from the load event logger and the task executor;
     * listenerSetProvider is the CompositeSetProvider built over it.
     */
    public final ValueProvider<Set<ListenerBinding<LoadListener>>> listenerBindingsProvider;
    public final ValueProvider<Set<ListenerBinding<LoadListener>>> listenerSetProvider;
    public final ValueProvider<ListenerRegistry> listenerRegistryProvider;
    public final ValueProvider<RequestLoader> requestLoaderProvider;
    public final ValueProvider<NetworkStack> networkStackProvider;
    public final ValueProvider<WorkQueue> workQueueProvider;
    public final ValueProvider<CacheStore> cacheStoreProvider;
    public final ValueProvider<PreferenceReader> preferenceReaderProvider;
    public final ValueProvider<StorageReader> storageReaderProvider;
    public final ValueProvider<LoaderBridge> loaderBridgeProvider;
    public final ValueProvider<CacheManager> cacheManagerProvider;
    public final ValueProvider<HostInfo> hostInfoProvider;
    public final ValueProvider<ComponentController> controllerProvider;
    /**
     * Exposes this component as a provider so factories such as LoadCoordinatorFactory and
     * HostFactory can depend on it like any other binding.
     */
    public final ValueProvider<BaseAppComponent> componentProvider;
    public final ValueProvider<EnvironmentInfo> environmentInfoProvider;
    public final ValueProvider<ConfigAccessor> configAccessorProvider;
    public final ValueProvider<PayloadCodec> payloadCodecProvider;
    public final ValueProvider<TaskTracker> taskTrackerProvider;
    public final ValueProvider<RequestBuilder> requestBuilderProvider;
    public final ValueProvider<FetchPipeline> fetchPipelineProvider;
    public final ValueProvider<AsyncStage<FetchResponse>> fetchStageProvider;
    public final ValueProvider<LoadCoordinator> loadCoordinatorProvider;
    public final ValueProvider<LoadPolicy> loadPolicyProvider;
    public final ValueProvider<RequestSigner> requestSignerProvider;
    public final ValueProvider<TelemetryClient> telemetryClientProvider;
    public final ValueProvider<AppState> appStateProvider;
    public final ValueProvider<TimestampSource> timestampSourceProvider;
    public final ValueProvider<BackgroundExecutor> secondaryExecutorProvider;
    /**
     * Raw-typed; holds the DeviceSignalFactory that deviceSignalSourceProvider is built from.
     */
    public final ValueProvider deviceSignalFactoryProvider;
    public final ValueProvider<SignalSource<DeviceSignals>> deviceSignalSourceProvider;
    public final ValueProvider<SignalMerger> signalMergerProvider;
    public final ValueProvider<AppSignalCollector> appSignalCollectorProvider;
    public final ValueProvider<SignalSource<AppSignals>> appSignalSourceProvider;
    public final ValueProvider<ViewabilityTracker> viewabilityTrackerProvider;
    public final ValueProvider<ScreenInfo> screenInfoProvider;
    public final ValueProvider<RenderConfig> renderConfigProvider;
    public final ValueProvider<androidx.appcompat.widget.m_2> widgetProvider;
    public final ValueProvider<AdapterRegistry<AdapterKey, ListenerAdapter>> listenerAdapterRegistryProvider;
    public final ValueProvider<ComponentHost> componentHostProvider;
    public final ValueProvider<ResourceLoader> resourceLoaderProvider;
    public final ValueProvider<ArrayDeque<PendingRequest>> pendingRequestsProvider;
    public final ValueProvider<EventRouter> eventRouterProvider;
    public final ValueProvider<InstallChecker> installCheckerProvider;
    public final ValueProvider<AdOptions> adOptionsProvider;
    public final ValueProvider<RetryScheduler> retrySchedulerProvider;
    public final ValueProvider<CodecRegistry> codecRegistryProvider;
    public final ValueProvider<FormatRegistry> formatRegistryProvider;
    public final ValueProvider<DeviceProperties> devicePropertiesProvider;
    public final ValueProvider<ThreadConfig> threadConfigProvider;
    public final ValueProvider trackerBindingProvider;

    /**
     * Each module parameter reaches only part of the graph. configModule is read only by the
     * install checker, networkModule only by the network stack and lifecycleSource only by the
     * clock. componentModule feeds the settings, config accessor, widget, event router and ad
     * options factories, and module feeds the other factories that take it.
     */
    public AppComponent3(AppModule module, ComponentModule componentModule, ConfigModule configModule, NetworkModule networkModule, androidx.lifecycle.v_2 lifecycleSource) {
        this.selfComponent = this;
        // From here on, each field is assigned only after everything it consumes. Passing
        // this.someProvider before its assignment would hand the factory null, because a blank
        // final read through this still holds its default, so any new binding must go below its
        // inputs.
        this.module = module;
        this.settingsProvider = new SettingsFactory(componentModule, 2);
        ValueProvider moduleString = new ModuleStringFactory(module, 0);
        Object unset = CachingProvider.UNSET;
        // The shape used from here on is to build the factory into a local, then store it
        // unchanged if it is already a CachingProvider or wrapped in a new one otherwise, so no
        // provider ends up wrapped twice.
        this.stringProvider = moduleString instanceof CachingProvider ? moduleString : new CachingProvider(moduleString);
        // Uses SingleCachingProvider.wrap instead of the CachingProvider check; the resulting
        // store is shared by the event channel, request config, task tracker and request signer
        // factories.
        this.settingsStoreProvider = SingleCachingProvider.wrap(new StoreFactory(this.settingsProvider, this.stringProvider, 0));
        // One ExecutorPool.DEFAULT reference reused by thirteen factories below, from the event
        // channel through the device and app signal factories; replacing it here changes all of
        // them at once.
        TaskExecutor taskExecutor = ExecutorPool.DEFAULT;
        // eventChannelProvider keeps this factory as built and cachedEventChannelProvider its
        // wrapped form; only the wrapped one goes to the dispatcher. When the factory is already a
        // CachingProvider, both fields hold the same object.
        ValueProvider eventChannel = new IndexedFactory(taskExecutor, this.settingsStoreProvider, 6);
        this.eventChannelProvider = eventChannel;
        this.cachedEventChannelProvider = eventChannel instanceof CachingProvider ? eventChannel : new CachingProvider(eventChannel);
        this.contextProvider = new ContextFactory(module);
        this.versionInfoProvider = new VersionInfoFactory(module);
        this.clientInfoProvider = new ClientInfoFactory(this.contextProvider, this.versionInfoProvider);
        // The same EventFormats.DEFAULT value goes to the dispatcher, the event formatter and the
        // request config factory, so all three work from one format.
        EventFormat eventFormat = EventFormats.DEFAULT;
        ValueProvider dispatcher = new DispatcherFactory(this.cachedEventChannelProvider, eventFormat, this.clientInfoProvider);
        this.eventDispatcherProvider = dispatcher instanceof CachingProvider ? dispatcher : new CachingProvider(dispatcher);
        this.eventFormatterProvider = new StoreFactory(eventFormat, this.clientInfoProvider, 2);
        ValueProvider threadFactory = ThreadingProviders.THREAD_FACTORY;
        this.threadFactoryProvider = threadFactory instanceof CachingProvider ? threadFactory : new CachingProvider(threadFactory);
        // The scheduler factory needs the wrapped thread factory, which is why
        // threadFactoryProvider is assigned just before it; the resulting
        // scheduledExecutorProvider is reused by the event logger, request loader, load
        // coordinator and retry scheduler.
        ValueProvider scheduler = new SchedulerFactory(this.threadFactoryProvider, 2);
        this.scheduledExecutorProvider = scheduler instanceof CachingProvider ? scheduler : new CachingProvider(scheduler);
        // Event logging draws on the dispatcher, the formatter and the scheduled executor. The
        // wrapped logger goes to the load event logger, fetch pipeline, load coordinator and
        // request signer, and eventLogger() returns it.
        ValueProvider eventLogger = new EventLoggerFactory(this.eventDispatcherProvider, this.eventFormatterProvider, this.scheduledExecutorProvider, 1);
        this.eventLoggerProvider = eventLogger instanceof CachingProvider ? eventLogger : new CachingProvider(eventLogger);
        ValueProvider executor = ExecutorSources.DEFAULT;
        this.executorProvider = executor instanceof CachingProvider ? executor : new CachingProvider(executor);
        ValueProvider backgroundExecutor = BackgroundExecutorBindings.DEFAULT;
        this.backgroundExecutorProvider = backgroundExecutor instanceof CachingProvider ? backgroundExecutor : new CachingProvider(backgroundExecutor);
        // The clock is built from the lifecycle source; clockProvider then feeds the timestamp
        // source, both signal sources, the viewability tracker and the retry scheduler.
        ValueProvider clock = new ModuleBindingFactory(lifecycleSource, 1);
        this.clockProvider = clock instanceof CachingProvider ? clock : new CachingProvider(clock);
        ValueProvider signalCollector = SignalCollectors.DEFAULT;
        this.signalCollectorProvider = signalCollector instanceof CachingProvider ? signalCollector : new CachingProvider(signalCollector);
        // Derived from the wrapped signal collector; the store is then shared by the view adapter
        // registry, request loader, controller and listener adapter registry.
        ValueProvider signalStore = new SignalStoreFactory(this.signalCollectorProvider, 0);
        this.signalStoreProvider = signalStore instanceof CachingProvider ? signalStore : new CachingProvider(signalStore);
        ValueProvider viewAdapterRegistry = new RegistryFactory(module, this.signalStoreProvider);
        this.viewAdapterRegistryProvider = viewAdapterRegistry instanceof CachingProvider ? viewAdapterRegistry : new CachingProvider(viewAdapterRegistry);
        ValueProvider taskScheduler = new SchedulerBindingFactory(taskExecutor, 2);
        this.taskSchedulerProvider = taskScheduler instanceof CachingProvider ? taskScheduler : new CachingProvider(taskScheduler);
        // Stored unwrapped and read only by the request loader factory.
        this.weakContextProvider = new WeakContextFactory(module);
        ValueProvider secondString = new ModuleFieldFactory(module, 0);
        this.secondStringProvider = secondString instanceof CachingProvider ? secondString : new CachingProvider(secondString);
        ValueProvider requestConfig = new RequestConfigFactory(taskExecutor, this.settingsStoreProvider, this.clientInfoProvider, eventFormat);
        this.requestConfigProvider = requestConfig instanceof CachingProvider ? requestConfig : new CachingProvider(requestConfig);
        // Request parameters join the second module string with the request config, so
        // requestConfigProvider must exist first; the request loader is their only consumer here.
        ValueProvider requestParams = new ParamsFactory(this.secondStringProvider, this.requestConfigProvider, 2);
        this.requestParamsProvider = requestParams instanceof CachingProvider ? requestParams : new CachingProvider(requestParams);
        ValueProvider loadEventLogger = new LoggerBindingFactory(this.secondStringProvider, this.eventLoggerProvider, 1);
        this.loadEventLoggerProvider = loadEventLogger instanceof CachingProvider ? loadEventLogger : new CachingProvider(loadEventLogger);
        // ListenerBindingFactory here pairs the load event logger with the task executor; the same
        // class builds loaderBridge further down from different inputs.
        ValueProvider listenerBindings = new ListenerBindingFactory(this.loadEventLoggerProvider, taskExecutor, 0);
        this.listenerBindingsProvider = listenerBindings instanceof CachingProvider ? listenerBindings : new CachingProvider(listenerBindings);
        // The listener set is a CompositeSetProvider over an empty list and a one-element list
        // whose capacity matches its single entry, listenerBindingsProvider. listenerSetProvider
        // and the registry factory receive the same unwrapped object.
        int sizeHint = CompositeSetProvider.SIZE_HINT;
        List emptyList = Collections.emptyList();
        ArrayList bindings = new ArrayList<>(1);
        bindings.add(this.listenerBindingsProvider);
        CompositeSetProvider listenerSet = new CompositeSetProvider(emptyList, bindings);
        this.listenerSetProvider = listenerSet;
        this.listenerRegistryProvider = new ListenerRegistryFactory(listenerSet);
        // The request loader takes nine inputs, among them the request params and the listener
        // registry, so it must follow both; its wrapped provider then feeds the loader bridge and
        // the controller.
        ValueProvider requestLoader = new LoaderFactory(this.executorProvider, this.contextProvider, this.weakContextProvider, taskExecutor, this.signalStoreProvider, this.scheduledExecutorProvider, this.requestParamsProvider, this.versionInfoProvider, this.listenerRegistryProvider);
        this.requestLoaderProvider = requestLoader instanceof CachingProvider ? requestLoader : new CachingProvider(requestLoader);
        ValueProvider networkStack = new NetworkFactory(networkModule, 1);
        this.networkStackProvider = networkStack instanceof CachingProvider ? networkStack : new CachingProvider(networkStack);
        ValueProvider workQueue = new QueueFactory(taskExecutor, 2);
        this.workQueueProvider = workQueue instanceof CachingProvider ? workQueue : new CachingProvider(workQueue);
        // RegistryFactory is reused here with the context and version info, instead of the module
        // and signal store it was given for the view adapter registry.
        ValueProvider cacheStore = new RegistryFactory(this.contextProvider, this.versionInfoProvider, 1);
        this.cacheStoreProvider = cacheStore instanceof CachingProvider ? cacheStore : new CachingProvider(cacheStore);
        ValueProvider preferenceReader = new ModuleFieldFactory(this.contextProvider, 1);
        this.preferenceReaderProvider = preferenceReader instanceof CachingProvider ? preferenceReader : new CachingProvider(preferenceReader);
        ValueProvider storageReader = new SourceFactory(this.contextProvider, 1);
        this.storageReaderProvider = storageReader instanceof CachingProvider ? storageReader : new CachingProvider(storageReader);
        ValueProvider loaderBridge = new ListenerBindingFactory(this.requestLoaderProvider, this.signalCollectorProvider, 1);
        this.loaderBridgeProvider = loaderBridge instanceof CachingProvider ? loaderBridge : new CachingProvider(loaderBridge);
        // The cache manager is assembled from the cache store, preference reader, storage reader,
        // context, version info and loader bridge, all assigned just above. The controller reads
        // it, and cacheManager() returns it.
        ValueProvider cacheManager = new CacheManagerFactory(this.cacheStoreProvider, this.preferenceReaderProvider, this.storageReaderProvider, this.contextProvider, this.versionInfoProvider, this.loaderBridgeProvider);
        this.cacheManagerProvider = cacheManager instanceof CachingProvider ? cacheManager : new CachingProvider(cacheManager);
        this.hostInfoProvider = new HostInfoFactory(module);
        // The controller is the widest consumer here, taking ten providers spanning signals,
        // adapters, scheduling, loading, networking, queuing, caching and host info, each of which
        // must already be assigned.
        ValueProvider controller = new ControllerFactory(this.contextProvider, this.versionInfoProvider, this.signalStoreProvider, this.viewAdapterRegistryProvider, this.taskSchedulerProvider, this.requestLoaderProvider, this.networkStackProvider, this.workQueueProvider, this.cacheManagerProvider, this.hostInfoProvider);
        this.controllerProvider = controller instanceof CachingProvider ? controller : new CachingProvider(controller);
        // selfComponent is non-null at this point because it was set first; this provider is what
        // the load coordinator and component host factories receive.
        this.componentProvider = InstanceProvider.of(this.selfComponent);
        ValueProvider environmentInfo = new SourceFactory(module, 2);
        this.environmentInfoProvider = environmentInfo instanceof CachingProvider ? environmentInfo : new CachingProvider(environmentInfo);
        // Stored unwrapped; the fetch pipeline consumes it, and getConfigAccessorProvider exposes
        // it.
        this.configAccessorProvider = new ConfigAccessorFactory(componentModule, 0);
        ValueProvider payloadCodec = new IndexedFactory(this.contextProvider, taskExecutor, 5);
        this.payloadCodecProvider = payloadCodec instanceof CachingProvider ? payloadCodec : new CachingProvider(payloadCodec);
        ValueProvider taskTracker = new TrackerFactory(taskExecutor, this.settingsStoreProvider, 6);
        this.taskTrackerProvider = taskTracker instanceof CachingProvider ? taskTracker : new CachingProvider(taskTracker);
        ValueProvider requestBuilder = new IndexedFactory(this.requestConfigProvider, taskExecutor, 3);
        this.requestBuilderProvider = requestBuilder instanceof CachingProvider ? requestBuilder : new CachingProvider(requestBuilder);
        // The fetch pipeline collects ten inputs, with IdGenerators.DEFAULT passed directly as a
        // value. The stage built from it next is what fetchStage() returns, and that stage also
        // feeds the load coordinator.
        ValueProvider fetchPipeline = new PipelineFactory(this.contextProvider, this.executorProvider, this.environmentInfoProvider, this.versionInfoProvider, this.configAccessorProvider, IdGenerators.DEFAULT, this.payloadCodecProvider, this.taskTrackerProvider, this.requestBuilderProvider, this.eventLoggerProvider);
        this.fetchPipelineProvider = fetchPipeline instanceof CachingProvider ? fetchPipeline : new CachingProvider(fetchPipeline);
        ValueProvider fetchStage = new StageFactory(this.fetchPipelineProvider, taskExecutor, 0);
        this.fetchStageProvider = fetchStage instanceof CachingProvider ? fetchStage : new CachingProvider(fetchStage);
        // The load coordinator ends this chain. It takes componentProvider, the fetch stage,
        // request builder, event logger and task tracker among others, so all of them must be
        // assigned above.
        ValueProvider loadCoordinator = new LoadCoordinatorFactory(this.componentProvider, this.contextProvider, this.environmentInfoProvider, this.fetchStageProvider, taskExecutor, this.scheduledExecutorProvider, this.requestBuilderProvider, this.eventLoggerProvider, this.taskTrackerProvider, this.versionInfoProvider);
        this.loadCoordinatorProvider = loadCoordinator instanceof CachingProvider ? loadCoordinator : new CachingProvider(loadCoordinator);
        ValueProvider loadPolicy = androidx.databinding.a_2.v;
        this.loadPolicyProvider = loadPolicy instanceof CachingProvider ? loadPolicy : new CachingProvider(loadPolicy);
        // The request signer depends on the payload codec, settings store, request builder and
        // event logger, all built earlier.
        ValueProvider requestSigner = new SignerFactory(this.contextProvider, this.payloadCodecProvider, this.settingsStoreProvider, this.requestBuilderProvider, this.eventLoggerProvider);
        this.requestSignerProvider = requestSigner instanceof CachingProvider ? requestSigner : new CachingProvider(requestSigner);
        ValueProvider telemetryClient = new TelemetryFactory(this.contextProvider, this.versionInfoProvider, TelemetryDefaults.DEFAULT, TelemetrySettingsDefaults.DEFAULT);
        this.telemetryClientProvider = telemetryClient instanceof CachingProvider ? telemetryClient : new CachingProvider(telemetryClient);
        ValueProvider appState = new AppStateFactory(module, 0);
        this.appStateProvider = appState instanceof CachingProvider ? appState : new CachingProvider(appState);
        // SourceFactory is the same class that built the storage reader and environment info; here
        // it wraps the clock.
        ValueProvider timestampSource = new SourceFactory(this.clockProvider, 0);
        this.timestampSourceProvider = timestampSource instanceof CachingProvider ? timestampSource : new CachingProvider(timestampSource);
        ValueProvider secondaryExecutor = SecondaryExecutors.DEFAULT;
        this.secondaryExecutorProvider = secondaryExecutor instanceof CachingProvider ? secondaryExecutor : new CachingProvider(secondaryExecutor);
        // Kept as the bare factory and used as the source of the StageFactory that yields
        // deviceSignalSourceProvider; StageFactory also builds the fetch stage.
        this.deviceSignalFactoryProvider = new DeviceSignalFactory(taskExecutor, this.contextProvider);
        ValueProvider deviceSignalSource = new StageFactory(this.deviceSignalFactoryProvider, this.clockProvider, 3);
        this.deviceSignalSourceProvider = deviceSignalSource instanceof CachingProvider ? deviceSignalSource : new CachingProvider(deviceSignalSource);
        ValueProvider signalMerger = SignalMergers.DEFAULT;
        this.signalMergerProvider = signalMerger instanceof CachingProvider ? signalMerger : new CachingProvider(signalMerger);
        // Unwrapped, like the device signal factory, and consumed only by the app signal source
        // factory.
        this.appSignalCollectorProvider = new AppSignalFactory(taskExecutor, this.contextProvider);
        ValueProvider appSignalSource = new AppSignalSourceFactory(this.appSignalCollectorProvider, this.clockProvider);
        this.appSignalSourceProvider = appSignalSource instanceof CachingProvider ? appSignalSource : new CachingProvider(appSignalSource);
        // TrackerBindingFactory built with the clock; trackerBindingProvider below uses the same
        // class with the context.
        ValueProvider viewabilityTracker = new TrackerBindingFactory(this.clockProvider, 1);
        this.viewabilityTrackerProvider = viewabilityTracker instanceof CachingProvider ? viewabilityTracker : new CachingProvider(viewabilityTracker);
        this.screenInfoProvider = new ScreenInfoFactory(this.contextProvider);
        ValueProvider renderConfig = androidx.lifecycle.i_2.u;
        this.renderConfigProvider = renderConfig instanceof CachingProvider ? renderConfig : new CachingProvider(renderConfig);
        this.widgetProvider = new WidgetFactory(componentModule);
        ValueProvider listenerAdapterRegistry = new AdapterRegistryFactory(module, this.signalStoreProvider, 1);
        this.listenerAdapterRegistryProvider = listenerAdapterRegistry instanceof CachingProvider ? listenerAdapterRegistry : new CachingProvider(listenerAdapterRegistry);
        // Takes componentProvider, so the host factory can reach this component; stored unwrapped.
        this.componentHostProvider = new HostFactory(module, this.componentProvider);
        this.resourceLoaderProvider = new ResourceLoaderFactory(this.contextProvider);
        ValueProvider pendingRequests = RequestQueues.DEFAULT;
        this.pendingRequestsProvider = pendingRequests instanceof CachingProvider ? pendingRequests : new CachingProvider(pendingRequests);
        this.eventRouterProvider = new RouterFactory(componentModule, 2);
        // The only binding that reads configModule; it also needs the context and version info.
        ValueProvider installChecker = new InstallCheckerFactory(configModule, this.contextProvider, this.versionInfoProvider, 1);
        this.installCheckerProvider = installChecker instanceof CachingProvider ? installChecker : new CachingProvider(installChecker);
        // ModuleBindingFactory also built the clock from the lifecycle source; here it reads the
        // ComponentModule and is stored unwrapped.
        this.adOptionsProvider = new ModuleBindingFactory(componentModule, 0);
        // Stored as a bare factory and exposed through getRetrySchedulerProvider; retryScheduler()
        // does not read it but builds its own instance.
        this.retrySchedulerProvider = new RetrySchedulerFactory(this.scheduledExecutorProvider, this.clockProvider);
        ValueProvider codecRegistry = CodecRegistries.DEFAULT;
        this.codecRegistryProvider = codecRegistry instanceof CachingProvider ? codecRegistry : new CachingProvider(codecRegistry);
        ValueProvider formatRegistry = FormatRegistries.DEFAULT;
        this.formatRegistryProvider = formatRegistry instanceof CachingProvider ? formatRegistry : new CachingProvider(formatRegistry);
        ValueProvider deviceProperties = new PropertiesFactory(this.contextProvider, 0);
        this.devicePropertiesProvider = deviceProperties instanceof CachingProvider ? deviceProperties : new CachingProvider(deviceProperties);
        ValueProvider threadConfig = ThreadingProviders.THREAD_CONFIG;
        this.threadConfigProvider = threadConfig instanceof CachingProvider ? threadConfig : new CachingProvider(threadConfig);
        // Same factory class as the viewability tracker but fed the context instead of the clock;
        // the field is raw-typed.
        ValueProvider trackerBinding = new TrackerBindingFactory(this.contextProvider, 2);
        this.trackerBindingProvider = trackerBinding instanceof CachingProvider ? trackerBinding : new CachingProvider(trackerBinding);
    }

    /**
     * This accessor and the other single-line ones below return whatever the stored provider
     * yields and build nothing themselves, unlike retryScheduler().
     */
    @Override // app.di.BaseAppComponent
    public final AsyncStage<FetchResponse> fetchStage() {
        return this.fetchStageProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final EventLogger eventLogger() {
        return this.eventLoggerProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final TelemetryClient telemetryClient() {
        return this.telemetryClientProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final BackgroundExecutor backgroundExecutor() {
        return this.backgroundExecutorProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final Executor executor() {
        return this.executorProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final ScheduledExecutorService scheduledExecutor() {
        return this.scheduledExecutorProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final ComponentController controller() {
        return this.controllerProvider.get();
    }

    /**
     * Builds a new RetryScheduler on each call from the scheduled executor and the clock rather
     * than calling retrySchedulerProvider, so two calls return two distinct objects.
     */
    @Override // app.di.BaseAppComponent
    public final RetryScheduler retryScheduler() {
        ScheduledExecutorService scheduledExecutorService = this.scheduledExecutorProvider.get();
        Clock clock = this.clockProvider.get();
        return new RetryScheduler(scheduledExecutorService, clock);
    }

    @Override // app.di.BaseAppComponent
    public final SignalStore signalStore() {
        return this.signalStoreProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final CacheManager cacheManager() {
        return this.cacheManagerProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final RequestSigner requestSigner() {
        return this.requestSignerProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final LoadPolicy loadPolicy() {
        return this.loadPolicyProvider.get();
    }

    @Override // app.di.BaseAppComponent
    public final LoadCoordinator loadCoordinator() {
        return this.loadCoordinatorProvider.get();
    }

    /**
     * Returns a new ContentFetchComponent on every call, pairing this component with the given
     * fetch module.
     */
    @Override // app.di.BaseAppComponent
    public final ContentFetchComponent newContentFetch(ContentFetchModule fetchModule) {
        return new ContentFetchComponent(this.selfComponent, fetchModule);
    }

    /**
     * These static getters hand out the provider fields themselves, without calling get(), so code
     * holding a component can pass a binding on or resolve it later; each returns the same object
     * every time.
     */
    public static ValueProvider getComponentProvider(AppComponent3 component) {
        return component.componentProvider;
    }

    public static ValueProvider getExecutorProvider(AppComponent3 component) {
        return component.executorProvider;
    }

    public static ValueProvider getSignalCollectorProvider(AppComponent3 component) {
        return component.signalCollectorProvider;
    }

    public static ValueProvider getRequestBuilderProvider(AppComponent3 component) {
        return component.requestBuilderProvider;
    }

    public static ValueProvider getRenderConfigProvider(AppComponent3 component) {
        return component.renderConfigProvider;
    }

    public static ValueProvider getConfigAccessorProvider(AppComponent3 component) {
        return component.configAccessorProvider;
    }

    public static ValueProvider getPendingRequestsProvider(AppComponent3 component) {
        return component.pendingRequestsProvider;
    }

    public static ValueProvider getClockProvider(AppComponent3 component) {
        return component.clockProvider;
    }

    public static ValueProvider getContextProvider(AppComponent3 component) {
        return component.contextProvider;
    }

    public static ValueProvider getWidgetProvider(AppComponent3 component) {
        return component.widgetProvider;
    }

    public static ValueProvider getEnvironmentInfoProvider(AppComponent3 component) {
        return component.environmentInfoProvider;
    }

    public static ValueProvider getCacheManagerProvider(AppComponent3 component) {
        return component.cacheManagerProvider;
    }

    public static ValueProvider getResourceLoaderProvider(AppComponent3 component) {
        return component.resourceLoaderProvider;
    }

    public static ValueProvider getSecondaryExecutorProvider(AppComponent3 component) {
        return component.secondaryExecutorProvider;
    }

    public static ValueProvider getEventLoggerProvider(AppComponent3 component) {
        return component.eventLoggerProvider;
    }

    public static ValueProvider getListenerAdapterRegistryProvider(AppComponent3 component) {
        return component.listenerAdapterRegistryProvider;
    }

    public static ValueProvider getViewabilityTrackerProvider(AppComponent3 component) {
        return component.viewabilityTrackerProvider;
    }

    public static ValueProvider getRetrySchedulerProvider(AppComponent3 component) {
        return component.retrySchedulerProvider;
    }

    public static ValueProvider getScheduledExecutorProvider(AppComponent3 component) {
        return component.scheduledExecutorProvider;
    }

    public static ValueProvider getComponentHostProvider(AppComponent3 component) {
        return component.componentHostProvider;
    }

    public static ValueProvider getSecondStringProvider(AppComponent3 component) {
        return component.secondStringProvider;
    }

    public static ValueProvider getVersionInfoProvider(AppComponent3 component) {
        return component.versionInfoProvider;
    }

    public static ValueProvider getTaskTrackerProvider(AppComponent3 component) {
        return component.taskTrackerProvider;
    }

    /**
     * Each scope method returns a fresh builder tied to this component through selfComponent, with
     * one builder class per scope.
     */
    @Override
    public final SessionScopeBuilder newSessionScope() {
        return new SessionScopeBuilder(this.selfComponent);
    }

    @Override
    public final RequestScopeBuilder newRequestScope() {
        return new RequestScopeBuilder(this.selfComponent);
    }

    @Override
    public final LoaderScopeBuilder newLoaderScope() {
        return new LoaderScopeBuilder(this.selfComponent);
    }

    @Override
    public final RenderScopeBuilder newRenderScope() {
        return new RenderScopeBuilder(this.selfComponent);
    }

    @Override
    public final ReportingScopeBuilder newReportingScope() {
        return new ReportingScopeBuilder(this.selfComponent);
    }

    @Override
    public final LayoutScopeBuilder newLayoutScope() {
        return new LayoutScopeBuilder(this.selfComponent);
    }

    @Override
    public final PlaybackScopeBuilder newPlaybackScope() {
        return new PlaybackScopeBuilder(this.selfComponent);
    }

    @Override
    public final ConfigScopeBuilder newConfigScope() {
        return new ConfigScopeBuilder(this.selfComponent);
    }

    @Override
    public final DisplayScopeBuilder newDisplayScope() {
        return new DisplayScopeBuilder(this.selfComponent);
    }

    @Override
    public final MediationScopeBuilder newMediationScope() {
        return new MediationScopeBuilder(this.selfComponent);
    }

    @Override
    public final PreloadScopeBuilder newPreloadScope() {
        return new PreloadScopeBuilder(this.selfComponent);
    }

    @Override
    public final OverlayScopeBuilder newOverlayScope() {
        return new OverlayScopeBuilder(this.selfComponent);
    }
}
