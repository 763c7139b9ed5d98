package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.coroutines.ShareCoroutine;
import app.coroutines.ShareViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import core.LazyValue;
import scopes.ViewModelScopes;

import java.util.Objects;

/**
 * Launches the share work in the view model's scope, so it survives view recreation but not the
 * view model itself.
 */
public final class PostQuizShareClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final LazyValue viewModel;

    @Override
    public final void onClick(View view) {
        Fragment this$0 = fragment;
        LazyValue viewModel = this.viewModel;
        int initialIndex = PostQuizFragment.INITIAL_INDEX;
        ShareViewModel value = (ShareViewModel) viewModel.getValue();
        androidx.fragment.app.s_2 activity = this$0.Y();
        Objects.requireNonNull(value);
        // The 3 is the default-argument mask, so context and start mode keep their defaults.
        androidx.appcompat.widget.m_2.k(ViewModelScopes.scopeOf(value), null, 0, new ShareCoroutine(value, activity, null), 3, null);
    }

    public PostQuizShareClickListener(PostQuizFragment postQuizFragment, LazyValue lazyViewModel) {
        this.fragment = postQuizFragment;
        this.viewModel = lazyViewModel;
    }
}
