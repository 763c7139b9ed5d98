/*
 * Waits for two futures and combines their String results into one StringPair, first value first.
 */
package app.di;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class PairCombineCallable implements Callable {
  public final PendingFuture first;
  public final PendingFuture second;

  @Override
  public final Object call() throws InterruptedException, ExecutionException {
    Future first = this.first;
    Future second = this.second;
    // first is waited on before second; a non-String result throws ClassCastException, and a
    // failed future throws ExecutionException.
    return new StringPair((String) first.get(), (String) second.get());
  }

  public PairCombineCallable(PendingFuture first, PendingFuture second) {
    this.first = first;
    this.second = second;
  }
}
