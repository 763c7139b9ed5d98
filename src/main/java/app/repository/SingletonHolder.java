/*
 * Lazily creates one instance per holder from a single argument, using double-checked locking.
 * After the first success, the creator is dropped and every later call returns the cached
 * instance, whatever argument it passes.
 */
package app.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    /**
     * volatile makes the instance written inside the lock visible to the unlocked fast-path read.
     */
    public volatile T instance;
    public Function1<? super A, ? extends T> creator;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        this.creator = creator;
    }

    public final T getInstance(A arg) {
        return getOrCreate(arg);
    }

    public final T getOrCreate(A arg) {
        T i = this.instance;
        if (i != null) {
            return i;
        }
        // Double-checked locking: the creator runs once and is released afterwards.
        synchronized(this) {
            T i1 = this.instance;
            if (i1 == null) {
                Function1<? super A, ? extends T> creator = this.creator;
                // Throws if the creator has already been cleared while the instance is still null.
                Intrinsics.checkNotNull(creator);
                i1 = creator.invoke(arg);
                this.instance = i1;
                this.creator = null;
            }

            return i1;
        }
    }
}
