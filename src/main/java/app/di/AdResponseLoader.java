/*
 * Turns an ad request into a typed ad in two stages that callers chain: loadServerResponse, or
 * requestServerResponse directly, yields a ServerResponse future, and renderResponse turns such a
 * future into the parsed ad. A server response comes from one of three sources: a response already
 * held in cachedResponse, ad strings carried on the request and decoded through adPayload, or a
 * server transaction fed by signals from taskScheduler. Every path is started through the shared
 * rendererSignals task manager under a named stage, and request-ID problems come back as failed
 * futures rather than thrown exceptions. AdSettings flags are read on every call, so a changed
 * flag applies to the next load.
 */
package app.di;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.zzelj;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Loads and constructs a typed ad response for a particular ad request.
 * @param <T> the response type for this ad
 */
public final class AdResponseLoader<T> {
  public final AdPayloadDecoder adPayload;
  public final AdRequestConfig fetchAdResponse;
  public final AdTaskManager rendererSignals;
  public final RequestStore requestStore;
  public final ResponseParser<T> responseParser;
  public final SignalCache signalCache;
  /**
   * Not final: when non-null, requestServerResponse returns it directly and skips both the
   * watchdog and the server transaction.
   */
  public ServerResponse cachedResponse;
  public final TimeSource timeSource;
  public final SignalSource taskScheduler;
  public final Executor executor;
  public final ResponseRenderer renderCallback;
  public final ErrorReporter errorReporter;

  public AdResponseLoader(AdPayloadDecoder adPayload, AdRequestConfig fetchAdResponse,
     AdTaskManager rendererSignals, RequestStore requestStore,
     ResponseParser<T> responseParser, SignalCache signalCache,
     ServerResponse cachedResponse, TimeSource timeSource,
     SignalSource taskScheduler, Executor executor,
     ResponseRenderer renderCallback, ErrorReporter errorReporter) {
    this.adPayload = adPayload;
    this.fetchAdResponse = fetchAdResponse;
    this.rendererSignals = rendererSignals;
    this.requestStore = requestStore;
    this.responseParser = responseParser;
    this.signalCache = signalCache;
    this.cachedResponse = cachedResponse;
    this.timeSource = timeSource;
    this.taskScheduler = taskScheduler;
    this.executor = executor;
    this.renderCallback = renderCallback;
    this.errorReporter = errorReporter;
  }

  /**
   * Runs the renderer stage on the server response and parses the typed ad.
   */
  public final AsyncFuture<T> renderResponse(AsyncFuture<ServerResponse> future) {
    // The renderer stage is registered with rendererSignals before any transform, so the chained
    // work is labelled with that stage; the IndexedTaskFunction is given this loader.
    ChainedTask chain = rendererSignals
      .begin(TaskStage.RENDERER, future)
      .thenApply(new IndexedTaskFunction(this, 3));

    ChainedTask<T> response = chain.then(responseParser);
    // The timeout wraps only the parsed future and its flags are read per call; with
    // rendererTimeoutSeconds at 30, for example, the returned future is bounded by 30 seconds
    // unless rendererTimeoutDisabled is true.
    if(!AdSettings.current.flagValues.read(SettingFlags.rendererTimeoutDisabled).booleanValue()) {
      response = response
        .timeout(AdSettings.current.flagValues.read(SettingFlags.rendererTimeoutSeconds).intValue(), TimeUnit.SECONDS);
    }

    return response.run();
  }

  /**
   * Fetches the server response.
   *
   * <p>Uses the request's ad string or response strings when present, checking
   * their request IDs; otherwise requests a response with freshly collected signals.
   */
  public final AsyncFuture<ServerResponse> loadServerResponse() {
    AdRequestParcel request = fetchAdResponse.request;
    // Fresh signals are collected only when both are null; a non-null but empty ad string still
    // takes the decoding path below.
    if(request.adString == null
      && request.responseStrings == null) {
      return requestServerResponse(taskScheduler.collect());
    }

    AdTaskManager tasks = rendererSignals;
    TaskStage stage = TaskStage.SERVER_TRANSACTION;
    AdPayloadDecoder payload = adPayload;
    String adString = payload.requestConfig.request.adString;
    AsyncFuture<ServerResponse> future;
    // An empty ad string skips the cache lookup, as does a false adStringCacheEnabled flag, and
    // control falls through to the response strings.
    if (!TextUtils.isEmpty(adString)) {
      if (AdSettings.current.flagValues.read(SettingFlags.adStringCacheEnabled).booleanValue()) {
        String requestId = AdPayloadDecoder.extractRequestId(adString);
        // An ad string with no extractable request ID fails the load with code 15 instead of
        // falling through.
        if (TextUtils.isEmpty(requestId)) {
          if (AdSettings.current.flagValues.read(SettingFlags.reportRequestIdMismatch).booleanValue()) {
            payload.mismatchFlag.setFlagged(true);
          }
          future = new FailedFuture<>(new zzelj(15, "Invalid ad string."));
          return TaskStarter.start(future, stage, tasks).run();
        }
        cache.RequestCache requestCache = payload.registry.requestCache();
        String cachedString;
        // Lookup and removal happen under the cache's lock, so a cached entry is consumed by at
        // most one load; a later load with the same ID misses.
        synchronized (requestCache) {
          Pair pair = requestCache.entries.get(requestId);
          if (pair != null) {
            cachedString = (String) pair.second;
            requestCache.entries.remove(requestId);
          } else {
            cachedString = null;
          }
        }
        // On a miss the method moves on to the response strings, so an ad string with no response
        // strings ends in the mismatch failure below.
        if (!TextUtils.isEmpty(cachedString)) {
          future = payload.load(adString, payload.decode(cachedString));
          return TaskStarter.start(future, stage, tasks).run();
        }
      }
    }

    AdResponseStrings responseStrings = payload.requestConfig.request.responseStrings;
    if (responseStrings != null) {
      // With requestIdMatchCheck off, the response strings are decoded and loaded without
      // comparing IDs.
      if (!AdSettings.current.flagValues.read(SettingFlags.requestIdMatchCheck).booleanValue()) {
        future = payload.load(responseStrings.encodedAd, payload.decode(responseStrings.encodedResponse));
        return TaskStarter.start(future, stage, tasks).run();
      }
      String adRequestId = AdPayloadDecoder.extractRequestId(responseStrings.encodedAd);
      String responseRequestId = AdPayloadDecoder.extractRequestId(responseStrings.encodedResponse);
      // Both strings must carry the same non-empty ID; on a match, any ad-string cache entry under
      // that ID is dropped before loading, so the ad-string path cannot serve it again.
      if (!TextUtils.isEmpty(responseRequestId) && adRequestId.equals(responseRequestId)) {
        cache.RequestCache requestCache = payload.registry.requestCache();
        synchronized (requestCache) {
          requestCache.entries.remove(adRequestId);
        }
        future = payload.load(responseStrings.encodedAd, payload.decode(responseStrings.encodedResponse));
        return TaskStarter.start(future, stage, tasks).run();
      }
    }

    // Reached when no earlier path returned: a cache miss with no response strings, or response
    // strings whose IDs differ, both end here with code 14.
    if (AdSettings.current.flagValues.read(SettingFlags.reportRequestIdMismatch).booleanValue()) {
      payload.mismatchFlag.setFlagged(true);
    }
    future = new FailedFuture<>(new zzelj(14, "Mismatch request IDs."));
    return TaskStarter.start(future, stage, tasks).run();
  }

  /**
   * Starts the server transaction for the given signals, or uses the cached response.
   * @param signals the collected ad signals
   */
  public final AsyncFuture<ServerResponse> requestServerResponse(AsyncFuture<AdSignals> signals) {
    // The held response is wrapped in an already-completed future but still started under the
    // server-transaction stage, like a real transaction.
    if(cachedResponse != null) {
      return TaskStarter
        .start(FutureUtils.immediate(cachedResponse), TaskStage.SERVER_TRANSACTION, rendererSignals)
        .run();
    }

    PendingWorkMonitor monitor = services.ServiceRegistry.services.monitor;
    if (AdSettings.current.flagValues.read(SettingFlags.watchdogEnabled).booleanValue()) {
      // Under the monitor's lock the monitor is reset and any pending posting of its timeout task
      // is removed before a new one is posted on the main-thread handler, so this call leaves one
      // pending posting, delayed by watchdogDelayMillis.
      synchronized (monitor.lock) {
        monitor.reset();
        Handler handler = util.MainThread.handler;
        handler.removeCallbacks(monitor.timeoutTask);
        handler.postDelayed(monitor.timeoutTask,
          AdSettings.current.flagValues.read(SettingFlags.watchdogDelayMillis).longValue());
      }
    }

    // Once the signals future completes, its value is transformed through renderCallback on the
    // task manager's executor.
    ChainedTask response = rendererSignals
      .begin(TaskStage.SERVER_TRANSACTION, signals);
    return response
      .chain(new IndexedTransform(renderCallback, 2),
        response.taskManager.executor)
      .run();
  }
}
