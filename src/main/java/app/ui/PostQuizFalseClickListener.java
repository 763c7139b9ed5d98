/*
 * Click handler that navigates from the quiz result screen to the review detail screen with the
 * argument false, then disables the review button.
 */
package app.ui;

import android.view.View;

import app.databinding.QuizResultBaseBinding;
import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;

import java.util.Objects;

public final class PostQuizFalseClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final QuizResultBaseBinding binding;
    public final Lazy viewModel;

    @Override
    public final void onClick(View view) {
        PostQuizViewModel value = (PostQuizViewModel) viewModel.getValue();
        // Throws IllegalStateException if the fragment is not hosted in a navigation graph.
        NavController controller = NavHostFragment.findNavController(fragment);
        Objects.requireNonNull(value);
        controller.navigate(new ActionFragmentPostQuizToQuizReviewDetailFragment(false));
        // Disabling comes after navigate, so a throwing navigation leaves the button enabled;
        // otherwise later taps on this button do nothing.
        binding.reviewButton.setEnabled(false);
    }

    public PostQuizFalseClickListener(PostQuizFragment postQuizFragment, QuizResultBaseBinding postQuizBinding, Lazy lazyViewModel) {
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
    }
}
