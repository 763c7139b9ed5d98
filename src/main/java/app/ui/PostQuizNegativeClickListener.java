package app.ui;

import android.view.View;

import app.databinding.PostQuizBinding;
import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import core.LazyValue;
import navigation.RouteController;

import java.util.Objects;

/**
 * Navigates with index -1, then disables the button so a double tap can't navigate twice.
 */
public final class PostQuizNegativeClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final PostQuizBinding binding;
    public final LazyValue viewModel;

    @Override
    public final void onClick(View view) {
        PostQuizFragment this$0 = fragment;
        PostQuizBinding binding = this.binding;
        LazyValue viewModel = this.viewModel;
        int initialIndex = PostQuizFragment.INITIAL_INDEX;
        PostQuizViewModel value = (PostQuizViewModel) viewModel.getValue();
        RouteController controller = androidx.databinding.a_2.a(this$0);
        Objects.requireNonNull(value);
        // -1 sits outside the option positions. PostQuizOptionClickListener passes a real option
        // position to the same action type.
        controller.navigate(new IndexNavigationAction(-1));
        binding.negativeButton.setEnabled(false);
    }
  public PostQuizNegativeClickListener(PostQuizFragment postQuizFragment, PostQuizBinding postQuizBinding, LazyValue lazyViewModel) {
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
    }
}
