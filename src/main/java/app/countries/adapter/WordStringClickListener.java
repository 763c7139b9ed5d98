package app.countries.adapter;

import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.model.Country;

import app.ui.QuizFragment;

import app.viewmodel.QuizFragmentViewModel;

/**
 * Dual-role listener: kind 0 sends the country's word to onRemoveClick, any other kind picks quiz
 * answer index 1.
 */
public final class WordStringClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public WordStringClickListener(Object owner, Object payload, int kind) {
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
        // Only the word string goes to the callback, not the Country itself.
        onClickListener.onRemoveClick.invoke(item.name);
    }

    /**
     * Answer index 1 is fixed here; the other listener classes use 0, 2 and 3.
     */
    private static void onAnswerClick(QuizFragment fragment, Lazy viewModelDelegate) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModelDelegate, "$quizFragmentViewModel$delegate");
        ((QuizFragmentViewModel) viewModelDelegate.getValue()).startQuiz(fragment.requireActivity(), 1);
    }
}
