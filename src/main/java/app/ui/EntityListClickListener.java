package app.ui;

import android.view.View;

import app.coroutines.MainActivityViewModel;
import app.flow.ValueFlow;
import app.lazy.MainViewModelLazy;
import app.repository.Entity;
import app.scope.ViewModelScopes;
import app.viewmodel.RandomFragmentViewModel;
import app.viewmodel.RandomizeWordCoroutine;

import java.util.List;

/**
 * Picks a random entity from the main view model's entries and hands it to the random fragment's
 * view model.
 */
public final class EntityListClickListener implements View.OnClickListener {

    public final RandomFragment owner;
    public final MainViewModelLazy viewModel;

    public EntityListClickListener(RandomFragment owner, MainViewModelLazy viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        RandomFragmentViewModel randomFragmentViewModel =
                (RandomFragmentViewModel) owner.viewModelDelegate.getValue();

        ValueFlow<List<Entity>> entityListFlow = ((MainActivityViewModel) viewModel.getValue()).entries;
        // The coroutine runs in the random fragment's view model scope, so it survives view
        // recreation but ends with that view model. It gets the flow itself, not a snapshot of the
        // list.
        androidx.appcompat.widget.m_2.k(ViewModelScopes.of(randomFragmentViewModel), null, 0,
                new RandomizeWordCoroutine(entityListFlow, randomFragmentViewModel, null), 3, null);

    }
}
