/*
 * Click handler that navigates from the quiz result screen to the run-quiz screen with the
 * argument -1, then disables the retake button.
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

public final class PostQuizNegativeClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final QuizResultBaseBinding binding;
    public final Lazy viewModel;

    @Override
    public final void onClick(View view) {
        PostQuizViewModel value = (PostQuizViewModel) viewModel.getValue();
        // The controller is found through the fragment's navigation host; outside one this throws
        // IllegalStateException.
        NavController controller = NavHostFragment.findNavController(fragment);
        Objects.requireNonNull(value);
        // PostQuizOptionClickListener sends an option's type in this position instead of -1.
        controller.navigate(new ActionFragmentPostQuizToFragmentRunQuiz(-1));
        // Done after navigate, so the button stays enabled only if navigation throws.
        binding.retakeQuizButton.setEnabled(false);
    }
  public PostQuizNegativeClickListener(PostQuizFragment postQuizFragment, QuizResultBaseBinding postQuizBinding, Lazy lazyViewModel) {
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
    }
}
