package app.dialog;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The app's alert dialog builder: a Material alert dialog builder.
 */
public class ProgressDialogBuilder extends MaterialAlertDialogBuilder {
    /**
     * Only passes the context on; all behaviour comes from MaterialAlertDialogBuilder.
     */
    public ProgressDialogBuilder(Context context) {
        super(context);
    }
}
