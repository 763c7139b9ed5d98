package app.ui;

import android.view.View;

import app.coroutines.ShareViewModel;
import app.databinding.PostQuizBinding;
import app.model.QuizOption;
import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import core.LazyValue;
import navigation.RouteController;

import java.util.Objects;

/**
 * Picks a quiz option. It clears the pending share, navigates to that option's position, and
 * disables the button.
 */
public final class PostQuizOptionClickListener implements View.OnClickListener {

    public final QuizOption option;
    public final PostQuizFragment fragment;
    public final PostQuizBinding binding;
    public final LazyValue viewModel;
    public final LazyValue resultViewModel;

    @Override
    public final void onClick(View view) {
        QuizOption option = this.option;
        PostQuizFragment this$0 = fragment;
        PostQuizBinding binding = this.binding;
        LazyValue viewModel = this.viewModel;
        LazyValue resultViewModel = this.resultViewModel;
        int position = option.position;
        int initialIndex = PostQuizFragment.INITIAL_INDEX;
        ((ShareViewModel) viewModel.getValue()).pending = null;
        PostQuizViewModel value = (PostQuizViewModel) resultViewModel.getValue();
        RouteController controller = androidx.databinding.a_2.a(this$0);
        Objects.requireNonNull(value);
        // The position is the option's own, while PostQuizNegativeClickListener uses -1 with the
        // same action.
        controller.navigate(new IndexNavigationAction(position));
        // Disabled after navigate() to block double taps.
        binding.optionButton.setEnabled(false);
    }

    public PostQuizOptionClickListener(QuizOption quizOption, PostQuizFragment postQuizFragment, PostQuizBinding postQuizBinding, LazyValue lazyViewModel, LazyValue lazyResultViewModel) {
        this.option = quizOption;
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
        this.resultViewModel = lazyResultViewModel;
    }
}
