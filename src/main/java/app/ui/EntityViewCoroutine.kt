/*
 * Opens the add dialog with the current search query at once when proUpgradeFlow first emits true;
 * otherwise it goes through showFlowForAddButton and showRewardedAd first.
 */
package app.ui

import kotlinx.coroutines.flow.first

suspend fun EntityFragment.openAddDialog() {
    if (feedViewModel.proUpgradeFlow.first()) {
        feedViewModel.showAddDialog(requireActivity(), feedViewModel.searchQuery.first())
    } else {
        feedViewModel.showFlowForAddButton(requireActivity()) { activity, logValue ->
            feedViewModel.showRewardedAd(activity, {
                feedViewModel.showAddDialog(activity, feedViewModel.searchQuery.first())
            }, logValue)
        }
    }
}
