/*
 * Lets DiffUtil match list entries by country name and treat them as unchanged only when the
 * Country objects are equal. Every Entity is cast to Country, so any other subtype throws.
 */
package app.countries.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

import app.repository.Entity;

public final class WordDiffCallback extends DiffUtil.ItemCallback<Entity> {
    public WordDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Entity oldEntity, Entity newEntity) {
        return Intrinsics.areEqual((Country) oldEntity, (Country) newEntity);
    }

    @Override
    public boolean areItemsTheSame(Entity oldItem, Entity newItem) {
        return Intrinsics.areEqual(((Country) oldItem).name, ((Country) newItem).name);
    }
}
