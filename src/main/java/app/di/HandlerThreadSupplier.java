/*
 * Each get call builds a new, unstarted HandlerThread whose name combines threadId with a fixed
 * prefix through TextUtil.concat.
 */
package app.di;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements InstanceSupplier {
  public final int threadId;

  @Override
  public final Object get() {
    return new HandlerThread(TextUtil.concat(this.threadId, "ExoPlayer:MediaCodecQueueingThread:"));
  }

  public HandlerThreadSupplier(int threadId) {
    this.threadId = threadId;
  }
}
