/*
 * Leaves the quiz review detail screen by navigating along
 * ActionQuizReviewDetailFragmentToNavGraph with quiz type -1. A click resolves the review view
 * model from its Lazy delegate and finds the NavController from the fragment.
 */
package app.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.viewmodel.QuizReviewDetailFragmentViewModel;

import com.pellelio.xoftheday.fragments.QuizReviewDetailFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ExitReviewClickListener implements View.OnClickListener {
    public final QuizReviewDetailFragment fragment;
    public final Lazy viewModelDelegate;

    public ExitReviewClickListener(QuizReviewDetailFragment quizReviewDetailFragment, Lazy viewModelDelegate) {
        this.fragment = quizReviewDetailFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.viewModelDelegate, "$quizReviewDetailFragmentViewModel$delegate");
        QuizReviewDetailFragmentViewModel viewModel = (QuizReviewDetailFragmentViewModel) this.viewModelDelegate.getValue();
        // findNavController walks up from the fragment to its NavHostFragment and throws
        // IllegalStateException if none is found.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Objects.requireNonNull(viewModel);
        // The -1 goes into the bundle under KEY_RUN_QUIZ_FRAGMENT_QUIZ_TYPE, the same key
        // ActionFragmentPostQuizToFragmentRunQuiz writes.
        navController.navigate(new ActionQuizReviewDetailFragmentToNavGraph(-1));
    }
}
