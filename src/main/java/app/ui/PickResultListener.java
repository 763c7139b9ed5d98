package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.logging.Logger;
import app.viewmodel.FavExportContinuation;
import app.viewmodel.FavFragmentViewModel;
import com.pellelio.xoftheday.App;

/**
 * Handles the result of the file picker used for export.
 */
public final class PickResultListener implements androidx.activity.result.b_2 {

    public final FavFragment owner;

    public PickResultListener(FavFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void b(Object o) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        // Cancelled or failed picks are ignored without any message.
        if (result.t == Activity.RESULT_OK) {
            Uri uri = null;
            Intent data = result.u;
            if (data != null)
                uri = data.getData();
            Logger.log(String.valueOf(uri));
            // An OK result can still carry no URI; it is logged first so that case can be traced.
            if (uri == null) {
                return;
            }
            FavFragmentViewModel viewModel =
                    owner.getViewModel();
            Application application = viewModel.c;
            App app = (App) application;
            FavExportContinuation function5 = new FavExportContinuation(viewModel, uri, app, null);
            // Export runs in the application's default scope, not the fragment's, so leaving the
            // screen does not stop it.
            androidx.appcompat.widget.m_2.k(app.defaultScope, null, 0, function5, 3, null);
        }
    }
}
