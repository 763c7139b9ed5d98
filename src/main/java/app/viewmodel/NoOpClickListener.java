/*
 * Stateless shared dialog handler; it does no other work, but pressing its button still dismisses
 * the dialog.
 */
package app.viewmodel;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
