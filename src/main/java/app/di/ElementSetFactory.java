/*
 * Produces a SignalAggregator from SharedExecutors.DEFAULT and the current contents of the set
 * provider, building a new aggregator on every get() call.
 */
package app.di;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ElementSetFactory<T> implements InjectFactory {
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<Set<SignalProducer<? extends SignalValue<T>>>> setProvider;

    @Override // app.di.ValueProvider
    public final Object get() {
        BackgroundExecutor executor = SharedExecutors.DEFAULT;
        Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        // setProvider must be a CompositeSetProvider, since any other implementation makes this
        // cast throw ClassCastException.
        return new SignalAggregator<>(executor, (Set) ((CompositeSetProvider) this.setProvider).get());
    }

    public ElementSetFactory(ValueProvider<Executor> executorProvider, ValueProvider<Set<SignalProducer<? extends SignalValue<T>>>> setProvider) {
        this.executorProvider = executorProvider;
        this.setProvider = setProvider;
    }
}
