/*
 * Tracks the full-screen life of a rewarded interstitial ad for MainActivityViewModel. Once the ad
 * shows, the view model's ad reference is cleared and an analytics event is logged. Once it is
 * dismissed, the reference is cleared again and a new ad is loaded.
 */
package app.coroutines;

import android.app.Application;

import app.logging.Logger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pellelio.xoftheday.App;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final MainActivityViewModel viewModel;

    public RewardedAdCallback(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.log("Rewarded Video Ad Dismissed");
        this.viewModel.setRewardedInterstitialAd(null);
        this.viewModel.loadRewardedInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // This only logs; the view model's ad reference is left as it is.
        Logger.log(Intrinsics.stringPlus("Rewarded Video Ad Failed To Show ", adError.getMessage()));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.log("Rewarded Video Ad Showed");
        // The reference is cleared as soon as the ad shows, so the same ad object is not handed
        // out a second time.
        this.viewModel.setRewardedInterstitialAd(null);
        Application application = this.viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<App>()");
        App app = (App) application;
        app.logEvent("EVENT_REWARDED_INTERSTITIAL_AD_SHOWN", null);
    }
}
