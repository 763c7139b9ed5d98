/*
 * Dialog button handler that, when pressed, starts deleting all entities for a
 * CustomEntityFragmentViewModel on a background coroutine.
 */
package app.viewmodel;

import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

public final class EntityClearClickListener implements DialogInterface.OnClickListener {
    public final CustomEntityFragmentViewModel viewModel;

    public EntityClearClickListener(CustomEntityFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomEntityFragmentViewModel viewModel = this.viewModel;
        // Fails fast if the listener was built with a null view model.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Runs on the IO dispatcher in viewModelScope, so onClick returns immediately, and
        // clearing the view model cancels the deletion.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAllEntitiesSuspend.INSTANCE.invoke(viewModel, continuation));
    }
}
