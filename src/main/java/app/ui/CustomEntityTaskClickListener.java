/*
 * Click handler that starts a coroutine in the fragment's lifecycle scope, which runs the
 * fragment's openAddDialog, so the call is cancelled once the fragment's lifecycle is destroyed.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CustomEntityTaskClickListener implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {

        // An empty context keeps the scope's own dispatcher, and each tap launches a separate
        // coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fragment.openAddDialog(continuation));
    }

    public CustomEntityTaskClickListener(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
