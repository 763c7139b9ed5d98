package app.util;

import android.content.Context;

import app.databinding.CountryCardBinding;

import com.pellelio.countries.R;

/**
 * Puts the card's flag image in place; no flag art ships with the app, so it is a placeholder.
 */
public final class CardLoader {
    public static void load(Context context, String word, CountryCardBinding binding) {
        binding.flagImage.setImageResource(R.drawable.random_card_flag);
    }
}
