/*
 * A zero-argument Kotlin function that, when invoked, toggles the selection of the captured row
 * and country on the adapter. WordLongClickListener hands it to onBookmarkLocked when bookmarking
 * is locked.
 */
package app.countries.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.Country;

public final class WordLongPressAction extends Lambda implements Function0 {

    public final CountryAdapter owner;

    public final CountryAdapter.CountryViewHolder holder;

    public final Country word;

    public WordLongPressAction(CountryAdapter owner, CountryAdapter.CountryViewHolder holder, Country word) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public Object invoke()
    {
        this.owner.toggleSelection(this.holder, this.word);
        return Unit.INSTANCE;
    }
}
