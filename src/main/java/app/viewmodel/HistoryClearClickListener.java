/*
 * Dialog button handler that, when pressed, launches DeleteAllQuizReviewSuspend with the stored
 * Activity inside the HistoryViewModel's scope.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryClearClickListener implements DialogInterface.OnClickListener {
    public final HistoryViewModel viewModel;
    public final Activity activity;

    public HistoryClearClickListener(HistoryViewModel viewModel, Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryViewModel viewModel = this.viewModel;
        Activity activity = this.activity;
        // Checks both references before launching, so a null one fails here rather than inside the
        // coroutine.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // An empty context keeps viewModelScope's dispatcher and job, so clearing the view model
        // cancels an unfinished deletion; onClick itself does not wait.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteAllQuizReviewSuspend.INSTANCE.invoke(activity, continuation));
    }
}
