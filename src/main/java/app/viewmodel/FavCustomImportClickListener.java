/*
 * Dialog button handler that opens the system document picker for an openable text file and logs
 * that a custom import was requested; the view model is used only to reach the App.
 */
package app.viewmodel;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import com.pellelio.xoftheday.App;
import kotlin.jvm.internal.Intrinsics;

public final class FavCustomImportClickListener implements DialogInterface.OnClickListener {
    public final CustomEntityFragmentViewModel viewModel;
    public final ActivityResultLauncher launcher;

    public FavCustomImportClickListener(CustomEntityFragmentViewModel viewModel, ActivityResultLauncher launcher) {
        this.viewModel = viewModel;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomEntityFragmentViewModel viewModel = this.viewModel;
        ActivityResultLauncher launcher = this.launcher;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/*");
        // The picked Uri is delivered to the launcher's callback, not here.
        launcher.launch(intent, null);
        Application mApplication = viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(mApplication, "getApplication<App>()");
        ((App) mApplication).logEvent("EVENT_FEATURE_CUSTOM_IMPORT_CLICKED", null);
    }
}
