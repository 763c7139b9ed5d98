package app.ui;

import androidx.lifecycle.Observer;

import app.countries.adapter.CountryAdapter;
import app.databinding.ScrollListBaseBinding;
import app.viewmodel.FavFragmentViewModel;
import app.repository.Entity;
import app.viewmodel.PreferenceBookmarkedFavIdSuspend;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.List;

/**
 * Fills the favorites list and decides whether import is allowed.
 */
public final class EntityListObserver implements Observer<List<Entity>> {

    public final FavFragment owner;

    public EntityListObserver(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(List<Entity> it) {
        ScrollListBaseBinding binding = owner.binding;
        // Import is on while the value is null. For a list, import is allowed only when it is
        // empty, so existing favorites are not overwritten.
        binding.setImportEnabled(true);
        if (it != null) {
            ScrollListBaseBinding scrollListBaseBinding = owner.binding;
            scrollListBaseBinding.setImportEnabled(it.isEmpty());
            CountryAdapter entityListAdapter = owner.entityListAdapter;
            FavFragmentViewModel viewModel =
                    owner.getViewModel();
            // The selected id is read with a blocking call on the observer's thread before the
            // list is submitted.
            try {
                entityListAdapter.submitWithSelection(it,
                        ((Number) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                (scope, continuation) -> PreferenceBookmarkedFavIdSuspend.INSTANCE.invoke(viewModel, continuation))).intValue(),
                        false);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
