/*
 * On click, launches the favorites import/export flow in the fragment's lifecycle scope, so the
 * flow is cancelled when that lifecycle is destroyed.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.MainActivityViewModel;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewModelClickListener implements View.OnClickListener {

    public final FavFragment owner;
    public final Lazy<MainActivityViewModel> viewModel;


    public ViewModelClickListener(FavFragment owner, Lazy<MainActivityViewModel> viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // The activity view model is resolved inside the coroutine when it first runs, not when
        // the listener is built.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FavPermissionCheckCoroutineKt.openImportExport(owner, viewModel.getValue(), continuation));
    }
}
