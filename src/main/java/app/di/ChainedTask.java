/*
 * Immutable step in a future pipeline owned by a TaskManager: each combinator returns a new
 * ChainedTask that keeps the same stage value, name and dependencies but wraps the future. Nothing
 * is reported until run() is called on the final step, which creates the NamedTask, tells the
 * manager's listener, and attaches completion listeners to both the prior dependency and the
 * result future. Transforms run on the manager's executor, except thenCompose, which uses the
 * default executor, and timeouts use the manager's scheduler.
 */
package app.di;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * @see AdTaskManager
 */
public final class ChainedTask<O> {

  public final TaskManager taskManager;

  public final Object value;

  public final String name;

  public final AsyncFuture<?> dependency;

  public final List<AsyncFuture<?>> dependencies;

  public final AsyncFuture<O> future;

  public ChainedTask(TaskManager taskManager,
    Object value,
    AsyncFuture dependency,
    List dependencies,
    AsyncFuture future) {

    this(taskManager,
      value,
      null,
      dependency,
      dependencies,
      future);
  }

  public ChainedTask(TaskManager taskManager,
    Object value,
    String name,
    AsyncFuture dependency,
    List dependencies,
    AsyncFuture future) {

    this.taskManager = taskManager;
    this.value = value;
    this.name = name;
    this.dependency = dependency;
    this.dependencies = dependencies;
    this.future = future;
  }

  /**
   * Without an explicit name, value must be a TaskStage, since its label is used; any other value
   * type throws ClassCastException here.
   */
  public NamedTask run() {
    String name = this.name;
    if (name == null) {
      name = ((TaskStage) value).label;
    }

    NamedTask<O> task =
      new NamedTask(value, name, future);

    taskManager.taskListener.onTaskCreated(task);

    /* Add listener to the prior task. */
    dependency.addListener(
      new IndexedListener(this, task, 3, null),
      AdExecutors.defaultExecutor
    );


    /* Add listener to the current task. */
    future.addListener(
      new util.FutureCallbackRunnable(task, new callback.TaskCompletionCallback(this, task), 2),
      AdExecutors.defaultExecutor
    );

    return task;
  }

  public <T extends Throwable> ChainedTask<O> catching(Class<T> clazz,
    FutureTransform<T, O> handler) {

    return new ChainedTask<>(taskManager,
      value,
      name,
      dependency,
      dependencies,
      FutureUtils.catching(future,
        clazz,
        handler,
        taskManager.executor));
  }

  public <O2> ChainedTask<O2> thenApply(TaskFunction<O, O2> function) {
    return chain(new IndexedTransform(function, 3),
      taskManager.executor);
  }

  public <O2> ChainedTask<O2> then(FutureTransform<O, O2> transform) {
    return chain(transform, taskManager.executor);
  }

  public <O2> ChainedTask<O2> thenCompose(AsyncFuture<O2> future) {
    return chain(new ConstantTransform(future),
      AdExecutors.defaultExecutor);
  }

  /**
   * The limit is scheduled on taskManager.scheduler; stage, name and dependencies carry over
   * unchanged.
   */
  public ChainedTask<O> timeout(long amount,
    TimeUnit unit) {

    return new ChainedTask<>(taskManager,
      value,
      name,
      dependency,
      dependencies,
      FutureUtils.timeout(
        future,
        amount,
        unit,
        taskManager.scheduler));
  }

  /**
   * The forward combinators funnel through here; the new step keeps the same dependency, so run()
   * still listens to the original prior task.
   */
  public <O2> ChainedTask<O2> chain(FutureTransform<O, O2> transform,
    Executor executor) {

    return new ChainedTask<>(taskManager,
      value,
      name,
      dependency,
      dependencies,
      FutureUtils.transform(future, transform, executor));
  }
}
