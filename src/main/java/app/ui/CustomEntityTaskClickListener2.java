package app.ui;

import android.view.View;

import runtime.Checks;

/**
 * Launches the check coroutine in the fragment's lifecycle scope, so it is cancelled along with
 * the fragment.
 */
public final class CustomEntityTaskClickListener2 implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {
         CustomEntityFragment this$0 = fragment;
         int initialValue = CustomEntityFragment.INITIAL_VALUE;
        Checks.checkParameterNotNull(this$0, "this$0");

        // The 3 is the default-argument mask, so context and start mode keep their defaults.
        androidx.appcompat.widget.m_2.k(androidx.lifecycle.v_2.c(this$0), null, 0, new CustomEntityCheckCoroutine(this$0, null), 3, null);
    }

    public CustomEntityTaskClickListener2(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
