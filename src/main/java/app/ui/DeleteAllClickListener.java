/*
 * Asks for confirmation before clearing all custom entities: a click builds and shows a Yes/No
 * dialog whose Yes button hands the clear to the entity view model and whose No button uses the
 * shared cancel listener.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.viewmodel.CancelClickListener;
import app.viewmodel.CustomEntityFragmentViewModel;
import app.viewmodel.EntityClearClickListener;

import com.pellelio.countries.R;

import app.dialog.ProgressDialogBuilder;

import java.util.Objects;

public final class DeleteAllClickListener implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {

        CustomEntityFragmentViewModel entityViewModel = fragment.getCustomEntityViewModel();
        // requireActivity throws IllegalStateException when the fragment is not attached.
        Activity activity = fragment.requireActivity();
        // Fails with NullPointerException before any dialog is built if the fragment has no entity
        // view model.
        Objects.requireNonNull(entityViewModel);
        AlertDialog.Builder builder = new ProgressDialogBuilder(activity);
        // The title and message each embed the plural entity name as their format argument.
        builder.setTitle(activity.getString(R.string.ALERT_DELETE_ALL_CUSTOM_TITLE, activity.getString(R.string.ENTIY_PLURAL)));
        String message = activity.getString(R.string.ALERT_DELETE_ALL_CUSTOM_MSSG, activity.getString(R.string.ENTIY_PLURAL));
        AlertDialog.Builder params = builder;
        params.setMessage(message);
        // Nothing is cleared until Yes is tapped; the listener keeps the view model captured at
        // click time.
        EntityClearClickListener entityClearClickListener = new EntityClearClickListener(entityViewModel);
        params.setPositiveButton("Yes", entityClearClickListener);
        CancelClickListener cancelClickListener = CancelClickListener.instance;
        params.setNegativeButton("No", cancelClickListener);
        builder.show();
    }

    public DeleteAllClickListener(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
