/*
 * Fills the country card each time the observed entity changes. It sets the entity, expands the
 * card, shows the location, wires the four buttons to listeners built around that entity and loads
 * its flag. Null values are ignored, which leaves the card and buttons as they were.
 */
package app.ui;

import app.databinding.CardButtonBaseBinding;
import app.databinding.CountryCardBinding;
import androidx.lifecycle.Observer;

import app.repository.Entity;
import images.ImageBinder;

import kotlin.Lazy;

public final class EntityObserver implements Observer<Object> {

    public final CountryCardBinding entityBinding;
    public final HostFragment owner;
    public final CardButtonBaseBinding binding;
    public final Lazy viewModel;

    public EntityObserver(CountryCardBinding entityBinding, HostFragment owner,
                          CardButtonBaseBinding binding, Lazy viewModel) {
        this.entityBinding = entityBinding;
        this.owner = owner;
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        Entity entity = (Entity) o;
        if (entity != null){
            entityBinding.setCountry(entity);
            entityBinding.setExpanded(true);
            entityBinding.setLocationShown(true);
            // Listeners are rebuilt on each change so every button acts on the current entity, not
            // one captured earlier.
            entityBinding.infoButton
                    .setOnClickListener(new EntityReportClickListener(entity, owner, viewModel));
            entityBinding.favoriteButton.setOnClickListener(new EntityClickListener(entity, entity, viewModel));
            entityBinding.playSoundButton.setOnClickListener(new PlaySoundClickListener(owner, entity));
            entityBinding.shareButton.setOnClickListener(new ShareClickListener(entity, owner, viewModel));
            ImageBinder.loadFlag(owner.requireContext(), entity.getWord(), entityBinding);

            // Flushes the card's bindings at once, before the button row is enabled and flushed
            // the same way.
            entityBinding.executePendingBindings();
            binding.setEnabledState(true);
            binding.executePendingBindings();
        }
    }
}
