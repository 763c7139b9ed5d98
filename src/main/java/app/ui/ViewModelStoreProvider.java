/*
 * Returns the ViewModelStore of the owner the producer yields; HostFragment gives it a producer
 * returning the fragment itself, so RandomFragmentViewModel lives in that fragment's store and is
 * cleared with it.
 */
package app.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

        public final Function0 producer;

        @Override
        public Object invoke() {
            // The producer's result must be a ViewModelStoreOwner; anything else throws ClassCastException here.
            ViewModelStore store = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
            // A null store fails here with NullPointerException.
            Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
            return store;
        }

        public ViewModelStoreProvider(Function0 producer) {
            super(0);
            this.producer = producer;
        }
    }
