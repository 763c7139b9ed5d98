package app.countries.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

/**
 * Sends the country's word to onPronounceClick; unlike the dual-role listeners, it has only one role.
 */
public final class WordClickListener implements View.OnClickListener {

    public final CountryAdapter.CountryListeners listener;

    public final Country item;

    public WordClickListener(CountryAdapter.CountryListeners listener, Country item)
    {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View it)
    {
        // Throws at click time if the listener or item was built with null.
        Intrinsics.checkNotNullParameter(listener, "$onClickListener");
        Intrinsics.checkNotNullParameter(item, "$item");

        listener.onPronounceClick.invoke(item.name);
    }
}
