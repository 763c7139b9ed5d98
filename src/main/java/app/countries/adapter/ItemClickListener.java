/*
 * Holds a kind tag plus an untyped owner and payload, and decides at click time which handler
 * runs. The casts in onClick assume the caller paired kind 0 with a listener bundle and a country,
 * and other kinds with a quiz fragment and a Lazy view model.
 */
package app.countries.adapter;

import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

import app.ui.QuizFragment;

import app.viewmodel.QuizFragmentViewModel;

/**
 * Dual-role listener: kind 0 toggles the country's favourite through onFavoriteClick,
 * any other kind picks quiz answer index 2.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ItemClickListener(Object owner, Object payload, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                onClick(view, (CountryAdapter.CountryListeners) owner, (Country) payload);
                break;
            default:
                onAnswerClick((QuizFragment) owner, (Lazy) payload);
                break;
        }
    }

    /**
     * The whole Country, not just its name, goes to onFavoriteClick. The null checks fail fast and
     * report the captured parameter names.
     */
    private static void onClick(View view, CountryAdapter.CountryListeners onClickListener, Country item) {
        Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
        Intrinsics.checkNotNullParameter(item, "$item");
        onClickListener.onFavoriteClick.invoke(item);
    }

    /**
     * requireActivity throws if the fragment is detached, so a quiz click after detachment fails
     * here.
     */
    private static void onAnswerClick(QuizFragment fragment, Lazy viewModelDelegate) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModelDelegate, "$quizFragmentViewModel$delegate");
        ((QuizFragmentViewModel) viewModelDelegate.getValue()).startQuiz(fragment.requireActivity(), 2);
    }
}
