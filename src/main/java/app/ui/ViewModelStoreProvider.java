package app.ui;

import functions.NoArgFunction;
import runtime.Checks;
import runtime.LambdaBase;

/**
 * Supplies the ViewModel store of the owner returned by the producer. In HostFragment that owner
 * is the fragment.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NoArgFunction {

        public final NoArgFunction producer;

        @Override
        public Object invoke() {
            // The producer's result must be a v0_2; anything else throws ClassCastException here.
            androidx.lifecycle.u0 store = ((androidx.lifecycle.v0_2) producer.invoke()).k();
            Checks.checkExpressionNotNull(store, "ownerProducer().viewModelStore");
            return store;
        }

        public ViewModelStoreProvider(NoArgFunction producer) {
            super(0);
            this.producer = producer;
        }
    }
