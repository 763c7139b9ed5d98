/*
 * Wires one scoped graph of providers from an AppComponent3, an ActivityComponent, an AppModule, a
 * lifecycle owner and Bindings, with all the wiring done in the constructor. Most factories are
 * wrapped in DoubleCheck. Listener providers are gathered per event kind into a SetFactory, and
 * each set then feeds an events factory. Those event providers, together with network, layout and
 * renderer bindings, flow into the loader, the renderer, the handlers and finally the presenter.
 * The presenter and its handlers need each other, so the presenter is reached through a
 * DelegateFactory that is filled at the end of construction, and presenter() reads from it.
 */
package app.di;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class ServiceGraph extends ComponentBase {

    public final AppComponent3 appComponent;
    public final ActivityComponent activityComponent;
    /**
     * The same owner is handed to ViewFactory, ViewHolderFactory and LifecycleWatcherFactory.
     */
    public final androidx.lifecycle.d0_2 lifecycleOwner;
    /**
     * Passed to JsonParserFactory, StorageEngineFactory, the settings MappedFactory, the
     * view-tracker ControllerLoadFactory, LayoutConfigFactory and RendererHandleFactory.
     */
    public final Bindings bindings;
    /**
     * Created here rather than injected, so each graph owns a separate Dispatcher. It goes to the
     * tracking-listener ContributionFactory, OpenListenerFactory and AppEventForwarderFactory.
     */
    public final Dispatcher dispatcher;

    /**
     * TaskConfigFactory and BridgeFactory both receive this wrapped provider, not the bare
     * ClockFactory.
     */
    public final Provider<TimeSource> clock;
    public final Provider<NetworkClient> networkClient;
    public final Provider<JSONObject> jsonParser;
    public final Provider<CacheStore> cacheProvider;
    public final Provider<StorageEngine> storageProvider;
    public final Provider<JSONObject> settingsProvider;
    public final Provider<EventHandler> eventHandlerProvider;
    public final Provider<UiHandler> uiHandlerProvider;
    public final Provider<TaskConfig> taskConfigProvider;
    public final Provider<Bridge> bridgeProvider;
    /**
     * Yields a whole set, so it is added to the tracking SetFactory's list of set providers rather
     * than to its single contributions.
     */
    public final Provider<Set<Contribution<TrackingListener>>> diagnosticsProvider;
    /**
     * Raw-typed, so whatever SearchFactory yields reaches ContributionFactory and
     * OpenListenerFactory without a compile-time type check.
     */
    public final Provider searchProvider;
    public final Provider<Contribution<TrackingListener>> trackingListenerProvider;
    public final Provider<Set<Contribution<TrackingListener>>> trackingListenersProvider;
    public final Provider<TrackingInfo> trackingInfoProvider;
    /**
     * One wrapped recorder is shared by the click, visibility, load, show, dispose, app-event and
     * close recorder listeners, and by AdLoaderFactory.
     */
    public final Provider<EventRecorder> recorderProvider;
    public final Provider<Contribution<ClickListener>> recorderClickListenerProvider;
    public final Provider<AdRequestParams> requestParamsProvider;
    public final Provider<AdResponse> adResponseProvider;
    public final Provider<ResponseTracker> responseTrackerProvider;
    /**
     * Unwrapped, and read only by AdViewControllerFactory.
     */
    public final Provider<View> viewProvider;
    /**
     * The controller feeds five listener bindings (click, visibility, load, open and close), each
     * built with the shared callback executor.
     */
    public final Provider<AdViewController> adViewControllerProvider;
    public final Provider<Contribution<ClickListener>> controllerClickListenerProvider;
    public final Provider<Set<Contribution<ClickListener>>> clickListenersProvider;
    public final Provider<ClickEvents> clickEventsProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<EventPinger> eventPingerProvider;
    public final Provider<Contribution<VisibilityListener>> reporterVisibilityListenerProvider;
    public final Provider<Contribution<VisibilityListener>> recorderVisibilityListenerProvider;
    public final Provider<Contribution<VisibilityListener>> controllerVisibilityListenerProvider;
    public final Provider<Set<Contribution<VisibilityListener>>> visibilityListenersProvider;
    public final Provider<VisibilityEvents> visibilityEventsProvider;
    public final Provider<Set<Contribution<LoadListener>>> bridgeLoadListenersProvider;
    public final Provider<Contribution<LoadListener>> reporterLoadListenerProvider;
    public final Provider<Contribution<LoadListener>> recorderLoadListenerProvider;
    public final Provider<Contribution<ShowListener>> recorderShowListenerProvider;
    public final Provider<TaskQueue> taskQueueProvider;
    public final Provider<Contribution<ShowListener>> queueShowListenerProvider;
    public final Provider<Set<Contribution<ShowListener>>> showListenersProvider;
    public final Provider<ShowEvents> showEventsProvider;
    public final Provider<Contribution<LoadListener>> showEventsLoadListenerProvider;
    public final Provider<Contribution<LoadListener>> controllerLoadListenerProvider;
    /**
     * Unwrapped. It is read by the view tracker, the renderer, the view event source, the
     * interaction controller, the open, close, resize, expand and gesture handlers, and the
     * presenter.
     */
    public final Provider<ViewHolder> viewHolderProvider;
    public final Provider<ViewTracker> viewTrackerProvider;
    public final Provider<Contribution<LoadListener>> viewTrackerLoadListenerProvider;
    public final Provider<Set<Contribution<LoadListener>>> loadListenersProvider;
    public final Provider<LoadEvents> loadEventsProvider;
    public final Provider<RenderListener> renderListenerProvider;
    public final Provider<Contribution<RenderListener>> renderListenerContributionProvider;
    public final Provider<Set<Contribution<RenderListener>>> renderListenersProvider;
    public final Provider<RenderEvents> renderEventsProvider;
    public final Provider<Contribution<DisposeListener>> recorderDisposeListenerProvider;
    public final Provider<Set<Contribution<DisposeListener>>> disposeListenersProvider;
    public final Provider<DisposeEvents> disposeEventsProvider;
    public final Provider<Contribution<OpenListener>> openListenerProvider;
    public final Provider<Contribution<OpenListener>> controllerOpenListenerProvider;
    public final Provider<Set<Contribution<OpenListener>>> openListenersProvider;
    public final Provider<OpenEvents> openEventsProvider;
    public final Provider<ClickForwarder> clickForwarderProvider;
    public final Provider<Contribution<events.AppEventListener>> forwarderAppEventListenerProvider;
    public final Provider<Contribution<events.AppEventListener>> recorderAppEventListenerProvider;
    public final Provider<Set<Contribution<events.AppEventListener>>> appEventListenersProvider;
    public final Provider<AppEvents> appEventsProvider;
    public final Provider<Set<Contribution<media.Playback.Callback>>> playbackCallbacksProvider;
    public final Provider<PlaybackEvents> playbackEventsProvider;
    public final Provider<Contribution<RewardListener>> reporterRewardListenerProvider;
    public final Provider<Set<Contribution<RewardListener>>> rewardListenersProvider;
    public final Provider<RewardEvents> rewardEventsProvider;
    public final Provider<Contribution<CloseListener>> recorderCloseListenerProvider;
    public final Provider<Contribution<CloseListener>> controllerCloseListenerProvider;
    public final Provider<Set<Contribution<CloseListener>>> closeListenersProvider;
    public final Provider<CloseEvents> closeEventsProvider;
    public final Provider<Contribution<TimeoutListener>> reporterTimeoutListenerProvider;
    public final Provider<Set<Contribution<TimeoutListener>>> timeoutListenersProvider;
    public final Provider<TimeoutEvents> timeoutEventsProvider;
    /**
     * Built from appModule. It is distinct from the activity component's stringProvider, which
     * EventPingerFactory receives.
     */
    public final Provider<String> stringProvider;
    public final Provider<ResponseInfo> responseInfoProvider;
    public final Provider<Set<Contribution<FailureListener>>> failureListenersProvider;
    public final Provider<FailureEvents> failureEventsProvider;
    /**
     * Unwrapped, and read only by AdPresenterFactory.
     */
    public final Provider<AdLoader> adLoaderProvider;
    public final Provider<LayoutConfig> layoutConfigProvider;
    public final Provider<LayoutMonitor> layoutMonitorProvider;
    public final Provider<Set<Contribution<SignalListener>>> bridgeSignalListenersProvider;
    public final Provider<Set<Contribution<SignalListener>>> signalListenersProvider;
    public final Provider<SignalEvents> signalEventsProvider;
    public final Provider<AdRenderer> adRendererProvider;
    public final Provider<RendererHandle> rendererHandleProvider;
    /**
     * A second EventHandler binding, separate from eventHandlerProvider and built from the
     * environment and the shared config reader. Only EventDispatcherFactory reads it.
     */
    public final Provider<EventHandler> eventHandlerSecondProvider;
    public final Provider<EventDispatcher> eventDispatcherProvider;
    public final Provider<ClickHandler> clickHandlerProvider;
    public final Provider<ScrollHandler> scrollHandlerProvider;
    public final Provider<ViewEventSource> viewEventSourceProvider;
    public final Provider<ViewEvents> viewEventsProvider;
    public final Provider<InteractionController> interactionControllerProvider;
    /**
     * Holds an empty DelegateFactory until the setDelegate call at the end of the constructor.
     * Factories built before that point receive this delegate object, not the presenter factory
     * itself.
     */
    public final Provider<AdPresenter> adPresenterProvider;
    public final Provider<OpenHandler> openHandlerProvider;
    public final Provider<CloseHandler> closeHandlerProvider;
    public final Provider<ResizeHandler> resizeHandlerProvider;
    public final Provider<ExpandHandler> expandHandlerProvider;
    public final Provider<GestureHandler> gestureHandlerProvider;
    public final Provider<LifecycleWatcher> lifecycleWatcherProvider;
    public final Provider<EventCoordinator> eventCoordinatorProvider;
    /**
     * Separate from signalEventsProvider. It is built by ScopedFactory from the app context and
     * the network client, and only SignalCollectorFactory reads it.
     */
    public final Provider<SignalEvents> scopedSignalEventsProvider;
    public final Provider<SignalCollector> signalCollectorProvider;
    public final Provider<EventAggregator> eventAggregatorProvider;

    /**
     * Bindings are wired in dependency order: each field is assigned before any factory that takes
     * it, because Java requires a final field to be definitely assigned before it is read. Moving
     * a use above its assignment stops the class compiling. The presenter is the one binding
     * reached through a delegate instead.
     */
    public ServiceGraph(AppComponent3 appComponent,
                        ActivityComponent activityComponent,
                        AppModule appModule,
                        androidx.lifecycle.d0_2 lifecycleOwner,
                        Bindings bindings) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.dispatcher = new Dispatcher();
        this.lifecycleOwner = lifecycleOwner;
        this.bindings = bindings;

        // Scoped bindings are wrapped in a DoubleCheck unless they already are one.
        Provider<TimeSourceConfig> timeSourceConfig = appComponent.timeSourceConfigProvider;
        ClockFactory clockFactory = new ClockFactory(timeSourceConfig, 1);
        Object unset = DoubleCheck.UNSET;
        // The cast to Object lets instanceof compile whatever ClockFactory's relation to
        // DoubleCheck is. The same idiom appears wherever the local has a concrete factory type
        // instead of raw Provider. A freshly built factory is wrapped unless its class is itself a
        // DoubleCheck.
        this.clock = (Object) clockFactory instanceof DoubleCheck ? clockFactory : new DoubleCheck<>(clockFactory);
        // Unwrapped. The cache store, event handler, search, response tracker, controller,
        // reporter, pinger and many later factories take this provider directly.
        this.networkClient = new NetworkClientFactory(appModule);
        this.jsonParser = new JsonParserFactory(bindings);
        // The cache store combines the network client with the plain JSON parser provider, and
        // only the cache result is wrapped.
        Provider cacheStoreFactory = new CacheStoreFactory(networkClient, jsonParser, 1);
        this.cacheProvider = !(cacheStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(cacheStoreFactory) : cacheStoreFactory;
        // Left unwrapped but built over the wrapped cacheProvider. The settings MappedFactory, the
        // view tracker, the interaction controller and the presenter all read it.
        this.storageProvider = new StorageEngineFactory(bindings, cacheProvider);
        MappedFactory settingsFactory = new MappedFactory(bindings, this.storageProvider);
        // Settings come from bindings and storage and are wrapped. The event handler, diagnostics,
        // and the load and signal bridge sets read them.
        this.settingsProvider = (Object) settingsFactory instanceof DoubleCheck ? settingsFactory : new DoubleCheck<>(settingsFactory);
        Provider<Environment> environment = appComponent.environmentProvider;
        // The same ConfigReaders.DEFAULT value goes again to the second EventHandler binding
        // further down.
        ConfigReader configReader = ConfigReaders.DEFAULT;
        EventHandlerFactory eventHandlerFactory = new EventHandlerFactory(networkClient, environment, this.settingsProvider, configReader, 0);
        this.eventHandlerProvider = (Object) eventHandlerFactory instanceof DoubleCheck ? eventHandlerFactory : new DoubleCheck<>(eventHandlerFactory);
        Provider<Context> context = activityComponent.contextProvider;
        // ContextFactory also builds controllerOpenListenerProvider from other arguments, so a
        // change to that class reaches both bindings.
        Provider uiHandlerFactory = new ContextFactory(context, eventHandlerProvider, 0);
        this.uiHandlerProvider = !(uiHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(uiHandlerFactory) : uiHandlerFactory;
        TaskPolicy taskPolicy = TaskPolicies.DEFAULT;
        // Task config is built from the wrapped event handler and clock with TaskPolicies.DEFAULT,
        // and only BridgeFactory reads it.
        TaskConfigFactory taskConfigFactory = new TaskConfigFactory(eventHandlerProvider, clock, taskPolicy);
        this.taskConfigProvider = (Object) taskConfigFactory instanceof DoubleCheck ? taskConfigFactory : new DoubleCheck<>(taskConfigFactory);
        Provider<Executor> executor = appComponent.executorProvider;
        Provider<util.Clock> clockSource = appComponent.clockProvider;
        // The bridge joins the wrapped clock, UI handler and task config with the app executor and
        // util.Clock. Diagnostics, the load and signal bridge listener sets, and the renderer all
        // build on it.
        Provider bridgeFactory = new BridgeFactory(clock, uiHandlerProvider, executor, taskConfigProvider, clockSource);
        this.bridgeProvider = !(bridgeFactory instanceof DoubleCheck) ? new DoubleCheck<>(bridgeFactory) : bridgeFactory;
        // This one shared instance is passed to the diagnostics, controller, reporter, bridge,
        // queue, show-events and render listener factories, the timeout events factory and the
        // interaction controller. Recorder listeners take appComponent.executorProvider instead.
        CallbackExecutor callbackExecutor = CallbackExecutors.SHARED;
        Provider diagnosticsFactory = new DiagnosticsFactory(this.bridgeProvider, callbackExecutor, this.settingsProvider);
        this.diagnosticsProvider = !(diagnosticsFactory instanceof DoubleCheck) ? new DoubleCheck<>(diagnosticsFactory) : diagnosticsFactory;
        Provider<Context> appContext = activityComponent.appContextProvider;
        Provider<settings.FeatureFlags> featureFlags = appComponent.featureFlagsProvider;
        // Search takes the activity component's appContextProvider rather than its
        // contextProvider. Each later factory picks one of the two on its own.
        Provider searchFactory = new SearchFactory(appContext, networkClient, featureFlags, 1);
        this.searchProvider = !(searchFactory instanceof DoubleCheck) ? new DoubleCheck<>(searchFactory) : searchFactory;
        Provider trackingListenerFactory = new ContributionFactory(dispatcher, this.searchProvider);
        this.trackingListenerProvider = !(trackingListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(trackingListenerFactory) : trackingListenerFactory;
        int sizeHint = SetFactory.SIZE_HINT;

        // Each SetFactory gets two lists, one of single Contribution providers and one of
        // providers of whole sets, and the capacities match the adds. Here that is one single,
        // trackingListenerProvider, and three sets: two from the activity component plus
        // diagnostics.
        ArrayList trackingContributions = new ArrayList<>(1);
        ArrayList trackingSets = new ArrayList<>(3);
        trackingSets.add(this.activityComponent.firstTrackingListenersProvider);
        trackingSets.add(this.activityComponent.secondTrackingListenersProvider);
        trackingSets.add(this.diagnosticsProvider);
        trackingContributions.add(trackingListenerProvider);
        this.trackingListenersProvider = new SetFactory<>(trackingContributions, trackingSets);
        // Tracking info is built over the tracking SetFactory and is later read by
        // AdLoaderFactory.
        Provider trackingInfoFactory = new TrackingInfoFactory(this.trackingListenersProvider);
        this.trackingInfoProvider = !(trackingInfoFactory instanceof DoubleCheck) ? new DoubleCheck<>(trackingInfoFactory) : trackingInfoFactory;
        // The shared EventRecorders.PROVIDER gets a DoubleCheck owned by this graph unless it
        // already is one, which the instanceof test decides at runtime.
        Provider recorders = EventRecorders.PROVIDER;
        this.recorderProvider = !(recorders instanceof DoubleCheck) ? new DoubleCheck<>(recorders) : recorders;
        Provider<Executor> clickExecutor = this.appComponent.executorProvider;
        Provider clickRecorderFactory = new ClickRecorderFactory(this.recorderProvider, clickExecutor, 1);
        this.recorderClickListenerProvider = !(clickRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickRecorderFactory) : clickRecorderFactory;

        // Request params and the ad response stay unwrapped over appModule. The params feed the
        // controller, reporter, pinger and loader. The response feeds the response tracker, the
        // response info and the event coordinator.
        this.requestParamsProvider = new RequestParamsFactory(appModule);
        this.adResponseProvider = new AdResponseFactory(appModule);
        // The session tracker and request context come straight from the app component, and later
        // factories read them again into new locals.
        Provider<SessionTracker> sessionTracker = this.appComponent.sessionTrackerProvider;
        Provider<RequestContext> requestContext = this.appComponent.requestContextProvider;
        Provider responseTrackerFactory = new ResponseTrackerFactory(sessionTracker, requestContext, networkClient, adResponseProvider, 1);
        this.responseTrackerProvider = !(responseTrackerFactory instanceof DoubleCheck) ? new DoubleCheck<>(responseTrackerFactory) : responseTrackerFactory;
        // The view is unwrapped over the lifecycle owner, and only the controller reads it.
        this.viewProvider = new ViewFactory(lifecycleOwner, 1);
        Provider<Context> controllerContext = this.activityComponent.contextProvider;
        Provider<Executor> controllerExecutor = this.appComponent.executorProvider;
        Provider<ScheduledExecutorService> scheduledExecutor = this.appComponent.scheduledExecutorProvider;
        Provider<AdRequestInfo> adRequestInfo = this.activityComponent.adRequestInfoProvider;
        Provider<ContentLoader> contentLoader = this.appComponent.contentLoaderProvider;
        Provider<ScreenMetrics> screenMetrics = this.activityComponent.screenMetricsProvider;
        Provider<androidx.appcompat.widget.m_2> appcompat = this.appComponent.appcompatProvider;
        // The twelve inputs are positional. callbackExecutor is the shared
        // CallbackExecutors.SHARED instance, while controllerExecutor is the app component's
        // executor provider.
        Provider adViewControllerFactory = new AdViewControllerFactory(
                controllerContext,
                callbackExecutor,
                controllerExecutor,
                scheduledExecutor,
                requestParamsProvider,
                networkClient,
                adRequestInfo,
                responseTrackerProvider,
                viewProvider,
                contentLoader,
                screenMetrics,
                appcompat
        );
        this.adViewControllerProvider = !(adViewControllerFactory instanceof DoubleCheck) ? new DoubleCheck<>(adViewControllerFactory) : adViewControllerFactory;
        // Left unwrapped, so this binding is the ScopedFactory itself, sitting over the one
        // wrapped controller. ScopedFactory also builds scopedSignalEventsProvider from other
        // inputs.
        this.controllerClickListenerProvider = new ScopedFactory(adViewControllerProvider, callbackExecutor, 0);

        // The click set has three singles (the activity component's listener, the recorder and the
        // controller) and two activity-component sets.
        ArrayList clickContributions = new ArrayList<>(3);
        ArrayList clickSets = new ArrayList<>(2);
        clickContributions.add(this.activityComponent.clickListenerProvider);
        clickSets.add(this.activityComponent.firstClickListenersProvider);
        clickSets.add(this.activityComponent.secondClickListenersProvider);
        clickContributions.add(recorderClickListenerProvider);
        clickContributions.add(controllerClickListenerProvider);
        this.clickListenersProvider = new SetFactory<>(clickContributions, clickSets);
        // Click events go on to the click forwarder, the event coordinator and the event
        // aggregator.
        Provider clickEventsFactory = new ClickEventsFactory(clickListenersProvider, 0);
        this.clickEventsProvider = !(clickEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickEventsFactory) : clickEventsFactory;

        Provider<Context> reporterContext = this.activityComponent.contextProvider;
        Provider<ServerResponse> serverResponse = this.appComponent.serverResponseProvider;
        Provider<Reporter> reporter = this.appComponent.reporterProvider;
        // This reads the same app component field as sessionTracker above, so both locals hold one
        // provider. Every reporter input is fetched afresh in this way.
        Provider<SessionTracker> reporterSessionTracker = this.appComponent.sessionTrackerProvider;
        Provider eventReporterFactory = new EventReporterFactory(reporterContext, serverResponse, reporter, requestParamsProvider, networkClient, reporterSessionTracker, 0);
        this.eventReporterProvider = !(eventReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventReporterFactory) : eventReporterFactory;
        Provider<Context> pingerContext = this.activityComponent.contextProvider;
        Provider<ServerResponse> pingerServerResponse = this.appComponent.serverResponseProvider;
        Provider<SessionTracker> pingerSessionTracker = this.appComponent.sessionTrackerProvider;
        Provider<PingSender> pingSender = this.appComponent.pingSenderProvider;
        // This is the activity component's stringProvider, not this graph's stringProvider field,
        // which is assigned later from appModule.
        Provider<String> pingerString = this.activityComponent.stringProvider;
        Provider eventPingerFactory = new EventPingerFactory(pingerContext, pingerServerResponse, requestParamsProvider, networkClient, pingerSessionTracker, pingSender, pingerString);
        this.eventPingerProvider = !(eventPingerFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventPingerFactory) : eventPingerFactory;
        // The reporter listeners for visibility, load, reward and timeout each take the event
        // reporter, the callback executor and the pinger in this order, each through its own
        // factory class.
        Provider visibilityReporterFactory = new VisibilityReporterFactory(eventReporterProvider, callbackExecutor, eventPingerProvider, 0);
        this.reporterVisibilityListenerProvider = !(visibilityReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityReporterFactory) : visibilityReporterFactory;
        Provider<Executor> visibilityExecutor = this.appComponent.executorProvider;
        Provider visibilityRecorderFactory = new VisibilityRecorderFactory(this.recorderProvider, visibilityExecutor, 0);
        this.recorderVisibilityListenerProvider = !(visibilityRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityRecorderFactory) : visibilityRecorderFactory;
        // MappedFactory also builds settingsProvider, the view tracker and the render listener
        // from other arguments. Of its four uses, only this one is left unwrapped.
        this.controllerVisibilityListenerProvider = new MappedFactory(adViewControllerProvider, callbackExecutor, 0);

        // The visibility set has five singles (two from the activity component, then the reporter,
        // recorder and controller) plus two activity-component sets.
        ArrayList visibilityContributions = new ArrayList<>(5);
        ArrayList visibilitySets = new ArrayList<>(2);
        visibilityContributions.add(this.activityComponent.firstVisibilityListenerProvider);
        visibilityContributions.add(this.activityComponent.secondVisibilityListenerProvider);
        visibilitySets.add(this.activityComponent.firstVisibilityListenersProvider);
        visibilitySets.add(this.activityComponent.secondVisibilityListenersProvider);
        visibilityContributions.add(reporterVisibilityListenerProvider);
        visibilityContributions.add(recorderVisibilityListenerProvider);
        visibilityContributions.add(controllerVisibilityListenerProvider);
        this.visibilityListenersProvider = new SetFactory<>(visibilityContributions, visibilitySets);
        // VisibilityEventsFactory also builds renderEventsProvider from the render set. Visibility
        // events are read by the renderer, the event coordinator and the event aggregator.
        Provider visibilityEventsFactory = new VisibilityEventsFactory(visibilityListenersProvider, 0);
        this.visibilityEventsProvider = !(visibilityEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityEventsFactory) : visibilityEventsFactory;

        // LoadBridgeFactory yields a whole set, so it joins loadSets rather than the single
        // contributions.
        Provider loadBridgeFactory = new LoadBridgeFactory(this.bridgeProvider, callbackExecutor, this.settingsProvider, 0);
        this.bridgeLoadListenersProvider = !(loadBridgeFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadBridgeFactory) : loadBridgeFactory;
        Provider loadReporterFactory = new LoadReporterFactory(eventReporterProvider, callbackExecutor, eventPingerProvider, 1);
        this.reporterLoadListenerProvider = !(loadReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadReporterFactory) : loadReporterFactory;
        Provider<Executor> loadExecutor = this.appComponent.executorProvider;
        Provider loadRecorderFactory = new LoadRecorderFactory(this.recorderProvider, loadExecutor, 0);
        this.recorderLoadListenerProvider = !(loadRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadRecorderFactory) : loadRecorderFactory;
        Provider<Executor> showExecutor = this.appComponent.executorProvider;
        // This is the same class as cacheProvider's factory, built here from the recorder and an
        // executor, so a change to CacheStoreFactory reaches both bindings.
        Provider showRecorderFactory = new CacheStoreFactory(this.recorderProvider, showExecutor, 0);
        this.recorderShowListenerProvider = !(showRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(showRecorderFactory) : showRecorderFactory;
        // helpers.Holder.instance is wrapped like the recorder. The queue feeds the queue show
        // listener and the presenter.
        Provider taskQueue = helpers.Holder.instance;
        this.taskQueueProvider = !(taskQueue instanceof DoubleCheck) ? new DoubleCheck<>(taskQueue) : taskQueue;
        // ContributionFactory serves three bindings with different argument shapes: the tracking
        // listener, this queue show listener and showEventsProvider below.
        this.queueShowListenerProvider = new ContributionFactory(taskQueueProvider, callbackExecutor, 1);

        // The show set has two singles, the recorder and the queue, plus the activity component's
        // set.
        ArrayList showContributions = new ArrayList<>(2);
        ArrayList showSets = new ArrayList<>(1);
        showSets.add(this.activityComponent.showListenersProvider);
        showContributions.add(recorderShowListenerProvider);
        showContributions.add(queueShowListenerProvider);
        this.showListenersProvider = new SetFactory<>(showContributions, showSets);
        Provider showEventsFactory = new ContributionFactory(showListenersProvider, networkClient, 0);
        this.showEventsProvider = !(showEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(showEventsFactory) : showEventsFactory;
        // This links two groups: the wrapped show events become a load listener contribution, so
        // the show bindings must be complete before the load set is assembled.
        this.showEventsLoadListenerProvider = new ShowEventsListenerFactory(showEventsProvider, callbackExecutor, 0);
        // ControllerLoadFactory is used twice: here with the controller and the callback executor,
        // and just below with bindings and the view tracker.
        this.controllerLoadListenerProvider = new ControllerLoadFactory(adViewControllerProvider, callbackExecutor);
        this.viewHolderProvider = new ViewHolderFactory(lifecycleOwner);
        // The view tracker is a wrapped MappedFactory over the view holder and storage, and
        // ControllerLoadFactory then turns it into a load listener.
        Provider viewTrackerFactory = new MappedFactory(viewHolderProvider, this.storageProvider, 2);
        this.viewTrackerProvider = !(viewTrackerFactory instanceof DoubleCheck) ? new DoubleCheck<>(viewTrackerFactory) : viewTrackerFactory;
        this.viewTrackerLoadListenerProvider = new ControllerLoadFactory(bindings, viewTrackerProvider);

        // The load set is the largest. It has seven singles (two from the activity component, then
        // the reporter, recorder, show events, controller and view tracker) and three sets (two
        // from the activity component plus the load bridge).
        ArrayList loadContributions = new ArrayList<>(7);
        ArrayList loadSets = new ArrayList<>(3);
        loadContributions.add(this.activityComponent.firstLoadListenerProvider);
        loadContributions.add(this.activityComponent.secondLoadListenerProvider);
        loadSets.add(this.activityComponent.firstLoadListenersProvider);
        loadSets.add(this.activityComponent.secondLoadListenersProvider);
        loadSets.add(bridgeLoadListenersProvider);
        loadContributions.add(reporterLoadListenerProvider);
        loadContributions.add(recorderLoadListenerProvider);
        loadContributions.add(showEventsLoadListenerProvider);
        loadContributions.add(controllerLoadListenerProvider);
        loadContributions.add(viewTrackerLoadListenerProvider);
        this.loadListenersProvider = new SetFactory<>(loadContributions, loadSets);
        // Load events are read only by the renderer.
        Provider loadEventsFactory = new ContributionSetFactory(loadListenersProvider, 1);
        this.loadEventsProvider = !(loadEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadEventsFactory) : loadEventsFactory;

        Provider<RequestContext> renderRequestContext = this.appComponent.requestContextProvider;
        // The render listener is built from the network client and the request context, then
        // wrapped as a contribution together with the callback executor.
        Provider renderListenerFactory = new MappedFactory(networkClient, renderRequestContext, 1);
        this.renderListenerProvider = !(renderListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(renderListenerFactory) : renderListenerFactory;
        // RenderListenerFactory also builds scrollHandlerProvider from a scheduler and the layout
        // config.
        this.renderListenerContributionProvider = new RenderListenerFactory(renderListenerProvider, callbackExecutor, 0);
        ArrayList renderContributions = new ArrayList<>(1);
        ArrayList renderSets = new ArrayList<>(1);
        renderSets.add(this.activityComponent.renderListenersProvider);
        renderContributions.add(renderListenerContributionProvider);
        this.renderListenersProvider = new SetFactory<>(renderContributions, renderSets);
        Provider renderEventsFactory = new VisibilityEventsFactory(renderListenersProvider, 1);
        this.renderEventsProvider = !(renderEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(renderEventsFactory) : renderEventsFactory;

        Provider<Executor> disposeExecutor = this.appComponent.executorProvider;
        // The dispose set holds this recorder listener plus the activity component's set.
        // DisposeEventsFactory is reused for rewardEventsProvider.
        Provider disposeRecorderFactory = new DisposeRecorderFactory(this.recorderProvider, disposeExecutor, 0);
        this.recorderDisposeListenerProvider = !(disposeRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(disposeRecorderFactory) : disposeRecorderFactory;
        ArrayList disposeContributions = new ArrayList<>(1);
        ArrayList disposeSets = new ArrayList<>(1);
        disposeSets.add(this.activityComponent.disposeListenersProvider);
        disposeContributions.add(recorderDisposeListenerProvider);
        this.disposeListenersProvider = new SetFactory<>(disposeContributions, disposeSets);
        Provider disposeEventsFactory = new DisposeEventsFactory(disposeListenersProvider, 1);
        // Dispose events are read by the renderer and the event aggregator.
        this.disposeEventsProvider = !(disposeEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(disposeEventsFactory) : disposeEventsFactory;

        // The open and tracking listeners are both built from the same dispatcher and search
        // provider, each through its own factory.
        Provider openListenerFactory = new OpenListenerFactory(dispatcher, this.searchProvider);
        this.openListenerProvider = !(openListenerFactory instanceof DoubleCheck) ? new DoubleCheck<>(openListenerFactory) : openListenerFactory;
        this.controllerOpenListenerProvider = new ContextFactory(adViewControllerProvider, callbackExecutor, 1);
        // The open set has six singles (four from the activity component, then
        // openListenerProvider and the controller listener) plus three activity-component sets.
        ArrayList openContributions = new ArrayList<>(6);
        ArrayList openSets = new ArrayList<>(3);
        openContributions.add(this.activityComponent.firstOpenListenerProvider);
        openContributions.add(this.activityComponent.secondOpenListenerProvider);
        openContributions.add(this.activityComponent.thirdOpenListenerProvider);
        openSets.add(this.activityComponent.firstOpenListenersProvider);
        openSets.add(this.activityComponent.secondOpenListenersProvider);
        openSets.add(this.activityComponent.thirdOpenListenersProvider);
        openContributions.add(this.activityComponent.fourthOpenListenerProvider);
        openContributions.add(openListenerProvider);
        openContributions.add(controllerOpenListenerProvider);
        this.openListenersProvider = new SetFactory<>(openContributions, openSets);
        // OpenEventsFactory also builds viewEventsProvider. Open events are read only by
        // AdLoaderFactory.
        Provider openEventsFactory = new OpenEventsFactory(openListenersProvider, 0);
        this.openEventsProvider = !(openEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(openEventsFactory) : openEventsFactory;

        Provider clickForwarderFactory = new ClickForwarderFactory(clickEventsProvider, 1);
        this.clickForwarderProvider = !(clickForwarderFactory instanceof DoubleCheck) ? new DoubleCheck<>(clickForwarderFactory) : clickForwarderFactory;
        // Clicks reach app events here: the forwarder wraps click events and becomes an unwrapped
        // app event listener contribution, alongside the recorder listener.
        this.forwarderAppEventListenerProvider = new AppEventForwarderFactory(dispatcher, this.clickForwarderProvider, 0);
        Provider<Executor> appEventExecutor = this.appComponent.executorProvider;
        Provider appEventRecorderFactory = new AppEventRecorderFactory(this.recorderProvider, appEventExecutor, 0);
        this.recorderAppEventListenerProvider = !(appEventRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(appEventRecorderFactory) : appEventRecorderFactory;
        ArrayList appEventContributions = new ArrayList<>(2);
        ArrayList appEventSets = new ArrayList<>(1);
        appEventSets.add(this.activityComponent.appEventListenersProvider);
        appEventContributions.add(this.forwarderAppEventListenerProvider);
        appEventContributions.add(recorderAppEventListenerProvider);
        this.appEventListenersProvider = new SetFactory<>(appEventContributions, appEventSets);
        // App events come from ListFactory over the set, and the event coordinator and event
        // aggregator read them.
        Provider appEventsFactory = new ListFactory(appEventListenersProvider, 1);
        this.appEventsProvider = !(appEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(appEventsFactory) : appEventsFactory;

        // Playback has no listeners of its own in this graph, so the singles list is empty and the
        // activity component's callbacks set is the only input.
        List playbackContributions = Collections.emptyList();
        ArrayList playbackSets = new ArrayList<>(1);
        playbackSets.add(this.activityComponent.playbackCallbacksProvider);
        this.playbackCallbacksProvider = new SetFactory<>(playbackContributions, playbackSets);
        Provider playbackEventsFactory = new PlaybackEventsFactory(playbackCallbacksProvider);
        this.playbackEventsProvider = !(playbackEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(playbackEventsFactory) : playbackEventsFactory;

        Provider rewardReporterFactory = new factories.RewardReporterFactory(eventReporterProvider, callbackExecutor, eventPingerProvider, 1);
        this.reporterRewardListenerProvider = !(rewardReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(rewardReporterFactory) : rewardReporterFactory;
        ArrayList rewardContributions = new ArrayList<>(1);
        // Reward has no set providers, only the reporter listener.
        List rewardSets = Collections.emptyList();
        rewardContributions.add(this.reporterRewardListenerProvider);
        this.rewardListenersProvider = new SetFactory<>(rewardContributions, rewardSets);
        Provider rewardEventsFactory = new DisposeEventsFactory(rewardListenersProvider, 0);
        this.rewardEventsProvider = !(rewardEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(rewardEventsFactory) : rewardEventsFactory;

        Provider<Executor> closeExecutor = this.appComponent.executorProvider;
        Provider closeRecorderFactory = new CloseRecorderFactory(this.recorderProvider, closeExecutor, 1);
        this.recorderCloseListenerProvider = !(closeRecorderFactory instanceof DoubleCheck) ? new DoubleCheck<>(closeRecorderFactory) : closeRecorderFactory;
        // CloseControllerFactory also builds eventHandlerSecondProvider from the environment and
        // the config reader.
        this.controllerCloseListenerProvider = new CloseControllerFactory(adViewControllerProvider, callbackExecutor, 0);
        ArrayList closeContributions = new ArrayList<>(2);
        ArrayList closeSets = new ArrayList<>(1);
        closeSets.add(this.activityComponent.closeListenersProvider);
        closeContributions.add(recorderCloseListenerProvider);
        closeContributions.add(controllerCloseListenerProvider);
        this.closeListenersProvider = new SetFactory<>(closeContributions, closeSets);
        // Close events stay unwrapped. TimeoutEventsFactory reads them, together with the timeout
        // set, the callback executor and the scheduled executor.
        this.closeEventsProvider = new CloseEventsFactory(closeListenersProvider);

        Provider timeoutReporterFactory = new TimeoutReporterFactory(eventReporterProvider, callbackExecutor, eventPingerProvider, 1);
        this.reporterTimeoutListenerProvider = !(timeoutReporterFactory instanceof DoubleCheck) ? new DoubleCheck<>(timeoutReporterFactory) : timeoutReporterFactory;
        ArrayList timeoutContributions = new ArrayList<>(1);
        // Like reward, timeout has one single and no set providers.
        List timeoutSets = Collections.emptyList();
        timeoutContributions.add(reporterTimeoutListenerProvider);
        this.timeoutListenersProvider = new SetFactory<>(timeoutContributions, timeoutSets);
        Provider<ScheduledExecutorService> timeoutScheduler = this.appComponent.scheduledExecutorProvider;
        Provider timeoutEventsFactory = new TimeoutEventsFactory(this.closeEventsProvider, timeoutListenersProvider, callbackExecutor, timeoutScheduler);
        this.timeoutEventsProvider = !(timeoutEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(timeoutEventsFactory) : timeoutEventsFactory;

        this.stringProvider = new StringValueFactory(appModule);
        Provider<AdUnit> adUnit = this.activityComponent.adUnitProvider;
        // Response info joins the network client, this graph's stringProvider, the ad unit and the
        // ad response.
        this.responseInfoProvider = new ResponseInfoFactory(networkClient, stringProvider, adUnit, adResponseProvider);
        ArrayList failureContributions = new ArrayList<>(1);
        // Failure listeners come entirely from the activity component: one single and one set.
        ArrayList failureSets = new ArrayList<>(1);
        failureSets.add(this.activityComponent.failureListenersProvider);
        failureContributions.add(this.activityComponent.failureListenerProvider);
        this.failureListenersProvider = new SetFactory<>(failureContributions, failureSets);
        this.failureEventsProvider = new FailureEventsFactory(failureListenersProvider);
        Provider<ErrorLogger> errorLogger = this.activityComponent.errorLoggerProvider;
        // The loader gathers the request params, network client, tracking info, open events, error
        // logger, response info, recorder and failure events in this positional order.
        this.adLoaderProvider = new AdLoaderFactory(requestParamsProvider, networkClient, this.trackingInfoProvider, openEventsProvider, errorLogger, responseInfoProvider, this.recorderProvider, failureEventsProvider);
        // Layout config stays unwrapped. The monitor, renderer, click handler and scroll handler
        // read it.
        this.layoutConfigProvider = new LayoutConfigFactory(bindings);
        Provider<util.Clock> monitorClock = this.appComponent.clockProvider;
        LayoutMonitorFactory layoutMonitorFactory = new LayoutMonitorFactory(layoutConfigProvider, monitorClock);
        // The monitor is wrapped and read only by the renderer.
        this.layoutMonitorProvider = (Object) layoutMonitorFactory instanceof DoubleCheck ? layoutMonitorFactory : new DoubleCheck<>(layoutMonitorFactory);

        Provider signalBridgeFactory = new SignalBridgeFactory(this.bridgeProvider, callbackExecutor, this.settingsProvider);
        this.bridgeSignalListenersProvider = !(signalBridgeFactory instanceof DoubleCheck) ? new DoubleCheck<>(signalBridgeFactory) : signalBridgeFactory;
        // Signal has no singles: the activity component's set and the bridge signal set are the
        // only inputs.
        List signalContributions = Collections.emptyList();
        ArrayList signalSets = new ArrayList<>(2);
        signalSets.add(this.activityComponent.signalListenersProvider);
        signalSets.add(bridgeSignalListenersProvider);
        this.signalListenersProvider = new SetFactory<>(signalContributions, signalSets);
        Provider<Context> signalContext = this.activityComponent.appContextProvider;
        // SignalEventsFactory also builds openHandlerProvider from other arguments. These signal
        // events are read only by the renderer.
        SignalEventsFactory signalEventsFactory = new SignalEventsFactory(signalContext, signalListenersProvider, networkClient, 1);
        this.signalEventsProvider = (Object) signalEventsFactory instanceof DoubleCheck ? signalEventsFactory : new DoubleCheck<>(signalEventsFactory);

        Provider<Context> rendererContext = this.activityComponent.appContextProvider;
        Provider<ViewState> viewState = this.activityComponent.viewStateProvider;
        Provider<ContentLoader> rendererContentLoader = this.appComponent.contentLoaderProvider;
        Provider<Environment> rendererEnvironment = this.appComponent.environmentProvider;
        Provider<TimingInfo> timingInfo = this.activityComponent.timingInfoProvider;
        Provider<util.Clock> rendererClock = this.appComponent.clockProvider;
        Provider<RequestContext> rendererRequestContext = this.appComponent.requestContextProvider;
        // The renderer's seventeen positional inputs include the load, visibility, dispose and
        // signal event providers, so all four groups must be assigned before this point.
        Provider adRendererFactory = new AdRendererFactory(rendererContext, viewState, jsonParser, layoutConfigProvider,
                viewHolderProvider, rendererContentLoader, loadEventsProvider, visibilityEventsProvider, disposeEventsProvider, networkClient,
                rendererEnvironment, timingInfo, this.bridgeProvider, layoutMonitorProvider, rendererClock, signalEventsProvider, rendererRequestContext);
        this.adRendererProvider = !(adRendererFactory instanceof DoubleCheck) ? new DoubleCheck<>(adRendererFactory) : adRendererFactory;
        // The renderer handle stays unwrapped over bindings and the wrapped renderer. The click
        // handler and the presenter read it.
        this.rendererHandleProvider = new RendererHandleFactory(bindings, adRendererProvider);

        Provider<Environment> handlerEnvironment = this.appComponent.environmentProvider;
        // Built from the environment and the same ConfigReaders.DEFAULT value that was given to
        // eventHandlerProvider.
        Provider eventHandlerSecondFactory = new CloseControllerFactory(handlerEnvironment, configReader, 1);
        this.eventHandlerSecondProvider = !(eventHandlerSecondFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventHandlerSecondFactory) : eventHandlerSecondFactory;
        Provider<Executor> dispatchExecutor = this.appComponent.executorProvider;
        Provider<Context> dispatchContext = this.activityComponent.appContextProvider;
        Provider<util.Clock> dispatchClock = this.appComponent.clockProvider;
        // The event dispatcher is read by the click handler and the signal collector.
        Provider eventDispatcherFactory = new EventDispatcherFactory(eventHandlerSecondProvider, dispatchExecutor, dispatchContext, dispatchClock);
        this.eventDispatcherProvider = !(eventDispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventDispatcherFactory) : eventDispatcherFactory;
        Provider<Scheduler> clickScheduler = this.activityComponent.schedulerProvider;
        // ResponseTrackerFactory also builds responseTrackerProvider. Here it yields the unwrapped
        // click handler from the scheduler, layout config, event dispatcher and renderer handle.
        this.clickHandlerProvider = new ResponseTrackerFactory(clickScheduler, layoutConfigProvider, eventDispatcherProvider, rendererHandleProvider, 0);
        Provider<Scheduler> scrollScheduler = this.activityComponent.schedulerProvider;
        // The scroll handler stays unwrapped, built from the activity scheduler and the layout
        // config.
        this.scrollHandlerProvider = new RenderListenerFactory(scrollScheduler, layoutConfigProvider, 1);

        this.viewEventSourceProvider = new ViewEventSourceFactory(viewHolderProvider);
        // View events come from OpenEventsFactory over the view event source, and the interaction
        // controller and presenter read them.
        Provider viewEventsFactory = new OpenEventsFactory(viewEventSourceProvider, 2);
        this.viewEventsProvider = !(viewEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(viewEventsFactory) : viewEventsFactory;
        Provider<client.ClientInfo> clientInfo = this.activityComponent.clientInfoProvider;
        Provider<TimingInfo> interactionTimingInfo = this.activityComponent.timingInfoProvider;
        Provider<Executor> interactionExecutor = this.appComponent.executorProvider;
        // Unwrapped. Its nine inputs include the click and scroll handlers and the view events,
        // and the gesture handler and presenter read it.
        this.interactionControllerProvider = new InteractionControllerFactory(clientInfo, interactionTimingInfo, this.storageProvider, viewHolderProvider, clickHandlerProvider, scrollHandlerProvider, interactionExecutor, callbackExecutor, viewEventsProvider);

        // The presenter depends on handlers that need the presenter, so it is bound through a delegate.
        this.adPresenterProvider = new DelegateFactory<>();
        // At this point adPresenterProvider has no target. The open, close, resize, expand and
        // gesture handler factories hold the delegate, which gains its target only at the
        // setDelegate call below.
        SignalEventsFactory openHandlerFactory = new SignalEventsFactory(stringProvider, adPresenterProvider, viewHolderProvider, 2);
        this.openHandlerProvider = (Object) openHandlerFactory instanceof DoubleCheck ? openHandlerFactory : new DoubleCheck<>(openHandlerFactory);
        // The close and resize handlers follow the open handler's pattern, each wrapped. The
        // expand handler takes only the delegate and the view holder.
        CloseHandlerFactory closeHandlerFactory = new CloseHandlerFactory(stringProvider, adPresenterProvider, viewHolderProvider, 0);
        this.closeHandlerProvider = (Object) closeHandlerFactory instanceof DoubleCheck ? closeHandlerFactory : new DoubleCheck<>(closeHandlerFactory);
        ResizeHandlerFactory resizeHandlerFactory = new ResizeHandlerFactory(stringProvider, adPresenterProvider, viewHolderProvider, 0);
        this.resizeHandlerProvider = (Object) resizeHandlerFactory instanceof DoubleCheck ? resizeHandlerFactory : new DoubleCheck<>(resizeHandlerFactory);
        ExpandHandlerFactory expandHandlerFactory = new ExpandHandlerFactory(adPresenterProvider, viewHolderProvider);
        this.expandHandlerProvider = (Object) expandHandlerFactory instanceof DoubleCheck ? expandHandlerFactory : new DoubleCheck<>(expandHandlerFactory);
        Provider<Context> gestureContext = this.activityComponent.contextProvider;
        Provider gestureHandlerFactory = new GestureHandlerFactory(gestureContext, viewHolderProvider, interactionControllerProvider, adPresenterProvider);
        this.gestureHandlerProvider = !(gestureHandlerFactory instanceof DoubleCheck) ? new DoubleCheck<>(gestureHandlerFactory) : gestureHandlerFactory;
        Provider<Context> watcherContext = this.activityComponent.contextProvider;
        Provider<TimingInfo> watcherTimingInfo = this.activityComponent.timingInfoProvider;
        LifecycleWatcherFactory lifecycleWatcherFactory;
        // The field and the local hold the same unwrapped factory. The local passes it to
        // AdPresenterFactory with its concrete type.
        this.lifecycleWatcherProvider = lifecycleWatcherFactory = new LifecycleWatcherFactory(lifecycleOwner, watcherContext, watcherTimingInfo);

        Provider<Executor> presenterExecutor = this.appComponent.executorProvider;
        Provider<ViewState> presenterViewState = this.activityComponent.viewStateProvider;
        Provider<ContentLoader> presenterContentLoader = this.appComponent.contentLoaderProvider;
        Provider<Environment> presenterEnvironment = this.appComponent.environmentProvider;
        Provider<Context> presenterContext = this.activityComponent.contextProvider;
        Provider<Attribution> attribution = this.appComponent.attributionProvider;
        // The presenter's nineteen positional inputs are the loader, executor, view holder,
        // renderer handle, interaction controller, storage, view state, the five handlers,
        // lifecycle watcher, content loader, environment, context, view events, task queue and
        // attribution.
        Provider adPresenterFactory = new AdPresenterFactory(adLoaderProvider, presenterExecutor, viewHolderProvider,
                rendererHandleProvider, interactionControllerProvider, this.storageProvider, presenterViewState, openHandlerProvider,
                closeHandlerProvider, resizeHandlerProvider, expandHandlerProvider, gestureHandlerProvider, lifecycleWatcherFactory, presenterContentLoader,
                presenterEnvironment, presenterContext, viewEventsProvider,
                taskQueueProvider, attribution);
        // This closes the cycle: the wrapped presenter factory becomes the delegate's target, so
        // the handlers above and presenter() all share this one DoubleCheck.
        DelegateFactory.setDelegate(adPresenterProvider, !(adPresenterFactory instanceof DoubleCheck) ? new DoubleCheck<>(adPresenterFactory) : adPresenterFactory);

        Provider<QueryInfo> queryInfo = this.activityComponent.queryInfoProvider;
        Provider<DelayedEvents> delayedEvents = this.activityComponent.delayedEventsProvider;
        // The coordinator and aggregator share their first five inputs: visibility events, click
        // events, query info, app events and delayed events. The coordinator adds the network
        // client and the ad response, and the aggregator adds dispose events.
        Provider eventCoordinatorFactory = new EventCoordinatorFactory(visibilityEventsProvider, clickEventsProvider, queryInfo, this.appEventsProvider, delayedEvents, networkClient, adResponseProvider);
        this.eventCoordinatorProvider = !(eventCoordinatorFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventCoordinatorFactory) : eventCoordinatorFactory;
        Provider<Context> scopedContext = this.activityComponent.appContextProvider;
        Provider scopedSignalEventsFactory = new ScopedFactory(scopedContext, networkClient, 1);
        this.scopedSignalEventsProvider = !(scopedSignalEventsFactory instanceof DoubleCheck) ? new DoubleCheck<>(scopedSignalEventsFactory) : scopedSignalEventsFactory;
        Provider<Executor> collectorExecutor = this.appComponent.executorProvider;
        // The signal collector reads the event dispatcher and the scoped signal events, not
        // signalEventsProvider.
        Provider signalCollectorFactory = new SignalCollectorFactory(collectorExecutor, eventDispatcherProvider, this.scopedSignalEventsProvider, 0);
        this.signalCollectorProvider = !(signalCollectorFactory instanceof DoubleCheck) ? new DoubleCheck<>(signalCollectorFactory) : signalCollectorFactory;
        Provider<QueryInfo> aggregatorQueryInfo = this.activityComponent.queryInfoProvider;
        Provider<DelayedEvents> aggregatorDelayedEvents = this.activityComponent.delayedEventsProvider;
        Provider eventAggregatorFactory = new EventAggregatorFactory(visibilityEventsProvider, clickEventsProvider, aggregatorQueryInfo, this.appEventsProvider, aggregatorDelayedEvents, disposeEventsProvider);
        this.eventAggregatorProvider = !(eventAggregatorFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventAggregatorFactory) : eventAggregatorFactory;
    }

    @Override
    public final AdPresenter presenter() {
        return adPresenterProvider.get();
    }

    @Override
    public final TrackingInfo trackingInfo() {
        throw null;
    }

    @Override
    public final AdHandle adHandle() {
        throw null;
    }

    @Override
    public final AdSnapshot adSnapshot() {
        throw null;
    }
}
