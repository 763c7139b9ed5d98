package app.coroutines

import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine RewardDialogCallback starts once the reward is earned: it adds the reward to the
 * stored feel-good tokens.
 */
class RewardEarnedCoroutine(
    private val viewModel: MainActivityViewModel,
    private val rewardItem: RewardItem,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the reward item given at construction is what gets added.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addFeelGoodTokens(rewardItem)
}
