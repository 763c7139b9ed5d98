package app.countries.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

/**
 * Long press on a country row: toggles its selection at once when bookmarking is unlocked,
 * otherwise hands a deferred toggle to onBookmarkLocked.
 */
public final class WordLongClickListener implements View.OnLongClickListener {

    public final CountryAdapter adapter;
    public final CountryAdapter.CountryViewHolder holder;
    public final Country word;

    @Override
    public final boolean onLongClick(View v)
    {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(word, "$word");

        if (adapter.isBookmarkingUnlocked()) {
           adapter.toggleSelection(holder, word);

        } else {
            adapter.getOnBookmarkLocked().invoke(new WordLongPressAction(adapter, holder, word));
        }
        // Always consumes the long press, so no plain click follows it.
        return true;
    }

    public WordLongClickListener(CountryAdapter adapter, CountryAdapter.CountryViewHolder holder, Country word)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }
}
