/*
 * Opens this app's store listing when the rate button is tapped. It logs a rate event, tries the
 * store app's market link and, if no activity handles it, falls back to the web store page.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.App;
import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PostQuizRateClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final Lazy viewModel;

    @Override
        public final void onClick(View view) {
            PostQuizViewModel value = (PostQuizViewModel) viewModel.getValue();
            Activity activity = fragment.requireActivity();
            Objects.requireNonNull(value);
            // The package is the application's own, so the listing shown is this app's; the cast
            // fails if the application is not App.
            String packageName = ((App) value.getApplication()).getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "getApplication<App>().packageName");
            Application application = value.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication<App>()");
            ((App) application).logEvent("EVENT_RATE_MESSAGE_CLICKED", null);
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName))));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
            }
        }

    public PostQuizRateClickListener(PostQuizFragment postQuizFragment, Lazy lazyViewModel) {
        this.fragment = postQuizFragment;
        this.viewModel = lazyViewModel;
    }
}
