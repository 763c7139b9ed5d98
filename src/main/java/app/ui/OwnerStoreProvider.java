/*
 * Returns the ViewModelStore of whatever owner the producer yields, which decides where the view
 * model lives; HostFragment passes an activity producer, so the shared view model is kept in the
 * activity's store.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda<Object> implements Function0<Object> {

        public final Function0 producer;

        @Override
        public Object invoke() {
            // The producer's result must be a ViewModelStoreOwner; anything else throws ClassCastException here.
            ViewModelStore store = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
            // A null store fails here with NullPointerException.
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        }

        public OwnerStoreProvider(Function0 producer) {
            super(0);
            this.producer = producer;
        }
    }
