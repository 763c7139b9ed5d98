package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.QuizResultBaseBinding;

/**
 * Toggles the remove-ads button from the upgrade state, a Boolean. true hides it, and false or
 * null shows it.
 */
public final class ProgressVisibilityObserver implements Observer<Boolean> {

    public final QuizResultBaseBinding binding;

        @Override
        public final void onChanged(Boolean obj) {
            QuizResultBaseBinding postQuizBinding = binding;
            Boolean bool = obj;
            boolean booleanValue = bool == null ? false : bool.booleanValue();
            // 8 is View.GONE and 0 is View.VISIBLE, so "true" removes the view from the layout.
            postQuizBinding.removeAdsButton.setVisibility(booleanValue ? 8 : 0);
        }

    public ProgressVisibilityObserver(QuizResultBaseBinding postQuizBinding) {
        this.binding = postQuizBinding;
    }
}
