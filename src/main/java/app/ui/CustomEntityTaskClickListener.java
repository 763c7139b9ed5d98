package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the dialog coroutine in the fragment's lifecycle scope, so the work is cancelled when
 * the fragment is destroyed.
 */
public final class CustomEntityTaskClickListener implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {
         CustomEntityFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> this$0.EntityActionCoroutine(continuation));
    }

    public CustomEntityTaskClickListener(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
