package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * The score screen's own view model; it holds nothing beyond the application reference.
 */
public final class PostQuizViewModel extends AndroidViewModel {
    public PostQuizViewModel(Application application) {
        super(application);
        // Throws NullPointerException on a null application, but only after super has already
        // received it.
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
