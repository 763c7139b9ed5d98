/*
 * Adds the reward item's amount to the stored feel-good token count, running the preference write
 * on the IO dispatcher.
 */
package app.coroutines

import app.repository.PreferenceRepository
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.addFeelGoodTokens(
    item: RewardItem) {
    val preferenceRepositoryValue = PreferenceRepository.getOrCreate(getApplication())
    val amount: Int = item.amount
    withContext(Dispatchers.IO) {
        preferenceRepositoryValue.updateFeelGoodTokensCount(amount)
    }
}
