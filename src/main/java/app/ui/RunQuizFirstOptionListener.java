/*
 * Forwards a tap to the quiz fragment's view model as selectAnswer with byte 0; the sibling
 * listeners here send 1 and 2.
 */
package app.ui;

import android.view.View;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

public final class RunQuizFirstOptionListener implements View.OnClickListener {

    public final RunQuizFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().selectAnswer((byte) 0);
    }

    public RunQuizFirstOptionListener(RunQuizFragment runQuizFragment) {
        this.fragment = runQuizFragment;
    }
}
