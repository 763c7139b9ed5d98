/*
 * Stateless Android view model whose constructor only rejects a null application;
 * HistoryClearClickListener uses its coroutine scope.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewModel extends AndroidViewModel {
    public HistoryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
