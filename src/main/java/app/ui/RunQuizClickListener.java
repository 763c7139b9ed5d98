package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.coroutines.CheckAndShowAdKt;
import app.coroutines.ProUpgradeViewModel;

import com.pellelio.xoftheday.fragments.PostQuizFragment;
import com.pellelio.xoftheday.fragments.RunQuizFragment;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One class serves two fragments, and kind selects which one. Kind 0 means target is a
 * PostQuizFragment, whose click shows the interstitial ad; any other value means it is a
 * RunQuizFragment.
 */
public final class RunQuizClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public RunQuizClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A mismatched kind and target throws ClassCastException here.
                PostQuizFragment postQuizFragment = (PostQuizFragment) target;

                ProUpgradeViewModel quizViewModel = postQuizFragment.getViewModel();
                FragmentActivity activity = postQuizFragment.requireActivity();
                Objects.requireNonNull(quizViewModel);
                CoroutineScope scope = ViewModelKt.getViewModelScope(quizViewModel);

                // The start mode is the default; the context is the main dispatcher passed here.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> CheckAndShowAdKt.checkAndShowAd(quizViewModel, activity, continuation));
                return;
            default:
                RunQuizFragment runQuizFragment = (RunQuizFragment) target;

                // The fourth answer option, index 3, is handled here rather than in a separate
                // listener.
                runQuizFragment.getViewModel().selectAnswer((byte) 3);
                return;
        }
    }

}
