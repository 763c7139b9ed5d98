package app.ui;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;
import runtime.Checks;
import runtime.LambdaBase;

/**
 * Supplies the factory for a view model scoped to another owner. It prefers that owner's default
 * factory and otherwise uses the fragment's.
 */
public final class OwnerFactoryProvider extends LambdaBase implements NoArgFunction {

        public final NoArgFunction producer;
        public final Fragment fragment;

        @Override
        public Object invoke() {
            Object produced = producer.invoke();
            // An owner that does not implement n_2 cannot supply a default factory, so it is
            // treated as null.
            androidx.lifecycle.n_2 owner = produced instanceof androidx.lifecycle.n_2 ? (androidx.lifecycle.n_2) produced : null;
            androidx.lifecycle.q0_2 factory = null;
            if (owner != null) {
                factory = owner.g();
            }
            // fall back to the fragment's own factory
            if (factory == null) {
                factory = fragment.g();
            }
            // If both the owner and the fragment yield null, this check throws.
            Checks.checkExpressionNotNull(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
            return factory;
        }

        public OwnerFactoryProvider(NoArgFunction producer, Fragment fragment) {
            super(0);
            this.producer = producer;
            this.fragment = fragment;
        }
    }
