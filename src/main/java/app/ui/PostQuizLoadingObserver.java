/*
 * Forwards each new Boolean from the observed data to SearchModeChangeHandler, run as a coroutine
 * in the entity view model's scope. The observer returns at once, and the work is cancelled if the
 * view model is cleared first.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.EntityFragmentViewModel;
import app.viewmodel.SearchModeChangeHandler;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PostQuizLoadingObserver implements Observer {
    public final EntityFragment fragment;

    public PostQuizLoadingObserver(EntityFragment entityFragment) {
        this.fragment = entityFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        EntityFragmentViewModel viewModel = this.fragment.getViewModel();
        // A null value throws here, before it is unboxed or any coroutine is launched.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        boolean booleanValue = value;
        Objects.requireNonNull(viewModel);
        // CoroutineStart.DEFAULT schedules the handler right away on the scope's dispatcher; each
        // change starts its own coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SearchModeChangeHandler.INSTANCE.handle(viewModel, booleanValue, continuation));
    }
}
