/*
 * Stateless dialog button handler, reused through its static instance, whose whole effect is
 * closing the dialog.
 */
package app.viewmodel;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
