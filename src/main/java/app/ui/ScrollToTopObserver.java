/*
 * Reacts to the scroll-to-top flag: when it is true, jumps the list to the first item without
 * animation and writes false back so the request is consumed. Null and false values are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.coroutines.MainActivityViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopObserver implements Observer {
    public final EntityFragment fragment;
    public final LinearLayoutManager linearLayoutManager;

    public ScrollToTopObserver(EntityFragment entityFragment, LinearLayoutManager linearLayoutManager) {
        this.fragment = entityFragment;
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.linearLayoutManager, "$linearLayoutManager");
        if (value != null && value) {
            MainActivityViewModel viewModel = this.fragment.getFeedViewModel();
            Objects.requireNonNull(viewModel);
            this.linearLayoutManager.scrollToPosition(0);
            // After the reset, another jump needs a new true value.
            viewModel.getScrollToTopState().setValue(Boolean.FALSE);
        }
    }
}
