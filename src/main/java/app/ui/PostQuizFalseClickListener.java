package app.ui;

import android.view.View;

import app.databinding.PostQuizBinding;
import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import core.LazyValue;
import navigation.RouteController;

import java.util.Objects;

/**
 * Navigates with the "false" flag, then disables the button so repeated taps can't navigate twice.
 */
public final class PostQuizFalseClickListener implements View.OnClickListener {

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
        // The view model is checked for null but otherwise unused; it is not needed for the
        // navigation.
        Objects.requireNonNull(value);
        controller.navigate(new FlagNavigationAction(false));
        // Disabled after navigate(), so a failure to navigate still leaves the button disabled.
        binding.falseButton.setEnabled(false);
    }

    public PostQuizFalseClickListener(PostQuizFragment postQuizFragment, PostQuizBinding postQuizBinding, LazyValue lazyViewModel) {
        this.fragment = postQuizFragment;
        this.binding = postQuizBinding;
        this.viewModel = lazyViewModel;
    }
}
