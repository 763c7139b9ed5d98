/*
 * Receives each new list from a LiveData and routes it by owner type: an EntityFragment owner
 * takes the list-tab path and returns, and any other owner is cast to FavFragment. Both paths read
 * a stored bookmark id through a blocking coroutine call and pass it to the adapter, so the
 * matching row is selected. Only the tab path also launches a follow-up state update in the view's
 * lifecycle scope.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.countries.adapter.CountryAdapter;
import app.databinding.ScrollListBaseBinding;
import app.repository.ListType;
import app.viewmodel.EntityBookmarkedDailyHistoryContinuationKt;
import app.viewmodel.EntityBookmarkedIdContinuationKt;
import app.viewmodel.EntityFragmentViewModel;
import app.viewmodel.FavFragmentViewModel;
import app.viewmodel.PreferenceBookmarkedFavIdSuspend;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fills a country list: the favorites list, where it decides whether import is allowed, or the
 * country list tab, where it also updates the tab's list and card flags.
 */
public final class EntityListObserver implements Observer {

    public final Object owner;

    public EntityListObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        List it = (List) o;
        if (this.owner instanceof EntityFragment) {
            EntityFragment fragment = (EntityFragment) this.owner;
            EntityFragmentViewModel viewModel = fragment.getViewModel();
            // The daily-history list keeps its own bookmark, read like the favorites one below.
            boolean dailyHistory = runBlocking(
                    (scope, continuation) -> viewModel.getRepository().getPreferenceListType(continuation)) == ListType.DAILY_HISTORY;
            // Chooses which bookmark to read from the list type found above, so the selection
            // matches the list being shown; the result is cast to Number because the coroutine
            // returns Object.
            Object id = runBlocking((scope, continuation) -> dailyHistory
                    ? EntityBookmarkedDailyHistoryContinuationKt.getPreferenceBookmarkedEntityIDDailyHistory(viewModel, continuation)
                    : EntityBookmarkedIdContinuationKt.getPreferenceBookmarkedEntityID(viewModel, continuation));
            fragment.entityListAdapter.submitWithSelection(it, ((Number) id).intValue(), dailyHistory);
            // This is launched rather than run blocking, so the state update runs after this
            // callback returns and stops with the view's lifecycle.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> EntityStateUpdaterKt.updateListState(fragment, it, continuation));
            return;
        }
        // Any owner that is not an EntityFragment must be a FavFragment, or this cast throws
        // ClassCastException.
        FavFragment owner = (FavFragment) this.owner;
        ScrollListBaseBinding binding = owner.binding;
        // Import starts enabled, so a null list leaves it on. A non-null list turns it off unless
        // it is empty; for example, 0 favorites keeps import on and 3 favorites turn it off.
        binding.setImportEnabled(true);
        if (it != null) {
            ScrollListBaseBinding scrollListBaseBinding = owner.binding;
            scrollListBaseBinding.setImportEnabled(it.isEmpty());
            CountryAdapter entityListAdapter = owner.entityListAdapter;
            FavFragmentViewModel viewModel =
                    owner.getViewModel();
            entityListAdapter.submitWithSelection(it,
                    ((Number) runBlocking(
                            (scope, continuation) -> PreferenceBookmarkedFavIdSuspend.INSTANCE.invoke(viewModel, continuation))).intValue(),
                    false);
        }
    }

    // runBlocking declares InterruptedException, which an observer cannot throw.
    private static Object runBlocking(Function2<CoroutineScope, Continuation<Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
