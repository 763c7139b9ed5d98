package app.ui;

import android.view.View;

import runtime.Checks;

/**
 * Launches the second post-quiz action in the fragment's lifecycle scope, so it is cancelled with
 * the fragment.
 */
public final class ViewModelLaunchClickListener2 implements View.OnClickListener {

    public final PostQuizFragment2 fragment;

    @Override
        public final void onClick(View view) {
            PostQuizFragment2 this$0 = fragment;
            int defaultIndex = PostQuizFragment2.DEFAULT_INDEX;
            Checks.checkParameterNotNull(this$0, "this$0");
            // The 3 is the default-argument mask, so context and start mode keep their defaults.
            androidx.appcompat.widget.m_2.k(androidx.lifecycle.v_2.c(this$0), null, 0, new PostQuizSecondActionCoroutine(this$0, null), 3, null);
        }

    public ViewModelLaunchClickListener2(PostQuizFragment2 postQuizFragment2) {
        this.fragment = postQuizFragment2;
    }
}
