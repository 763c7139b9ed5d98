/*
 * Forwards a tap to the quiz fragment's view model as selectAnswer with byte 2, following the
 * siblings that send 0 and 1.
 */
package app.ui;

import android.view.View;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

public final class RunQuizThirdOptionListener implements View.OnClickListener {

    public final RunQuizFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().selectAnswer((byte) 2);
    }

    public RunQuizThirdOptionListener(RunQuizFragment runQuizFragment) {
        this.fragment = runQuizFragment;
    }
}
