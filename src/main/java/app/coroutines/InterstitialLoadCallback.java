/*
 * Stores the outcome of an interstitial ad load in proUpgradeViewModel.interstitialAd: the loaded
 * ad on success and null on failure, after logging either result.
 */
package app.coroutines;

import app.logging.Logger;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ProUpgradeViewModel proUpgradeViewModel;

    public InterstitialLoadCallback(ProUpgradeViewModel proUpgradeViewModel) {
        this.proUpgradeViewModel = proUpgradeViewModel;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.log(Intrinsics.stringPlus("Interstitial Video Ad Load Failed ", loadAdError.getMessage()));
        // Clearing the field here means a failed reload never leaves an older ad in place.
        this.proUpgradeViewModel.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Logger.log("Interstitial Video Ad Loaded");
        this.proUpgradeViewModel.interstitialAd = interstitialAd;
    }
}
