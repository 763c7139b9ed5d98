// Stand-in for the Google Mobile Ads SDK: what its full-screen ads share here (not an SDK class).
// A load hands back an ad on the main looper; show reports shown, then the reward (10 "tokens")
// to the listener if one is given, then dismissed. No network, nothing is displayed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    protected static <AdT> void deliver(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    protected void showContent(OnUserEarnedRewardListener listener) {
        // Fires all at once; the SDK dismisses when the ad is closed.
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
        if (listener != null) listener.onUserEarnedReward(new RewardItem(10, "tokens"));
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
