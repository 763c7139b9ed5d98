/*
 * Forwards a tap to the quiz fragment's view model as selectAnswer with byte 1; its siblings send
 * 0 and 2, and RunQuizClickListener sends 3.
 */
package app.ui;

import android.view.View;

import com.pellelio.xoftheday.fragments.RunQuizFragment;

public final class RunQuizSecondOptionListener implements View.OnClickListener {

    public final RunQuizFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getViewModel().selectAnswer((byte) 1);
    }

    public RunQuizSecondOptionListener(RunQuizFragment runQuizFragment) {
        this.fragment = runQuizFragment;
    }
}
