package app.ui;

import android.view.View;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the first answer option.
 */
public final class RunQuizFirstOptionListener implements View.OnClickListener {

    public final RunQuizFragment fragment;

    @Override
    public final void onClick(View view) {
        RunQuizFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Options are passed as zero-based byte indices 0–3, one per listener.
        this$0.getViewModel().selectAnswer((byte) 0);
    }

    public RunQuizFirstOptionListener(RunQuizFragment runQuizFragment) {
        this.fragment = runQuizFragment;
    }
}
