/*
 * Shows a loaded interstitial ad only when the pro upgrade is not owned, judged by the first value
 * the billing flow emits. The view model's interstitialAd field is shared state: checkAndShowAd
 * reads it, and the callback clears it once the ad is shown or dismissed, so later calls only log
 * until the field is set again.
 */
package app.coroutines

import android.app.Activity
import app.logging.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.flow.first

suspend fun ProUpgradeViewModel.checkAndShowAd(activity: Activity) {
    val billingDataSource = getApplication<App>().billingDataSource
    if (!billingDataSource.isProUpgraded(activity.getString(R.string.pro_upgrade_id)).first()) {
        val interstitialAdValue = interstitialAd
        if (interstitialAdValue != null) {
            // The callback is attached before show so the show and dismiss events reach it.
            interstitialAdValue.fullScreenContentCallback = InterstitialAdCallback(this)
            interstitialAdValue.show(activity)
        } else {
            Logger.log("Interstitial not loaded yet.")
        }
    } else {
        Logger.log("Not showing Ad")
    }
}

class InterstitialAdCallback(private val viewModel: ProUpgradeViewModel) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Logger.log("Interstitial Video Ad Dismissed")
        viewModel.interstitialAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Logger.log("Interstitial Video Ad Failed To Show ${adError.message}")

    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Logger.log("Interstitial Video Ad Showed")
        val app = viewModel.getApplication<App>()
        app.logEvent("EVENT_QUIZ_AD_SHOWN", null)
        // Clearing on show as well as on dismissal keeps this same ad object from being shown a
        // second time.
        viewModel.interstitialAd = null
    }
}
