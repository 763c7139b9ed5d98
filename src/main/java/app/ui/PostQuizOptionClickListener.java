/*
 * Holds one quiz option together with the two view models it touches: the upgrade view model,
 * whose selection it resets, and the result view model, which must be non-null before navigation.
 */
package app.ui;

import android.view.View;

import app.coroutines.ProUpgradeViewModel;
import app.databinding.QuizResultBaseBinding;
import app.model.QuizReview;
import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;

import java.util.Objects;

/**
 * Picks a quiz option. It clears the quiz in hand (so a new quiz is built), navigates to that
 * option's position (its quiz type), and disables the button.
 */
public final class PostQuizOptionClickListener implements View.OnClickListener {

    /**
     * Its type is sent as the run-quiz navigation argument.
     */
    public final QuizReview option;
    public final PostQuizFragment fragment;
    public final QuizResultBaseBinding binding;
    public final Lazy viewModel;
    /**
     * Lazy holder of the result view model; getValue may create it on the first click.
     */
    public final Lazy resultViewModel;

    @Override
    public final void onClick(View view) {
        int position = option.type;
        ((ProUpgradeViewModel) viewModel.getValue()).selectedEntity = null;
        PostQuizViewModel value = (PostQuizViewModel) resultViewModel.getValue();
        NavController controller = NavHostFragment.findNavController(fragment);
        Objects.requireNonNull(value);
        // With an option of type 2 the action carries 2; navigation throws IllegalStateException
        // outside a navigation host.
        controller.navigate(new ActionFragmentPostQuizToFragmentRunQuiz(position));
        // Disabled only after a successful navigate.
        binding.newQuizButton.setEnabled(false);
    }

    public PostQuizOptionClickListener(QuizReview quizOption, PostQuizFragment postQuizFragment, QuizResultBaseBinding postQuizBinding, Lazy lazyViewModel, Lazy lazyResultViewModel) {
        this.option = quizOption;
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
        this.resultViewModel = lazyResultViewModel;
    }
}
