package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.CountryDetailBaseBinding;
import app.model.QuizQuestion;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the question on screen into the layout.
 */
public final class RunQuizResultObserver implements Observer<QuizQuestion> {

    public final CountryDetailBaseBinding binding;

        @Override
        public final void onChanged(QuizQuestion obj) {
            CountryDetailBaseBinding runQuizBinding = binding;
            QuizQuestion detail = obj;
            Intrinsics.checkNotNullParameter(runQuizBinding, "$binding");
            // Null values are ignored, so the last detail shown stays on screen.
            if (detail != null) {
                runQuizBinding.setCountryInfo(detail);
                // Applies the pending binding changes immediately so the new detail appears
                // without waiting a frame.
                runQuizBinding.executePendingBindings();
            }
        }

    public RunQuizResultObserver(CountryDetailBaseBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
