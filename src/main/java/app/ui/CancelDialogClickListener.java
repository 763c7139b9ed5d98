/*
 * Cancels the owning fragment's dialog when the button is pressed; if the fragment has no dialog
 * at that moment, the click does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    public final RewardedAdDialogFragment owner;

    public CancelDialogClickListener(RewardedAdDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Dialog ownerDialog = owner.getDialog();
        if (ownerDialog != null) ownerDialog.cancel();
    }

}
