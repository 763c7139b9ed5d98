package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.viewmodel.CancelClickListener;
import app.viewmodel.CustomEntityViewModel;
import app.viewmodel.EntityClearClickListener;

import com.pellelio.countries.R;

import dialogs.ProgressDialogBuilder;
import runtime.Checks;

import java.util.Objects;

/**
 * Asks for confirmation before deleting all custom entities. Nothing is deleted unless the user
 * taps "Yes".
 */
public final class DeleteAllClickListener implements View.OnClickListener {

    public final CustomEntityFragment fragment;

    @Override
    public final void onClick(View view) {
         CustomEntityFragment this$0 = fragment;
         int initialValue = CustomEntityFragment.INITIAL_VALUE;
        Checks.checkParameterNotNull(this$0, "this$0");

        CustomEntityViewModel entityViewModel = this$0.getViewModel();
        Activity activity = this$0.Y();
        Objects.requireNonNull(entityViewModel);
        // Title and message both insert the plural entity name from resources, so the wording
        // follows the current locale.
        androidx.appcompat.app.d_2.a_2 builder = new ProgressDialogBuilder(activity);
        builder.a.d = activity.getString(R.string.ALERT_DELETE_ALL_CUSTOM_TITLE, activity.getString(R.string.ENTIY_PLURAL));
        String message = activity.getString(R.string.ALERT_DELETE_ALL_CUSTOM_MSSG, activity.getString(R.string.ENTIY_PLURAL));
        AlertController.b_2 params = builder.a;
        params.f = message;
        EntityClearClickListener entityClearClickListener = new EntityClearClickListener(entityViewModel);
        params.g = "Yes";
        // The positive button clears entities through the view model. The negative button uses a
        // shared cancel listener.
        params.h = entityClearClickListener;
        CancelClickListener cancelClickListener = CancelClickListener.instance;
        params.k = "No";
        params.l = cancelClickListener;
        // Shows the dialog. The deletion itself runs later, inside EntityClearClickListener.
        builder.h();
    }

    public DeleteAllClickListener(CustomEntityFragment customEntityFragment) {
        this.fragment = customEntityFragment;
    }
}
