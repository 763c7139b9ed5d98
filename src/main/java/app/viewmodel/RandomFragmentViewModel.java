package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import state.StateKt;
import flow.MutableState;

/**
 * The -1 default means "no entity picked yet", which makes the random flow choose one on its first
 * run.
 */
public final class RandomFragmentViewModel extends AndroidViewModel {
    public final MutableState<Integer> selectedId = StateKt.mutableStateOf(-1);

    public RandomFragmentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
