/*
 * Async provider that, on every get, submits a new LazyTaskCallable built around itself to the
 * executor and returns that task's future.
 */
package app.di;

import android.content.Context;

public final class LazyTaskProvider implements AsyncProvider<TaskResult> {
    public final TaskExecutor executor;

    @Override
    public final TaskFuture<TaskResult> get() {
        return this.executor.submit(new LazyTaskCallable(this, 0));
    }

    public LazyTaskProvider(Context context, TaskExecutor executor) {
        this.executor = executor;
    }
}
