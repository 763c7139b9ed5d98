package app.ui;

import app.databinding.PostQuizBinding;

/**
 * Toggles the progress view from a Boolean. true hides it, and false or null shows it.
 */
public final class ProgressVisibilityObserver implements androidx.lifecycle.f0_2 {

    public final PostQuizBinding binding;

        @Override
        public final void c(Object obj) {
            PostQuizBinding postQuizBinding = binding;
            Boolean bool = (Boolean) obj;
            boolean booleanValue = bool == null ? false : bool.booleanValue();
            // 8 is View.GONE and 0 is View.VISIBLE, so "true" removes the view from the layout.
            postQuizBinding.progressView.setVisibility(booleanValue ? 8 : 0);
        }

    public ProgressVisibilityObserver(PostQuizBinding postQuizBinding) {
        this.binding = postQuizBinding;
    }
}
