/*
 * On click, builds share text from the held entity, cast to Country, and asks the lazily resolved
 * main view model to share it from the owner fragment's activity.
 */
package app.ui;

import android.view.View;

import app.coroutines.MainActivityViewModel;
import app.model.Country;
import app.repository.Entity;
import app.repository.EntityRepositoryKt;

import kotlin.Lazy;

/**
 * Click handler that shares the shown entity's text through the main view model.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Entity entity;
    public final HostFragment owner;
    /**
     * Resolved only on click; its value must be a MainActivityViewModel, and the entity a Country,
     * or the casts in onClick throw ClassCastException.
     */
    public final Lazy viewModel;

    public ShareClickListener(Entity entity, HostFragment owner, Lazy viewModel) {
        this.entity = entity;
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivityViewModel) viewModel.getValue()).shareWord(EntityRepositoryKt.buildShareText((Country) entity), owner.requireActivity());
    }
}
