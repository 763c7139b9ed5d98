package app.countries.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

/**
 * Long press on a country row: toggles its selection at once when the adapter's initialized flag
 * is set, otherwise hands a deferred toggle to onHeaderClick.
 */
public final class WordLongClickListener implements View.OnLongClickListener {

    public final CountryAdapter onClickListener;
    public final CountryAdapter.CountryViewHolder holder;
    public final Country word;

    @Override
    public final boolean onLongClick(View v)
    {
        CountryAdapter owner = this.onClickListener;
        CountryAdapter.CountryViewHolder viewHolder = this.holder;
        Country target = this.word;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(target, "$word");

        if (owner.isInitialized()) {
           owner.toggleSelection(viewHolder, target);

        } else {
            owner.getOnHeaderClick().invoke(new WordLongPressAction(owner, viewHolder, target));
        }
        // Always consumes the long press, so no plain click follows it.
        return true;
    }

    public WordLongClickListener(CountryAdapter onClickListener, CountryAdapter.CountryViewHolder holder, Country word)
    {
        this.onClickListener = onClickListener;
        this.holder = holder;
        this.word = word;
    }
}
