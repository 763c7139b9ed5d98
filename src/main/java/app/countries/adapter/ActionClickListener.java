/*
 * Dispatches a view click to one of two handlers, chosen by the kind fixed at construction. Kind 0
 * passes the stored country to the share callback of the adapter's listener bundle. Any other kind
 * starts a quiz through a view model held in a Lazy. Owner and payload are held untyped and cast
 * only at click time, so a mismatch with kind surfaces as a ClassCastException on the first click.
 */
package app.countries.adapter;

import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

import app.ui.QuizFragment;

import app.viewmodel.QuizFragmentViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * What owner and payload must be depends on kind, and nothing is checked here.
     */
    public ActionClickListener(Object owner, Object payload, int kind) {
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

    private static void onClick(View view, CountryAdapter.CountryListeners onClickListener, Country item) {
        Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
        Intrinsics.checkNotNullParameter(item, "$item");
        onClickListener.onShareClick.invoke(item);
    }

    /**
     * The quiz type passed to startQuiz is fixed per listener class; this one is 0.
     */
    private static void onAnswerClick(QuizFragment fragment, Lazy viewModelDelegate) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModelDelegate, "$quizFragmentViewModel$delegate");
        ((QuizFragmentViewModel) viewModelDelegate.getValue()).startQuiz(fragment.requireActivity(), 0);
    }
}
