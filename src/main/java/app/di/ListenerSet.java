/*
 * Fans each event out to the registered listener entries through forEachListener, using shared
 * actions for start and stop and a new action per payload; onStopped also holds this set's lock
 * while dispatching.
 */
package app.di;

import java.util.Set;

public final class ListenerSet extends ListenerCollection<AdEventListener> implements AdEventListener {

  public ListenerSet(Set<ListenerEntry<AdEventListener>> set) {
    super(set);
  }

  @Override
  public final void onStarted() {
    forEachListener(StartedAction.STARTED);
  }

  @Override
  public final synchronized void onStopped() {
    forEachListener(StoppedAction.STOPPED);
  }

  @Override
  public final void onPayload(EventPayload payload) {
    forEachListener(new services.PayloadAction(payload, 4));
  }
}
