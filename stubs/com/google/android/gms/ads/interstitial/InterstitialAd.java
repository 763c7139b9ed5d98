// Stand-in for the Google Mobile Ads SDK's InterstitialAd: see FullScreenAd (no reward).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always loads, unlike the SDK.
        deliver(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showContent(null);
    }
}
