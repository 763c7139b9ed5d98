/*
 * Opens a Yes/No confirmation before clearing every favorite. Yes hands the clearing to a listener
 * built from the fragment's view model and activity, and No uses a shared dismiss listener. A new
 * dialog is built and shown on each click, so nothing is kept between clicks.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ProgressDialogBuilder;
import app.viewmodel.DismissClickListener;
import app.viewmodel.FavClearClickListener;
import app.viewmodel.FavFragmentViewModel;
import com.pellelio.countries.R;

/**
 * Asks for confirmation before all favorites are deleted.
 */
public final class DeleteAllFavoritesClickListener implements View.OnClickListener {

    public final FavFragment owner;

    public DeleteAllFavoritesClickListener(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        FavFragmentViewModel viewModel = owner.getViewModel();
        Activity activity = owner.requireActivity();
        AlertDialog.Builder builder = new ProgressDialogBuilder(activity);
        // The title and the message each take the plural entity name as their format argument.
        String title = activity.getString(R.string.ALERT_DELETE_ALL_FAV_TITLE,
                activity.getString(R.string.ENTIY_PLURAL));
        builder.setTitle(title);
        String message = activity.getString(R.string.ALERT_DELETE_ALL_FAV_MSSG,
                activity.getString(R.string.ENTIY_PLURAL));
        // This is the same builder object as above, so setters called on either one configure the
        // one dialog.
        AlertDialog.Builder params = builder;
        params.setMessage(message);
        FavClearClickListener clearListener = new FavClearClickListener(viewModel, activity);
        params.setPositiveButton("Yes", clearListener);
        params.setNegativeButton("No", DismissClickListener.instance);
        builder.show();
    }
}
