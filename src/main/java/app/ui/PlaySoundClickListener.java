/*
 * On a click, pronounces the entity's word through the App instance, given the host fragment's
 * activity; the entity is fixed when the listener is created.
 */
package app.ui;

import android.view.View;

import app.repository.Entity;

import com.pellelio.xoftheday.App;

/**
 * Click handler that pronounces the shown entity's word.
 */
public final class PlaySoundClickListener implements View.OnClickListener {
    public final HostFragment owner;
    public final Entity entity;

    public PlaySoundClickListener(HostFragment owner, Entity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        ((App) owner.requireActivity().getApplication()).pronounceWord(entity.getWord(), owner.requireActivity());
    }
}
