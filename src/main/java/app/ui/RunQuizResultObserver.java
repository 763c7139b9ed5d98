/*
 * Observer that pushes each non-null question into the detail binding and applies it at once.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.CountryDetailBaseBinding;
import app.model.QuizQuestion;

/**
 * Binds the question on screen into the layout.
 */
public final class RunQuizResultObserver implements Observer<QuizQuestion> {

    public final CountryDetailBaseBinding binding;

        @Override
        public final void onChanged(QuizQuestion detail) {
            // A null value leaves the last bound question on screen.
            if (detail != null) {
                binding.setCountryInfo(detail);
                // Forces the update immediately instead of waiting for the next frame.
                binding.executePendingBindings();
            }
        }

    public RunQuizResultObserver(CountryDetailBaseBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
