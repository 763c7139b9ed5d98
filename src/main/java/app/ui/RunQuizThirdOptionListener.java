package app.ui;

import android.view.View;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the third answer option. Index 2 is zero-based.
 */
public final class RunQuizThirdOptionListener implements View.OnClickListener {

    public final RunQuizFragment fragment;

    @Override
    public final void onClick(View view) {
        RunQuizFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The other listeners pass indices 0, 1 and 3, so these four must stay distinct.
        this$0.getViewModel().selectAnswer((byte) 2);
    }

    public RunQuizThirdOptionListener(RunQuizFragment runQuizFragment) {
        this.fragment = runQuizFragment;
    }
}
