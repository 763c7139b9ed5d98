package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import app.repository.PreferenceRepository;
import kotlin.jvm.internal.Intrinsics;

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
}
