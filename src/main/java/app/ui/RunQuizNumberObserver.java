package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.CountryDetailBaseBinding;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the quiz number on screen as text.
 */
public final class RunQuizNumberObserver implements Observer<Integer> {

    public final CountryDetailBaseBinding binding;

        @Override
        public final void onChanged(Integer obj) {
            CountryDetailBaseBinding runQuizBinding = binding;
            Integer num = obj;
            Intrinsics.checkNotNullParameter(runQuizBinding, "$binding");
            // Null values are ignored, so the last number shown stays on screen.
            if (num != null) {
                runQuizBinding.setRegion(String.valueOf(num.intValue()));
                // Applies the pending binding changes immediately instead of waiting for the next
                // frame.
                runQuizBinding.executePendingBindings();
            }
        }

    public RunQuizNumberObserver(CountryDetailBaseBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
