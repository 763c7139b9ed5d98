// Stand-in for the Google Mobile Ads SDK's RewardedAd: see FullScreenAd.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(callback, new RewardedAd());
    }

    /**
     * Unlike the SDK, this calls back at once, without waiting for the user.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showContent(listener);
    }
}
