package app.ui;

import app.databinding.RunQuizBinding;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import runtime.Checks;

/**
 * Shows the quiz number on screen as text.
 */
public final class RunQuizNumberObserver implements androidx.lifecycle.f0_2 {

    public final RunQuizBinding binding;

        @Override
        public final void c(Object obj) {
            RunQuizBinding runQuizBinding = binding;
            Integer num = (Integer) obj;
            int defaultPosition = RunQuizFragment.DEFAULT_POSITION;
            Checks.checkParameterNotNull(runQuizBinding, "$binding");
            // Null values are ignored, so the last number shown stays on screen.
            if (num != null) {
                runQuizBinding.setRegion(String.valueOf(num.intValue()));
                // Applies the pending binding changes immediately instead of waiting for the next
                // frame.
                runQuizBinding.k();
            }
        }

    public RunQuizNumberObserver(RunQuizBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
