/*
 * Handles a message by submitting an IndexedRunnable with index 1 to the owner's executor, only
 * when EventGate.shouldHandle accepts the owner and map.
 */
package app.di;

import java.util.Map;

public final class EventGateListener implements MessageHandler<Object> {
  public final EventGate owner;

  @Override
  public final void handle(Object obj, Map<String, String> map) {
    if (EventGate.shouldHandle(owner, map)) {
      owner.executor.execute(new IndexedRunnable(this, 1));
    }
  }

  public EventGateListener(EventGate owner) {
    this.owner = owner;
  }
}
