/*
 * Owner producer that always returns the fragment it was built with; HostFragment hands it to the
 * store and factory providers so its view model is scoped to that fragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentProvider extends Lambda<Object> implements Function0<Object> {

        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public OwnerFragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
