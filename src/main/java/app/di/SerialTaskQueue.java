/*
 * Keeps a FIFO of tasks and starts them one at a time on a one-thread executor, recording the
 * running task in activeTask.
 */
package app.di;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued tasks one at a time on a single-thread executor.
 */
public final class SerialTaskQueue {

  public final ThreadPoolExecutor executor;

  public final ArrayDeque<QueuedTask> pendingTasks =
    new ArrayDeque<>();

  public QueuedTask activeTask = null;

  public SerialTaskQueue() {
    this.executor = new ThreadPoolExecutor(
      1,
      1,
      1,
      TimeUnit.SECONDS,
      new LinkedBlockingQueue<Runnable>()
    );
  }

  /**
   * Enqueues a new task for execution.
   */
  public final void enqueue(QueuedTask task) {
    // The back-reference lets a task reach its queue; work starts only while activeTask is null,
    // so later tasks wait until runNext is called again.
    task.queue = this;
    pendingTasks.add(task);

    if (null == activeTask) {
      runNext();
    }
  }

  public final void runNext() {
    // On an empty deque poll returns null and activeTask is cleared, so the next enqueue starts at
    // once.
    activeTask = pendingTasks.poll();
    if(null != activeTask)
      activeTask.executeOnExecutor(executor);
  }
}
