package app.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.viewmodel.EntityFragmentViewModel;
import app.viewmodel.SearchModeChangeHandler;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards each Boolean emission to the entity view model as a coroutine.
 */
public final class PostQuizLoadingObserver implements Observer {
    public final EntityFragment fragment;

    public PostQuizLoadingObserver(EntityFragment entityFragment) {
        this.fragment = entityFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        int zero = EntityFragment.ZERO;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        EntityFragmentViewModel viewModel = this.fragment.getEntityFragmentViewModel();
        // The value is unboxed on the next line, so a null emission fails here rather than
        // reaching the view model.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        boolean booleanValue = value;
        Objects.requireNonNull(viewModel);
        // The flag is captured by value, so each emission starts its own coroutine in the view
        // model scope.
        androidx.appcompat.widget.m_2.k(ViewModelKt.getViewModelScope(viewModel), null, 0,
                new SearchModeChangeHandler(viewModel, booleanValue, null), 3, null);
    }
}
