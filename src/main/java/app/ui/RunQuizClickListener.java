package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.viewmodel.SecondaryQuizCoroutine;
import app.viewmodel.SecondaryQuizViewModel;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import coroutinecore.DispatcherRegistry;
import coroutinecore.TaskDispatcher;
import coroutinecore.TaskScope;
import mainthread.MainDispatcherHolder;
import runtime.Checks;
import scopes.ViewModelScopes;

import java.util.Objects;

/**
 * One class serves two fragments, and kind selects which one. Kind 0 means target is a
 * PostQuizFragment2; any other value means it is a RunQuizFragment.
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
                PostQuizFragment2 this$0 = (PostQuizFragment2) target;

                int defaultIndex = PostQuizFragment2.DEFAULT_INDEX;

                Checks.checkParameterNotNull(this$0, "this$0");

                SecondaryQuizViewModel quizViewModel = this$0.getViewModel();
                androidx.fragment.app.s_2 activity = this$0.Y();
                Objects.requireNonNull(quizViewModel);
                TaskScope scope = ViewModelScopes.scopeOf(quizViewModel);
                // dispatcher is unused; the launch below passes the main dispatcher.
                TaskDispatcher dispatcher = DispatcherRegistry.standard;

                // Mask 2 keeps only the start mode default; the context is the main dispatcher
                // passed here.
                androidx.appcompat.widget.m_2.k(scope, MainDispatcherHolder.dispatcher, 0, new SecondaryQuizCoroutine(quizViewModel, activity, null), 2, null);
                return;
            default:
                RunQuizFragment this$02 = (RunQuizFragment) target;

                int defaultPosition = RunQuizFragment.DEFAULT_POSITION;

                Checks.checkParameterNotNull(this$02, "this$0");

                // The fourth answer option, index 3, is handled here rather than in a separate
                // listener.
                this$02.getViewModel().selectAnswer((byte) 3);
                return;
        }
    }

}
