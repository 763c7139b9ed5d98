/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model. It asks the owner
 * returned by the producer for its default factory and, when that owner offers none, uses the
 * given fragment's. HostFragment pairs it with a producer returning the activity, so the
 * activity's default factory is used for the shared view model.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactoryProvider extends Lambda<Object> implements Function0<Object> {

        public final Function0 producer;
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // The producer runs on each invoke, so the owner is looked up when the view model is
            // first needed.
            Object produced = producer.invoke();
            // An owner that does not implement HasDefaultViewModelProviderFactory cannot supply a default factory, so it is
            // treated as null.
            HasDefaultViewModelProviderFactory owner = produced instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) produced : null;
            ViewModelProvider.Factory factory = null;
            if (owner != null) {
                factory = owner.getDefaultViewModelProviderFactory();
            }
            // fall back to the fragment's own factory
            if (factory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            // If both sources yield null, this throws NullPointerException instead of returning
            // null.
            Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
            return factory;
        }

        public OwnerFactoryProvider(Function0 producer, Fragment fragment) {
            super(0);
            this.producer = producer;
            this.fragment = fragment;
        }
    }
