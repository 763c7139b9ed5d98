/*
 * Toggles away from the daily-history list while the switch is checked and toggles back when it is
 * unchecked.
 */
package app.viewmodel

import app.repository.ListType
import kotlinx.coroutines.flow.first

object SearchModeChangeHandler {

    suspend fun handle(viewModel: EntityFragmentViewModel, isChecked: Boolean) {

        val historyTab = ListType.DAILY_HISTORY
        val listType = viewModel.listTypeFlow.first()
        if(isChecked) {
            if(listType == historyTab) {
                // currentTab records that history was showing, so the unchecked branch knows to
                // toggle back.
                viewModel.currentTab = listType
                viewModel.toggleListType()
            }

        } else {

            if(viewModel.currentTab == historyTab) {
                viewModel.toggleListType()
            }
            // Cleared so that a later uncheck does not toggle again.
            viewModel.currentTab = null
        }
    }
}
