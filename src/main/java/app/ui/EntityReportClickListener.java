/*
 * On click, opens the main view model's report dialog for the source entity's word, hosted by the
 * fragment's activity. Unlike EntityFragmentClickListener, it first requires the entity to have an
 * id.
 */
package app.ui;

import android.view.View;

import app.coroutines.MainActivityViewModel;
import app.repository.Entity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class EntityReportClickListener implements View.OnClickListener {
    public final HostFragment fragment;
    public final Lazy mainActivityViewModelDelegate;
    public final Entity sourceEntity;

    public EntityReportClickListener(Entity entity, HostFragment randomFragment, Lazy mainActivityViewModelDelegate) {
        this.sourceEntity = entity;
        this.fragment = randomFragment;
        this.mainActivityViewModelDelegate = mainActivityViewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.mainActivityViewModelDelegate, "$mainActivityViewModel$delegate");
        MainActivityViewModel viewModel = (MainActivityViewModel) this.mainActivityViewModelDelegate.getValue();
        String name = this.sourceEntity.getWord();
        Integer id = this.sourceEntity.getId();
        // A null id makes checkNotNull throw, so the dialog never opens for an entity without an
        // id; the id is read but not passed on.
        Intrinsics.checkNotNull(id);
        id.intValue();
        viewModel.showReportDialog(name, this.fragment.requireActivity());
    }
}
