package app.viewmodel;

import android.content.DialogInterface;

import androidx.appcompat.widget.m_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Dialog button handler that wipes every custom entity once the user confirms.
 */
public final class EntityClearClickListener implements DialogInterface.OnClickListener {
    public final CustomEntityViewModel viewModel;

    public EntityClearClickListener(CustomEntityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomEntityViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The delete runs on the IO dispatcher inside the view model scope, so it stays off the
        // main thread and is cancelled with the view model.
        m_2.k(ViewModelKt.getViewModelScope(viewModel), Dispatchers.IO, 0, new DeleteAllEntitiesSuspend(viewModel, null), 2, null);
    }
}
