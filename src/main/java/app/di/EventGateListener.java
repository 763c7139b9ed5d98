package app.di;

import java.util.Map;

public final class EventGateListener implements MessageHandler<Object> {
  public final EventGate owner;

  @Override
  public final void handle(Object obj, Map<String, String> map) {
    if (EventGate.shouldHandle(owner, map)) {
      final int i = 1;
      owner.executor.execute(new IndexedRunnable(this, i));
    }
  }

  public EventGateListener(EventGate owner) {
    this.owner = owner;
  }
}
