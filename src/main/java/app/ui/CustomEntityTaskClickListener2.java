/*
 * Click handler that starts a coroutine in the fragment's lifecycle scope running openImportExport
 * for that fragment; the job is cancelled with the lifecycle and each tap starts a new one.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CustomEntityTaskClickListener2 implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {

        // Default start schedules the coroutine at once on the scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CustomEntityCheckCoroutineKt.openImportExport(fragment, continuation));
    }

    public CustomEntityTaskClickListener2(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
