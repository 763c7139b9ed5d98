/*
 * Base for a playable media source that tracks its callers and enabled callers and forwards only
 * state changes to subclasses. The first prepareSource call records the calling thread's Looper
 * and starts prepareSourceInternal, and refreshSourceInfo later pushes each timeline to every
 * caller. enable and disable call the onEnabled and onDisabled hooks only when the enabled set
 * moves between empty and non-empty. Releasing the last caller resets the looper, timeline and
 * enabled set and calls releaseSourceInternal, so a later prepareSource starts again from scratch.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public abstract class BaseMediaSource implements PlayableSource {
  /**
   * Callers that prepared and have not released, in preparation order; the same caller added twice
   * stays in the list twice.
   */
  public final ArrayList<SourceCaller> mediaSourceCallers = new ArrayList<>(1);
  /**
   * Subset of callers currently enabled; as a set, enabling the same caller twice counts once.
   */
  public final HashSet<SourceCaller> enabledCallers = new HashSet<>(1);
  public final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher();
  public final DrmDispatcher drmEventDispatcher = new DrmDispatcher();
  public Looper looper;
  public MediaTimeline timeline;

  @Override
  public final void releaseSource(SourceCaller caller) {
    // ArrayList.remove takes out only the first match, so a caller prepared twice needs two
    // releases.
    this.mediaSourceCallers.remove(caller);
    if (mediaSourceCallers.isEmpty()) {
      this.looper = null;
      this.timeline = null;
      this.enabledCallers.clear();
      releaseSourceInternal();
    } else {
      // When other callers remain, the released caller is disabled so it stops counting toward the
      // enabled set.
      disable(caller);
    }
  }

  @Override
  public final void removeEventListener(SourceEventListener eventListener) {
    SourceEventDispatcher dispatcher = this.eventDispatcher;
    for (SourceListenerEntry listener : dispatcher.listeners) {
      if (listener.listener == eventListener) {
        dispatcher.listeners.remove(listener);
      }
    }
  }

  @Override
  public final void removeDrmEventListener(DrmEventListener drmListener) {
    DrmDispatcher dispatcher = this.drmEventDispatcher;
    for (DrmListenerEntry listener : dispatcher.listeners) {
      if (listener.listener == drmListener) {
        dispatcher.listeners.remove(listener);
      }
    }
  }

  @Override
  public final void enable(SourceCaller caller) {
    // Enabling before any prepareSource, or after the last release, throws NullPointerException
    // because looper is null then.
    Objects.requireNonNull(looper);
    boolean isEmpty = enabledCallers.isEmpty();
    enabledCallers.add(caller);
    if (isEmpty) {
      onEnabled();
    }
  }

  @Override
  public final void prepareSource(SourceCaller caller, TransferObserver transferObserver) {
    MediaTimeline mediaSourceTimeline;
    Looper currentLooper = Looper.myLooper();
    Looper mLooper = this.looper;
    // All prepare calls must come from the thread whose Looper was recorded first; a call from
    // another looper thread fails this check.
    Checks.checkState(mLooper == null || mLooper == currentLooper);
    mediaSourceTimeline = this.timeline;

    this.mediaSourceCallers.add(caller);
    if (this.looper == null) {
      this.looper = currentLooper;
      // The first caller joins the enabled set directly, so onEnabled is not called for it;
      // subclasses must not rely on onEnabled before preparation.
      this.enabledCallers.add(caller);
      prepareSourceInternal(transferObserver);
    } else if (mediaSourceTimeline != null) {
      enable(caller);
      caller.onSourceInfoRefreshed(this, mediaSourceTimeline);
    }
  }

  @Override
  public final void addEventListener(Handler handler, SourceEventListener eventListener) {
    SourceEventDispatcher dispatcher = this.eventDispatcher;
    dispatcher.listeners.add(new SourceListenerEntry(handler, eventListener));
  }

  @Override
  public final void addDrmEventListener(Handler handler, DrmEventListener drmListener) {
    DrmDispatcher dispatcher = this.drmEventDispatcher;
    dispatcher.listeners.add(new DrmListenerEntry(handler, drmListener));
  }

  @Override
  public final void disable(SourceCaller caller) {
    boolean isEmpty = enabledCallers.isEmpty();
    enabledCallers.remove(caller);
    // onDisabled fires only on the transition from one enabled caller to none; disabling a caller
    // that was never enabled leaves the set and the hook untouched.
    if (!isEmpty && enabledCallers.isEmpty()) {
      onDisabled();
    }
  }

  @Override
  public final MediaTimeline getInitialTimeline() {
    // Always null, so callers get no timeline before refreshSourceInfo runs.
    return null;
  }

  public final void refreshSourceInfo(MediaTimeline newTimeline) {
    this.timeline = newTimeline;
    // Callers are notified in preparation order, each with the same timeline that was just stored.
    List callers = this.mediaSourceCallers;
    int size = callers.size();

    for (int index = 0; index < size; index++) {
      ((SourceCaller) callers.get(index)).onSourceInfoRefreshed(this, newTimeline);
    }
  }

  public abstract void prepareSourceInternal(TransferObserver mediaSourceParams);

  public abstract void releaseSourceInternal();

  @Override
  public final boolean isSingleWindow() {
    return true;
  }

  public void onDisabled() {
  }

  public void onEnabled() {
  }
}
