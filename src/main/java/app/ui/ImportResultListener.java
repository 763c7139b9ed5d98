/*
 * Receives the file picker's result for a FavFragment and, once a file is picked, starts
 * FavReadFromFileCoroutine with its Uri in the scope of the fragment's view model. The Uri is
 * logged first, even when it is null.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import app.logging.Logger;
import app.viewmodel.FavFragmentViewModel;
import app.viewmodel.FavReadFromFileCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the result of the file picker used for import: the picked file's favourites are read
 * and set.
 */
public final class ImportResultListener implements ActivityResultCallback<ActivityResult> {

    public final FavFragment owner;

    public ImportResultListener(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any other result code, such as a cancelled picker, is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            Intent data = result.getData();
            if (data != null)
                uri = data.getData();
            Logger.log(String.valueOf(uri));
            // A successful result without data or without a Uri gives nothing to read.
            if (uri == null) {
                return;
            }
            FavFragmentViewModel viewModel = owner.getViewModel();
            // Launching in the view model's scope lets the read outlive the fragment's view; it
            // ends when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new FavReadFromFileCoroutine(viewModel, uri, null));
        }
    }
}
