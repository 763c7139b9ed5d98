/*
 * Handles the customize button on the quiz start screen by launching CustomizeButtonCoroutine in
 * the quiz view model's scope with the current activity. The view model comes from the shared Lazy
 * at click time, so the first click may create it.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.CustomizeButtonCoroutine;
import app.viewmodel.QuizFragmentViewModel;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartQuizClickListener implements View.OnClickListener {
    public final QuizFragment fragment;
    public final Lazy viewModelDelegate;

    public StartQuizClickListener(QuizFragment quizFragment, Lazy viewModelDelegate) {
        this.fragment = quizFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.viewModelDelegate, "$quizFragmentViewModel$delegate");
        QuizFragmentViewModel viewModel = (QuizFragmentViewModel) this.viewModelDelegate.getValue();
        // The activity is taken at click time; requireActivity throws IllegalStateException if the
        // fragment is detached.
        FragmentActivity activity = this.fragment.requireActivity();
        Objects.requireNonNull(viewModel);
        // Launching in viewModelScope ties the coroutine to the view model, which cancels it when
        // cleared, and the click returns without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new CustomizeButtonCoroutine(activity, viewModel).invoke(continuation));
    }
}
