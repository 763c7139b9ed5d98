/*
 * Handles two unrelated clicks, picked by kind. Kind 0 builds a maps search URL from a country
 * string and opens it with a VIEW intent; if that fails, it logs the error and shows a short
 * toast. Any other kind launches a coroutine in the quiz view model's scope that hands the view
 * model and activity to QuizReviewOpener. Owner and payload are cast at click time, so their types
 * must match kind.
 */
package app.countries.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.logging.Logger;

import app.ui.QuizFragment;

import app.viewmodel.QuizFragmentViewModel;
import app.viewmodel.QuizReviewOpener;

import java.net.URLEncoder;
import java.util.Objects;

public final class MapsSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MapsSearchClickListener(Object owner, Object payload, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                // For kind 0, owner is the country text and payload is the Context; swapping them
                // would fail the casts.
                onClick(view, (String) owner, (Context) payload);
                break;
            default:
                onQuizClick((QuizFragment) owner, (Lazy) payload);
                break;
        }
    }

    private static void onClick(View view, String country, Context context) {
        String encoded;
        try {
            Intrinsics.checkNotNullParameter(country, "$country");
            Intrinsics.checkNotNullParameter(context, "$context");
            // URL-encoding keeps spaces and ampersands from breaking the query; for example,
            // "Bosnia & Herzegovina" becomes Bosnia+%26+Herzegovina.
            encoded = "https://www.google.com/maps/search/?api=1&query=" + URLEncoder.encode(country, "UTF-8");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(encoded));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logException(e);
                Toast.makeText(context, "Unsupported feature. Download browser or Google Maps app.", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void onQuizClick(QuizFragment fragment, Lazy viewModelDelegate) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModelDelegate, "$quizFragmentViewModel$delegate");
        QuizFragmentViewModel viewModel = (QuizFragmentViewModel) viewModelDelegate.getValue();
        FragmentActivity activity = fragment.requireActivity();
        Objects.requireNonNull(viewModel);
        // Launching in the view model's scope ties the work to the view model's lifetime; the
        // activity captured above is used when the coroutine runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> QuizReviewOpener.INSTANCE.open(viewModel, activity, continuation));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
