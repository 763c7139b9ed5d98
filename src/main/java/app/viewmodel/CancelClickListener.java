/*
 * Dialog button handler that dismisses its dialog whichever button was pressed, shared through one
 * static instance.
 */
package app.viewmodel;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
