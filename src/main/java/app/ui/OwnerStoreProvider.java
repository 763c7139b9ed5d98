package app.ui;

import functions.NoArgFunction;
import runtime.Checks;
import runtime.LambdaBase;

/**
 * Supplies the ViewModel store of whatever owner the producer returns. Here that owner is the
 * hosting activity.
 */
public final class OwnerStoreProvider extends LambdaBase implements NoArgFunction {

        public final NoArgFunction producer;

        @Override
        public Object invoke() {
            // The producer's result must be a v0_2; anything else throws ClassCastException here.
            androidx.lifecycle.u0 store = ((androidx.lifecycle.v0_2) producer.invoke()).k();
            Checks.checkExpressionNotNull(store, "ownerProducer().viewModelStore");
            return store;
        }

        public OwnerStoreProvider(NoArgFunction producer) {
            super(0);
            this.producer = producer;
        }
    }
