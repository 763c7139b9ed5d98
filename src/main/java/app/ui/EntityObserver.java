package app.ui;

import app.databinding.CardButtonBaseBinding;
import app.databinding.CountryCardBinding;
import app.lazy.MainViewModelLazy;
import app.repository.Entity;
import app.util.CardLoader;

/**
 * Fills the card once a random entity arrives and turns the button on.
 */
public final class EntityObserver implements androidx.lifecycle.f0_2 {

    public final CountryCardBinding entityBinding;
    public final RandomFragment owner;
    public final CardButtonBaseBinding binding;
    public final MainViewModelLazy viewModel;

    public EntityObserver(CountryCardBinding entityBinding, RandomFragment owner,
                          CardButtonBaseBinding binding, MainViewModelLazy viewModel) {
        this.entityBinding = entityBinding;
        this.owner = owner;
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public final void c(Object o) {
        Entity entity = (Entity) o;
        // A null entity leaves the card and the button unchanged, so the button is only turned on
        // once there is something to act on.
        if (entity != null){
            entityBinding.setCountry(entity);
            entityBinding.setExpanded(true);
            entityBinding.setLocationShown(true);
            // Listeners are replaced each time because each one holds the entity it was made for.
            entityBinding.entityFragmentButton
                    .setOnClickListener(new EntityFragmentClickListener(entity, owner, viewModel));
            entityBinding.entityButton.setOnClickListener(new EntityClickListener(entity, entity, viewModel));
            entityBinding.playSoundButton.setOnClickListener(new PlaySoundClickListener(owner, entity));
            entityBinding.shareButton.setOnClickListener(new ShareClickListener(entity, owner, viewModel));
            CardLoader.load(owner.a0(), entity.getWord(), entityBinding);

            // Bindings are run at once so the card and button update in this frame, not on the
            // next frame.
            entityBinding.k();
            binding.setEnabledState(true);
            binding.k();
        }
    }
}
