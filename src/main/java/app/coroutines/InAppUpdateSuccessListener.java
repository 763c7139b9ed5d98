/*
 * Reacts to a successful in-app update check. It logs the reported availability and whether an
 * immediate update is allowed. Only when an update is available and allowed does it record an
 * analytics event through the App and start the immediate update flow from the stored activity.
 * The view model, update manager and activity are captured at construction and used on every
 * callback. A failure to send the update intent is logged and swallowed, so the caller never sees
 * it.
 */
package app.coroutines;

import android.app.Activity;
import android.app.Application;
import android.content.IntentSender;


import app.logging.Logger;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.pellelio.xoftheday.App;

import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final Activity activity;
    public final AppUpdateManager appUpdateManager;
    public final MainActivityViewModel viewModel;

    public InAppUpdateSuccessListener(MainActivityViewModel mainActivityViewModel, AppUpdateManager appUpdateManager, Activity activity) {
        this.viewModel = mainActivityViewModel;
        this.appUpdateManager = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo obj) {
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        Activity activity = this.activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Intrinsics.checkNotNullParameter(mainActivityViewModel, "this$0");
        Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Logger.log("OnSuccessCalled");
        int updateAvailability = appUpdateInfo.updateAvailability();
        boolean allowed = false;
        // An update counts as allowed when the info returns a non-null result for the options
        // built from the immediate type. The same type is passed to the start call below.
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            allowed = true;
        }
        Logger.log("Update Availability: " + updateAvailability + " Allowed: " + allowed);
        // Both conditions are required. Any other availability, or an update type that is not
        // allowed, means nothing is logged and no flow starts.
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE && allowed) {
            Application application = mainActivityViewModel.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication<App>()");
            // The cast needs the Application to be an App; any other class throws
            // ClassCastException here.
            App app = (App) application;
            app.logEvent("EVENT_IN_APP_UPDATE", null);
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 0);
            } catch (IntentSender.SendIntentException e) {
                Logger.logException(e);
            }
        }
    }
}
