package app.ui;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;
import runtime.LambdaBase;

/**
 * Returns the fragment itself as the owner, so its view models live in the fragment's own store.
 */
public final class OwnerFragmentProvider extends LambdaBase implements NoArgFunction {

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
