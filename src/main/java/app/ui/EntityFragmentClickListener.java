/*
 * Holds the entity, the hosting fragment and a Lazy view model delegate until a click arrives;
 * only the entity's word and the fragment's activity reach showReportDialog.
 */
package app.ui;

import android.view.View;

import app.coroutines.MainActivityViewModel;
import app.repository.Entity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that opens the report dialog for the source entity through the main view model.
 */
public final class EntityFragmentClickListener implements View.OnClickListener {
    public final HostFragment fragment;
    public final Lazy mainActivityViewModelDelegate;
    public final Entity sourceEntity;

    public EntityFragmentClickListener(Entity entity, HostFragment randomFragment, Lazy mainActivityViewModelDelegate) {
        this.sourceEntity = entity;
        this.fragment = randomFragment;
        this.mainActivityViewModelDelegate = mainActivityViewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // The view model and activity are both fetched at click time; requireActivity throws
        // IllegalStateException if the fragment is detached by then.
        Intrinsics.checkNotNullParameter(this.mainActivityViewModelDelegate, "$mainActivityViewModel$delegate");
        ((MainActivityViewModel) this.mainActivityViewModelDelegate.getValue()).showReportDialog(this.sourceEntity.getWord(), this.fragment.requireActivity());
    }
}
