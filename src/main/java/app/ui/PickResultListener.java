/*
 * Handles the result of a file picker launched from the favorites fragment. On an OK result that
 * carries a Uri, it starts the favorites export to that Uri in the application's default coroutine
 * scope. Any other result code, or a missing Intent or Uri, ends without writing anything.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.logging.Logger;
import app.viewmodel.FavExportContinuationKt;
import app.viewmodel.FavFragmentViewModel;
import com.pellelio.xoftheday.App;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PickResultListener implements ActivityResultCallback<ActivityResult> {

    public final FavFragment owner;

    public PickResultListener(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Stays null when the result has no Intent, and the check below then turns that into
            // an early return.
            Uri uri = null;
            Intent data = result.getData();
            if (data != null)
                uri = data.getData();
            Logger.log(String.valueOf(uri));
            if (uri == null) {
                return;
            }
            FavFragmentViewModel viewModel =
                    owner.getViewModel();
            Application application = viewModel.getApplication();
            App app = (App) application;
            // Copied into a final local so the lambda can capture it, since uri is reassigned
            // above.
            final Uri file = uri;
            BuildersKt.launch(app.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FavExportContinuationKt.writeToFile(viewModel, file, app, continuation));
        }
    }
}
