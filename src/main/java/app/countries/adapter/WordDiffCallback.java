package app.countries.adapter;

import androidx.recyclerview.widget.o_2;

import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

import app.repository.Entity;

/**
 * Diff callback for the country list: whole-object equality decides whether contents match, and
 * equal word decides whether two rows are the same item.
 */
public final class WordDiffCallback extends o_2.d_2 {
    public WordDiffCallback() {
    }

    @Override
    public boolean a(Object $oldItem, Object $newItem) {
        Entity oldEntity = (Entity) $oldItem;
        Entity newEntity = (Entity) $newItem;
        // Both items must be Country instances; any other Entity fails the cast.
        return Intrinsics.areEqual((Country) oldEntity, (Country) newEntity);
    }

    @Override
    public boolean b(Object $oldItem, Object $newItem) {
        return Intrinsics.areEqual(((Country) $oldItem).word, ((Country) $newItem).word);
    }
}
