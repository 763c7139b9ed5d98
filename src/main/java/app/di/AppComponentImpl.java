/*
 * Builds, for each instance, a fixed graph of object sources and exposes some of them through the
 * AppComponent overrides. The constructor takes two dependency holders, a FactoryModule and a
 * HostContext, and creates four helpers of its own. It then assigns every source field in
 * dependency order: each factory receives the InstanceSource objects it needs, most factories are
 * wrapped in CachingSource, and groups of single listener sources and listener-set sources are
 * merged through SetSourceFactory. The constructor calls get() on none of these sources. The
 * overrides read values by calling get() on the fields; buildSnapshotA, buildSnapshotB and
 * buildSessionComponent create new objects from those values on each call.
 */
package app.di;

import android.content.Context;
import android.view.View;

import app.config.AppSettings;
import app.content.ContentBinder;
import app.events.TaskListener;
import app.jobs.JobHost;
import app.support.ResourceLoader;
import app.time.TimeSource;
import app.view.AnalyticsListenerFactory;
import app.view.HostViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Every field is public, final and assigned once in the constructor, so the wiring stays fixed for
 * the life of an instance. Two instances share only what their constructor arguments and the
 * static sources read below have in common.
 */
public final class AppComponentImpl extends AppComponent {
  /**
   * Supplies app-wide sources such as executors, the scheduled executor, version, device, SDK,
   * policy and app info. The constructor reads it, and buildSessionComponent reads it again for
   * hostServices.
   */
  public final AppDependencies appDeps;

  /**
   * Supplies Context sources and the module-level listener sources and sets that the constructor
   * merges with locally built ones. buildSessionComponent and both snapshot builders also read
   * from it.
   */
  public final ModuleDependencies moduleDeps;

  /**
   * Created fresh for each component. The session, cookie and task listener factories all receive
   * this one dispatcher object.
   */
  public final EventDispatcher eventDispatcher;

  /**
   * Created fresh for each component; only the dispatcher listener factory receives it.
   */
  public final StateStore stateStore;

  /**
   * Passed to the request client, page info and view info factories. buildSessionComponent also
   * reads its fields directly on each call, not through a source.
   */
  public final FactoryModule factoryModule;

  /**
   * Passed as-is to many host-bound factories. buildSessionComponent also reads its clock,
   * hostEntry and workflowListeners.
   */
  public final HostContext hostContext;

  /**
   * Only the content binder factory receives this registry.
   */
  public final CacheRegistry cacheRegistry;

  /**
   * Only the image source factory receives this loader.
   */
  public final ResourceLoader resourceLoader;

  /**
   * Not wrapped in CachingSource, unlike most fields, yet it is the source handed to the most
   * factories. Any reuse of a request client therefore depends on RequestClientFactory itself.
   */
  public final InstanceSource<RequestClient> httpClientProvider;

  /**
   * Raw-typed. The session and cookie listener factories both receive this same wrapped instance
   * rather than the bare factory.
   */
  public final InstanceSource requestProvider;

  public final InstanceSource<ListenerPair<SessionListener>> sessionProvider;

  public final InstanceSource<ConfigSnapshot> configProvider;

  public final InstanceSource<JSONObject> jsonProvider;

  public final InstanceSource<SettingsBundle> settingsProvider;

  public final InstanceSource<TokenSource> tokenProvider;

  public final InstanceSource<TokenStore> tokenStoreProvider;

  public final InstanceSource<NetworkClient> networkProvider;

  /**
   * One of the three set sources merged into listenersProvider; it builds on the network client,
   * the background executor source and the JSON source.
   */
  public final InstanceSource<Set<ListenerPair<SessionListener>>> interceptorsProvider;

  public final InstanceSource<HostClock> clockProvider;

  public final InstanceSource<TickTimer> timerProvider;

  public final InstanceSource<ListenerPair<SessionListener>> dispatcherProvider;

  /**
   * Merges two single listener sources and three set sources into one set; routerProvider is built
   * from it.
   */
  public final InstanceSource<Set<ListenerPair<SessionListener>>> listenersProvider;

  public final InstanceSource<ListenerRouter> routerProvider;

  /**
   * Wraps the static WorkExecutorFactory.instance. Seven listener factories below pair it with
   * appDeps.executor, and buildSessionComponent passes its value into SessionConfig.
   */
  public final InstanceSource<WorkExecutor> executorProvider;

  public final InstanceSource<ListenerPair<ScheduleListener>> schedulerProvider;

  public final InstanceSource<PageInfo> pageProvider;

  public final InstanceSource<ViewInfo> viewProvider;

  public final InstanceSource<ClientInfo> clientProvider;

  public final InstanceSource<View> displayProvider;

  /**
   * Five listener sources build on this loader: session holder, cancel, log, cookie store and
   * permission check.
   */
  public final InstanceSource<ContentLoader> loaderProvider;

  public final InstanceSource<ListenerPair<ScheduleListener>> sessionHolderProvider;

  /**
   * Used together with credentialsProvider and the background executor source by the auth,
   * validator, analytics and update factories.
   */
  public final InstanceSource<AccountSource> accountProvider;

  public final InstanceSource<CredentialSource> credentialsProvider;

  public final InstanceSource<ListenerPair<AuthListener>> authProvider;

  public final InstanceSource<ListenerPair<AuthListener>> refreshProvider;

  public final InstanceSource<ListenerPair<RetryListener>> retryProvider;

  public final InstanceSource<Set<ListenerPair<RetryListener>>> retryListProvider;

  public final InstanceSource<BackoffState> backoffProvider;

  public final InstanceSource<ListenerPair<AuthListener>> pollProvider;

  public final InstanceSource<ListenerPair<AuthListener>> cancelProvider;

  public final InstanceSource<Set<ListenerPair<AuthListener>>> syncProvider;

  public final InstanceSource<Set<ListenerPair<AuthListener>>> syncListProvider;

  public final InstanceSource<MergedState> mergerProvider;

  /**
   * Feeds the pipeline, analytics sink and permission request sets, and the workflow listeners
   * built in buildSessionComponent.
   */
  public final InstanceSource<Workflow> workflowProvider;

  public final InstanceSource<Set<ListenerPair<ScheduleListener>>> pipelineProvider;

  public final InstanceSource<ReviewSource> reviewProvider;

  public final InstanceSource<View> hostViewProvider;

  public final InstanceSource<ViewDecoder> decoderProvider;

  public final InstanceSource<ListenerPair<ScheduleListener>> parserProvider;

  public final InstanceSource<Set<ListenerPair<ScheduleListener>>> parserSetProvider;

  public final InstanceSource<OutputFormatter> formatterProvider;

  public final InstanceSource<ListenerPair<ValidationListener>> validatorChainProvider;

  public final InstanceSource<ListenerPair<ValidationListener>> logSinkProvider;

  public final InstanceSource<ListenerPair<ValidationListener>> logProvider;

  public final InstanceSource<Set<ListenerPair<ValidationListener>>> metricsListProvider;

  /**
   * Read by getOpResult and passed as the first value to both snapshot types and to the page root
   * factory.
   */
  public final InstanceSource<Profile> profileProvider;

  public final InstanceSource<PreferenceWatcher> preferencesProvider;

  public final InstanceSource<ListenerPair<PreferenceWatcher>> preferenceProvider;

  public final InstanceSource<Set<ListenerPair<PreferenceWatcher>>> preferenceListProvider;

  public final InstanceSource<FeatureFlags> featureFlagsProvider;

  public final InstanceSource<ListenerPair<NotifierListener>> notifierProvider;

  public final InstanceSource<Set<ListenerPair<NotifierListener>>> notifierListProvider;

  public final InstanceSource<AlarmState> alarmProvider;

  public final InstanceSource<ListenerPair<CookieListener>> cookieProvider;

  public final InstanceSource<ListenerPair<CookieListener>> cookieStoreProvider;

  public final InstanceSource<Downloader> downloadProvider;

  public final InstanceSource<ListenerPair<CookieListener>> uploadProvider;

  public final InstanceSource<ListenerPair<CookieListener>> fileProvider;

  public final InstanceSource<Set<ListenerPair<CookieListener>>> fileListProvider;

  public final InstanceSource<StorageState> storageProvider;

  public final InstanceSource<StorageIndex> storageSetProvider;

  public final InstanceSource<ListenerPair<TaskListener>> taskProvider;

  public final InstanceSource<ListenerPair<TaskListener>> taskQueueProvider;

  public final InstanceSource<Set<ListenerPair<TaskListener>>> taskListProvider;

  public final InstanceSource<ListenerPair<TaskListener>> workerProvider;

  public final InstanceSource<Set<ListenerPair<TaskListener>>> jobProvider;

  public final InstanceSource<LinkState> linkProvider;

  public final InstanceSource<Set<ListenerPair<JobHost.Listener>>> jobListProvider;

  /**
   * Depends only on the module job listener set, through jobListProvider.
   */
  public final InstanceSource<RootState> rootProvider;

  public final InstanceSource<ListenerPair<AnalyticsListener>> analyticsProvider;

  public final InstanceSource<Set<ListenerPair<AnalyticsListener>>> analyticsSinkProvider;

  public final InstanceSource<Set<ListenerPair<AnalyticsListener>>> analyticsListProvider;

  public final InstanceSource<CrashReporter> crashReporterProvider;

  public final InstanceSource<ListenerPair<PermissionListener>> permissionProvider;

  public final InstanceSource<ListenerPair<PermissionListener>> permissionCheckProvider;

  public final InstanceSource<Set<ListenerPair<PermissionListener>>> permissionRequestProvider;

  public final InstanceSource<Set<ListenerPair<PermissionListener>>> permissionListProvider;

  public final InstanceSource<RateLimiter> rateLimitProvider;

  public final InstanceSource<ListenerPair<UpdateListener>> updateProvider;

  public final InstanceSource<Set<ListenerPair<UpdateListener>>> updateListProvider;

  public final InstanceSource<RatingState> ratingProvider;

  public final InstanceSource<ReviewListener> reviewListProvider;

  public final InstanceSource<Set<ListenerPair<ReviewListener>>> shareProvider;

  public final InstanceSource<Set<ListenerPair<ReviewListener>>> shareSetProvider;

  public final InstanceSource<ShareState> shareStateProvider;

  public final InstanceSource<LinkSummary> linkListProvider;

  public final InstanceSource<Set<ListenerPair<DataListener>>> dataStoreProvider;

  public final InstanceSource<Set<ListenerPair<DataListener>>> dataProvider;

  public final InstanceSource<PreferenceStore> sharedPrefsProvider;

  public final InstanceSource<ImageSource> imageProvider;

  public final InstanceSource<ContentBinder> imageListProvider;

  public final InstanceSource<ListenerPair<ImageListener>> imageCacheProvider;

  public final InstanceSource<Set<ListenerPair<ImageListener>>> rootProviderSet;

  public final InstanceSource<AccountList> accountListProvider;

  /**
   * Assigned last because its factory takes seventeen sources, several of them built late in the
   * constructor.
   */
  public final InstanceSource<PageRoot> pageRootProvider;

  /**
   * Statements must keep dependency order: a source has to be assigned before a later factory
   * takes it. A final field read through this before its assignment is still null, and that null
   * would be handed to the factory.
   */
  public AppComponentImpl(AppDependencies appDeps, ModuleDependencies moduleDeps,
      FactoryModule factoryModule, HostContext hostContext) {
    this.appDeps = appDeps;
    this.moduleDeps = moduleDeps;
    this.eventDispatcher = new EventDispatcher();
    this.stateStore = new StateStore();
    this.factoryModule = factoryModule;
    this.hostContext = hostContext;
    cacheRegistry = new CacheRegistry();
    resourceLoader = new ResourceLoader();
    this.httpClientProvider = new RequestClientFactory(factoryModule);
    InstanceSource<Context> appContext = moduleDeps.appContext;
    InstanceSource<AppSettings> appSettings = appDeps.appSettings;
    InstanceSource requestFactory = new RequestSourceFactory(appContext, this.httpClientProvider, appSettings, 1);
    Object uninitialized = CachingSource.UNINITIALIZED;
    // This pattern repeats throughout: wrap the factory in CachingSource unless it already is one,
    // so a source is not wrapped a second time. Consumers that take the field share the one
    // wrapper object.
    this.requestProvider = !(requestFactory instanceof CachingSource) ? new CachingSource<>(requestFactory) : requestFactory;
    // Takes the wrapped requestProvider, not requestFactory, so it shares that wrapper with the
    // cookie listener factory built later.
    InstanceSource sessionFactory = new SessionSourceFactory(this.eventDispatcher, this.requestProvider);
    sessionProvider = !(sessionFactory instanceof CachingSource) ? new CachingSource<>(sessionFactory) : sessionFactory;
    InstanceSource<RequestDefaults> requestDefaults = appDeps.requestDefaults;
    ConfigSourceFactory configFactory = new ConfigSourceFactory(requestDefaults, 1);
    // Casting to Object keeps the instanceof check legal even when the compiler can tell that the
    // declared class is unrelated to CachingSource. The result is the same
    // wrap-unless-already-caching rule.
    configProvider = (Object) configFactory instanceof CachingSource ? configFactory : new CachingSource<>(configFactory);
    JsonSourceFactory jsonFactory = new JsonSourceFactory(this.httpClientProvider, 0);
    this.jsonProvider = (Object) jsonFactory instanceof CachingSource ? jsonFactory : new CachingSource<>(jsonFactory);
    InstanceSource<VersionInfo> versionInfo = appDeps.versionInfo;
    SettingsParser settingsParser = SharedParsers.settingsParser;
    InstanceSource<JSONObject> json = this.jsonProvider;
    SettingsSourceFactory settingsFactory;
    // The settings source combines the request client, version info, the cached JSON source and
    // the static shared settings parser. settingsFactory and settingsFactoryRef name the same
    // object.
    SettingsSourceFactory settingsFactoryRef = settingsFactory = new SettingsSourceFactory(this.httpClientProvider, versionInfo, this.jsonProvider, settingsParser, 0);
    settingsProvider = (Object) settingsFactoryRef instanceof CachingSource ? settingsFactoryRef : new CachingSource<>(settingsFactoryRef);
    InstanceSource<Context> tokenContext = moduleDeps.context;
    // The token and token store sources both take the wrapped settingsProvider, so they share one
    // settings wrapper. The token store also takes configProvider.
    TokenSourceFactory tokenFactory = new TokenSourceFactory(tokenContext, settingsProvider, 0);
    this.tokenProvider = (Object) tokenFactory instanceof CachingSource ? tokenFactory : new CachingSource<>(tokenFactory);
    StoreOptions storeOptions = StoreDefaults.tokenStoreOptions;
    TokenStoreFactory tokenStoreFactory = new TokenStoreFactory(settingsProvider, configProvider, storeOptions);
    this.tokenStoreProvider = (Object) tokenStoreFactory instanceof CachingSource ? tokenStoreFactory : new CachingSource<>(tokenStoreFactory);
    InstanceSource<Executor> networkExecutor = appDeps.executor;
    InstanceSource<TimeSource> timeSource = appDeps.timeSource;
    // The network client combines config, token and token store sources with the app executor and
    // time source. The interceptor, sync, task list and data store factories below build on it
    // together with the JSON source.
    InstanceSource networkFactory = new NetworkClientFactory(configProvider, this.tokenProvider, networkExecutor, this.tokenStoreProvider, timeSource);
    this.networkProvider = !(networkFactory instanceof CachingSource) ? new CachingSource<>(networkFactory) : networkFactory;
    // One static executor source, reused by most listener factories in this constructor.
    ExecutorSource backgroundSource = ExecutorSources.background;
    InstanceSource interceptorFactory = new InterceptorSetFactory(this.networkProvider, backgroundSource, json);
    interceptorsProvider = !(interceptorFactory instanceof CachingSource) ? new CachingSource<>(interceptorFactory) : interceptorFactory;
    // The clock comes straight from hostContext and is not wrapped. The timer builds on the clock,
    // and the dispatcher listener builds on the timer and the fresh stateStore.
    this.clockProvider = new ClockSourceFactory(hostContext);
    this.timerProvider = new TickTimerFactory(this.clockProvider);
    dispatcherProvider = new DispatcherFactory(this.stateStore, this.timerProvider, 0);
    int setSizeMarker = SetSourceFactory.sizeMarker;
    // SetSourceFactory takes one list of sources that each give a single element and one list of
    // sources that each give a set. Capacities here match the adds: two singles (session,
    // dispatcher) and three sets (two module sets plus interceptors).
    ArrayList listenerItems = new ArrayList<>(2);
    ArrayList listenerSets = new ArrayList<>(3);
    listenerSets.add(this.moduleDeps.moduleSessionListeners);
    listenerSets.add(this.moduleDeps.moduleRouterListeners);
    listenerItems.add(sessionProvider);
    listenerSets.add(interceptorsProvider);
    listenerItems.add(dispatcherProvider);
    this.listenersProvider = new SetSourceFactory<>(listenerItems, listenerSets);
    // Its value is returned by getRouter and used in buildSessionComponent, and reviewListProvider
    // builds on it.
    InstanceSource routerFactory = new ListenerRouterFactory(this.listenersProvider);
    routerProvider = !(routerFactory instanceof CachingSource) ? new CachingSource<>(routerFactory) : routerFactory;
    // Because this source is static, each component wraps it in its own CachingSource unless it
    // already is one.
    InstanceSource workExecutorSource = WorkExecutorFactory.instance;
    executorProvider = !(workExecutorSource instanceof CachingSource) ? new CachingSource<>(workExecutorSource) : workExecutorSource;
    InstanceSource<Executor> scheduleExecutor = this.appDeps.executor;
    InstanceSource scheduleFactory = new ScheduleListenerFactory(executorProvider, scheduleExecutor, 1);
    schedulerProvider = !(scheduleFactory instanceof CachingSource) ? new CachingSource<>(scheduleFactory) : scheduleFactory;
    // Page and view info come from factoryModule and are not wrapped. Page info feeds the content
    // loader, account and credential factories; view info feeds only client info.
    pageProvider = new PageInfoFactory(factoryModule);
    viewProvider = new ViewInfoFactory(factoryModule);
    InstanceSource<DeviceInfo> deviceInfo = this.appDeps.deviceInfo;
    InstanceSource<SdkInfo> sdkInfo = this.appDeps.sdkInfo;
    InstanceSource clientFactory = new ClientInfoFactory(deviceInfo, sdkInfo, this.httpClientProvider, viewProvider, 1);
    clientProvider = !(clientFactory instanceof CachingSource) ? new CachingSource<>(clientFactory) : clientFactory;
    // The display view source comes from hostContext and is not wrapped. It feeds only the content
    // loader.
    displayProvider = new HostViewFactory(hostContext, 4);
    InstanceSource<Context> loaderContext = this.moduleDeps.context;
    InstanceSource<Executor> loaderExecutor = this.appDeps.executor;
    InstanceSource<ScheduledExecutorService> loaderScheduler = this.appDeps.scheduledExecutor;
    InstanceSource<ClientConfig> clientConfig = this.moduleDeps.clientConfig;
    InstanceSource<AppInfo> appInfo = this.appDeps.appInfo;
    InstanceSource<QuotaState> quotaState = this.moduleDeps.quotaState;
    InstanceSource<androidx.appcompat.widget.m_2> compatWidget = this.appDeps.compatWidget;
    // The content loader takes twelve sources: contexts, the background source, executors, page,
    // client and app info, the display view, quota state and the compat widget.
    InstanceSource loaderFactory = new ContentLoaderFactory(loaderContext, backgroundSource, loaderExecutor, loaderScheduler, pageProvider, this.httpClientProvider, clientConfig, clientProvider, displayProvider, appInfo, quotaState, compatWidget);
    loaderProvider = !(loaderFactory instanceof CachingSource) ? new CachingSource<>(loaderFactory) : loaderFactory;
    // A single listener-pair source over the loader on the background executor source; it joins
    // the parser set.
    sessionHolderProvider = new LoaderListenerFactory(loaderProvider, backgroundSource, 0);
    InstanceSource<Context> accountContext = this.moduleDeps.context;
    InstanceSource<AgentInfo> accountAgentInfo = this.appDeps.agentInfo;
    InstanceSource<AccountRegistry> accountRegistry = this.appDeps.accountRegistry;
    InstanceSource<DeviceInfo> accountDeviceInfo = this.appDeps.deviceInfo;
    InstanceSource accountFactory = new AccountSourceFactory(accountContext, accountAgentInfo, accountRegistry, pageProvider, this.httpClientProvider, accountDeviceInfo, 0);
    accountProvider = !(accountFactory instanceof CachingSource) ? new CachingSource<>(accountFactory) : accountFactory;
    InstanceSource<Context> credentialContext = this.moduleDeps.context;
    InstanceSource<AgentInfo> credentialAgentInfo = this.appDeps.agentInfo;
    InstanceSource<DeviceInfo> credentialDeviceInfo = this.appDeps.deviceInfo;
    InstanceSource<PolicyInfo> policyInfo = this.appDeps.policyInfo;
    InstanceSource<String> clientName = this.moduleDeps.clientName;
    InstanceSource credentialFactory = new CredentialSourceFactory(credentialContext, credentialAgentInfo, pageProvider, this.httpClientProvider, credentialDeviceInfo, policyInfo, clientName);
    credentialsProvider = !(credentialFactory instanceof CachingSource) ? new CachingSource<>(credentialFactory) : credentialFactory;
    // The validator, analytics and update sources below are built from the same three inputs
    // through different factories.
    InstanceSource authFactory = new AuthListenerFactory(accountProvider, backgroundSource, credentialsProvider, 1);
    authProvider = !(authFactory instanceof CachingSource) ? new CachingSource<>(authFactory) : authFactory;
    InstanceSource<Executor> refreshExecutor = this.appDeps.executor;
    InstanceSource refreshFactory = new RefreshListenerFactory(executorProvider, refreshExecutor, 0);
    refreshProvider = !(refreshFactory instanceof CachingSource) ? new CachingSource<>(refreshFactory) : refreshFactory;
    InstanceSource<Executor> retryExecutor = this.appDeps.executor;
    InstanceSource retryFactory = new RetryListenerFactory(executorProvider, retryExecutor, 0);
    retryProvider = !(retryFactory instanceof CachingSource) ? new CachingSource<>(retryFactory) : retryFactory;
    // The retry set merges this one local listener with the module retry listener set. The backoff
    // state is built from that set.
    ArrayList retryItems = new ArrayList<>(1);
    ArrayList retrySets = new ArrayList<>(1);
    retrySets.add(this.moduleDeps.moduleRetryListeners);
    retryItems.add(retryProvider);
    retryListProvider = new SetSourceFactory<>(retryItems, retrySets);
    // SessionSourceFactory is reused here with a three-argument form. A change to that class's
    // constructors affects both this line and sessionProvider's.
    InstanceSource backoffFactory = new SessionSourceFactory(retryListProvider, this.httpClientProvider, 0);
    backoffProvider = !(backoffFactory instanceof CachingSource) ? new CachingSource<>(backoffFactory) : backoffFactory;
    // Poll and cancel are not wrapped. Poll builds on backoff state and cancel on the content
    // loader.
    pollProvider = new PollListenerFactory(backoffProvider, backgroundSource, 0);
    cancelProvider = new CancelListenerFactory(loaderProvider, backgroundSource);
    InstanceSource syncFactory = new SyncListenerSetFactory(this.networkProvider, backgroundSource, this.jsonProvider, 0);
    syncProvider = !(syncFactory instanceof CachingSource) ? new CachingSource<>(syncFactory) : syncFactory;
    // Six singles (two module listeners plus auth, refresh, poll and cancel) and three sets (two
    // module sets plus syncProvider), matching the capacities.
    ArrayList syncItems = new ArrayList<>(6);
    ArrayList syncSets = new ArrayList<>(3);
    syncItems.add(this.moduleDeps.moduleAuthListener);
    syncItems.add(this.moduleDeps.moduleSyncListener);
    syncSets.add(this.moduleDeps.moduleAuthListeners);
    syncSets.add(this.moduleDeps.moduleSyncListeners);
    syncItems.add(authProvider);
    syncItems.add(refreshProvider);
    syncItems.add(pollProvider);
    syncItems.add(cancelProvider);
    syncSets.add(syncProvider);
    syncListProvider = new SetSourceFactory<>(syncItems, syncSets);
    // Merged state is built from the whole sync set. It is returned by getBillingState, passed
    // into both snapshots, and used by the workflow factory.
    MergedStateFactory mergedStateFactory = new MergedStateFactory(syncListProvider, 1);
    mergerProvider = (Object) mergedStateFactory instanceof CachingSource ? mergedStateFactory : new CachingSource<>(mergedStateFactory);
    InstanceSource<ScheduledExecutorService> workflowScheduler = this.appDeps.scheduledExecutor;
    InstanceSource workflowFactory = new WorkflowFactory(mergerProvider, this.httpClientProvider, workflowScheduler, backgroundSource, 0);
    workflowProvider = !(workflowFactory instanceof CachingSource) ? new CachingSource<>(workflowFactory) : workflowFactory;
    // RefreshListenerFactory also built refreshProvider above with other arguments. Here it yields
    // a listener set from hostContext and the workflow, which joins parserSets.
    pipelineProvider = new RefreshListenerFactory(hostContext, workflowProvider);
    InstanceSource<Context> reviewContext = this.moduleDeps.context;
    InstanceSource<TargetingInfo> reviewTargetingInfo = this.moduleDeps.targetingInfo;
    // The review and host view sources come from hostContext and are not wrapped. The view decoder
    // combines them with layout info and the main executor source.
    reviewProvider = new ReviewSourceFactory(hostContext, reviewContext, reviewTargetingInfo);
    hostViewProvider = new HostViewSourceFactory(hostContext);
    InstanceSource<Context> decoderContext = this.moduleDeps.context;
    InstanceSource<LayoutInfo> layoutInfo = this.appDeps.layoutInfo;
    ExecutorSource mainSource;
    // mainSource and mainSourceRef hold the same static ExecutorSources.main. The downloader
    // factory later takes mainSourceRef.
    ExecutorSource mainSourceRef = mainSource = ExecutorSources.main;
    InstanceSource decoderFactory = new ViewDecoderFactory(reviewProvider, decoderContext, layoutInfo, hostViewProvider, mainSource);
    decoderProvider = !(decoderFactory instanceof CachingSource) ? new CachingSource<>(decoderFactory) : decoderFactory;
    // Pairs the decoder with the background source for the parser set. buildSessionComponent
    // separately pairs the decoder's value with the main listener executor.
    parserProvider = new DecoderListenerFactory(hostContext, decoderProvider, backgroundSource, 1);
    // Five singles (two module listeners plus scheduler, session holder and parser) and three sets
    // (two module sets plus pipeline). The output formatter is built from this set.
    ArrayList parserItems = new ArrayList<>(5);
    ArrayList parserSets = new ArrayList<>(3);
    parserItems.add(this.moduleDeps.moduleScheduleListener);
    parserSets.add(this.moduleDeps.moduleScheduleListeners);
    parserSets.add(this.moduleDeps.modulePageListeners);
    parserItems.add(this.moduleDeps.modulePageListener);
    parserItems.add(schedulerProvider);
    parserItems.add(sessionHolderProvider);
    parserSets.add(pipelineProvider);
    parserItems.add(parserProvider);
    parserSetProvider = new SetSourceFactory<>(parserItems, parserSets);
    InstanceSource formatterFactory = new OutputFormatterFactory(parserSetProvider, 0);
    formatterProvider = !(formatterFactory instanceof CachingSource) ? new CachingSource<>(formatterFactory) : formatterFactory;
    InstanceSource validatorFactory = new ValidationListenerFactory(accountProvider, backgroundSource, credentialsProvider, 0);
    validatorChainProvider = !(validatorFactory instanceof CachingSource) ? new CachingSource<>(validatorFactory) : validatorFactory;
    InstanceSource<Executor> logSinkExecutor = this.appDeps.executor;
    InstanceSource logSinkFactory = new LogSinkListenerFactory(executorProvider, logSinkExecutor, 0);
    logSinkProvider = !(logSinkFactory instanceof CachingSource) ? new CachingSource<>(logSinkFactory) : logSinkFactory;
    logProvider = new LogListenerFactory(loaderProvider, backgroundSource, 0);
    // Five singles (two module listeners plus validator chain, log sink and log) and two module
    // sets. The profile is built from this set.
    ArrayList metricsItems = new ArrayList<>(5);
    ArrayList metricsSets = new ArrayList<>(2);
    metricsItems.add(this.moduleDeps.moduleValidationListener);
    metricsItems.add(this.moduleDeps.moduleLogListener);
    metricsSets.add(this.moduleDeps.moduleValidationListeners);
    metricsSets.add(this.moduleDeps.moduleLogListeners);
    metricsItems.add(validatorChainProvider);
    metricsItems.add(logSinkProvider);
    metricsItems.add(logProvider);
    metricsListProvider = new SetSourceFactory<>(metricsItems, metricsSets);
    InstanceSource profileFactory = new ProfileFactory(metricsListProvider, 0);
    profileProvider = !(profileFactory instanceof CachingSource) ? new CachingSource<>(profileFactory) : profileFactory;
    InstanceSource<SdkInfo> preferenceSdkInfo = this.appDeps.sdkInfo;
    // LogListenerFactory is reused with the request client and SDK info to build
    // preferencesProvider, whose type differs from logProvider's.
    InstanceSource preferencesFactory = new LogListenerFactory(this.httpClientProvider, preferenceSdkInfo, 1);
    preferencesProvider = !(preferencesFactory instanceof CachingSource) ? new CachingSource<>(preferencesFactory) : preferencesFactory;
    preferenceProvider = new PreferenceListenerFactory(preferencesProvider, backgroundSource, 0);
    ArrayList preferenceItems = new ArrayList<>(1);
    ArrayList preferenceSets = new ArrayList<>(1);
    preferenceSets.add(this.moduleDeps.modulePreferenceListeners);
    preferenceItems.add(preferenceProvider);
    preferenceListProvider = new SetSourceFactory<>(preferenceItems, preferenceSets);
    // ProfileFactory is reused with the preference set for the feature flags that getFeatureState
    // returns.
    InstanceSource featureFlagsFactory = new ProfileFactory(preferenceListProvider, 1);
    featureFlagsProvider = !(featureFlagsFactory instanceof CachingSource) ? new CachingSource<>(featureFlagsFactory) : featureFlagsFactory;
    InstanceSource<Executor> notifierExecutor = this.appDeps.executor;
    InstanceSource notifierFactory = new NotifierListenerFactory(executorProvider, notifierExecutor, 0);
    notifierProvider = !(notifierFactory instanceof CachingSource) ? new CachingSource<>(notifierFactory) : notifierFactory;
    ArrayList notifierItems = new ArrayList<>(1);
    ArrayList notifierSets = new ArrayList<>(1);
    notifierSets.add(this.moduleDeps.moduleNotifierListeners);
    notifierItems.add(notifierProvider);
    notifierListProvider = new SetSourceFactory<>(notifierItems, notifierSets);
    // AlarmStateFactory is also reused later to build crashReporterProvider from the analytics
    // set.
    InstanceSource alarmFactory = new AlarmStateFactory(notifierListProvider, 1);
    alarmProvider = !(alarmFactory instanceof CachingSource) ? new CachingSource<>(alarmFactory) : alarmFactory;
    // Takes the same eventDispatcher and requestProvider objects as the session listener factory.
    CookieListenerFactory cookieFactory = new CookieListenerFactory(this.eventDispatcher, this.requestProvider);
    this.cookieProvider = (Object) cookieFactory instanceof CachingSource ? cookieFactory : new CachingSource<>(cookieFactory);
    // TokenSourceFactory is reused with the loader and background source, unwrapped, for the
    // cookie store listener.
    this.cookieStoreProvider = new TokenSourceFactory(loaderProvider, backgroundSource, 1);
    InstanceSource<Context> downloadContext = this.moduleDeps.context;
    InstanceSource<VersionInfo> downloadVersionInfo = this.appDeps.versionInfo;
    // Upload and worker listeners both build on this downloader, so they share the one wrapped
    // source.
    DownloaderFactory downloaderFactory = new DownloaderFactory(downloadContext, this.clockProvider, this.httpClientProvider, downloadVersionInfo, mainSourceRef);
    downloadProvider = (Object) downloaderFactory instanceof CachingSource ? downloaderFactory : new CachingSource<>(downloaderFactory);
    uploadProvider = new ScheduleListenerFactory(hostContext, downloadProvider);
    InstanceSource<Context> fileContext = this.moduleDeps.appContext;
    InstanceSource<VersionInfo> fileVersionInfo = this.appDeps.versionInfo;
    InstanceSource<TargetingInfo> fileTargetingInfo = this.moduleDeps.targetingInfo;
    fileProvider = new FileListenerFactory(hostContext, fileContext, fileVersionInfo, this.httpClientProvider, fileTargetingInfo);
    // Eight singles (four module listeners plus cookie, cookie store, upload and file) and three
    // module sets, matching the capacities.
    ArrayList fileItems = new ArrayList<>(8);
    ArrayList fileSets = new ArrayList<>(3);
    fileItems.add(this.moduleDeps.moduleCookieListener);
    fileItems.add(this.moduleDeps.moduleFileListener);
    fileItems.add(this.moduleDeps.moduleStorageListener);
    fileSets.add(this.moduleDeps.moduleCookieListeners);
    fileSets.add(this.moduleDeps.moduleFileListeners);
    fileSets.add(this.moduleDeps.moduleStorageListeners);
    fileItems.add(this.moduleDeps.moduleUploadListener);
    fileItems.add(this.cookieProvider);
    fileItems.add(this.cookieStoreProvider);
    fileItems.add(uploadProvider);
    fileItems.add(fileProvider);
    fileListProvider = new SetSourceFactory<>(fileItems, fileSets);
    // Storage state comes from the file set. It feeds both snapshots and buildSessionComponent.
    InstanceSource storageFactory = new StorageStateFactory(fileListProvider, 0);
    this.storageProvider = !(storageFactory instanceof CachingSource) ? new CachingSource<>(storageFactory) : storageFactory;
    // The storage index is built from the formatter, not from storage state. The task listener and
    // buildSessionComponent read it.
    InstanceSource storageIndexFactory = new StorageIndexFactory(formatterProvider, 1);
    this.storageSetProvider = !(storageIndexFactory instanceof CachingSource) ? new CachingSource<>(storageIndexFactory) : storageIndexFactory;
    this.taskProvider = new TaskListenerFactory(this.eventDispatcher, this.storageSetProvider, 0);
    InstanceSource<Executor> taskQueueExecutor = this.appDeps.executor;
    InstanceSource taskQueueFactory = new TaskQueueListenerFactory(executorProvider, taskQueueExecutor, 0);
    taskQueueProvider = !(taskQueueFactory instanceof CachingSource) ? new CachingSource<>(taskQueueFactory) : taskQueueFactory;
    // DecoderListenerFactory is reused with the network, background and JSON sources to build the
    // task list set.
    InstanceSource taskListFactory = new DecoderListenerFactory(this.networkProvider, backgroundSource, this.jsonProvider);
    taskListProvider = !(taskListFactory instanceof CachingSource) ? new CachingSource<>(taskListFactory) : taskListFactory;
    workerProvider = new WorkerListenerFactory(hostContext, downloadProvider);
    // Three singles (task, task queue, worker) and two sets (module task listeners, task list).
    // Link state builds on this set and is read by getLinkState, both snapshots, the link summary
    // and the page root.
    ArrayList jobItems = new ArrayList<>(3);
    ArrayList jobSets = new ArrayList<>(2);
    jobSets.add(this.moduleDeps.moduleTaskListeners);
    jobItems.add(this.taskProvider);
    jobItems.add(taskQueueProvider);
    jobSets.add(taskListProvider);
    jobItems.add(workerProvider);
    jobProvider = new SetSourceFactory<>(jobItems, jobSets);
    InstanceSource linkFactory = new LinkStateFactory(jobProvider, 1);
    linkProvider = !(linkFactory instanceof CachingSource) ? new CachingSource<>(linkFactory) : linkFactory;
    // Collections.emptyList is used where a set has no single sources. That list is immutable, so
    // no add may target it.
    List jobListItems = Collections.emptyList();
    ArrayList jobListSets = new ArrayList<>(1);
    jobListSets.add(this.moduleDeps.moduleJobListeners);
    jobListProvider = new SetSourceFactory<>(jobListItems, jobListSets);
    InstanceSource rootFactory = new RootStateFactory(jobListProvider);
    rootProvider = !(rootFactory instanceof CachingSource) ? new CachingSource<>(rootFactory) : rootFactory;
    InstanceSource analyticsFactory = new AnalyticsListenerFactory(accountProvider, backgroundSource, credentialsProvider, 1);
    analyticsProvider = !(analyticsFactory instanceof CachingSource) ? new CachingSource<>(analyticsFactory) : analyticsFactory;
    // A set from hostContext and the workflow, built like the pipeline and permission request
    // sets.
    analyticsSinkProvider = new AnalyticsSinkFactory(hostContext, workflowProvider, 2);
    ArrayList analyticsItems = new ArrayList<>(1);
    ArrayList analyticsSets = new ArrayList<>(1);
    analyticsItems.add(analyticsProvider);
    analyticsSets.add(analyticsSinkProvider);
    analyticsListProvider = new SetSourceFactory<>(analyticsItems, analyticsSets);
    // Crash reporting is built only from the analytics set of one local listener plus the
    // analytics sink set.
    InstanceSource crashReporterFactory = new AlarmStateFactory(analyticsListProvider, 0);
    crashReporterProvider = !(crashReporterFactory instanceof CachingSource) ? new CachingSource<>(crashReporterFactory) : crashReporterFactory;
    InstanceSource<Executor> permissionExecutor = this.appDeps.executor;
    InstanceSource permissionFactory = new PermissionListenerFactory(executorProvider, permissionExecutor, 1);
    permissionProvider = !(permissionFactory instanceof CachingSource) ? new CachingSource<>(permissionFactory) : permissionFactory;
    permissionCheckProvider = new PermissionCheckListenerFactory(loaderProvider, backgroundSource, 0);
    permissionRequestProvider = new PermissionRequestSetFactory(hostContext, workflowProvider);
    ArrayList permissionItems = new ArrayList<>(2);
    ArrayList permissionSets = new ArrayList<>(2);
    permissionSets.add(this.moduleDeps.modulePermissionListeners);
    permissionItems.add(permissionProvider);
    permissionItems.add(permissionCheckProvider);
    permissionSets.add(permissionRequestProvider);
    permissionListProvider = new SetSourceFactory<>(permissionItems, permissionSets);
    // The rate limiter is unwrapped. Rating state combines it with the update set, the background
    // source and the scheduled executor.
    rateLimitProvider = new RateLimiterFactory(permissionListProvider);
    InstanceSource updateFactory = new UpdateListenerFactory(accountProvider, backgroundSource, credentialsProvider, 1);
    updateProvider = !(updateFactory instanceof CachingSource) ? new CachingSource<>(updateFactory) : updateFactory;
    ArrayList updateItems = new ArrayList<>(1);
    // Empty set list: the update set holds only updateProvider.
    List updateSets = Collections.emptyList();
    updateItems.add(updateProvider);
    updateListProvider = new SetSourceFactory<>(updateItems, updateSets);
    InstanceSource<ScheduledExecutorService> ratingScheduler = this.appDeps.scheduledExecutor;
    InstanceSource ratingFactory = new RatingStateFactory(rateLimitProvider, updateListProvider, backgroundSource, ratingScheduler);
    ratingProvider = !(ratingFactory instanceof CachingSource) ? new CachingSource<>(ratingFactory) : ratingFactory;
    InstanceSource reviewListFactory = new ReviewListenerSourceFactory(routerProvider, 1);
    reviewListProvider = !(reviewListFactory instanceof CachingSource) ? new CachingSource<>(reviewListFactory) : reviewListFactory;
    // StorageStateFactory is reused on the review listener to give the only set in
    // shareSetProvider.
    shareProvider = new StorageStateFactory(reviewListProvider, 1);
    List shareItems = Collections.emptyList();
    ArrayList shareSets = new ArrayList<>(1);
    shareSets.add(shareProvider);
    shareSetProvider = new SetSourceFactory<>(shareItems, shareSets);
    InstanceSource shareStateFactory = new ShareStateFactory(shareSetProvider, 1);
    shareStateProvider = !(shareStateFactory instanceof CachingSource) ? new CachingSource<>(shareStateFactory) : shareStateFactory;
    // The link summary combines link state and share state; getRefreshResult returns it.
    InstanceSource linkSummaryFactory = new LinkSummaryFactory(linkProvider, shareStateProvider);
    linkListProvider = !(linkSummaryFactory instanceof CachingSource) ? new CachingSource<>(linkSummaryFactory) : linkSummaryFactory;
    InstanceSource dataStoreFactory = new DataListenerSetFactory(this.networkProvider, backgroundSource, this.jsonProvider);
    dataStoreProvider = !(dataStoreFactory instanceof CachingSource) ? new CachingSource<>(dataStoreFactory) : dataStoreFactory;
    // No singles here: the data set is the module data listeners plus the data store set. The
    // preference store builds on it.
    List dataItems = Collections.emptyList();
    ArrayList dataSets = new ArrayList<>(2);
    dataSets.add(this.moduleDeps.moduleDataListeners);
    dataSets.add(dataStoreProvider);
    dataProvider = new SetSourceFactory<>(dataItems, dataSets);
    InstanceSource<Context> prefsContext = this.moduleDeps.appContext;
    PreferenceStoreFactory preferenceStoreFactory = new PreferenceStoreFactory(prefsContext, dataProvider, this.httpClientProvider, 1);
    sharedPrefsProvider = (Object) preferenceStoreFactory instanceof CachingSource ? preferenceStoreFactory : new CachingSource<>(preferenceStoreFactory);
    InstanceSource<Context> imageContext = this.moduleDeps.appContext;
    InstanceSource<VersionInfo> imageVersionInfo = this.appDeps.versionInfo;
    InstanceSource<ImageLoader> imageLoader = this.appDeps.imageLoader;
    // The image source is the only user of the resourceLoader created here. The content binder
    // next is the only user of cacheRegistry.
    InstanceSource imageFactory = new ImageSourceFactory(resourceLoader, imageContext, imageVersionInfo, this.httpClientProvider, imageLoader);
    imageProvider = !(imageFactory instanceof CachingSource) ? new CachingSource<>(imageFactory) : imageFactory;
    InstanceSource<Context> binderContext = this.moduleDeps.appContext;
    ContentBinderFactory contentBinderFactory = new ContentBinderFactory(cacheRegistry, binderContext, imageProvider);
    imageListProvider = (Object) contentBinderFactory instanceof CachingSource ? contentBinderFactory : new CachingSource<>(contentBinderFactory);
    InstanceSource<Executor> imageExecutor = this.appDeps.executor;
    // TaskListenerFactory is reused with hostContext and the executor. The result merges with the
    // module image listeners into rootProviderSet, which the account list builds on.
    imageCacheProvider = new TaskListenerFactory(hostContext, imageExecutor, 1);
    ArrayList imageItems = new ArrayList<>(1);
    ArrayList imageSets = new ArrayList<>(1);
    imageSets.add(this.moduleDeps.moduleImageListeners);
    imageItems.add(imageCacheProvider);
    rootProviderSet = new SetSourceFactory<>(imageItems, imageSets);
    InstanceSource accountListFactory = new AccountListFactory(rootProviderSet, 0);
    accountListProvider = !(accountListFactory instanceof CachingSource) ? new CachingSource<>(accountListFactory) : accountListFactory;
    InstanceSource<TagQueue> tagQueue = this.moduleDeps.tagQueue;
    InstanceSource<DisplayState> displayState = this.moduleDeps.displayState;
    InstanceSource<Executor> pageExecutor = this.appDeps.executor;
    InstanceSource<AppInfo> pageAppInfo = this.appDeps.appInfo;
    InstanceSource<DeviceInfo> pageDeviceInfo = this.appDeps.deviceInfo;
    InstanceSource<SdkInfo> pageSdkInfo = this.appDeps.sdkInfo;
    InstanceSource<AccountRegistry> pageAccountRegistry = this.appDeps.accountRegistry;
    InstanceSource<PolicyInfo> pagePolicyInfo = this.appDeps.policyInfo;
    // Takes seventeen sources, including profile, formatter, link state, preference store,
    // network, content binder, image, account list and alarm state.
    InstanceSource pageRootFactory = new PageRootFactory(profileProvider, formatterProvider, tagQueue, linkProvider, displayState, pageExecutor, sharedPrefsProvider, this.networkProvider, imageListProvider, imageProvider, pageAppInfo, accountListProvider, pageDeviceInfo, pageSdkInfo, pageAccountRegistry, pagePolicyInfo, alarmProvider);
    pageRootProvider = !(pageRootFactory instanceof CachingSource) ? new CachingSource<>(pageRootFactory) : pageRootFactory;
  }

  /**
   * Returns the value of profileProvider, derived from the metrics listener set.
   */
  @Override
  public final Profile getOpResult() {
    return profileProvider.get();
  }

  /**
   * Returns the value of mergerProvider, derived from the sync listener set.
   */
  @Override
  public final MergedState getBillingState() {
    return mergerProvider.get();
  }

  /**
   * Returns the router built over listenersProvider.
   */
  @Override
  public final ListenerRouter getRouter() {
    return routerProvider.get();
  }

  /**
   * Returns the value of featureFlagsProvider, derived from the preference listener set.
   */
  @Override
  public final FeatureFlags getFeatureState() {
    return featureFlagsProvider.get();
  }

  /**
   * Creates a new PrimarySnapshot per call from ten values in a fixed order. Display state comes
   * straight from moduleDeps, not from a field.
   */
  @Override
  public final PrimarySnapshot buildSnapshotA() {
    return new PrimarySnapshot(profileProvider.get(), alarmProvider.get(), mergerProvider.get(), formatterProvider.get(), storageProvider.get(), moduleDeps.displayState.get(), linkProvider.get(), rootProvider.get(), crashReporterProvider.get(), ratingProvider.get());
  }

  /**
   * Passes the same ten values in the same order as buildSnapshotA, into SecondarySnapshot. A
   * change in either constructor's parameter order must be matched here.
   */
  @Override
  public final SecondarySnapshot buildSnapshotB() {
    return new SecondarySnapshot(profileProvider.get(), alarmProvider.get(), mergerProvider.get(), formatterProvider.get(), storageProvider.get(), moduleDeps.displayState.get(), linkProvider.get(), rootProvider.get(), crashReporterProvider.get(), ratingProvider.get());
  }

  @Override
  public final LinkState getLinkState() {
    return linkProvider.get();
  }

  /**
   * Creates a new SessionComponent on each call from a SessionConfig, the app Context, the host
   * clock, the workflow listener set, host entry, storage index, host services and rating state.
   */
  @Override
  public final SessionComponent buildSessionComponent() {
    PageInfo pageInfo = (PageInfo) this.factoryModule.pageInfo;
    // Objects.requireNonNull throws NullPointerException with this message if the module field is
    // null, so a missing value fails here and not inside SessionConfig.
    Objects.requireNonNull(pageInfo, "Cannot return null from a non-@Nullable @Provides method");
    RequestClient requestClient = (RequestClient) this.factoryModule.requestClient;
    Objects.requireNonNull(requestClient, "Cannot return null from a non-@Nullable @Provides method");
    ListenerRouter router = routerProvider.get();
    StorageState storageState = storageProvider.get();
    RequestInfo requestInfo = moduleDeps.baseModule.requestInfo;
    // The same requestClient field is read and checked again for the RequestContext.
    RequestClient contextClient = (RequestClient) this.factoryModule.requestClient;
    Objects.requireNonNull(contextClient, "Cannot return null from a non-@Nullable @Provides method");
    String requestId = this.factoryModule.requestId;
    EnvironmentInfo environmentInfo = moduleDeps.environmentInfo.get();
    ViewInfo viewInfo = this.factoryModule.viewInfo();
    // The request context pairs that client with the module's request id, environment info from
    // moduleDeps and the module's view info.
    RequestContext requestContext = new RequestContext(contextClient, requestId, environmentInfo, viewInfo);
    WorkExecutor workExecutor = executorProvider.get();
    int listSizeMarker = ListenerSet.sizeMarker;
    // The container set holds the base module listeners plus the container listener delivered on
    // the background listener executor.
    ListenerSetBuilder containerBuilder = new ListenerSetBuilder<>(2);
    containerBuilder.addAll(moduleDeps.baseModule.listeners);
    ContainerListener containerListener = moduleDeps.containerListener.get();
    ListenerExecutor backgroundExecutor = ListenerExecutors.background;
    Objects.requireNonNull(backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
    containerBuilder.add(new ListenerPair<>(containerListener, backgroundExecutor));
    ListenerSet containerSet = containerBuilder.build();
    ContainerListeners containerListeners = new ContainerListeners(containerSet);
    SessionConfig sessionConfig = new SessionConfig(pageInfo, requestClient, router, storageState, requestInfo, requestContext, workExecutor, containerListeners);
    Context context = moduleDeps.appContext.get();
    // The clock is taken from hostContext directly, not through clockProvider.
    HostClock clock = this.hostContext.clock;
    ListenerSetBuilder workflowBuilder = new ListenerSetBuilder<>(2);
    // Host workflow listeners are derived from the workflow's current value, and a null set fails
    // fast. The view decoder is then added on the main listener executor, while the container
    // listener above uses the background one.
    Set<ListenerPair<WorkflowListener>> workflowListenerSet = this.hostContext.workflowListeners(workflowProvider.get());
    Objects.requireNonNull(workflowListenerSet, "Cannot return null from a non-@Nullable @Provides method");
    workflowBuilder.addAll(workflowListenerSet);
    ViewDecoder viewDecoder = decoderProvider.get();
    ListenerExecutor mainExecutor = ListenerExecutors.main;
    workflowBuilder.add(new ListenerPair<>(viewDecoder, mainExecutor));
    ListenerSet workflowSet = workflowBuilder.build();
    WorkflowListeners workflowListeners = new WorkflowListeners(workflowSet);
    HostEntry hostEntry = this.hostContext.hostEntry;
    // The host entry gets the same null check as the module values.
    Objects.requireNonNull(hostEntry, "Cannot return null from a non-@Nullable @Provides method");
    StorageIndex storageIndex = storageSetProvider.get();
    HostServices hostServices = appDeps.hostServices.get();
    RatingState ratingState = ratingProvider.get();
    return new SessionComponent(sessionConfig, context, clock, workflowListeners, hostEntry, storageIndex, hostServices, ratingState);
  }

  /**
   * Returns the link summary that combines link state and share state.
   */
  @Override
  public final LinkSummary getRefreshResult() {
    return linkListProvider.get();
  }

  /**
   * Returns the page root built from seventeen sources.
   */
  @Override
  public final PageRoot getPermissionState() {
    return pageRootProvider.get();
  }
}
