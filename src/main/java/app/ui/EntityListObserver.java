package app.ui;

import app.countries.adapter.CountryAdapter;
import app.databinding.ScrollListBaseBinding;
import app.viewmodel.FavFragmentViewModel;
import app.viewmodel.PreferenceBookmarkedFavIdSuspend;

import java.util.List;

/**
 * Fills the favorites list and decides whether import is allowed.
 */
public final class EntityListObserver implements androidx.lifecycle.f0_2 {

    public final FavFragment owner;

    public EntityListObserver(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void c(Object o) {
        List it = (List) o;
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
            entityListAdapter.submitWithSelection(it,
                    ((Number) androidx.appcompat.widget.m_2.o(null,
                            new PreferenceBookmarkedFavIdSuspend(viewModel, null), 1, null)).intValue(),
                    false);
        }
    }

}
