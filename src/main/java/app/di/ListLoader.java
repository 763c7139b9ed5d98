/*
 * Callable that maps the task's settings entries to a result. A null list gives a shared null
 * result and an empty list gives a shared empty result. Any other list gives a ListResult wrapping
 * the task and the list.
 */
package app.di;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ListLoader implements Callable<Object> {
    public final ListTask loader;

    public ListLoader(ListTask task) {
        this.loader = task;
    }

    @Override
    public final Object call() {
        ArrayList<String> entries = this.loader.settings.entries;
        return entries == null ? NullListResult.INSTANCE : entries.isEmpty() ? EmptyListResult.INSTANCE : new ListResult(this.loader, entries);
    }
}
