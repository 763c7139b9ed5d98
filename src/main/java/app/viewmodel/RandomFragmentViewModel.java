/*
 * Holds the currently selected entity id as a state flow, which RandomEntityFlowCoroutine reads
 * and writes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RandomFragmentViewModel extends AndroidViewModel {
    /**
     * Starts at -1, which RandomEntityFlowCoroutine treats as no selection yet and replaces with a
     * random id.
     */
    public final MutableStateFlow<Integer> selectedId = StateFlowKt.MutableStateFlow(-1);

    public RandomFragmentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
