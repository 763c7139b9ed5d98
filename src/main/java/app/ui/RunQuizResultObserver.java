package app.ui;

import app.databinding.RunQuizBinding;
import app.model.QuizDetail;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import runtime.Checks;

/**
 * Binds the quiz detail into the layout.
 */
public final class RunQuizResultObserver implements androidx.lifecycle.f0_2 {

    public final RunQuizBinding binding;

        @Override
        public final void c(Object obj) {
            RunQuizBinding runQuizBinding = binding;
            QuizDetail detail = (QuizDetail) obj;
            int defaultPosition = RunQuizFragment.DEFAULT_POSITION;
            Checks.checkParameterNotNull(runQuizBinding, "$binding");
            // Null values are ignored, so the last detail shown stays on screen.
            if (detail != null) {
                runQuizBinding.setDetail(detail);
                // Applies the pending binding changes immediately so the new detail appears
                // without waiting a frame.
                runQuizBinding.k();
            }
        }

    public RunQuizResultObserver(RunQuizBinding runQuizBinding) {
        this.binding = runQuizBinding;
    }
}
