package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.repository.Entity;
import app.repository.PreferenceRepository;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * View model for the favourites screen. It holds the preference repository for this application.
 */
public final class FavFragmentViewModel extends AndroidViewModel {
    public final PreferenceRepository repository;

    public FavFragmentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The repository comes from the companion's getInstance for this application instead of
        // being built here.
        this.repository = PreferenceRepository.Companion.getInstance(application);
    }

    /** The favourites (position 1) of the entity list, narrowed to the search text by FavSearchCombiner. */
    public final Flow<List<Entity>> combineWithSearch(Flow<String> searchTextFlow, Flow<List<Entity>> entityListFlow) {
        Flow<List<Entity>> favourites = FlowKt.map(entityListFlow, (list, continuation) ->
                list.stream().filter(entity -> entity.getPosition() == 1).collect(Collectors.toList()));
        return FlowKt.combine(favourites, searchTextFlow, new FavSearchCombiner(this, null));
    }
}
