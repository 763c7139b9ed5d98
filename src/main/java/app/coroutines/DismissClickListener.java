/*
 * Dismisses the dialog whose button was pressed, whatever the button index. INSTANCE can be shared
 * because the listener keeps no state.
 */
package app.coroutines;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "d");
        dialogInterface.dismiss();
    }
}
