/*
 * Builds, in the constructor, a dependency graph of InstanceProvider objects for ad loading,
 * bidding, privacy, playback, retry and settings, then serves finished objects from it through
 * four overridden methods. Each factory takes modules, providers from the two parent components
 * and fields assigned earlier. Most factories are wrapped in CachingProvider and stored in a final
 * field, so later factories and the getters share that one provider object. Single listener
 * providers and listener-set providers are merged by ProviderSetFactory into sets that feed
 * aggregate objects such as the auction, reward handler, format selector and delivery manager.
 * buildAdRuntime builds a new AdRuntime on each call from module values and provider outputs.
 */
package app.di;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Component whose public final fields hold every provider it wires. The four overrides at the end
 * read from these fields, and buildAdRuntime also reads the modules directly, so the fields must
 * all be assigned before any of those methods is called.
 */
public final class AppComponent2 extends BaseAdComponent {
    /**
     * Parent component supplying executors, metrics, signal collection, SDK state, dispatcher and
     * cache policy providers used by many factories below.
     */
    public final AppComponent3 appModule;
    /**
     * Second parent component supplying context providers, the request context, and the single and
     * set listener contributions merged into the ProviderSetFactory instances.
     */
    public final CoreComponent coreModule;
    /**
     * Created here and handed to the request-listener, device-id and fullscreen factories, so
     * those three share one SessionStore for the life of this component.
     */
    public final SessionStore sessionStore;
    public final AdsModule adsModule;
    public final BindingModule bindingModule;
    public final ConfigModule configModule;
    /**
     * Owned by this component and passed only to GeoInfoFactory.
     */
    public final CacheStore cacheStore;
    /**
     * Owned by this component and passed only to LocationSourceFactory.
     */
    public final callbacks.ListenerRegistry listenerRegistry;
    public final InstanceProvider<DeviceInfo> deviceInfoProvider;
    public final InstanceProvider appSettingsProvider;
    public final InstanceProvider<ListenerEntry<AdRequestListener>> adRequestProvider;
    public final InstanceProvider<ClockState> clockProvider;
    public final InstanceProvider<JSONObject> uuidProvider;
    public final InstanceProvider<HttpClientConfig> httpClientProvider;
    public final InstanceProvider<ConsentState> consentProvider;
    public final InstanceProvider<StorageState> storageProvider;
    public final InstanceProvider<NetworkExecutor> networkExecutorProvider;
    public final InstanceProvider<Set<ListenerEntry<AdRequestListener>>> requestSenderProvider;
    public final InstanceProvider<Set<ListenerEntry<AdRequestListener>>> interceptorSetProvider;
    public final InstanceProvider<CookieState> cookieProvider;
    public final InstanceProvider<TimerSource> timerProvider;
    public final InstanceProvider<ListenerEntry<SessionListener>> sessionProvider;
    public final InstanceProvider<PermissionInfo> permissionProvider;
    public final InstanceProvider<BannerInfo> bannerProvider;
    public final InstanceProvider<UserAgentInfo> userAgentProvider;
    public final InstanceProvider<View> viewProvider;
    public final InstanceProvider<AdLoader> adLoaderProvider;
    public final InstanceProvider<ListenerEntry<SessionListener>> adWrapperProvider;
    public final InstanceProvider<SdkConfig> sdkConfigProvider;
    public final InstanceProvider<TrackingConfig> trackingProvider;
    public final InstanceProvider<ListenerEntry<AdEventListener>> eventSinkProvider;
    public final InstanceProvider<ListenerEntry<AdEventListener>> prefetchProvider;
    public final InstanceProvider<ListenerEntry<CacheWarmListener>> cacheWarmProvider;
    public final InstanceProvider<Set<ListenerEntry<CacheWarmListener>>> cacheWarmSetProvider;
    public final InstanceProvider<CacheLoader> cacheLoaderProvider;
    public final InstanceProvider<ListenerEntry<AdEventListener>> signalProvider;
    public final InstanceProvider<ListenerEntry<AdEventListener>> loggingProvider;
    public final InstanceProvider<Set<ListenerEntry<AdEventListener>>> cookieSyncProvider;
    public final InstanceProvider<Set<ListenerEntry<AdEventListener>>> auctionProviders;
    public final InstanceProvider<Auction> auctionProvider;
    public final InstanceProvider<Bidder> bidderProvider;
    public final InstanceProvider<Set<ListenerEntry<SessionListener>>> creativeProvider;
    public final InstanceProvider<ViewabilityTracker> viewabilityProvider;
    public final InstanceProvider<View> containerViewProvider;
    public final InstanceProvider<MediationHost> mediationProvider;
    public final InstanceProvider<ListenerEntry<SessionListener>> reportingProvider;
    public final InstanceProvider<Set<ListenerEntry<SessionListener>>> interstitialProviders;
    public final InstanceProvider<RewardHandler> rewardProvider;
    public final InstanceProvider<ListenerEntry<AdFormatListener>> videoProvider;
    public final InstanceProvider<ListenerEntry<AdFormatListener>> nativeProvider;
    public final InstanceProvider<ListenerEntry<AdFormatListener>> bannerAdProvider;
    public final InstanceProvider<Set<ListenerEntry<AdFormatListener>>> adFormatProviders;
    public final InstanceProvider<FormatSelector> formatSelector;
    public final InstanceProvider<BidderConfig> bidderConfigProvider;
    public final InstanceProvider<ListenerEntry<BidderConfig>> bidderLookupProvider;
    public final InstanceProvider<Set<ListenerEntry<BidderConfig>>> bidderLookupSet;
    public final InstanceProvider<BidFilter> bidFilterProvider;
    public final InstanceProvider<ListenerEntry<ImpressionListener>> impressionProvider;
    public final InstanceProvider<Set<ListenerEntry<ImpressionListener>>> impressionSet;
    public final InstanceProvider<ImpressionFilter> impressionFilter;
    public final InstanceProvider<ListenerEntry<PrivacyListener>> deviceIdProvider;
    public final InstanceProvider<ListenerEntry<PrivacyListener>> cookieStoreProvider;
    public final InstanceProvider<ScreenInfo> screenProvider;
    public final InstanceProvider<MraidController> mraidProvider;
    public final InstanceProvider<ListenerEntry<PrivacyListener>> mraidBridgeProvider;
    public final InstanceProvider<ListenerEntry<PrivacyListener>> privacyProvider;
    public final InstanceProvider<Set<ListenerEntry<PrivacyListener>>> privacyEntries;
    public final InstanceProvider<ConsentFlow> consentFlowProvider;
    public final InstanceProvider<GdprState> gdprProvider;
    public final InstanceProvider<ListenerEntry<playback.PlaybackListener>> fullscreenProvider;
    public final InstanceProvider<ListenerEntry<playback.PlaybackListener>> viewStateProvider;
    public final InstanceProvider<ListenerEntry<playback.PlaybackListener>> audioProvider;
    public final InstanceProvider<Set<ListenerEntry<playback.PlaybackListener>>> playbackSet;
    public final InstanceProvider<PlayerController> playerProvider;
    public final InstanceProvider<Set<ListenerEntry<errors.ErrorReporter.Listener>>> errorSet;
    public final InstanceProvider<ErrorDispatcher> errorProvider;
    public final InstanceProvider<ListenerEntry<AssetListener>> assetProvider;
    public final InstanceProvider<Set<ListenerEntry<AssetListener>>> assetLoaderProvider;
    public final InstanceProvider<Set<ListenerEntry<AssetListener>>> assetSet;
    public final InstanceProvider<AssetFilter> assetFilter;
    public final InstanceProvider<ListenerEntry<RetryListener>> retryProvider;
    public final InstanceProvider<ListenerEntry<RetryListener>> retryPolicy;
    public final InstanceProvider<Set<ListenerEntry<RetryListener>>> retryStoreProvider;
    public final InstanceProvider<Set<ListenerEntry<RetryListener>>> retrySet;
    public final InstanceProvider<RetryCoordinator> retryCoordinator;
    public final InstanceProvider<ListenerEntry<TimeoutListener>> timeoutProvider;
    public final InstanceProvider<Set<ListenerEntry<TimeoutListener>>> timeoutSet;
    public final InstanceProvider<DeliveryManager> deliveryProvider;
    public final InstanceProvider<Set<ListenerEntry<SessionSyncListener>>> sessionSyncProvider;
    public final InstanceProvider<Set<ListenerEntry<SessionSyncListener>>> sessionSet;
    public final InstanceProvider<JsBridge> jsBridgeProvider;
    public final InstanceProvider<LocationSource> locationProvider;
    public final InstanceProvider<geo.GeoInfo> geoProvider;
    public final InstanceProvider<ListenerEntry<MediaListener>> mediaProvider;
    public final InstanceProvider<Set<ListenerEntry<MediaListener>>> mediaSet;
    public final InstanceProvider<MediaFilter> mediaFilter;
    public final InstanceProvider<AdRequestBuilder> adRequestBuilder;
    public final InstanceProvider<SettingsHandler> settingsProvider;
    public final InstanceProvider<Set<ListenerEntry<SettingsHandler>>> settingsFilter;
    public final InstanceProvider<Set<ListenerEntry<SettingsHandler>>> settingsSet;
    public final InstanceProvider<SettingsMapper> settingsMapper;
    public final InstanceProvider<OutputHandler> outputProvider;

    /**
     * Parameters are stored as fields before any factory is built, because several factories read
     * coreModule and the modules through those fields. Providers are then created in dependency
     * order. Each line passes final fields assigned above it, and Java rejects reading a blank
     * final field before it is definitely assigned, so moving a line above one it depends on will
     * not compile.
     */
    public AppComponent2(AppComponent3 app2, CoreComponent appComponent2, AdsModule adsModule, BindingModule deviceModule, ConfigModule segmentStateModule) {
        appModule = app2;
        coreModule = appComponent2;
        // Created before the provider chain so the request-listener factory two steps below can
        // receive it.
        sessionStore = new SessionStore();
        this.adsModule = adsModule;
        bindingModule = deviceModule;
        configModule = segmentStateModule;
        cacheStore = new CacheStore();
        listenerRegistry = new callbacks.ListenerRegistry();
        // Kept unwrapped and passed in raw form as deviceInfoSource to the next few factories.
        // Later code reads the same object through deviceInfoProvider, so both names refer to one
        // provider.
        InstanceProvider deviceInfoSource = new DeviceInfoFactory(adsModule);
        deviceInfoProvider = deviceInfoSource;
        // The trailing integer on this and many other factories is passed through as given. The
        // same factory class appears elsewhere with a different integer, so that argument must be
        // kept when copying a line.
        InstanceProvider appsettingsBuilder = new AppSettingsFactory(appComponent2.appContextProvider, deviceInfoSource, app2.runtimeInfoProvider, 1);
        Object unset = CachingProvider.UNSET;
        // Wrap in a caching provider unless it already is one
        appSettingsProvider = !(appsettingsBuilder instanceof CachingProvider) ? new CachingProvider<>(appsettingsBuilder) : appsettingsBuilder;
        // Consumes the wrapped appSettingsProvider rather than the raw factory, so it sees the
        // same provider instance that any other consumer of appSettingsProvider sees.
        InstanceProvider bannerBuilder = new RequestListenerFactory(sessionStore, appSettingsProvider);
        adRequestProvider = !(bannerBuilder instanceof CachingProvider) ? new CachingProvider<>(bannerBuilder) : bannerBuilder;
        InstanceProvider prebidBuilder = new ClockStateFactory(app2.prebidSettingsProvider, 1);
        // Same wrap-unless-already-wrapped rule, with the branches swapped and a cast to Object so
        // the instanceof test compiles against the declared type.
        clockProvider = (Object) prebidBuilder instanceof CachingProvider ? prebidBuilder : new CachingProvider<>(prebidBuilder);
        InstanceProvider videoRefreshBuilder = new JsonPayloadFactory(deviceInfoSource, 0);
        uuidProvider = !(videoRefreshBuilder instanceof CachingProvider) ? new CachingProvider<>(videoRefreshBuilder) : videoRefreshBuilder;
        // Depends on uuidProvider, which must be assigned first. The http client provider in turn
        // feeds consentProvider and storageProvider, and those feed networkExecutorProvider, so
        // these lines form one chain that must stay in this order.
        InstanceProvider refreshBuilder = new HttpClientFactory(deviceInfoSource, app2.cachePolicyProvider, uuidProvider, DefaultBindings.PAYLOAD_ENCODER, 0);
        httpClientProvider = (Object) refreshBuilder instanceof CachingProvider ? refreshBuilder : new CachingProvider<>(refreshBuilder);
        InstanceProvider exitBuilder = new ConsentStateFactory(appComponent2.contextProvider, httpClientProvider, 0);
        consentProvider = (Object) exitBuilder instanceof CachingProvider ? exitBuilder : new CachingProvider<>(exitBuilder);
        InstanceProvider videoCompleteBuilder = new StorageStateFactory(httpClientProvider, clockProvider, DefaultBindings.PAYLOAD_DECODER);
        storageProvider = !(videoCompleteBuilder instanceof CachingProvider) ? new CachingProvider<>(videoCompleteBuilder) : videoCompleteBuilder;
        // Joins the clock, consent and storage providers with the parent executor and clock. Its
        // wrapped result is shared by the request sender, cookie sync and session sync factories
        // below.
        InstanceProvider videoErrorBuilder = new NetworkExecutorFactory(clockProvider, consentProvider, app2.executorProvider, storageProvider, app2.clockProvider);
        networkExecutorProvider = !(videoErrorBuilder instanceof CachingProvider) ? new CachingProvider<>(videoErrorBuilder) : videoErrorBuilder;
        InstanceProvider videoSkipBuilder = new RequestSenderFactory(networkExecutorProvider, ExecutorBindings.IMMEDIATE, uuidProvider);
        requestSenderProvider = !(videoSkipBuilder instanceof CachingProvider) ? new CachingProvider<>(videoSkipBuilder) : videoSkipBuilder;
        int emptyCount = ProviderSetFactory.EMPTY_COUNT;
        // Every ProviderSetFactory below takes two lists. The first holds providers of single
        // ListenerEntry values, the second holds providers of whole Sets, as the field types added
        // to each show. Here one entry (adRequestProvider) and three set sources (two parent sets
        // plus requestSenderProvider) are combined.
        ArrayList builder3 = new ArrayList(1);
        ArrayList list2 = new ArrayList(3);
        list2.add(appComponent2.coreRequestListeners);
        list2.add(appComponent2.extraRequestListeners);
        builder3.add(adRequestProvider);
        list2.add(requestSenderProvider);
        // Stored without a CachingProvider wrapper. Only the CookieState factory uses it, and that
        // factory's output is wrapped.
        interceptorSetProvider = new ProviderSetFactory(builder3, list2);
        InstanceProvider cookiestoreBuilder = new CookieStateFactory(interceptorSetProvider);
        cookieProvider = !(cookiestoreBuilder instanceof CachingProvider) ? new CachingProvider<>(cookiestoreBuilder) : cookiestoreBuilder;
        // Uses a shared static timer binding rather than a new factory, still wrapped so every
        // timer consumer below reads through timerProvider.
        InstanceProvider sessionBuilder = TimerBindings.TIMER_SOURCE;
        timerProvider = !(sessionBuilder instanceof CachingProvider) ? new CachingProvider<>(sessionBuilder) : sessionBuilder;
        InstanceProvider videoCloseBuilder = new SessionListenerFactory(timerProvider, app2.executorProvider, 1);
        sessionProvider = !(videoCloseBuilder instanceof CachingProvider) ? new CachingProvider<>(videoCloseBuilder) : videoCloseBuilder;
        // Permission, banner, view, screen and container-view factories read straight from their
        // module and are stored unwrapped.
        permissionProvider = new PermissionInfoFactory(adsModule);
        bannerProvider = new BannerInfoFactory(adsModule);
        InstanceProvider userAgentBuilder = new UserAgentFactory(app2.metricsProvider, app2.signalCollectorProvider, deviceInfoSource, bannerProvider, 1);
        userAgentProvider = (Object) userAgentBuilder instanceof CachingProvider ? userAgentBuilder : new CachingProvider<>(userAgentBuilder);
        viewProvider = new views.ViewFactory(deviceModule, 4);
        // The widest factory in the graph. It mixes the immediate executor with the parent
        // executor and scheduled executor, and pulls in permission, device, user-agent and view
        // providers plus core queue and quota state. Its wrapped output is shared by the ad
        // wrapper, logging, banner listener, cookie store and retry policy factories.
        InstanceProvider adLoaderBuilder = new AdLoaderFactory(coreModule.contextProvider, ExecutorBindings.IMMEDIATE,
                        app2.executorProvider, app2.scheduledExecutorProvider,
                        permissionProvider, deviceInfoSource,
                        coreModule.adQueueProvider, userAgentProvider,
                        viewProvider, app2.appInfoProvider,
                        coreModule.quotaStateProvider, app2.appcompatProvider);
        adLoaderProvider = !(adLoaderBuilder instanceof CachingProvider) ? new CachingProvider<>(adLoaderBuilder) : adLoaderBuilder;
        // Listener entries built on adLoaderProvider with ExecutorBindings.IMMEDIATE appear
        // several times below. Each holds the shared loader provider rather than its own loader.
        adWrapperProvider = new AdWrapperFactory(adLoaderProvider, ExecutorBindings.IMMEDIATE, 0);
        InstanceProvider privacyConsentBuilder = new SdkConfigFactory(coreModule.contextProvider,
                        app2.requestParamsProvider,
                        app2.sdkStateProvider,
                        permissionProvider,
                        deviceInfoSource,
                        app2.metricsProvider, 0);
        // sdkConfigProvider and trackingProvider are used together by the event sink, video, asset
        // and timeout listener factories, so both must exist before any of those lines.
        sdkConfigProvider = !(privacyConsentBuilder instanceof CachingProvider) ? new CachingProvider<>(privacyConsentBuilder) : privacyConsentBuilder;
        InstanceProvider firebaseBuilder = new TrackingConfigFactory(coreModule.contextProvider,
                        app2.requestParamsProvider,
                        permissionProvider,
                        deviceInfoSource,
                        app2.metricsProvider,
                        app2.dispatcherProvider,
                        coreModule.adUnitIdProvider);
        trackingProvider = !(firebaseBuilder instanceof CachingProvider) ? new CachingProvider<>(firebaseBuilder) : firebaseBuilder;
        InstanceProvider eventSinkBuilder = new EventSinkFactory(sdkConfigProvider, ExecutorBindings.IMMEDIATE, trackingProvider, 1);
        eventSinkProvider = !(eventSinkBuilder instanceof CachingProvider) ? new CachingProvider<>(eventSinkBuilder) : eventSinkBuilder;
        InstanceProvider executorBuilder = new PrefetchListenerFactory(timerProvider, app2.executorProvider, 0);
        prefetchProvider = !(executorBuilder instanceof CachingProvider) ? new CachingProvider<>(executorBuilder) : executorBuilder;
        InstanceProvider lifecycleBuilder = new CacheWarmListenerFactory(timerProvider, app2.executorProvider, 0);
        cacheWarmProvider = !(lifecycleBuilder instanceof CachingProvider) ? new CachingProvider<>(lifecycleBuilder) : lifecycleBuilder;
        // Single-entry list for cacheWarmProvider, with the parent's cache-warm listener set as
        // the only set source.
        ArrayList warmList2 = new ArrayList(1);
        ArrayList warmList3 = new ArrayList(1);
        warmList3.add(appComponent2.cacheWarmListeners);
        warmList2.add(cacheWarmProvider);
        cacheWarmSetProvider = new ProviderSetFactory(warmList2, warmList3);
        // Reuses RequestListenerFactory with a set provider and device info plus a trailing 0.
        // That is a different constructor from the one used for adRequestProvider, which takes a
        // SessionStore and the app settings provider.
        InstanceProvider cachewarmerBuilder = new RequestListenerFactory(cacheWarmSetProvider, deviceInfoProvider, 0);
        cacheLoaderProvider = !(cachewarmerBuilder instanceof CachingProvider) ? new CachingProvider<>(cachewarmerBuilder) : cachewarmerBuilder;
        signalProvider = new SignalListenerFactory(cacheLoaderProvider, ExecutorBindings.IMMEDIATE, 0);
        loggingProvider = new LoggingListenerFactory(adLoaderProvider, ExecutorBindings.IMMEDIATE);
        InstanceProvider consentBuilder = new CookieSyncFactory(networkExecutorProvider, ExecutorBindings.IMMEDIATE, uuidProvider, 0);
        cookieSyncProvider = !(consentBuilder instanceof CachingProvider) ? new CachingProvider<>(consentBuilder) : consentBuilder;
        // Capacity 6 matches the six single entries added: two from the parent component and four
        // built here. list5 receives three set sources, the last being cookieSyncProvider.
        ArrayList builder4 = new ArrayList(6);
        ArrayList list5 = new ArrayList(3);
        builder4.add(appComponent2.coreEventListener);
        builder4.add(appComponent2.extraEventListener);
        list5.add(appComponent2.coreEventListeners);
        list5.add(appComponent2.extraEventListeners);
        builder4.add(eventSinkProvider);
        builder4.add(prefetchProvider);
        builder4.add(signalProvider);
        builder4.add(loggingProvider);
        list5.add(cookieSyncProvider);
        // This event-listener set feeds AuctionFactory. The auction's wrapped provider is what
        // getBidCache returns, and it is also the base of the bidder, so every event source must
        // be added before this line.
        auctionProviders = new ProviderSetFactory(builder4, list5);
        InstanceProvider idfaBuilder = new AuctionFactory(auctionProviders, 1);
        auctionProvider = (Object) idfaBuilder instanceof CachingProvider ? idfaBuilder : new CachingProvider<>(idfaBuilder);
        // Bidder depends on the auction provider, and bidderProvider is then reused by the
        // creative, asset loader and retry store factories below.
        InstanceProvider privacySettingsBuilder = new BidderFactory(auctionProvider, deviceInfoProvider, app2.scheduledExecutorProvider, ExecutorBindings.IMMEDIATE, 0);
        bidderProvider = !(privacySettingsBuilder instanceof CachingProvider) ? new CachingProvider<>(privacySettingsBuilder) : privacySettingsBuilder;
        creativeProvider = new PrefetchListenerFactory(deviceModule, bidderProvider);
        viewabilityProvider = new ViewabilityTrackerFactory(deviceModule, coreModule.contextProvider, coreModule.trackingManagerProvider);
        containerViewProvider = new ContainerViewFactory(deviceModule);
        // Mediation host combines viewability, layout, the container view and the static display
        // metrics binding. It is passed on to reportingProvider, which joins the session listener
        // set.
        InstanceProvider mediationBuilder = new MediationHostFactory(viewabilityProvider, coreModule.contextProvider, app2.layoutProvider, containerViewProvider, DisplayBindings.DISPLAY_METRICS);
        mediationProvider = !(mediationBuilder instanceof CachingProvider) ? new CachingProvider<>(mediationBuilder) : mediationBuilder;
        reportingProvider = new ReportingListenerFactory(deviceModule, mediationProvider, ExecutorBindings.IMMEDIATE, 1);
        // Four single session entries (one parent entry plus session, ad wrapper and reporting
        // providers) and three set sources (two parent sets plus creativeProvider) make up the set
        // that backs the reward handler.
        ArrayList builder5 = new ArrayList(4);
        ArrayList list4 = new ArrayList(3);
        builder5.add(appComponent2.coreSessionListener);
        list4.add(appComponent2.coreSessionListeners);
        list4.add(appComponent2.extraSessionListeners);
        builder5.add(sessionProvider);
        builder5.add(adWrapperProvider);
        list4.add(creativeProvider);
        builder5.add(reportingProvider);
        interstitialProviders = new ProviderSetFactory(builder5, list4);
        InstanceProvider userConsentBuilder = new RewardHandlerFactory(interstitialProviders, 0);
        // rewardProvider is read twice later: by GdprStateFactory and by AdRequestBuilderFactory.
        rewardProvider = !(userConsentBuilder instanceof CachingProvider) ? new CachingProvider<>(userConsentBuilder) : userConsentBuilder;
        InstanceProvider interstitialBuilder = new VideoListenerFactory(sdkConfigProvider, ExecutorBindings.IMMEDIATE, trackingProvider, 0);
        videoProvider = !(interstitialBuilder instanceof CachingProvider) ? new CachingProvider<>(interstitialBuilder) : interstitialBuilder;
        InstanceProvider rewardedBuilder = new NativeListenerFactory(timerProvider, app2.executorProvider, 0);
        nativeProvider = !(rewardedBuilder instanceof CachingProvider) ? new CachingProvider<>(rewardedBuilder) : rewardedBuilder;
        bannerAdProvider = new BannerListenerFactory(adLoaderProvider, ExecutorBindings.IMMEDIATE, 0);
        // Format listener set: two parent entries plus video, native and banner listener providers
        // as single entries, and two parent sets. It drives the FormatSelector passed to the
        // request builder.
        ArrayList builder6 = new ArrayList(5);
        ArrayList list6 = new ArrayList(2);
        builder6.add(appComponent2.coreFormatListener);
        builder6.add(appComponent2.extraFormatListener);
        list6.add(appComponent2.coreFormatListeners);
        list6.add(appComponent2.extraFormatListeners);
        builder6.add(videoProvider);
        builder6.add(nativeProvider);
        builder6.add(bannerAdProvider);
        adFormatProviders = new ProviderSetFactory(builder6, list6);
        InstanceProvider sdkSettingsBuilder = new FormatSelectorFactory(adFormatProviders, 0);
        formatSelector = !(sdkSettingsBuilder instanceof CachingProvider) ? new CachingProvider<>(sdkSettingsBuilder) : sdkSettingsBuilder;
        // The trailing 1 selects a different use of this factory than the bannerAdProvider line
        // above, which passes the loader, an executor and 0.
        InstanceProvider googlemobileadsSessionBuilder = new BannerListenerFactory(deviceInfoProvider, app2.signalCollectorProvider, 1);
        bidderConfigProvider = !(googlemobileadsSessionBuilder instanceof CachingProvider) ? new CachingProvider<>(googlemobileadsSessionBuilder) : googlemobileadsSessionBuilder;
        bidderLookupProvider = new BidderLookupFactory(bidderConfigProvider, ExecutorBindings.IMMEDIATE, 0);
        ArrayList builder7 = new ArrayList(1);
        ArrayList list8 = new ArrayList(1);
        list8.add(appComponent2.bidderConfigListeners);
        builder7.add(bidderLookupProvider);
        bidderLookupSet = new ProviderSetFactory(builder7, list8);
        // FormatSelectorFactory is reused here with the bidder lookup set and 1, giving
        // bidFilterProvider. The earlier call with 0 built formatSelector.
        InstanceProvider gmaSessionBuilder = new FormatSelectorFactory(bidderLookupSet, 1);
        bidFilterProvider = !(gmaSessionBuilder instanceof CachingProvider) ? new CachingProvider<>(gmaSessionBuilder) : gmaSessionBuilder;
        InstanceProvider dfpBuilder = new ImpressionListenerFactory(timerProvider, app2.executorProvider, 0);
        impressionProvider = !(dfpBuilder instanceof CachingProvider) ? new CachingProvider<>(dfpBuilder) : dfpBuilder;
        ArrayList clientBuilder = new ArrayList(1);
        ArrayList list10 = new ArrayList(1);
        list10.add(appComponent2.impressionListeners);
        clientBuilder.add(impressionProvider);
        // Impression set of one entry and one parent set. Its filter becomes the last argument of
        // AdRequestBuilderFactory.
        impressionSet = new ProviderSetFactory(clientBuilder, list10);
        InstanceProvider googleadsSessionBuilder = new ImpressionFilterFactory(impressionSet, 1);
        impressionFilter = !(googleadsSessionBuilder instanceof CachingProvider) ? new CachingProvider<>(googleadsSessionBuilder) : googleadsSessionBuilder;
        InstanceProvider latLonBuilder = new DeviceIdListenerFactory(sessionStore, appSettingsProvider);
        deviceIdProvider = (Object) latLonBuilder instanceof CachingProvider ? latLonBuilder : new CachingProvider<>(latLonBuilder);
        cookieStoreProvider = new ConsentStateFactory(adLoaderProvider, ExecutorBindings.IMMEDIATE, 1);
        screenProvider = new ScreenInfoFactory(deviceModule);
        InstanceProvider firebaseinstanceidBuilder = new MraidControllerFactory(coreModule.contextProvider, screenProvider, deviceInfoProvider, app2.cachePolicyProvider, DisplayBindings.DISPLAY_METRICS);
        mraidProvider = (Object) firebaseinstanceidBuilder instanceof CachingProvider ? firebaseinstanceidBuilder : new CachingProvider<>(firebaseinstanceidBuilder);
        mraidBridgeProvider = new SessionListenerFactory(deviceModule, mraidProvider);
        privacyProvider = new PrivacyListenerFactory(deviceModule, coreModule.appContextProvider, app2.cachePolicyProvider,
                deviceInfoProvider,
                coreModule.trackingManagerProvider);
        // Capacity 8 matches the eight single privacy entries: four from the parent component and
        // four built here. Three parent sets go in list9.
        ArrayList builder9 = new ArrayList(8);
        ArrayList list9 = new ArrayList(3);
        builder9.add(appComponent2.privacyListener);
        builder9.add(appComponent2.privacyStatusListener);
        builder9.add(appComponent2.privacyChangeListener);
        list9.add(appComponent2.privacyListeners);
        list9.add(appComponent2.privacyStatusListeners);
        list9.add(appComponent2.privacyChangeListeners);
        builder9.add(appComponent2.privacyUpdateListener);
        builder9.add(deviceIdProvider);
        builder9.add(cookieStoreProvider);
        builder9.add(mraidBridgeProvider);
        builder9.add(privacyProvider);
        privacyEntries = new ProviderSetFactory(builder9, list9);
        InstanceProvider txpBuilder = new ConsentFlowFactory(privacyEntries, 0);
        consentFlowProvider = !(txpBuilder instanceof CachingProvider) ? new CachingProvider<>(txpBuilder) : txpBuilder;
        // GDPR state is derived from the reward handler provider, so it sits after rewardProvider.
        // fullscreenProvider on the next line depends on it.
        InstanceProvider networkSecurityConfigBuilder = new GdprStateFactory(rewardProvider, 1);
        gdprProvider = !(networkSecurityConfigBuilder instanceof CachingProvider) ? new CachingProvider<>(networkSecurityConfigBuilder) : networkSecurityConfigBuilder;
        fullscreenProvider = new FullscreenListenerFactory(sessionStore, gdprProvider, 0);
        InstanceProvider sessionWakeBuilder = new ViewStateListenerFactory(timerProvider, app2.executorProvider, 0);
        viewStateProvider = !(sessionWakeBuilder instanceof CachingProvider) ? new CachingProvider<>(sessionWakeBuilder) : sessionWakeBuilder;
        audioProvider = new AudioListenerFactory(deviceModule, mraidProvider);
        ArrayList playbackList = new ArrayList(3);
        ArrayList playbackSetList = new ArrayList(1);
        playbackSetList.add(appComponent2.playbackListeners);
        playbackList.add(fullscreenProvider);
        playbackList.add(viewStateProvider);
        playbackList.add(audioProvider);
        playbackSet = new ProviderSetFactory(playbackList, playbackSetList);
        InstanceProvider accelerometerBuilder = new PlayerControllerFactory(playbackSet, 1);
        playerProvider = !(accelerometerBuilder instanceof CachingProvider) ? new CachingProvider<>(accelerometerBuilder) : accelerometerBuilder;
        // Empty first list: the error set takes no single entries, only the parent's error
        // listener set.
        List list = Collections.emptyList();
        ArrayList plusBuilder = new ArrayList(1);
        plusBuilder.add(appComponent2.errorListeners);
        errorSet = new ProviderSetFactory(list, plusBuilder);
        InstanceProvider claritySessionBuilder = new ErrorDispatcherFactory(errorSet);
        errorProvider = !(claritySessionBuilder instanceof CachingProvider) ? new CachingProvider<>(claritySessionBuilder) : claritySessionBuilder;
        InstanceProvider appLovinPrivacySettingsBuilder = new views.AssetListenerFactory(sdkConfigProvider, ExecutorBindings.IMMEDIATE, trackingProvider, 1);
        assetProvider = !(appLovinPrivacySettingsBuilder instanceof CachingProvider) ? new CachingProvider<>(appLovinPrivacySettingsBuilder) : appLovinPrivacySettingsBuilder;
        // The asset set has one single entry (assetProvider) and one set source from
        // AssetLoaderFactory. ImpressionFilterFactory with 0 then builds assetFilter, while the
        // earlier call with 1 built impressionFilter.
        assetLoaderProvider = new AssetLoaderFactory(deviceModule, bidderProvider, 2);
        ArrayList builder10 = new ArrayList(1);
        ArrayList list11 = new ArrayList(1);
        builder10.add(assetProvider);
        list11.add(assetLoaderProvider);
        assetSet = new ProviderSetFactory(builder10, list11);
        InstanceProvider remoteAdsFilterBuilder = new ImpressionFilterFactory(assetSet, 0);
        assetFilter = !(remoteAdsFilterBuilder instanceof CachingProvider) ? new CachingProvider<>(remoteAdsFilterBuilder) : remoteAdsFilterBuilder;
        InstanceProvider splashScreenBuilder = new RetryListenerFactory(timerProvider, app2.executorProvider, 1);
        retryProvider = !(splashScreenBuilder instanceof CachingProvider) ? new CachingProvider<>(splashScreenBuilder) : splashScreenBuilder;
        retryPolicy = new RetryPolicyFactory(adLoaderProvider, ExecutorBindings.IMMEDIATE, 0);
        retryStoreProvider = new RetryStoreFactory(deviceModule, bidderProvider);
        // Two single retry entries and two set sources, the parent's retry listeners and
        // retryStoreProvider.
        ArrayList retryBuilder8 = new ArrayList(2);
        ArrayList retryList3 = new ArrayList(2);
        retryList3.add(appComponent2.retryListeners);
        retryBuilder8.add(retryProvider);
        retryBuilder8.add(retryPolicy);
        retryList3.add(retryStoreProvider);
        retrySet = new ProviderSetFactory(retryBuilder8, retryList3);
        // Stored unwrapped. Only DeliveryManagerFactory consumes it, and that result is wrapped.
        retryCoordinator = new RetryCoordinatorFactory(retrySet);
        InstanceProvider configManagerBuilder = new TimeoutListenerFactory(sdkConfigProvider, ExecutorBindings.IMMEDIATE, trackingProvider, 1);
        timeoutProvider = !(configManagerBuilder instanceof CachingProvider) ? new CachingProvider<>(configManagerBuilder) : configManagerBuilder;
        ArrayList timeoutBuilder2 = new ArrayList(1);
        // The timeout set has a single entry and no set sources, so an empty list fills the second
        // slot.
        List timeoutCollections = Collections.emptyList();
        timeoutBuilder2.add(timeoutProvider);
        timeoutSet = new ProviderSetFactory(timeoutBuilder2, timeoutCollections);
        InstanceProvider organicBuilder = new DeliveryManagerFactory(retryCoordinator, timeoutSet, ExecutorBindings.IMMEDIATE, app2.scheduledExecutorProvider);
        deliveryProvider = !(organicBuilder instanceof CachingProvider) ? new CachingProvider<>(organicBuilder) : organicBuilder;
        InstanceProvider vmapBuilder = new SessionSyncFactory(networkExecutorProvider, ExecutorBindings.IMMEDIATE, uuidProvider);
        sessionSyncProvider = !(vmapBuilder instanceof CachingProvider) ? new CachingProvider<>(vmapBuilder) : vmapBuilder;
        // No single entries here. Both the parent session-sync set and sessionSyncProvider are set
        // sources.
        List gereklerCollections = Collections.emptyList();
        ArrayList gereklerBuilder = new ArrayList(2);
        gereklerBuilder.add(appComponent2.sessionSyncListeners);
        gereklerBuilder.add(sessionSyncProvider);
        sessionSet = new ProviderSetFactory(gereklerCollections, gereklerBuilder);
        InstanceProvider vastBuilder = new JsBridgeFactory(coreModule.appContextProvider, sessionSet, deviceInfoProvider, 1);
        jsBridgeProvider = (Object) vastBuilder instanceof CachingProvider ? vastBuilder : new CachingProvider<>(vastBuilder);
        // Location source receives the component-owned listenerRegistry, and geoProvider below is
        // built on top of it. Both are later passed into AdRequestBuilderFactory.
        InstanceProvider amazonSettings2AppBuilder = new LocationSourceFactory(listenerRegistry, coreModule.appContextProvider, app2.cachePolicyProvider, deviceInfoProvider, app2.locationConfigProvider);
        locationProvider = (Object) amazonSettings2AppBuilder instanceof CachingProvider ? amazonSettings2AppBuilder : new CachingProvider<>(amazonSettings2AppBuilder);
        InstanceProvider latlonBuilder = new GeoInfoFactory(cacheStore, coreModule.appContextProvider, locationProvider);
        geoProvider = (Object) latlonBuilder instanceof CachingProvider ? latlonBuilder : new CachingProvider<>(latlonBuilder);
        mediaProvider = new FullscreenListenerFactory(deviceModule, app2.executorProvider, 1);
        ArrayList vastTagUrlList2 = new ArrayList(1);
        ArrayList vastTagUrlList3 = new ArrayList(1);
        vastTagUrlList3.add(appComponent2.mediaListeners);
        vastTagUrlList2.add(mediaProvider);
        mediaSet = new ProviderSetFactory(vastTagUrlList2, vastTagUrlList3);
        InstanceProvider vastAdTagUrlBuilder = new MediaFilterFactory(mediaSet, 0);
        mediaFilter = !(vastAdTagUrlBuilder instanceof CachingProvider) ? new CachingProvider<>(vastAdTagUrlBuilder) : vastAdTagUrlBuilder;
        // Final aggregation for ad requests, combining format selection, rewards, playback, JS
        // bridge, network, geo, location, media and impression filtering with parent-component
        // providers. Every field it names must already be assigned, which is why this line comes
        // near the end.
        InstanceProvider vastResponse3Builder = new AdRequestBuilderFactory(formatSelector,
                        rewardProvider,
                        coreModule.templateRendererProvider, playerProvider, coreModule.dataStoreProvider, app2.executorProvider, jsBridgeProvider, networkExecutorProvider, geoProvider, locationProvider, app2.appInfoProvider, mediaFilter, app2.metricsProvider, app2.signalCollectorProvider, app2.sdkStateProvider, app2.dispatcherProvider, impressionFilter);
        adRequestBuilder = !(vastResponse3Builder instanceof CachingProvider) ? new CachingProvider<>(vastResponse3Builder) : vastResponse3Builder;
        InstanceProvider vastMediaFile2Builder = new SettingsHandlerFactory(cookieProvider, 1);
        settingsProvider = !(vastMediaFile2Builder instanceof CachingProvider) ? new CachingProvider<>(vastMediaFile2Builder) : vastMediaFile2Builder;
        // ConsentFlowFactory with a settings handler provider and 1 produces a set-typed provider
        // here. The call with privacyEntries and 0 produced consentFlowProvider.
        settingsFilter = new ConsentFlowFactory(settingsProvider, 1);
        List filtersCollections = Collections.emptyList();
        ArrayList filtersBuilder = new ArrayList(1);
        filtersBuilder.add(settingsFilter);
        // Single set source, no single entries. The mapper built from it feeds outputProvider
        // along with the player.
        settingsSet = new ProviderSetFactory(filtersCollections, filtersBuilder);
        InstanceProvider appOpenBuilder = new SettingsMapperFactory(settingsSet, 1);
        settingsMapper = !(appOpenBuilder instanceof CachingProvider) ? new CachingProvider<>(appOpenBuilder) : appOpenBuilder;
        // The last provider built. It depends on both playerProvider and settingsMapper, so it
        // cannot move earlier.
        InstanceProvider admob = new OutputHandlerFactory(playerProvider, settingsMapper);
        outputProvider = !(admob instanceof CachingProvider) ? new CachingProvider<>(admob) : admob;
    }

    /**
     * Returns whatever the wrapped auction provider yields, built from the event-listener set
     * assembled in the constructor.
     */
    @Override
    public final Auction getBidCache() { return auctionProvider.get(); }

    @Override
    public final AdRuntime buildAdRuntime() {
        // Objects.requireNonNull throws NullPointerException with this message if the module field
        // is null. Each null check in this method therefore stops building at the first missing
        // value.
        PermissionInfo permissionInfo = (PermissionInfo) Objects.requireNonNull(adsModule.permissionInfo, "Cannot return null from a non-@Nullable @Provides method");
        // adsModule.deviceInfo is read and checked here and again a few lines below, once for the
        // config and once for the request info.
        DeviceInfo adsModule2 = (DeviceInfo) Objects.requireNonNull(adsModule.deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
        CookieState cookieState = cookieProvider.get();
        ConsentFlow consentFlow = consentFlowProvider.get();
        // Taken directly from the core component's request context rather than through a provider.
        AdContext adContext = coreModule.requestContext.adContext;
        DeviceInfo adsModule3 = (DeviceInfo) Objects.requireNonNull(adsModule.deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
        // requestId is passed without a null check, unlike the module values around it.
        String adsModule4 = adsModule.requestId;
        VisibilityState visibilityState = coreModule.visibilityStateProvider.get();
        // createBannerInfo is called on each buildAdRuntime, separate from bannerProvider, which
        // the constructor built from the same module.
        BannerInfo adsModule5 = adsModule.createBannerInfo();
        AdRequestInfo requestInfo = new AdRequestInfo(adsModule3, adsModule4, visibilityState, adsModule5);
        TimerSource timerSource = timerProvider.get();
        int sizeHint = ListenerSet.SIZE_HINT;
        // Starts with size 2. The request context's base listeners are added first, then one entry
        // for the media session, so the media session listener comes after them in building order.
        ListenerSetBuilder listenerSetBuilder = new ListenerSetBuilder<>(2);
        listenerSetBuilder.addAll(coreModule.requestContext.baseListeners);
        MediaSession mediaSession = coreModule.mediaSessionProvider.get();
        CallbackExecutor builder = CallbackExecutors.DEFAULT;
        // The media session entry runs on CallbackExecutors.DEFAULT. The static value is still
        // passed through the null check before it is wrapped.
        listenerSetBuilder.add(new ListenerEntry(mediaSession, (CallbackExecutor) Objects.requireNonNull(builder, "Cannot return null from a non-@Nullable @Provides method")));
        ListenerSet listenerSet = listenerSetBuilder.build();
        // The emitter receives the built set, so listeners added to the builder after build()
        // would not reach it.
        AdEventEmitter eventEmitter = new AdEventEmitter(listenerSet);
        // Collects permission, device info, cookie state, consent flow, ad context, request info,
        // timer and emitter into one config object that becomes the first AdRuntime argument.
        AdRuntimeConfig baseBuilder = new AdRuntimeConfig(permissionInfo, adsModule2, cookieState, consentFlow, adContext, requestInfo, timerSource, eventEmitter);
        Context contextProvider = coreModule.appContextProvider.get();
        ScreenInfo screenInfo = bindingModule.screenInfo;
        // Plain int from the config module, passed to AdRuntime as is.
        int configModuleValue = configModule.configValue;
        SdkState sdkState = appModule.sdkStateProvider.get();
        PermissionInfo adsModule6 = (PermissionInfo) Objects.requireNonNull(adsModule.permissionInfo, "Cannot return null from a non-@Nullable @Provides method");
        EventDispatcher providencBuilder = appModule.dispatcherProvider.get();
        // Tracker built per call from parent SDK state, a second null-checked read of permission
        // info, and the parent dispatcher.
        RuntimeTracker runtimeTracker = new RuntimeTracker(sdkState, adsModule6, providencBuilder);
        MediaRenderer ruMediaBuilder = bindingModule.mediaRenderer;
        // Checked on its own line with the result discarded, so a null renderer throws here before
        // deliveryProvider is queried.
        Objects.requireNonNull(ruMediaBuilder, "Cannot return null from a non-@Nullable @Provides method");
        DeliveryManager delivery = deliveryProvider.get();
        // All seven parts are gathered before construction, so any failed null check above means
        // no AdRuntime is created.
        return new AdRuntime(baseBuilder, contextProvider, screenInfo, configModuleValue, runtimeTracker, ruMediaBuilder, delivery);
    }

    /**
     * Returns the provider built last in the constructor, on top of the player controller and
     * settings mapper.
     */
    @Override
    public final OutputHandler getNativeLoader() { return outputProvider.get(); }

    /**
     * Returns the provider from AdRequestBuilderFactory, the widest aggregate in this component.
     */
    @Override
    public final AdRequestBuilder getSdkSettings() { return adRequestBuilder.get(); }
}
