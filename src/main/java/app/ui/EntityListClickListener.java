/*
 * On click, starts a coroutine in the random-fragment view model's scope that picks a word from
 * the activity view model's entry flow. The launch returns at once, and the work is tied to that
 * view model's scope rather than to the view.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.MainActivityViewModel;
import app.repository.Entity;
import app.viewmodel.RandomFragmentViewModel;
import app.viewmodel.RandomizeWordCoroutineKt;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class EntityListClickListener implements View.OnClickListener {

    public final HostFragment owner;
    public final Lazy viewModel;

    public EntityListClickListener(HostFragment owner, Lazy viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Both lazies are read at click time, so neither view model has to exist when the listener
        // is built.
        RandomFragmentViewModel randomFragmentViewModel =
                (RandomFragmentViewModel) owner.viewModel.getValue();

        Flow<List<Entity>> entityListFlow = ((MainActivityViewModel) viewModel.getValue()).getEntries();
        BuildersKt.launch(ViewModelKt.getViewModelScope(randomFragmentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RandomizeWordCoroutineKt.randomizeWord(randomFragmentViewModel, entityListFlow, continuation));

    }
}
