/*
 * Favourites view model that exposes a flow of entities filtered by live search text.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.repository.Entity;
import app.repository.PreferenceRepository;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FavFragmentViewModel extends AndroidViewModel {
    public final PreferenceRepository repository;

    public FavFragmentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Resolved once at construction, so every call through this view model uses the same
        // repository.
        this.repository = PreferenceRepository.Companion.getInstance(application);
    }

    /** The favourites of the entity list (EntityListFlow), narrowed to the search text by FavSearchCombiner. */
    public final Flow<List<Entity>> combineWithSearch(Flow<String> searchTextFlow, Flow<List<Entity>> entityListFlow) {
        // combine emits again whenever either input emits, once both have emitted at least once;
        // each pairing runs a new FavSearchCombiner.
        return FlowKt.combine(new EntityListFlow(entityListFlow), searchTextFlow, new FavSearchCombiner(this, null));
    }
}
