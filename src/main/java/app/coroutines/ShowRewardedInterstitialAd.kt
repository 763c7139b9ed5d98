package app.coroutines

import app.repository.PreferenceRepository
import app.repository.UpdateFeelGoodTokensCountPref
import h3.g1_2
import app.di.i70
import app.di.u60
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.os.RemoteException

suspend fun MainActivityViewModel.showRewardedInterstitialAd(
    item: i70) {
    val preferenceRepositoryValue = PreferenceRepository.getOrCreate(application)
    val rewardDelegate: u60? = item.t as u60?
    val amount: Int = try {
        rewardDelegate?.b() ?: 0
    } catch (e: RemoteException) {
        g1_2.k("Could not forward getAmount to RewardItem", e)
        0
    }
    // The token count update is performed on the IO dispatcher.
    withContext(Dispatchers.IO) {
        UpdateFeelGoodTokensCountPref(preferenceRepositoryValue, amount)
    }
}
