/*
 * Wires an object graph of listeners, requests, rendering and sessions. The constructor turns four
 * supplied modules into a chain of Provider fields, and each factory receives the providers
 * assigned before it. Many of those providers are wrapped in DoubleCheck. Each listener kind is
 * gathered by a ListFactory from single-entry providers plus set providers, and most kinds are
 * then passed to a per-kind set factory. The accessor methods resolve providers when called, while
 * adController and eventListenerSet assemble their results by hand from module fields. Every field
 * is final and assigned once, in the constructor.
 */
package app.di;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import analytics.AnalyticsTracker;
import events.AppEventListener;
import media.MediaSession;
import overlay.OverlayEntryFactory;
import render.Renderer;
import time.Clock;
import util.VersionInfo;

/**
 * Every field is public and final. Each one is assigned only in the constructor, in the order the
 * dependencies require.
 */
public final class AppComponent extends ComponentBase {
  /**
   * The four module fields hold the constructor arguments. adController and eventListenerSet also
   * read fields of these modules directly, without going through the providers built here.
   */
  public final AppModule appModule;
  public final PlatformModule platformModule;
  /**
   * eventBus, lifecycleRegistry, sessionStore and analyticsTracker are created by the constructor
   * rather than supplied, so each AppComponent instance has its own.
   */
  public final EventBus eventBus;
  public final LifecycleRegistry lifecycleRegistry;
  public final ViewModule viewModule;
  public final NetworkModule networkModule;
  public final SessionStore sessionStore;
  public final AnalyticsTracker analyticsTracker;
  /**
   * Holds a Settings instance built from networkModule, stored without a DoubleCheck wrap. Many
   * factories below receive this same instance.
   */
  public final Provider<ImageModelSetting> imageModelSettingProvider;
  /**
   * Raw Provider type holding the DoubleCheck around the Popup factory. It is shared by the
   * interceptor Cache factory and by EventEntryFactory.
   */
  public final Provider contextProvider;
  public final Provider<ProviderEntry<Interceptor>> analyticsInterceptorProvider;
  public final Provider<Configuration> configurationProvider;
  public final Provider<JSONObject> jsonProvider;
  public final Provider<TokenProvider> tokenRepositoryProvider;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<SessionState> sessionStoreProvider;
  public final Provider<RequestDispatcher> timberRequestFactoryProvider;
  /**
   * Holds the wrapped Scheduler factory, built from the request dispatcher, executorSource and
   * jsonProvider. It is added as one of the interceptor set sources.
   */
  public final Provider<Set<ProviderEntry<Interceptor>>> sessionStoreProvider2;
  public final Provider<RemoteDataSource> remoteDataSourceProvider;
  public final Provider<MutableResultHandler> mutableResultHandlerProvider;
  public final Provider<ProviderEntry<Interceptor>> flowResultHandlerProvider;
  /**
   * Interceptor set built from two single entries and three set sources. It is the only input of
   * the UserState factory.
   */
  public final Provider<Set<ProviderEntry<Interceptor>>> setOfRemoteDataSourceAndInterceptorAndStateFlowResultHandlerProvider;
  public final Provider<UserStateRepository> userStateRepositoryProvider;
  public final Provider<AuditManager> authStateRepositoryProvider;
  public final Provider<ProviderEntry<ClickListener>> advertisingIdSettingProvider;
  public final Provider<Observer> transactionRepositoryProvider;
  public final Provider<AuthState> authStateRepositoryProvider2;
  public final Provider<DataRepository> repositoryProvider;
  /**
   * ViewFactory over viewModule, typed as a Provider of View. It is passed to both the Adapter
   * factory and the ControllerFactory.
   */
  public final Provider<View> emitterProvider;
  public final Provider<AdapterController> authStateRepositoryProvider3;
  public final Provider<ProviderEntry<ClickListener>> repositoryProvider2;
  public final Provider<Set<ProviderEntry<ClickListener>>> clickListenersProvider;
  public final Provider<ClickListenerSet> repositoryProvider3;
  public final Provider<ReportingService> repositoryProvider4;
  public final Provider<Eligibility> balanceRepositoryProvider;
  public final Provider<ProviderEntry<ImpressionListener>> outboxProvider;
  public final Provider<ProviderEntry<ImpressionListener>> translatorProvider;
  public final Provider<ProviderEntry<ImpressionListener>> workerProvider;
  /**
   * Impression entry set combining five single entries and two platform sets. It feeds the
   * ListenerAggregator that becomes impressionListenerSetProvider.
   */
  public final Provider<Set<ProviderEntry<ImpressionListener>>> setOfFlowResultHandlerAndObserverAndFinalizerAndExecutorProvider;
  public final Provider<ImpressionListenerSet> impressionListenerSetProvider;
  public final Provider<ViewStateRecorder> viewStateRecorderProvider;
  public final Provider<ProviderEntry<LoadListener>> recorderLoadListenerProvider;
  public final Provider<ProviderEntry<LoadListener>> reportingLoadListenerProvider;
  public final Provider<ProviderEntry<LoadListener>> auditLoadListenerProvider;
  public final Provider<ProviderEntry<VisibilityListener>> auditVisibilityListenerProvider;
  public final Provider<Set<ProviderEntry<VisibilityListener>>> visibilityListenersProvider;
  public final Provider<VisibilityListenerSet> visibilityListenerSetProvider;
  public final Provider<ProviderEntry<LoadListener>> visibilityLoadListenerProvider;
  public final Provider<ProviderEntry<LoadListener>> adapterLoadListenerProvider;
  public final Provider<Set<ProviderEntry<LoadListener>>> requestLoadListenersProvider;
  /**
   * Load entry set combining seven single entries and three set sources.
   */
  public final Provider<Set<ProviderEntry<LoadListener>>> loadListenersProvider;
  public final Provider<LoadListenerSet> loadListenerSetProvider;
  public final Provider<VideoListener> videoListenerProvider;
  public final Provider<ProviderEntry<VideoListener>> videoListenerEntryProvider;
  public final Provider<Set<ProviderEntry<VideoListener>>> videoListenersProvider;
  public final Provider<VideoListenerSet> videoListenerSetProvider;
  public final Provider<ProviderEntry<ReadyListener>> readyListenerProvider;
  public final Provider<Set<ProviderEntry<ReadyListener>>> readyListenersProvider;
  public final Provider<ReadyListenerSet> readyListenerSetProvider;
  public final Provider<ProviderEntry<RevenueListener>> auditRevenueListenerProvider;
  public final Provider<ProviderEntry<RevenueListener>> visibilityRevenueListenerProvider;
  public final Provider<Set<ProviderEntry<RevenueListener>>> revenueListenersProvider;
  public final Provider<RevenueListenerSet> revenueListenerSetProvider;
  public final Provider<ViewabilityTracker> viewabilityTrackerProvider;
  public final Provider<ProviderEntry<EventListener>> eventListenerProvider;
  public final Provider<ClickForwarder> clickForwarderProvider;
  public final Provider<ProviderEntry<AppEventListener>> forwarderAppEventListenerProvider;
  public final Provider<ProviderEntry<AppEventListener>> auditAppEventListenerProvider;
  public final Provider<Set<ProviderEntry<AppEventListener>>> appEventListenersProvider;
  public final Provider<AppEventListenerSet> appEventListenerSetProvider;
  public final Provider<Set<ProviderEntry<MediaSession.Listener>>> mediaListenersProvider;
  public final Provider<MediaListenerSet> mediaListenerSetProvider;
  public final Provider<ProviderEntry<OverlayListener>> overlayListenerProvider;
  public final Provider<Set<ProviderEntry<OverlayListener>>> overlayListenersProvider;
  public final Provider<OverlayListenerSet> overlayListenerSetProvider;
  public final Provider<ProviderEntry<ClosureListener>> auditClosureListenerProvider;
  public final Provider<ProviderEntry<ClosureListener>> adapterClosureListenerProvider;
  public final Provider<Set<ProviderEntry<ClosureListener>>> closureListenersProvider;
  public final Provider<ClosureListenerSet> closureListenerSetProvider;
  public final Provider<ProviderEntry<ClosureStateListener>> closureStateListenerProvider;
  public final Provider<Set<ProviderEntry<ClosureStateListener>>> closureStateListenersProvider;
  public final Provider<ClosureMonitor> closureMonitorProvider;
  public final Provider<Set<ProviderEntry<EventListener>>> viewabilityEventListenersProvider;
  public final Provider<ProviderEntry<EventListener>> recorderEventListenerProvider;
  public final Provider<ProviderEntry<EventListener>> contextEventListenerProvider;
  public final Provider<ProviderEntry<EventListener>> adapterEventListenerProvider;
  /**
   * Event entry set combining eight single entries and four set sources. eventListenerSet() builds
   * the same kinds of entries by hand instead of resolving this field.
   */
  public final Provider<Set<ProviderEntry<EventListener>>> eventListenersProvider;
  public final Provider<EventListenerSet> eventListenerSetProvider;
  public final Provider<String> referralCodeHolderProvider;
  public final Provider<AdRequestContext> requestContextProvider;
  public final Provider<Set<ProviderEntry<MetadataListener>>> metadataListenersProvider;
  public final Provider<MetadataListenerSet> metadataListenerSetProvider;
  public final Provider<RenderingConfig> renderingConfigProvider;
  public final Provider<AdFrame> frameProvider;
  public final Provider<ViewHolder> viewHolderProvider;
  /**
   * Starts as an empty DelegateFactory and receives its ActionHandlerFactory only after
   * adControllerProvider exists, because ControllerFactory needs this provider first.
   */
  public final Provider<ActionHandler> actionHandlerProvider;
  /**
   * Raw Provider type holding the ControllerFactory. Its only consumer is AdControllerFactory.
   */
  public final Provider controllerProvider;
  public final Provider<AdController> adControllerProvider;
  public final Provider<Set<ProviderEntry<ShowListener>>> viewabilityShowListenersProvider;
  public final Provider<ScreenInfo> screenInfoProvider;
  public final Provider<ScreenTracker> screenTrackerProvider;
  public final Provider<ProviderEntry<ShowListener>> screenShowListenerProvider;
  public final Provider<Set<ProviderEntry<ShowListener>>> requestShowListenersProvider;
  public final Provider<Set<ProviderEntry<ShowListener>>> showListenersProvider;
  public final Provider<ShowListenerSet> showListenerSetProvider;
  public final Provider<MediaLoader> mediaLoaderProvider;
  public final Provider<Renderer> rendererProvider;
  public final Provider<ProviderEntry<ErrorListener>> errorListenerProvider;
  public final Provider<Set<ProviderEntry<ErrorListener>>> errorListenersProvider;
  public final Provider<ErrorListenerSet> errorListenerSetProvider;
  /**
   * Wrapped AdSessionFactory. It is the last field assigned because it takes the finished listener
   * sets and several other providers.
   */
  public final Provider<AdSession> adSessionProvider;

  /**
   * Wires the graph as provider objects only; the constructor makes no get call. Statement order
   * is dependency order: each factory is handed provider fields assigned above it. Moving an
   * assignment below its first use is a compile error, because a blank final field would be read
   * before it is definitely assigned.
   */
  public AppComponent(AppModule appModule, PlatformModule platformModule,
      NetworkModule networkModule, ViewModule viewModule) {
    this.appModule = appModule;
    this.platformModule = platformModule;
    this.eventBus = new EventBus();
    this.lifecycleRegistry = new LifecycleRegistry();
    this.viewModule = viewModule;
    this.networkModule = networkModule;
    this.sessionStore = new SessionStore();
    this.analyticsTracker = new AnalyticsTracker();
    // This single Settings instance is passed to the Popup, Json, Token, Permission, Adapter,
    // Reporter, PaymentClient, Cache, Cart, CompositeFactory, ContextEventEntryFactory,
    // RequestContextFactory, RenderingConfigFactory, ShowListenerSetFactory and MediaLoaderFactory
    // factories.
    this.imageModelSettingProvider = new Settings(networkModule);
    Provider<Context> contextHolder = platformModule.contextHolder;
    Provider<VersionInfo> versionInfo = appModule.versionInfo;
    Provider popupFactory = new Popup(contextHolder, imageModelSettingProvider, versionInfo, 1);
    Object uninitialized = DoubleCheck.UNINITIALIZED;
    // The instanceof test, repeated for many factories below, wraps a factory in DoubleCheck only
    // when it is not one already, so no provider is wrapped twice. Some sites write '!(x
    // instanceof DoubleCheck) ? wrap : x' and others 'x instanceof DoubleCheck ? x : wrap'; both
    // forms give the same result.
    this.contextProvider =
        !(popupFactory instanceof DoubleCheck) ? new DoubleCheck<>(popupFactory) : popupFactory;
    // Cache takes the component's own eventBus and the wrapped Popup provider. Its wrapped result
    // is one of the two single interceptor entries.
    Provider cacheFactory = new Cache(this.eventBus, this.contextProvider);
    this.analyticsInterceptorProvider =
        !(cacheFactory instanceof DoubleCheck) ? new DoubleCheck<>(cacheFactory) : cacheFactory;
    Provider<ConfigSource> configSource = appModule.configSource;
    Provider configFactory = new Config(configSource, 1);
    this.configurationProvider =
        configFactory instanceof DoubleCheck ? configFactory : new DoubleCheck<>(configFactory);
    Provider jsonFactory = new Json(imageModelSettingProvider, 0);
    this.jsonProvider =
        !(jsonFactory instanceof DoubleCheck) ? new DoubleCheck<>(jsonFactory) : jsonFactory;
    Provider<AdConfig> adConfig = appModule.adConfig;
    // ObserverDispatcher.DEFAULT is passed to Token as a plain object, not as a provider.
    ObserverRegistry observerRegistry = ObserverDispatcher.DEFAULT;
    // Token reads jsonProvider, so jsonProvider must be assigned above this line. Its wrapped
    // result feeds both the HTTP client and ClientCache.
    Provider tokenFactory =
        new Token(imageModelSettingProvider, adConfig, jsonProvider, observerRegistry, 0);
    this.tokenRepositoryProvider =
        tokenFactory instanceof DoubleCheck ? tokenFactory : new DoubleCheck<>(tokenFactory);
    Provider<Context> appContext = platformModule.appContext;
    // The HTTP client factory uses platformModule.appContext, while Popup uses
    // platformModule.contextHolder. The two context providers are chosen separately for each
    // factory below.
    Provider clientFactory = new Client(appContext, tokenRepositoryProvider, 0);
    this.httpClientProvider =
        clientFactory instanceof DoubleCheck ? clientFactory : new DoubleCheck<>(clientFactory);
    LifecycleMapper lifecycleMapper = LifecycleMapping.DEFAULT;
    // ClientCache combines the token and configuration providers with LifecycleMapping.DEFAULT.
    // Its wrapped result is passed to RequestFactory next.
    Provider clientCacheFactory =
        new ClientCache(tokenRepositoryProvider, configurationProvider, lifecycleMapper);
    this.sessionStoreProvider =
        !(clientCacheFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(clientCacheFactory)
            : clientCacheFactory;
    Provider<Executor> executor = appModule.executor;
    Provider<Clock> clock = appModule.clock;
    // Brings together configuration, HTTP client, executor, session state and clock. Its wrapped
    // provider is later shared by Scheduler, RequestLoadSetFactory, RequestShowEntrySetFactory and
    // AdSessionFactory.
    Provider requestFactory =
        new RequestFactory(
            configurationProvider,
            this.httpClientProvider,
            executor,
            this.sessionStoreProvider,
            clock);
    this.timberRequestFactoryProvider =
        !(requestFactory instanceof DoubleCheck) ? new DoubleCheck<>(requestFactory) : requestFactory;
    // One executorSource value, ObservationPool.DEFAULT, is handed to every factory below that
    // takes an executor source.
    ExecutorSource executorSource = ObservationPool.DEFAULT;
    Provider schedulerFactory =
        new Scheduler(this.timberRequestFactoryProvider, executorSource, jsonProvider);
    this.sessionStoreProvider2 =
        !(schedulerFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(schedulerFactory)
            : schedulerFactory;
    // These three providers form a chain without DoubleCheck: NavigationState over viewModule,
    // Repository over it, then Pipeline over the repository and the component's lifecycleRegistry.
    // remoteDataSourceProvider is also reused by the recorder Token and by ControllerFactory.
    this.remoteDataSourceProvider = new NavigationState(viewModule);
    this.mutableResultHandlerProvider = new Repository(this.remoteDataSourceProvider);
    this.flowResultHandlerProvider =
        new Pipeline(this.lifecycleRegistry, this.mutableResultHandlerProvider, 0);
    int emptySetSize = ListFactory.EMPTY_SIZE;
    // The capacities match the adds that follow. There are two single interceptor entries (the
    // Cache interceptor and the Pipeline) and three set sources (two platform sets plus the
    // Scheduler set). Adds to the two lists are interleaved, which does not change the order
    // within either list.
    ArrayList interceptorProviders = new ArrayList<>(2);
    ArrayList interceptorSetProviders = new ArrayList<>(3);
    interceptorSetProviders.add(platformModule.interceptorSet);
    interceptorSetProviders.add(platformModule.extraInterceptorSet);
    interceptorProviders.add(analyticsInterceptorProvider);
    interceptorSetProviders.add(sessionStoreProvider2);
    interceptorProviders.add(flowResultHandlerProvider);
    // ListFactory receives the single-entry providers and the set providers as separate lists. Its
    // result is typed as a provider of one Set of interceptor entries.
    this.setOfRemoteDataSourceAndInterceptorAndStateFlowResultHandlerProvider =
        new ListFactory<>(interceptorProviders, interceptorSetProviders);
    // UserState depends only on the combined interceptor set. Its wrapped provider is returned by
    // userStateRepository(), and RenderingConfigFactory and adController() use it too.
    Provider userStateFactory =
        new UserState(setOfRemoteDataSourceAndInterceptorAndStateFlowResultHandlerProvider);
    this.userStateRepositoryProvider =
        !(userStateFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(userStateFactory)
            : userStateFactory;
    // Wrapping the static Theme.PROVIDER creates a DoubleCheck owned by this component unless
    // PROVIDER already is one. The result is paired with appModule.executor by Page,
    // TranslatorFactory, AuditEntryFactory, VisibilityEntryFactory, ReadyEntryFactory,
    // RevenueEntryFactory, AuditAppEventEntryFactory and ClosureEntryFactory.
    Provider auditManagerFactory = Theme.PROVIDER;
    this.authStateRepositoryProvider =
        !(auditManagerFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(auditManagerFactory)
            : auditManagerFactory;
    // Reads the same appModule.executor field as the earlier executor local. The later executor
    // locals with other names read that same field again.
    Provider<Executor> pageExecutor = this.appModule.executor;
    Provider pageFactory = new Page(this.authStateRepositoryProvider, pageExecutor, 1);
    this.advertisingIdSettingProvider =
        !(pageFactory instanceof DoubleCheck) ? new DoubleCheck<>(pageFactory) : pageFactory;
    // Location and Store are built straight from networkModule without DoubleCheck. Store's
    // provider is reused by Permission and by RequestContextFactory.
    this.transactionRepositoryProvider = new Location(networkModule);
    this.authStateRepositoryProvider2 = new Store(networkModule);
    Provider<RequestQueue> requestQueue = this.appModule.requestQueue;
    Provider<TaskScheduler> taskScheduler = this.appModule.taskScheduler;
    // Permission depends on the Store provider just assigned, plus the app module's request queue
    // and task scheduler. Its wrapped result is handed to the Adapter factory.
    Provider permissionFactory =
        new Permission(
            requestQueue,
            taskScheduler,
            imageModelSettingProvider,
            authStateRepositoryProvider2,
            1);
    this.repositoryProvider =
        !(permissionFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(permissionFactory)
            : permissionFactory;
    this.emitterProvider = new ViewFactory(viewModule);
    Provider<Context> adapterContext = this.platformModule.appContext;
    Provider<Executor> adapterExecutor = this.appModule.executor;
    Provider<ScheduledExecutorService> scheduledExecutor = this.appModule.scheduledExecutor;
    Provider<RequestTracker> requestTracker = this.platformModule.requestTracker;
    Provider<ActivityTracker> activityTracker = this.appModule.activityTracker;
    Provider<QueryStore> queryStore = this.platformModule.queryStore;
    Provider<androidx.appcompat.widget.m_2> appCompatHelper = this.appModule.appCompatHelper;
    // Adapter takes twelve dependencies, mixing module providers with providers built above
    // (Location, Settings, Permission, the View provider) and the shared executorSource. Its
    // wrapped result is paired with executorSource by the Banner, Cart, AdapterLoadEntryFactory,
    // AdapterClosureEntryFactory and event-entry Client providers.
    Provider adapterFactory =
        new Adapter(
            adapterContext,
            executorSource,
            adapterExecutor,
            scheduledExecutor,
            transactionRepositoryProvider,
            imageModelSettingProvider,
            requestTracker,
            repositoryProvider,
            emitterProvider,
            activityTracker,
            queryStore,
            appCompatHelper);
    this.authStateRepositoryProvider3 =
        !(adapterFactory instanceof DoubleCheck) ? new DoubleCheck<>(adapterFactory) : adapterFactory;
    this.repositoryProvider2 = new Banner(authStateRepositoryProvider3, executorSource, 0);
    // Three single click entries (the platform click listener, the Page entry and the Banner
    // entry) and two platform click sets. The capacities 3 and 2 match the adds exactly.
    ArrayList clickListenerProviders = new ArrayList<>(3);
    ArrayList clickListenerSetProviders = new ArrayList<>(2);
    clickListenerProviders.add(this.platformModule.clickListener);
    clickListenerSetProviders.add(this.platformModule.clickListenerSet);
    clickListenerSetProviders.add(this.platformModule.extraClickListenerSet);
    clickListenerProviders.add(advertisingIdSettingProvider);
    clickListenerProviders.add(repositoryProvider2);
    this.clickListenersProvider = new ListFactory<>(clickListenerProviders, clickListenerSetProviders);
    // Inbox over the click entries becomes repositoryProvider3. It is used by
    // ClickForwarderFactory and AdSessionFactory, and resolved in listenerBundle() and
    // listenerRegistry().
    Provider inboxFactory = new Inbox(clickListenersProvider, 0);
    this.repositoryProvider3 =
        !(inboxFactory instanceof DoubleCheck) ? new DoubleCheck<>(inboxFactory) : inboxFactory;
    Provider<Context> reporterContext = this.platformModule.appContext;
    Provider<DeviceState> deviceState = this.appModule.deviceState;
    Provider<ReportingConfig> reportingConfig = this.appModule.reportingConfig;
    Provider<RequestQueue> reporterQueue = this.appModule.requestQueue;
    // Reporter shares its context, device state, request queue, Location and Settings inputs with
    // PaymentClient below.
    Provider reporterFactory =
        new Reporter(
            reporterContext,
            deviceState,
            reportingConfig,
            transactionRepositoryProvider,
            imageModelSettingProvider,
            reporterQueue,
            0);
    this.repositoryProvider4 =
        !(reporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(reporterFactory) : reporterFactory;
    Provider<Context> paymentContext = this.platformModule.appContext;
    Provider<DeviceState> paymentDeviceState = this.appModule.deviceState;
    Provider<RequestQueue> paymentQueue = this.appModule.requestQueue;
    Provider<ProcessInfo> processInfo = this.appModule.processInfo;
    Provider<String> sessionId = this.platformModule.sessionId;
    // PaymentClient adds process info and the platform session id to the inputs Reporter uses.
    Provider paymentClientFactory =
        new PaymentClient(
            paymentContext,
            paymentDeviceState,
            transactionRepositoryProvider,
            imageModelSettingProvider,
            paymentQueue,
            processInfo,
            sessionId);
    this.balanceRepositoryProvider =
        !(paymentClientFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(paymentClientFactory)
            : paymentClientFactory;
    // Offer is the first of four factories that take the same trio of repositoryProvider4,
    // executorSource and balanceRepositoryProvider. The others are ReporterEntryFactory,
    // OverlayEntryFactory and the closure-state CompositeFactory.
    Provider offerFactory =
        new Offer(repositoryProvider4, executorSource, balanceRepositoryProvider, 0);
    this.outboxProvider =
        !(offerFactory instanceof DoubleCheck) ? new DoubleCheck<>(offerFactory) : offerFactory;
    Provider<Executor> translatorExecutor = this.appModule.executor;
    Provider translatorFactory =
        new TranslatorFactory(this.authStateRepositoryProvider, translatorExecutor, 0);
    this.translatorProvider =
        !(translatorFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(translatorFactory)
            : translatorFactory;
    // This Cart takes the Adapter provider and executorSource and is stored without DoubleCheck.
    // It is a different provider from the video Cart below.
    this.workerProvider = new Cart(authStateRepositoryProvider3, executorSource, 0);
    // Five single impression entries (two from platformModule, then the Offer, TranslatorFactory
    // and Cart entries) and two platform sets.
    ArrayList impressionListenerProviders = new ArrayList<>(5);
    ArrayList impressionListenerSetProviders = new ArrayList<>(2);
    impressionListenerProviders.add(this.platformModule.impressionListener);
    impressionListenerProviders.add(this.platformModule.impressionReporter);
    impressionListenerSetProviders.add(this.platformModule.impressionListenerSet);
    impressionListenerSetProviders.add(this.platformModule.impressionReporterSet);
    impressionListenerProviders.add(outboxProvider);
    impressionListenerProviders.add(translatorProvider);
    impressionListenerProviders.add(workerProvider);
    this.setOfFlowResultHandlerAndObserverAndFinalizerAndExecutorProvider =
        new ListFactory<>(impressionListenerProviders, impressionListenerSetProviders);
    // The aggregated impression set is wrapped and later passed to AdSessionFactory,
    // listenerBundle() and listenerRegistry().
    Provider impressionAggregator =
        new ListenerAggregator(setOfFlowResultHandlerAndObserverAndFinalizerAndExecutorProvider, 0);
    this.impressionListenerSetProvider =
        !(impressionAggregator instanceof DoubleCheck)
            ? new DoubleCheck<>(impressionAggregator)
            : impressionAggregator;
    Provider<Context> recorderContext = this.platformModule.appContext;
    Provider<AdConfig> recorderConfig = this.appModule.adConfig;
    // Token is used again, with context, remoteDataSourceProvider, Settings and adConfig. The
    // result is a separate provider from tokenRepositoryProvider and is typed as the view-state
    // recorder. It feeds the recorder load and event entries and the serial-executor entry in
    // eventListenerSet().
    Provider recorderFactory =
        new Token(
            recorderContext,
            this.remoteDataSourceProvider,
            imageModelSettingProvider,
            recorderConfig,
            1);
    this.viewStateRecorderProvider =
        !(recorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(recorderFactory) : recorderFactory;
    // The recorder load entry is stored without DoubleCheck and takes viewModule alongside the
    // recorder.
    this.recorderLoadListenerProvider =
        new RecorderEntryFactory(viewModule, viewStateRecorderProvider, 0);
    Provider reportingLoadFactory =
        new ReporterEntryFactory(repositoryProvider4, executorSource, balanceRepositoryProvider, 1);
    this.reportingLoadListenerProvider =
        !(reportingLoadFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(reportingLoadFactory)
            : reportingLoadFactory;
    Provider<Executor> auditLoadExecutor = this.appModule.executor;
    Provider auditLoadFactory =
        new AuditEntryFactory(this.authStateRepositoryProvider, auditLoadExecutor, 0);
    this.auditLoadListenerProvider =
        !(auditLoadFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(auditLoadFactory)
            : auditLoadFactory;
    Provider<Executor> visibilityExecutor = this.appModule.executor;
    Provider visibilityFactory =
        new VisibilityEntryFactory(this.authStateRepositoryProvider, visibilityExecutor, 0);
    this.auditVisibilityListenerProvider =
        !(visibilityFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(visibilityFactory)
            : visibilityFactory;
    // One audit visibility entry plus the platform visibility set. The wrapped result is shared by
    // VisibilityLoadEntryFactory and VisibilityRevenueEntryFactory, so the load and revenue lists
    // both reach the same visibility set provider.
    ArrayList visibilityListenerProviders = new ArrayList<>(1);
    ArrayList visibilityListenerSetProviders = new ArrayList<>(1);
    visibilityListenerSetProviders.add(this.platformModule.visibilityListenerSet);
    visibilityListenerProviders.add(auditVisibilityListenerProvider);
    this.visibilityListenersProvider =
        new ListFactory<>(visibilityListenerProviders, visibilityListenerSetProviders);
    // Cache is used here with three arguments, unlike the two-argument interceptor Cache. The two
    // produce separate providers.
    Provider visibilitySetFactory = new Cache(visibilityListenersProvider, imageModelSettingProvider, 0);
    this.visibilityListenerSetProvider =
        !(visibilitySetFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(visibilitySetFactory)
            : visibilitySetFactory;
    this.visibilityLoadListenerProvider =
        new VisibilityLoadEntryFactory(visibilityListenerSetProvider, executorSource, 0);
    this.adapterLoadListenerProvider =
        new AdapterLoadEntryFactory(authStateRepositoryProvider3, executorSource);
    // RequestLoadSetFactory supplies a whole set rather than a single entry, so it is added to the
    // set-source list, not the single-entry list.
    Provider requestLoadFactory =
        new RequestLoadSetFactory(this.timberRequestFactoryProvider, executorSource, jsonProvider, 0);
    this.requestLoadListenersProvider =
        !(requestLoadFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(requestLoadFactory)
            : requestLoadFactory;
    // Seven single load entries (two platform, then recorder, reporting, audit, visibility,
    // adapter) and three set sources (two platform sets plus the request load set).
    ArrayList loadListenerProviders = new ArrayList<>(7);
    ArrayList loadListenerSetProviders = new ArrayList<>(3);
    loadListenerProviders.add(this.platformModule.loadListener);
    loadListenerProviders.add(this.platformModule.loadReporter);
    loadListenerSetProviders.add(this.platformModule.loadListenerSet);
    loadListenerSetProviders.add(this.platformModule.loadReporterSet);
    loadListenerProviders.add(recorderLoadListenerProvider);
    loadListenerProviders.add(reportingLoadListenerProvider);
    loadListenerProviders.add(auditLoadListenerProvider);
    loadListenerProviders.add(visibilityLoadListenerProvider);
    loadListenerProviders.add(adapterLoadListenerProvider);
    loadListenerSetProviders.add(requestLoadListenersProvider);
    this.loadListenersProvider = new ListFactory<>(loadListenerProviders, loadListenerSetProviders);
    // The wrapped load set is returned by loadListenerSet(). It also feeds the viewability
    // CompositeFactory and the listener bundle and registry.
    Provider loadSetFactory = new LoadListenerSetFactory(loadListenersProvider, 1);
    this.loadListenerSetProvider =
        !(loadSetFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadSetFactory) : loadSetFactory;
    Provider<TaskScheduler> videoScheduler = this.appModule.taskScheduler;
    // This Cart takes Settings and the task scheduler. It is a different provider from
    // workerProvider, which also uses Cart.
    Provider videoFactory = new Cart(imageModelSettingProvider, videoScheduler, 1);
    this.videoListenerProvider =
        !(videoFactory instanceof DoubleCheck) ? new DoubleCheck<>(videoFactory) : videoFactory;
    // Pairs the wrapped video listener with executorSource. A two-argument ExecutorEntryFactory is
    // used separately for the error entry.
    this.videoListenerEntryProvider =
        new ExecutorEntryFactory(videoListenerProvider, executorSource, 0);
    ArrayList videoListenerProviders = new ArrayList<>(1);
    ArrayList videoListenerSetProviders = new ArrayList<>(1);
    videoListenerSetProviders.add(this.platformModule.videoListenerSet);
    videoListenerProviders.add(videoListenerEntryProvider);
    this.videoListenersProvider = new ListFactory<>(videoListenerProviders, videoListenerSetProviders);
    Provider videoAggregator = new ListenerAggregator(videoListenersProvider, 1);
    this.videoListenerSetProvider =
        !(videoAggregator instanceof DoubleCheck) ? new DoubleCheck<>(videoAggregator) : videoAggregator;
    Provider<Executor> readyExecutor = this.appModule.executor;
    Provider readyFactory = new ReadyEntryFactory(this.authStateRepositoryProvider, readyExecutor, 0);
    this.readyListenerProvider =
        !(readyFactory instanceof DoubleCheck) ? new DoubleCheck<>(readyFactory) : readyFactory;
    ArrayList readyListenerProviders = new ArrayList<>(1);
    ArrayList readyListenerSetProviders = new ArrayList<>(1);
    readyListenerSetProviders.add(this.platformModule.readyListenerSet);
    readyListenerProviders.add(readyListenerProvider);
    this.readyListenersProvider = new ListFactory<>(readyListenerProviders, readyListenerSetProviders);
    // ListenerSetFactory is also used for overlays, with a different trailing argument. The two
    // calls produce separate providers.
    Provider readySetFactory = new ListenerSetFactory(readyListenersProvider, 1);
    this.readyListenerSetProvider =
        !(readySetFactory instanceof DoubleCheck) ? new DoubleCheck<>(readySetFactory) : readySetFactory;
    Provider<Executor> revenueExecutor = this.appModule.executor;
    Provider revenueFactory =
        new RevenueEntryFactory(this.authStateRepositoryProvider, revenueExecutor, 0);
    this.auditRevenueListenerProvider =
        !(revenueFactory instanceof DoubleCheck) ? new DoubleCheck<>(revenueFactory) : revenueFactory;
    // Shares visibilityListenerSetProvider with the visibility load entry and is stored without
    // DoubleCheck.
    this.visibilityRevenueListenerProvider =
        new VisibilityRevenueEntryFactory(visibilityListenerSetProvider, executorSource);
    ArrayList revenueListenerProviders = new ArrayList<>(2);
    ArrayList revenueListenerSetProviders = new ArrayList<>(1);
    revenueListenerSetProviders.add(this.platformModule.revenueListenerSet);
    revenueListenerProviders.add(auditRevenueListenerProvider);
    revenueListenerProviders.add(visibilityRevenueListenerProvider);
    this.revenueListenersProvider =
        new ListFactory<>(revenueListenerProviders, revenueListenerSetProviders);
    Provider revenueSetFactory = new RevenueListenerSetFactory(revenueListenersProvider, 1);
    this.revenueListenerSetProvider =
        !(revenueSetFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(revenueSetFactory)
            : revenueSetFactory;
    // The viewability tracker depends on the finished load and revenue listener sets, so it must
    // follow both. Its provider feeds the viewability event set, the viewability show set and
    // eventListenerSet().
    Provider viewabilityFactory =
        new CompositeFactory(
            imageModelSettingProvider, loadListenerSetProvider, revenueListenerSetProvider, 0);
    this.viewabilityTrackerProvider =
        !(viewabilityFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(viewabilityFactory)
            : viewabilityFactory;
    // EventEntryFactory takes the same eventBus and Popup provider pair as the interceptor Cache.
    // Its entry appears both in the constructor's event list and in eventListenerSet().
    Provider eventEntryFactory = new EventEntryFactory(this.eventBus, this.contextProvider);
    this.eventListenerProvider =
        !(eventEntryFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(eventEntryFactory)
            : eventEntryFactory;
    // ClickForwarder is built from the Inbox click set. AppEventEntryFactory then pairs it with
    // eventBus.
    Provider forwarderFactory = new ClickForwarderFactory(repositoryProvider3, 1);
    this.clickForwarderProvider =
        !(forwarderFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(forwarderFactory)
            : forwarderFactory;
    this.forwarderAppEventListenerProvider =
        new AppEventEntryFactory(this.eventBus, clickForwarderProvider, 0);
    Provider<Executor> appEventExecutor = this.appModule.executor;
    Provider appEventFactory =
        new AuditAppEventEntryFactory(this.authStateRepositoryProvider, appEventExecutor, 0);
    this.auditAppEventListenerProvider =
        !(appEventFactory instanceof DoubleCheck) ? new DoubleCheck<>(appEventFactory) : appEventFactory;
    ArrayList appEventListenerProviders = new ArrayList<>(2);
    ArrayList appEventListenerSetProviders = new ArrayList<>(1);
    appEventListenerSetProviders.add(this.platformModule.appEventListenerSet);
    appEventListenerProviders.add(forwarderAppEventListenerProvider);
    appEventListenerProviders.add(auditAppEventListenerProvider);
    this.appEventListenersProvider =
        new ListFactory<>(appEventListenerProviders, appEventListenerSetProviders);
    Provider appEventSetFactory = new AppEventListenerSetFactory(appEventListenersProvider, 1);
    this.appEventListenerSetProvider =
        !(appEventSetFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(appEventSetFactory)
            : appEventSetFactory;
    // Media has no single entries here. The empty list keeps ListFactory's two-list form, and the
    // platform media set is the only source.
    List noMediaListeners = Collections.emptyList();
    ArrayList mediaListenerSetProviders = new ArrayList<>(1);
    mediaListenerSetProviders.add(this.platformModule.mediaListenerSet);
    this.mediaListenersProvider = new ListFactory<>(noMediaListeners, mediaListenerSetProviders);
    Provider mediaSetFactory = new MediaListenerSetFactory(this.mediaListenersProvider);
    this.mediaListenerSetProvider =
        !(mediaSetFactory instanceof DoubleCheck) ? new DoubleCheck<>(mediaSetFactory) : mediaSetFactory;
    Provider overlayFactory =
        new OverlayEntryFactory(repositoryProvider4, executorSource, balanceRepositoryProvider, 1);
    this.overlayListenerProvider =
        !(overlayFactory instanceof DoubleCheck) ? new DoubleCheck<>(overlayFactory) : overlayFactory;
    ArrayList overlayListenerProviders = new ArrayList<>(1);
    // Overlay, like closure-state below, has one single entry and an empty set-source list, the
    // reverse of the media shape.
    List noOverlayListenerSets = Collections.emptyList();
    overlayListenerProviders.add(overlayListenerProvider);
    this.overlayListenersProvider = new ListFactory<>(overlayListenerProviders, noOverlayListenerSets);
    Provider overlaySetFactory = new ListenerSetFactory(overlayListenersProvider, 0);
    this.overlayListenerSetProvider =
        !(overlaySetFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(overlaySetFactory)
            : overlaySetFactory;
    Provider<Executor> closureExecutor = this.appModule.executor;
    Provider closureFactory =
        new ClosureEntryFactory(this.authStateRepositoryProvider, closureExecutor, 1);
    this.auditClosureListenerProvider =
        !(closureFactory instanceof DoubleCheck) ? new DoubleCheck<>(closureFactory) : closureFactory;
    this.adapterClosureListenerProvider =
        new AdapterClosureEntryFactory(authStateRepositoryProvider3, executorSource, 0);
    ArrayList closureListenerProviders = new ArrayList<>(2);
    ArrayList closureListenerSetProviders = new ArrayList<>(1);
    closureListenerSetProviders.add(this.platformModule.closureListenerSet);
    closureListenerProviders.add(auditClosureListenerProvider);
    closureListenerProviders.add(adapterClosureListenerProvider);
    this.closureListenersProvider =
        new ListFactory<>(closureListenerProviders, closureListenerSetProviders);
    // The closure listener set factory is stored without a DoubleCheck wrap.
    this.closureListenerSetProvider = new ClosureListenerSetFactory(closureListenersProvider);
    // CompositeFactory is used here with the repository, executorSource and balance trio, unlike
    // the viewability CompositeFactory. The two are separate providers.
    Provider closureStateFactory =
        new CompositeFactory(repositoryProvider4, executorSource, balanceRepositoryProvider, 1);
    this.closureStateListenerProvider =
        !(closureStateFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(closureStateFactory)
            : closureStateFactory;
    ArrayList closureStateListenerProviders = new ArrayList<>(1);
    List noClosureStateListenerSets = Collections.emptyList();
    closureStateListenerProviders.add(closureStateListenerProvider);
    this.closureStateListenersProvider =
        new ListFactory<>(closureStateListenerProviders, noClosureStateListenerSets);
    // ClosureMonitorFactory receives the closure listener set and the closure-state entry list
    // directly, plus executorSource and the scheduled executor. No separate closure-state set
    // factory is built.
    Provider<ScheduledExecutorService> closureScheduler = this.appModule.scheduledExecutor;
    Provider closureMonitorFactory =
        new ClosureMonitorFactory(
            closureListenerSetProvider, closureStateListenersProvider, executorSource, closureScheduler);
    this.closureMonitorProvider =
        !(closureMonitorFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(closureMonitorFactory)
            : closureMonitorFactory;
    // Yields a set of event entries built from the viewability tracker, so it is added to the
    // event set sources rather than the single entries.
    this.viewabilityEventListenersProvider =
        new ViewabilityEntrySetFactory(viewModule, this.viewabilityTrackerProvider, 0);
    this.recorderEventListenerProvider =
        new RecorderEventEntryFactory(viewModule, viewStateRecorderProvider, 0);
    Provider<Context> eventContext = this.platformModule.contextHolder;
    Provider<AdConfig> eventAdConfig = this.appModule.adConfig;
    Provider<ClockSource> clockSource = this.platformModule.clockSource;
    this.contextEventListenerProvider =
        new ContextEventEntryFactory(
            viewModule, eventContext, eventAdConfig, imageModelSettingProvider, clockSource);
    // This Client takes the Adapter provider and executorSource, different arguments from
    // httpClientProvider's Client, and yields an event listener entry.
    this.adapterEventListenerProvider = new Client(authStateRepositoryProvider3, executorSource, 1);
    // Eight single event entries (four platform: listener, reporter, monitor, tracker; then
    // recorder, context, EventEntryFactory, adapter) and four set sources (three platform sets
    // plus the viewability set).
    ArrayList eventListenerProviders = new ArrayList<>(8);
    ArrayList eventListenerSetProviders = new ArrayList<>(4);
    eventListenerProviders.add(this.platformModule.eventListener);
    eventListenerProviders.add(this.platformModule.eventReporter);
    eventListenerProviders.add(this.platformModule.eventMonitor);
    eventListenerSetProviders.add(this.platformModule.eventListenerSet);
    eventListenerSetProviders.add(this.platformModule.eventReporterSet);
    eventListenerSetProviders.add(this.platformModule.eventMonitorSet);
    eventListenerProviders.add(this.platformModule.eventTracker);
    eventListenerSetProviders.add(viewabilityEventListenersProvider);
    eventListenerProviders.add(recorderEventListenerProvider);
    eventListenerProviders.add(contextEventListenerProvider);
    eventListenerProviders.add(this.eventListenerProvider);
    eventListenerProviders.add(adapterEventListenerProvider);
    this.eventListenersProvider = new ListFactory<>(eventListenerProviders, eventListenerSetProviders);
    // The event set factory takes viewModule as well as the entry set. It is stored without
    // DoubleCheck.
    this.eventListenerSetProvider = new EventListenerSetFactory(viewModule, eventListenersProvider, 0);
    this.referralCodeHolderProvider = new ReferralCodeFactory(networkModule);
    Provider<SignalCollector> signalCollector = this.platformModule.signalCollector;
    // Takes Settings, the referral code, the signal collector and Store's auth state, in that
    // order, matching the AdRequestContext that adController() builds inline.
    this.requestContextProvider =
        new RequestContextFactory(
            imageModelSettingProvider,
            referralCodeHolderProvider,
            signalCollector,
            authStateRepositoryProvider2);
    ArrayList metadataListenerProviders = new ArrayList<>(1);
    ArrayList metadataListenerSetProviders = new ArrayList<>(1);
    metadataListenerSetProviders.add(this.platformModule.metadataListenerSet);
    metadataListenerProviders.add(this.platformModule.metadataListener);
    this.metadataListenersProvider =
        new ListFactory<>(metadataListenerProviders, metadataListenerSetProviders);
    this.metadataListenerSetProvider = new MetadataListenerSetFactory(metadataListenersProvider);
    Provider<EventLogger> eventLogger = this.platformModule.eventLogger;
    // Takes eight providers in the same order that adController() passes the matching resolved
    // values to the RenderingConfig constructor.
    this.renderingConfigProvider =
        new RenderingConfigFactory(
            transactionRepositoryProvider,
            imageModelSettingProvider,
            userStateRepositoryProvider,
            eventListenerSetProvider,
            eventLogger,
            requestContextProvider,
            this.authStateRepositoryProvider,
            metadataListenerSetProvider);
    this.frameProvider = new FrameFactory(viewModule);
    this.viewHolderProvider = new ViewHolderFactory(viewModule);
    // The DelegateFactory starts without a target because of a dependency loop. ControllerFactory
    // needs the action handler, AdControllerFactory needs the controller, and ActionHandlerFactory
    // needs the ad controller.
    this.actionHandlerProvider = new DelegateFactory<>();
    Provider<Context> controllerContext = this.platformModule.contextHolder;
    Provider<WebViewCache> webViewCache = this.platformModule.webViewCache;
    Provider<Executor> controllerExecutor = this.appModule.executor;
    // ControllerFactory takes ten inputs, including the not-yet-targeted actionHandlerProvider and
    // the wrapped video listener set.
    this.controllerProvider =
        new ControllerFactory(
            renderingConfigProvider,
            controllerContext,
            frameProvider,
            emitterProvider,
            this.remoteDataSourceProvider,
            viewHolderProvider,
            webViewCache,
            videoListenerSetProvider,
            actionHandlerProvider,
            controllerExecutor);
    this.adControllerProvider = new AdControllerFactory(viewModule, controllerProvider);
    Provider<Context> actionContext = this.platformModule.contextHolder;
    Provider<PermissionHelper> permissionHelper = this.platformModule.permissionHelper;
    Provider<ClockSource> actionClockSource = this.platformModule.clockSource;
    // Closes the loop by pointing the delegate at an ActionHandlerFactory built from
    // adControllerProvider. The delegate's target exists only from this call on.
    DelegateFactory.setDelegate(
        actionHandlerProvider,
        new ActionHandlerFactory(
            actionContext, permissionHelper, actionClockSource, adControllerProvider, 0));
    this.viewabilityShowListenersProvider =
        new ShowEntrySetFactory(viewModule, this.viewabilityTrackerProvider);
    Provider<Context> screenContext = this.platformModule.appContext;
    Provider<ClockSource> screenClockSource = this.platformModule.clockSource;
    // ScreenInfoFactory uses appContext and clockSource. Its provider is wrapped inside
    // ScreenTrackerFactory, which feeds the screen show entry.
    this.screenInfoProvider = new ScreenInfoFactory(viewModule, screenContext, screenClockSource);
    Provider screenTrackerFactory = new ScreenTrackerFactory(screenInfoProvider, 0);
    this.screenTrackerProvider =
        !(screenTrackerFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(screenTrackerFactory)
            : screenTrackerFactory;
    this.screenShowListenerProvider =
        new ScreenShowEntryFactory(viewModule, screenTrackerProvider, executorSource, 0);
    // Uses the same request dispatcher, executorSource and jsonProvider trio as Scheduler and
    // RequestLoadSetFactory, but yields a show entry set.
    Provider requestShowFactory =
        new RequestShowEntrySetFactory(this.timberRequestFactoryProvider, executorSource, jsonProvider);
    this.requestShowListenersProvider =
        !(requestShowFactory instanceof DoubleCheck)
            ? new DoubleCheck<>(requestShowFactory)
            : requestShowFactory;
    // One single show entry (the screen entry) and three set sources (the platform show set, the
    // viewability show set and the request show set).
    ArrayList showListenerProviders = new ArrayList<>(1);
    ArrayList showListenerSetProviders = new ArrayList<>(3);
    showListenerSetProviders.add(this.platformModule.showListenerSet);
    showListenerSetProviders.add(viewabilityShowListenersProvider);
    showListenerProviders.add(screenShowListenerProvider);
    showListenerSetProviders.add(requestShowListenersProvider);
    this.showListenersProvider = new ListFactory<>(showListenerProviders, showListenerSetProviders);
    Provider<Context> showContext = this.platformModule.contextHolder;
    Provider showSetFactory =
        new ShowListenerSetFactory(showContext, showListenersProvider, imageModelSettingProvider, 1);
    this.showListenerSetProvider =
        showSetFactory instanceof DoubleCheck ? showSetFactory : new DoubleCheck<>(showSetFactory);
    Provider<Context> mediaContext = this.platformModule.contextHolder;
    Provider<AdConfig> mediaAdConfig = this.appModule.adConfig;
    Provider<ImageCache> imageCache = this.appModule.imageCache;
    // MediaLoaderFactory receives the analyticsTracker object created by this constructor, not a
    // provider.
    Provider mediaLoaderFactory =
        new MediaLoaderFactory(
            this.analyticsTracker, mediaContext, mediaAdConfig, imageModelSettingProvider, imageCache);
    this.mediaLoaderProvider =
        mediaLoaderFactory instanceof DoubleCheck
            ? mediaLoaderFactory
            : new DoubleCheck<>(mediaLoaderFactory);
    Provider<Context> rendererContext = this.platformModule.contextHolder;
    // RendererFactory receives the component's sessionStore object and the wrapped media loader.
    // Both the renderer and the media loader go to AdSessionFactory.
    Provider rendererFactory = new RendererFactory(sessionStore, rendererContext, mediaLoaderProvider);
    this.rendererProvider =
        rendererFactory instanceof DoubleCheck ? rendererFactory : new DoubleCheck<>(rendererFactory);
    Provider<ErrorReporter> errorReporter = this.platformModule.errorReporter;
    // This two-argument ExecutorEntryFactory builds the error entry from viewModule and the
    // platform error reporter.
    this.errorListenerProvider = new ExecutorEntryFactory(viewModule, errorReporter);
    ArrayList errorListenerProviders = new ArrayList<>(1);
    ArrayList errorListenerSetProviders = new ArrayList<>(1);
    errorListenerSetProviders.add(this.platformModule.errorListenerSet);
    errorListenerProviders.add(errorListenerProvider);
    this.errorListenersProvider = new ListFactory<>(errorListenerProviders, errorListenerSetProviders);
    Provider errorSetFactory = new ErrorListenerSetFactory(errorListenersProvider, 0);
    this.errorListenerSetProvider =
        errorSetFactory instanceof DoubleCheck ? errorSetFactory : new DoubleCheck<>(errorSetFactory);
    Provider<LoadTracker> loadTracker = this.platformModule.loadTracker;
    Provider<PublisherConfig> publisherConfig = this.platformModule.publisherConfig;
    Provider<Executor> sessionExecutor = this.appModule.executor;
    Provider<ActivityTracker> sessionActivityTracker = this.appModule.activityTracker;
    Provider<RequestQueue> sessionQueue = this.appModule.requestQueue;
    Provider<TaskScheduler> sessionScheduler = this.appModule.taskScheduler;
    Provider<ReportingConfig> sessionReportingConfig = this.appModule.reportingConfig;
    Provider<ProcessInfo> sessionProcessInfo = this.appModule.processInfo;
    // AdSessionFactory takes seventeen dependencies: the impression, app event, show, error and
    // ready sets, the Inbox click set, the request dispatcher, renderer and media loader, plus
    // module providers.
    Provider adSessionFactory =
        new AdSessionFactory(
            impressionListenerSetProvider,
            repositoryProvider3,
            loadTracker,
            this.appEventListenerSetProvider,
            publisherConfig,
            sessionExecutor,
            showListenerSetProvider,
            this.timberRequestFactoryProvider,
            this.rendererProvider,
            mediaLoaderProvider,
            sessionActivityTracker,
            this.errorListenerSetProvider,
            sessionQueue,
            sessionScheduler,
            sessionReportingConfig,
            sessionProcessInfo,
            readyListenerSetProvider);
    this.adSessionProvider =
        !(adSessionFactory instanceof DoubleCheck) ? new DoubleCheck<>(adSessionFactory) : adSessionFactory;
  }

  /**
   * Resolves the wrapped LoadListenerSetFactory provider.
   */
  @Override
  public final LoadListenerSet loadListenerSet() {
    return loadListenerSetProvider.get();
  }

  /**
   * Resolves the wrapped UserState provider built on the combined interceptor set.
   */
  @Override
  public final UserStateRepository userStateRepository() {
    return userStateRepositoryProvider.get();
  }

  /**
   * Creates a new ListenerBundle on each call from nine provider get calls and one
   * eventListenerSet() call. The event set therefore comes from the hand-built method, not from
   * eventListenerSetProvider. The argument list and order are identical to listenerRegistry().
   */
  @Override
  public final ListenerBundle listenerBundle() {
    return new ListenerBundle(
        impressionListenerSetProvider.get(),
        readyListenerSetProvider.get(),
        loadListenerSetProvider.get(),
        repositoryProvider3.get(),
        eventListenerSet(),
        platformModule.publisherConfig.get(),
        appEventListenerSetProvider.get(),
        mediaListenerSetProvider.get(),
        overlayListenerSetProvider.get(),
        closureMonitorProvider.get());
  }

  /**
   * Takes the same ten arguments, in the same order, as listenerBundle() but builds a
   * ListenerRegistry. A listener kind added to one needs the matching change in the other.
   */
  @Override
  public final ListenerRegistry listenerRegistry() {
    return new ListenerRegistry(
        impressionListenerSetProvider.get(),
        readyListenerSetProvider.get(),
        loadListenerSetProvider.get(),
        repositoryProvider3.get(),
        eventListenerSet(),
        platformModule.publisherConfig.get(),
        appEventListenerSetProvider.get(),
        mediaListenerSetProvider.get(),
        overlayListenerSetProvider.get(),
        closureMonitorProvider.get());
  }

  /**
   * Builds a DefaultAdController by hand from module fields instead of resolving
   * adControllerProvider, so each call creates a new RenderingConfig, AdRequestContext and
   * metadata set. Fields such as observer, imageModelSetting, frame, view, viewHolder and
   * webViewCache go through requireNonNull, which throws NullPointerException with the given
   * message when a module left one null.
   */
  @Override
  public final AdController adController() {
    Observer observer = (Observer) this.networkModule.observer;
    Objects.requireNonNull(observer, "Cannot return null from a non-@Nullable @Provides method");
    ImageModelSetting imageModelSetting = (ImageModelSetting) this.networkModule.imageModelSetting;
    Objects.requireNonNull(imageModelSetting, "Cannot return null from a non-@Nullable @Provides method");
    // Each call resolves the user state provider and builds a fresh event set through
    // eventListenerSet().
    UserStateRepository userStateRepository = userStateRepositoryProvider.get();
    EventListenerSet eventListenerSet = eventListenerSet();
    // eventLogger is read from platformModule.listenerModule directly, not from the
    // platformModule.eventLogger provider the constructor uses.
    EventLogger eventLogger = platformModule.listenerModule.eventLogger;
    ImageModelSetting requestSetting = (ImageModelSetting) this.networkModule.imageModelSetting;
    Objects.requireNonNull(requestSetting, "Cannot return null from a non-@Nullable @Provides method");
    String referralCode = this.networkModule.referralCode;
    SignalCollector signalCollector = platformModule.signalCollector.get();
    AuthState authState = this.networkModule.authState();
    // Built with the same four values, in the same order, that requestContextProvider's factory
    // receives.
    AdRequestContext requestContext =
        new AdRequestContext(requestSetting, referralCode, signalCollector, authState);
    // The wrapped Theme provider is resolved here for the RenderingConfig.
    AuditManager auditManager = authStateRepositoryProvider.get();
    // Capacity 2 covers the two calls that follow: addAll of the module's metadata listeners and
    // add of one debug-monitor entry on the direct executor.
    FrozenSetBuilder builder = new FrozenSetBuilder<>(2);
    builder.addAll(platformModule.listenerModule.metadataListeners);
    DebugMonitor debugMonitor = platformModule.debugMonitor.get();
    ListeningExecutor directExecutor = SharedExecutors.DIRECT;
    Objects.requireNonNull(directExecutor, "Cannot return null from a non-@Nullable @Provides method");
    builder.add(new ProviderEntry<>(debugMonitor, directExecutor));
    FrozenSet metadataListeners = builder.build();
    MetadataListenerSet metadataListenerSet = new MetadataListenerSet(metadataListeners);
    // The arguments follow the same order as the RenderingConfigFactory wiring in the constructor.
    RenderingConfig renderingConfig =
        new RenderingConfig(
            observer,
            imageModelSetting,
            userStateRepository,
            eventListenerSet,
            eventLogger,
            requestContext,
            auditManager,
            metadataListenerSet);
    // Context comes from contextHolder, matching the provider the constructor passes to
    // ControllerFactory.
    Context context = platformModule.contextHolder.get();
    AdFrame frame = this.viewModule.frame;
    Objects.requireNonNull(frame, "Cannot return null from a non-@Nullable @Provides method");
    View view = this.viewModule.view;
    Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
    ViewModule module = this.viewModule;
    RemoteDataSource remoteDataSource = module.remoteDataSource;
    ViewHolder viewHolder = module.viewHolder;
    Objects.requireNonNull(viewHolder, "Cannot return null from a non-@Nullable @Provides method");
    WebViewCache webViewCache = (WebViewCache) platformModule.webViewModule.webViewCache;
    Objects.requireNonNull(webViewCache, "Cannot return null from a non-@Nullable @Provides method");
    VideoListenerSet videoListenerSet = videoListenerSetProvider.get();
    // The action handler is handed over as a Lazy built from actionHandlerProvider, not resolved
    // here. That provider is the DelegateFactory whose target the constructor sets.
    Lazy actionHandler = DoubleCheck.lazy(actionHandlerProvider);
    Executor executor = appModule.executor.get();
    return new DefaultAdController(
        renderingConfig,
        context,
        frame,
        view,
        remoteDataSource,
        viewHolder,
        webViewCache,
        videoListenerSet,
        actionHandler,
        executor);
  }

  /**
   * Assembles the event listener set by hand on each call, without eventListenerSetProvider, and
   * passes the built entries to viewModule.createEventListenerSet. listenerBundle(),
   * listenerRegistry() and adController() all call it, so each of those calls builds a new set.
   */
  public final EventListenerSet eventListenerSet() {
    ViewModule module = this.viewModule;
    int emptySize = FrozenSet.EMPTY_SIZE;
    // Capacity 12 counts the eight add calls plus the four addAll calls below.
    FrozenSetBuilder builder = new FrozenSetBuilder<>(12);
    // The three platform entries are cast to ProviderEntry of EventListener and added in the same
    // order as in the constructor's event list.
    builder.add((ProviderEntry<EventListener>) platformModule.eventListener.get());
    builder.add((ProviderEntry<EventListener>) platformModule.eventReporter.get());
    builder.add((ProviderEntry<EventListener>) platformModule.eventMonitor.get());
    AttributionReporter attributionReporter = platformModule.attributionReporter.get();
    ListeningExecutor directExecutor = SharedExecutors.DIRECT;
    Objects.requireNonNull(directExecutor, "Cannot return null from a non-@Nullable @Provides method");
    // The attribution reporter becomes a set through ListenerSets.forListener on the direct
    // executor. requireNonNull rejects a null result.
    Set attributionListeners = ListenerSets.forListener(attributionReporter, directExecutor);
    Objects.requireNonNull(attributionListeners, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(attributionListeners);
    builder.addAll(platformModule.listenerModule.eventListeners);
    // The empty set is one of the four addAll calls and contributes no entries.
    Set noListeners = Collections.emptySet();
    Objects.requireNonNull(noListeners, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(noListeners);
    builder.add((ProviderEntry<EventListener>) platformModule.eventTracker.get());
    ViewabilityTracker viewabilityTracker = viewabilityTrackerProvider.get();
    ListeningExecutor backgroundExecutor;
    // backgroundExecutor is assigned inside this expression and reused for the context event
    // source further down. This statement must stay ahead of that use, or the local is read before
    // assignment and the method does not compile.
    Set viewabilityListeners =
        Collections.singleton(
            new ProviderEntry<>(viewabilityTracker, backgroundExecutor = SharedExecutors.BACKGROUND));
    Objects.requireNonNull(viewabilityListeners, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(viewabilityListeners);
    // The recorder runs on SharedExecutors.SERIAL, the only entry built here on that executor.
    ViewStateRecorder recorder = viewStateRecorderProvider.get();
    builder.add(new ProviderEntry<>(recorder, SharedExecutors.SERIAL));
    Context context = platformModule.contextHolder.get();
    // adConfig is read from appModule.adConfigModule, not from the appModule.adConfig provider the
    // constructor passes to factories.
    AdConfig adConfig = (AdConfig) appModule.adConfigModule.adConfig;
    Objects.requireNonNull(adConfig, "Cannot return null from a non-@Nullable @Provides method");
    ImageModelSetting imageModelSetting = (ImageModelSetting) networkModule.imageModelSetting;
    Objects.requireNonNull(imageModelSetting, "Cannot return null from a non-@Nullable @Provides method");
    // The clock source is derived from platformModule.clockConfig through ClockSources.from,
    // rather than taken from the platformModule.clockSource provider.
    ClockSource clockSource = ClockSources.from(platformModule.clockConfig);
    // A fresh ContextEventSource is created on each call and paired with the background executor
    // captured above.
    builder.add(
        new ProviderEntry<>(
            new ContextEventSource(context, adConfig, imageModelSetting, clockSource),
            backgroundExecutor));
    // Resolves the wrapped EventEntryFactory provider, the same one placed in the constructor's
    // event list.
    builder.add((ProviderEntry<EventListener>) eventListenerProvider.get());
    // The Adapter provider is resolved and paired with the direct executor. Together with the
    // attribution set, it is one of the two direct-executor entries built here.
    AdapterController adapterController = authStateRepositoryProvider3.get();
    builder.add(new ProviderEntry<>(adapterController, directExecutor));
    // viewModule turns the built entries into the EventListenerSet returned to the caller.
    return module.createEventListenerSet(builder.build());
  }
}
