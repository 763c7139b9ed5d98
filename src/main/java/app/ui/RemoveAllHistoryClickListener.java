/*
 * Asks the user to confirm before all quiz history is cleared. A click resolves the history view
 * model and the fragment's activity, then builds a dialog whose Yes button runs
 * HistoryClearClickListener with both and whose No button uses the shared NoOpClickListener
 * instance.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.viewmodel.HistoryClearClickListener;
import app.viewmodel.HistoryViewModel;
import app.viewmodel.NoOpClickListener;

import com.pellelio.countries.R;
import com.pellelio.xoftheday.fragments.QuizReviewFragment;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveAllHistoryClickListener implements View.OnClickListener {
    public final QuizReviewFragment fragment;
    public final Lazy viewModelDelegate;

    public RemoveAllHistoryClickListener(QuizReviewFragment quizReviewFragment, Lazy viewModelDelegate) {
        this.fragment = quizReviewFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.viewModelDelegate, "$quizReviewFragmentViewModel$delegate");
        HistoryViewModel viewModel = (HistoryViewModel) this.viewModelDelegate.getValue();
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives; the same activity hosts the dialog and is handed to the clear listener.
        Activity activity = this.fragment.requireActivity();
        Objects.requireNonNull(viewModel);
        // confirmation dialog before the whole quiz history is cleared
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Remove All Quiz History");
        // The string resource is filled with "quiz history" as its format argument, so a shared
        // delete-all message names what is removed.
        String message = activity.getString(R.string.ALERT_DELETE_ALL_FAV_MSSG, "quiz history");
        builder.setMessage(message);
        HistoryClearClickListener positiveListener = new HistoryClearClickListener(viewModel, activity);
        builder.setPositiveButton("Yes", positiveListener);
        // The No button gets the one shared NoOpClickListener rather than a new object per dialog.
        NoOpClickListener negativeListener = NoOpClickListener.instance;
        builder.setNegativeButton("No", negativeListener);
        // All title, message and button settings must be made on the builder before this call
        // shows the dialog.
        builder.show();
    }
}
