/*
 * Toggles the favorite state of an entity on click, passing the source entity's word and the
 * clicked entity's position to the main activity view model. The view model is read from the Lazy
 * delegate at click time, not when the listener is built.
 */
package app.ui;

import android.view.View;

import app.coroutines.MainActivityViewModel;
import app.repository.Entity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class EntityClickListener implements View.OnClickListener {
    public final Entity entity;
    public final Lazy mainActivityViewModelDelegate;
    public final Entity sourceEntity;

    public EntityClickListener(Entity sourceEntity, Entity entity, Lazy mainActivityViewModelDelegate) {
        this.sourceEntity = sourceEntity;
        this.entity = entity;
        this.mainActivityViewModelDelegate = mainActivityViewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        // The checks on the clicked entity and the delegate throw before the view model is
        // touched.
        Intrinsics.checkNotNullParameter(this.entity, "$entity");
        // The source entity is not null-checked here, so a null one fails only when getWord is
        // called.
        Intrinsics.checkNotNullParameter(this.mainActivityViewModelDelegate, "$mainActivityViewModel$delegate");
        ((MainActivityViewModel) this.mainActivityViewModelDelegate.getValue()).toggleFavorite(this.sourceEntity.getWord(), this.entity.getPosition());
    }
}
