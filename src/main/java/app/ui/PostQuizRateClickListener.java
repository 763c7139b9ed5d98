package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.viewmodel.PostQuizViewModel;

import com.pellelio.xoftheday.App;
import com.pellelio.xoftheday.fragments.PostQuizFragment;

import core.LazyValue;
import runtime.Checks;

import java.util.Objects;

/**
 * Opens the app's store listing and logs the click first.
 */
public final class PostQuizRateClickListener implements View.OnClickListener {

    public final PostQuizFragment fragment;
    public final LazyValue viewModel;

    @Override
        public final void onClick(View view) {
            Fragment fragment_ = fragment;
            LazyValue viewModel_ = viewModel;
            int initialIndex = PostQuizFragment.INITIAL_INDEX;
            PostQuizViewModel value = (PostQuizViewModel) viewModel_.getValue();
            Activity activity = fragment_.Y();
            Objects.requireNonNull(value);
            // The application object must be App; the cast throws otherwise.
            String packageName = ((App) value.c).getPackageName();
            Checks.checkExpressionNotNull(packageName, "getApplication<App>().packageName");
            Application application = value.c;
            Checks.checkExpressionNotNull(application, "getApplication<App>()");
            ((App) application).logEvent("EVENT_RATE_MESSAGE_CLICKED", null);
            try {
                // Tries the market scheme first, for devices that have a store app installed.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Checks.concat("market://details?id=", packageName))));
            } catch (ActivityNotFoundException e) {
                // With no handler for market:, this web URL opens in a browser. If that also
                // fails, the exception is not caught.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Checks.concat("https://play.google.com/store/apps/details?id=", packageName))));
            }
        }

    public PostQuizRateClickListener(PostQuizFragment postQuizFragment, LazyValue lazyViewModel) {
        this.fragment = postQuizFragment;
        this.viewModel = lazyViewModel;
    }
}
