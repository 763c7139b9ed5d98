/*
 * Waits on each future in list order, applies every non-null SignalResult to the one shared result
 * object, and returns that same object.
 */
package app.di;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ListenerBroadcastTask implements Callable {
  public final List futures;
  public final Object result;

  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    List futures = this.futures;
    Object succeedEventValue = this.result;

    for (PendingFuture future : (List<PendingFuture>) futures) {
      // Future.get blocks until that future finishes; a failed one throws ExecutionException,
      // which ends the loop and leaves later results unapplied.
      SignalResult listener = (SignalResult) future.get();
      if (listener != null) {
        listener.applyTo(succeedEventValue);
      }
    }

    return succeedEventValue;
  }

  public ListenerBroadcastTask(List futures, Object result) {
    this.futures = futures;
    this.result = result;
  }
}
