/*
 * Shared, stateless dialog click handler: pressing the button it is attached to just dismisses the
 * dialog.
 */
package app.viewmodel;

import android.content.DialogInterface;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    public static final CloseClickListener instance = new CloseClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
