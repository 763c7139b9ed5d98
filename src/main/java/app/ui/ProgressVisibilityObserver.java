package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.QuizResultBaseBinding;

/**
 * Toggles the remove-ads button from the upgrade state, a Boolean. true hides it, and false or
 * null shows it.
 */
public final class ProgressVisibilityObserver implements Observer<Boolean> {

    public final QuizResultBaseBinding binding;

        @Override
        public final void onChanged(Boolean upgraded) {
            boolean booleanValue = upgraded == null ? false : upgraded.booleanValue();
            // GONE, so an upgraded user's button is removed from the layout.
            binding.removeAdsButton.setVisibility(booleanValue ? View.GONE : View.VISIBLE);
        }

    public ProgressVisibilityObserver(QuizResultBaseBinding postQuizBinding) {
        this.binding = postQuizBinding;
    }
}
