/*
 * Starts the reward flow coroutine for the upgrade view model from a button tap, passing along the
 * fragment's current activity.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.coroutines.LaunchRewardFlowKt;
import app.coroutines.ProUpgradeViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

/**
 * The remove-ads button: launches the upgrade flow (the billing dialog) in the view model's scope,
 * so it survives view recreation but not the view model itself.
 */
public final class PostQuizShareClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    /**
     * Lazy of the upgrade view model, created on the first click if it does not exist yet.
     */
    public final Lazy viewModel;

    @Override
    public final void onClick(View view) {
        ProUpgradeViewModel value = (ProUpgradeViewModel) viewModel.getValue();
        // Resolved at click time, before launch; a detached fragment throws IllegalStateException
        // and no coroutine starts.
        FragmentActivity activity = fragment.requireActivity();
        // Throws NullPointerException before launch if the lazy yields null.
        Objects.requireNonNull(value);
        // Each tap launches a separate coroutine, cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LaunchRewardFlowKt.launchRewardFlow(value, activity, continuation));
    }

    public PostQuizShareClickListener(PostQuizFragment postQuizFragment, Lazy lazyViewModel) {
        this.fragment = postQuizFragment;
        this.viewModel = lazyViewModel;
    }
}
