package ads

import androidx.lifecycle.viewModelScope
import app.coroutines.MainActivityViewModel
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.launch

/**
 * Once the rewarded video has earned its reward, runs the premium action the ad was watched for.
 */
class RewardMenuListener(
    private val viewModel: MainActivityViewModel,
    private val lambda: (suspend () -> Unit)?,
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The action is suspending, so it is launched in the view model's scope. A null action
        // starts a coroutine that does nothing.
        viewModel.viewModelScope.launch { lambda?.invoke() }
    }
}
